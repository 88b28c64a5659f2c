/*
 * Shows a list of countries in one of three languages and, when a country is chosen, builds and
 * shows a second list with that country's cities. Each language has its own array of country
 * names, and the English and French lists also have an index table that turns a list position into
 * a row of the shared city tables, whose row lengths come from cityCounts. The chosen row is
 * written into host.selectedCountry before the city list is filled. This screen's own BACK puts
 * back the row captured when the screen was built and then shows the prayer settings list.
 * Everything else comes from the hijri host: the language flag, the display, the saved city
 * position and the settings list, so the host must be set up before this screen is built and
 * before any command reaches it.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;
import javax.microedition.midlet.MIDlet;

//HMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMM
//HHHHH M                                               M                                           HHHHH
//HHHHH M          Selecting a country from the list    M           Limited to 2 levels             HHHHH
//HHHHH M                                               M                                           HHHHH
//HMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMM
//HHHHHMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMHHHHH

public final class CityListScreen extends List implements CommandListener{

 /**
  * Replaced by a new SelectionList each time a country is opened, so it always refers to the city
  * list built for the latest selection. It stays null until the first open. Nothing in this class
  * reads the old list again once a new one has been assigned.
  */
 public SelectionList cityList;

 /**
  * Created in the constructor with a label in the current language. commandAction compares the
  * incoming Command with this field by reference, so the object added to the screen must be this
  * same instance; a new Command with the same label would not match.
  */
 Command backCommand;
 /**
  * Open leads into the same branch as the implicit select action of the list. Either one opens the
  * country that is highlighted at that moment.
  */
 Command openCommand;
 /**
  * Sets the upper bound of every country loop in the constructor, so only the first 74 names of
  * the chosen array are shown and list positions run from 0 to 73. Keeping positions below 74 is
  * what keeps the trailing zeros of cityIndexEn and cityIndexFr out of reach. The value must not
  * exceed the length of countryNamesEn, countryNamesAr or countryNamesFr, which hold 74 entries
  * each, or the append loop would read past the end of the array.
  */
 public int countryCount = 74;                                                                // this is the number of countries
 /**
  * Indexed by city table row, not by list position. commandAction uses cityCounts[row] - 1 as the
  * index of the last city in the row, so each entry must equal that row's length in citiesEn,
  * citiesAr and citiesFr. Every entry here is at least 1, so that index is never negative.
  * Example: row 59 holds 2, so the city list is built from indexes 1 and then 0 of row 59.
  */
 public int[] cityCounts = {5, 1, 8, 4, 4, 4, 3, 3, 2, 1, 6, 4, 4, 3, 4, 1, 1,        // this table contains the number of cities per country - the index is the row of the city tables
            3, 3, 3, 3, 3, 2, 2, 4, 4, 2, 2, 3, 1, 2, 1, 1, 1, 2, 4, 1, 1, 1, 1, 1,  // the total number of cities is the sum of all the numbers here
            1, 8, 5, 2, 11, 1, 12, 6, 6, 6, 1, 4, 1, 3, 2, 3, 2, 2, 2, 3, 1, 1, 1,
            2, 3, 2, 3, 1, 2, 2, 3, 1, 1};
 /**
  * List position i opens row cityIndexEn[i]. For example, position 0 (Afghanistan) opens row 18,
  * which has 3 cities. The first 74 entries are the real rows. The trailing zeros would map to row
  * 0, but they lie past countryCount, so no list selection can reach them.
  */
 public static final int[] cityIndexEn = {18, 36, 0, 59, 1, 20, 37, 21, 60, 61, 45, 62, 22, 63, 2, 23, 24,    //  maps the position in the English country list
                               25, 64, 26, 46, 38, 39, 47, 48, 17, 16, 27, 28, 49, 3, 65, 4, 15, 5,     //  to the row of the city tables
                               40, 66, 50, 51, 41, 6, 7, 29, 67, 42, 8, 19, 52, 43, 30, 9, 31, 10, 68,
                               53, 69, 54, 70, 32, 55, 71, 33, 14, 56, 57, 11, 34, 12, 35, 58, 13,
                               44, 72, 73, 0, 0, 0, 0, 0,
                               0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};

 /**
  * English display names, in the order the list shows them. This order is not the row order of the
  * city tables, and cityIndexEn connects the two. Example: position 17 here is Germany, and
  * cityIndexEn[17] is 25, which is the Germany row of citiesEn. Moving or adding a name here needs
  * the same change in cityIndexEn, and any count change must also be made to countryCount.
  */
 public static final String countryNamesEn[] = {"Afghanistan", "Albania", "Algeria", "Angola",  "Bahrain", "Belgium", "Bosnia",
                                 "Bulgaria", "Cameroon",  "Chad", "China", "Cote d'ivoire", "Denmark", "Djibouti",
                                 "Egypt", "Finland", "France", "Germany", "Ghana", "Greece",
                                 "Hong Kong", "Hungary", "Iceland", "India", "Indonesia", "Iran",
                                 "Iraq", "Ireland", "Italy", "Japan", "Jordan", "Kenya",
                                 "Kuwait", "Lebanon", "Libya", "Luxembourg", "Mali",
                                 "Malaysia", "Maldives", "Malta", "Mauritania", "Morocco",
                                 "The Netherlands","Nigeria", "Norway", "Oman", "Pakistan", "Palestine",
                                 "Poland", "Portugal", "Qatar", "Russia", "Saudi", "Senegal",
                                 "Singapore", "Somalia", "South Korea", "South Africa", "Spain", "Srilanka",
                                 "Sudan", "Sweden", "Syria Arab Republic", "Taiwan", "Thailand", "Tunisia",
                                 "Turkey", "UAE","UK", "Vietnam", "Yemen", "Yugoslavia", "Zambia", "Zimbabwe"};

 /**
  * The row order here is shared with citiesAr, citiesFr, cityCounts and countryNamesAr, and
  * host.selectedCountry stores a row number of this order. Within a row, the order is the order shown
  * in the city list, so host.selectedCity counts positions in it.
  */
 public static final String citiesEn[][] = {
                                         {"Algeria", "Constantine", "Insalah", "Oran", "Tindouf"},                           // Algeria          // 5
                                         {"Manama"},                                                                         // Bahrain          // 1
                                         {"Alexandria", "Assiut", "Aswan", "Cairo", "Hurghada", "Ismailia", "MarsaMatrouh", "PortSaid"},             // Egypt // 8
                                         {"Amman", "Petra", "Jerash", "Ruwayshid"},                                          // Jordan           // 4
                                         {"Kuwait","Al-jahra", "Doha", "Al-khiran"},                                         // Kuwait           // 4
                                         {"Benghazi", "Braka", "Tobruk", "Tripoli"},                                         // Libya            // 4
                                         {"Nouadhibou", "Nouakchott", "Tidjikdja"},                                          // Mauritania       // 3
                                         {"Fes", "Marrakesh", "Rabat"},                                                      // Morocco          // 3
                                         {"Muscat", "Salalah"},                                                              // Oman             // 2
                                         {"Doha"},                                                                           // Qatar            // 1
                                         {"Mecca","Al Madina", "Gedda", "Ar Riydh", "Ad Dammam", "Abha"},                   // Saudi            // 6
                                         {"Bizerte", "Mahdia", "Matmata","Tunis"},                                           // Tunisia          // 4
                                         {"AbuDhabi", "Dubai", "Dibba", "Fujairah"},                                         // UAE              // 4
                                         {"Aden", "Hodeida", "Sana"},                                                        // Yemen            // 3
                                         {"Damascus","Haleb", "Homs", "Hama"},                                               // Syria Arab Republic // 4
                                         {"Beirut"},                                                                         // Lebanon          // 1
                                         {"Baghdad"},                                                                        // Iraq             // 1
                                         {"Shiraz", "Teheran", "Yazd"},                                                      // Iran             // 3
                                         {"Kabul", "Kandahar", "Mazar-i-sharif"},                                            // Afghanistan      // 3
                                         {"Islamabad", "Karachi", "Lahore"},                                                 // Pakistan         // 3
                                         {"Brussels", "Charleroi", "Liege"},                                                 // Belgium          // 3
                                         {"Bourgas", "Sofia", "Varna"},                                                      // Bulgaria         // 3
                                         {"Copenhagen", "Esbjerg"},                                                          // Denmark          // 2
                                         {"Helsinki", "Ivalo"},                                                              // Finland          // 2
                                         {"Marseille", "Montpellier", "Nice","Paris"},                                       // France           // 4
                                         {"Berlin", "Hannover", "Munich", "Stuttgart"},                                      // Germany          // 4
                                         {"Athens", "Kalamata"},                                                             // Greece           // 2
                                         {"Dublin","Shannon"},                                                               // Ireland          // 2
                                         {"Milan", "Naples", "Rome"},                                                        // Italy            // 3
                                         {"Amsterdam"},                                                                      // Netherland       // 1
                                         {"Lisbon", "Porto"},                                                                // Portugal         // 2
                                         {"Moscow"},                                                                         // Russia           // 1
                                         {"Madrid"},                                                                         // Spain            // 1
                                         {"Stockholm"},                                                                      // Sweden           // 1
                                         {"Ankara", "Istanbul"},                                                             // Turkey           // 2
                                         {"Liverpool", "London", "Manchester", "Newcastle"},                                 // UK               // 4
                                         {"Tirana"},                                                                         // Albania          // 1
                                         {"Sarajevo"},                                                                       // Bosnia           // 1
                                         {"Budapest"},                                                                       // Hungary          // 1
                                         {"Keflavik"},                                                                       // Iceland          // 1
                                         {"Luxembourg"},                                                                     // Luxembourg       // 1
                                         {"Malta"},                                                                          // Malta            // 1
                                         {"Bardufoss","Bergen", "Bodo", "Evenes", "Farsund", "Lakselv", "Longyearbyen", "Oslo"}, // Norway       // 8
                                         {"Gdansk", "Krakow", "Poznan", "Rzeszow", "Warsaw"},                                // Poland           // 5
                                         {"Belgrade", "Dubrovnik"},                                                       // Yugoslavia          // 2
                                         {"Beijing","Guangzhou", "Hangzhou", "Harbin", "Kunming", "Lanzhou", "Nanning", "Shanghai", "Shenyang",     // China // 11
                                          "Taiyuan","Tianjin"},
                                         {"Hong Kong"},                                                                   // Hong Kong           // 1
                                         {"Ahmedabad", "Allahabad", "Amritsar", "Bangalore", "Bhuj", "Bombay", "Calcutta", "Delhi", "Gauhati",    // India // 12
                                          "Hyderabad", "Madras", "Trivandrum"},
                                         {"Biak", "Denpasar", "Jakarta", "Medan", "Menado", "Surabaya"},                                           // Indonesia // 6
                                         {"Kagoshima", "Komatsu", "Nagasaki", "Osaka", "Tokyo", "Yamagata"},                                        // Japan // 6
                                         {"Johore Bahru", "Kuala Lumpur", "Kuching","Miri", "Penang", "Sandakan"},                 // Malaysia // 6
                                         {"Male"},                                                                       // Maldives             // 1
                                         {"Jeneen", "Nablus", "Quds", "Tolkarem"},                                       // Palestine            // 4
                                         {"Singapore"},                                                                  // Singapore            // 1
                                         {"Osan", "Pusan", "Seoul"},                                                     // South Korea          // 3
                                         {"Colombo", "Jaffna"},                                                          // Srilanka             // 2
                                         {"Tainan", "Taipei", "Taitung"},                 // Taiwan              // 3
                                         {"Bangkok", "Chiang Mai"},                       // Thailand            // 2
                                         {"Hanoi", "Ho Chi Minh City"},                   // Vietnam             // 2
                                         {"Huambo", "Luanda"},                            // Angola              // 2
                                         {"Douala", "Garoua", "Yaounde"},                 // Cameroon            // 3
                                         {"N djamena"},                                   // Chad                // 1
                                         {"Yamoussoukro"},                                // Cote d'ivoire       // 1
                                         {"Djibouti"},                                    // Djibouti            // 1
                                         {"Accra", "Kumasi"},                             // Ghana               // 2
                                         {"Kisumu", "Mombasa", "Nairobi"},                // Kenya               // 3
                                         {"Bamako", "Mopti"},                             // Mali                // 2
                                         {"Abuja", "Kano", "Lagos"},                      // Nigeria             // 3
                                         {"Dakar"},                                       // Senegal             // 1
                                         {"Hargeisa", "Mogadishu"},                       // Somalia             // 2
                                         {"Durban", "Johannesburg"},                      // South Africa        // 2
                                         {"Juba", "Khartoum", "Port Sudan"},              // Sudan               // 3
                                         {"Lusaka"},                                      // Zambia              // 1
                                         {"Bulawayo"}                                     // Zimbabwe            // 1
                                       };


 /**
  * Arabic country names with one entry per city table row, kept in that row order. Because of
  * this, commandAction uses the Arabic list position as the row directly and needs no index table.
  * It has 74 entries, which matches countryCount. Reordering it apart from the city tables would
  * open the wrong country's cities.
  */
 public static final String countryNamesAr[] = { "\u0627\u0644\u062c\u0632\u0627\u0626\u0631           ",
                                  "\u0627\u0644\u0628\u062d\u0631\u064a\u0646           ",
                                  "\u0645\u0635\u0631             ",
                                  "\u0627\u0644\u0623\u0631\u062f\u0646            ",
                                  "\u0627\u0644\u0643\u0648\u064a\u062a            ",
                                  "\u0644\u064a\u0628\u064a\u0627             ",
                                  "\u0645\u0648\u0631\u064a\u062a\u0627\u0646\u064a\u0627          ",
                                  "\u0627\u0644\u0645\u063a\u0631\u0628           ",
                                  "\u0639\u0645\u0627\u0646             ",
                                  "\u0642\u0637\u0631             ",
                                  "\u0627\u0644\u0633\u0639\u0648\u062f\u064a\u0629           ",
                                  "\u062a\u0648\u0646\u0633             ",
                                  "\u0627\u0644\u0625\u0645\u0627\u0631\u0627\u062a           ",
                                  "\u0627\u0644\u064a\u0645\u0646             ",
                                  "\u0633\u0648\u0631\u064a\u0627             ",
                                  "\u0644\u0628\u0646\u0627\u0646             ",
                                  "\u0627\u0644\u0639\u0631\u0627\u0642             ",
                                  "\u0627\u064a\u0631\u0627\u0646             ",
                                  "\u0627\u0641\u063a\u0627\u0646\u0633\u062a\u0627\u0646           ",
                                  "\u0628\u0627\u0643\u0633\u062a\u0627\u0646            ",
                                  "\u0628\u0644\u062c\u064a\u0643\u0627            ",
                                  "\u0628\u0644\u063a\u0627\u0631\u064a\u0627            ",
                                  "\u0627\u0644\u062f\u0646\u0645\u0627\u0631\u0643           ",
                                  "\u0641\u0646\u0644\u0646\u062f\u0627            ",
                                  "\u0641\u0631\u0646\u0633\u0627            ",
                                  "\u0623\u0644\u0645\u0627\u0646\u064a\u0627           ",
                                  "\u0627\u0644\u064a\u0648\u0646\u0627\u0646            ",
                                  "\u0623\u064a\u0631\u0644\u0646\u062f\u0627            ",
                                  "\u0625\u064a\u0637\u0627\u0644\u064a\u0627            ",
                                  "\u0647\u0648\u0644\u0646\u062f\u0627             ",
                                  "\u0627\u0644\u0628\u0631\u062a\u063a\u0627\u0644           ",
                                  "\u0631\u0648\u0633\u064a\u0627             ",
                                  "\u0623\u0633\u0628\u0627\u0646\u064a\u0627            ",
                                  "\u0627\u0644\u0633\u0648\u064a\u062f             ",
                                  "\u062a\u0631\u0643\u064a\u0627             ",
                                  "\u0627\u0646\u062c\u0644\u062a\u0631\u0627            ",
                                  "\u0627\u0644\u0628\u0627\u0646\u064a\u0627            ",
                                  "\u0633\u0631\u0627\u064a\u0627\u0641\u0648            ",
                                  "\u0627\u0644\u0645\u062c\u0631            ",
                                  "\u0627\u064a\u0632\u0644\u0627\u0646\u062f\u0627            ",
                                  "\u0644\u0648\u0643\u0633\u0645\u0628\u0648\u0631\u062c           ",
                                  "\u0645\u0627\u0644\u0637\u0627             ",
                                  "\u0627\u0644\u0646\u0648\u0631\u064a\u062c           ",
                                  "\u0628\u0648\u0644\u0646\u062f\u0627            ",
                                  "\u064a\u0648\u063a\u0633\u0644\u0627\u0641\u064a\u0627          ",
                                  "\u0627\u0644\u0635\u064a\u0646            ",
                                  "\u0647\u0648\u0646\u0643\u0648\u0646\u062c           ",
                                  "\u0627\u0644\u0647\u0646\u062f             ",
                                  "\u0627\u0646\u062f\u0648\u0646\u0633\u064a\u0627           ",
                                  "\u0627\u0644\u064a\u0627\u0628\u0627\u0646            ",
                                  "\u0645\u0627\u0644\u0632\u064a\u0627            ",
                                  "\u0627\u0644\u0645\u0644\u062f\u064a\u0641            ",
                                  "\u0641\u0644\u0633\u0637\u064a\u0646            ",
                                  "\u0633\u0646\u063a\u0627\u0641\u0648\u0631\u0629           ",
                                  "\u0643\u0648\u0631\u064a\u0627 \u0627\u0644\u062c\u0646\u0648\u0628\u064a\u0629         ",
                                  "\u0633\u0631\u064a\u0644\u0627\u0646\u0643\u0627           ",
                                  "\u062a\u0627\u064a\u0648\u0627\u0646             ",
                                  "\u062a\u0627\u064a\u0644\u0627\u0646\u062f             ",
                                  "\u0641\u064a\u062a\u0646\u0627\u0645            ",
                                  "\u0627\u0646\u062c\u0648\u0644\u0627            ",
                                  "\u0627\u0644\u0643\u0627\u0645\u064a\u0631\u0648\u0646          ",
                                  "\u062a\u0634\u0627\u062f             ",
                                  "\u0643\u0648\u062a\u064a\u0641\u0648\u0627\u0631           ",
                                  "\u062c\u064a\u0628\u0648\u062a\u064a            ",
                                  "\u063a\u0627\u0646\u0627             ",
                                  "\u0643\u064a\u0646\u064a\u0627             ",
                                  "\u0645\u0627\u0644\u064a            ",
                                  "\u0646\u064a\u062c\u064a\u0631\u064a\u0627            ",
                                  "\u0627\u0644\u0633\u0646\u063a\u0627\u0644            ",
                                  "\u0627\u0644\u0635\u0648\u0645\u0627\u0644            ",
                                  "\u062c\u0646\u0648\u0628 \u0627\u0641\u0631\u064a\u0642\u064a\u0627          ",
                                  "\u0627\u0644\u0633\u0648\u062f\u0627\u0646            ",
                                  "\u0632\u0627\u0645\u0628\u064a\u0627            ",
                                  "\u0632\u064a\u0645\u0628\u0627\u0628\u0648\u064a           "} ;

 /**
  * Must have the same row order and the same row lengths as citiesEn. Row and length come from the
  * shared host.selectedCountry and cityCounts, so a shorter row here would be read past its end.
  */
 public static final String citiesAr[][] = {
                                         {"\u0627\u0644\u062c\u0632\u0627\u0626\u0631           ", "\u0642\u0648\u0646\u0633\u062a\u0627\u0637\u064a\u0646           ", "\u0639\u064a\u0646 \u0635\u0644\u0627\u062d          ", "\u0644\u0648\u0631\u0627\u0646            ", "\u062a\u0646\u062f\u0648\u0641             "},    // Algeria // 5
                                         {"\u0627\u0644\u0645\u0646\u0627\u0645\u0629             "},                                                           // Bahrain // 1
                                         {"\u0627\u0644\u0623\u0633\u0643\u0646\u062f\u0631\u064a\u0629          ", "\u0623\u0633\u064a\u0648\u0637             ", "\u0623\u0633\u0648\u0627\u0646             ", "\u0627\u0644\u0642\u0627\u0647\u0631\u0629            ", "\u0627\u0644\u063a\u0631\u062f\u0642\u0629            ", "\u0627\u0644\u0625\u0633\u0645\u0627\u0639\u064a\u0644\u064a\u0629          ", "\u0645\u0631\u0633\u064a \u0645\u0637\u0631\u0648\u062d          ", "\u0628\u0648\u0631\u0633\u0639\u064a\u062f           "},    // Egypt // 8
                                         {"\u0639\u0645\u0627\u0646            ", "\u0628\u062a\u0631\u0627            ", "\u062c\u0631\u0633\u0647             ", "\u0627\u0644\u0631\u0648\u064a\u0634\u062f            "},    // Jordan // 4
                                         {"\u0627\u0644\u0643\u0648\u064a\u062a            ", "\u0627\u0644\u062c\u0647\u0631\u0629            ", "\u0627\u0644\u062f\u0648\u062d\u0629            ", "\u0627\u0644\u062e\u064a\u0631\u0627\u0646           "},    // Kuwait // 4
                                         {"\u0628\u0646\u064a \u063a\u0627\u0632\u0649          ", "\u0628\u0631\u0642              ", "\u062a\u0628\u0631\u0643            ", "\u062a\u0631\u0628\u0648\u0644\u064a            "},    // Libya // 4
                                         {"\u0646\u0648\u0638\u0628\u0648            ", "\u0646\u0648\u0627\u0643\u0634\u0637            ", "\u062a\u064a\u062f\u062c\u0643\u062f\u064a\u0627          "},    // Mauritania // 3
                                         {"\u0641\u0627\u0633              ", "\u0645\u0631\u0627\u0643\u0634             ", "\u0627\u0644\u0631\u0628\u0627\u0637             "},    // Morocco // 3
                                         {"\u0645\u0633\u0642\u0637             ", "\u0635\u0644\u0627\u0644\u0629             "},    // Oman // 2
                                         {"\u0627\u0644\u062f\u0648\u062d\u0629            "},    // Qatar // 1
                                         {"\u0645\u0643\u0629              ", "\u0627\u0644\u0645\u062f\u064a\u0646\u0629           ", "\u062c\u062f\u0629              ", "\u0627\u0644\u0631\u064a\u0627\u0636            ", "\u0627\u0644\u062f\u0645\u0627\u0645            ", "\u0622\u0628\u0629              "},    // Saudi // 6
                                         {"\u0628\u0646\u0632\u0631\u062a             ", "\u0627\u0644\u0645\u0647\u062f\u064a\u0629           ", "\u0627\u0644\u0645\u0637\u0645\u0637\u0629           ", "\u062a\u0648\u0646\u0633             "},    // Tunisia // 4
                                         {"\u0623\u0628\u0648 \u0638\u0628\u064a            ", "\u062f\u0628\u064a              ", "\u062f\u0628\u0627              ", "\u0627\u0644\u0641\u062c\u064a\u0631\u0627            "},    // UAE // 4
                                         {"\u0639\u062f\u0646              ", "\u062d\u062f\u064a\u062f\u0629             ", "\u0635\u0646\u0639\u0627\u0621             "},    // Yemen // 3
                                         {"\u062f\u0645\u0634\u0642             ", "\u062d\u0644\u0628              ", "\u062d\u0645\u0635              ", "\u062d\u0645\u0627\u0629             "},    // Syria Arab Republic // 4
                                         {"\u0628\u064a\u0631\u0648\u062a             "},    // Lebanon // 1
                                         {"\u0628\u063a\u062f\u0627\u062f             "},    // Iraq // 1
                                         {"\u0634\u064a\u0631\u0627\u0632             ", "\u0637\u0647\u0631\u0627\u0646             ", "\u064a\u0627\u0631\u062f              "},    // Iran // 3
                                         {"\u0643\u0627\u0628\u0648\u0644             ", "\u0643\u0646\u062f\u0647\u0627\u0631            ", "\u0645\u0632\u0627\u0631 \u0634\u0631\u064a\u0641          "},    // Afghanistan // 3
                                         {"\u0627\u0633\u0644\u0627\u0645 \u0627\u0628\u0627\u062f          ", "\u0643\u0631\u0627\u062a\u0634\u0649          ", "\u0644\u0627\u0647\u0648\u0631            "},    // Pakistan // 3
                                         {"\u0628\u0631\u0648\u0633\u0644\u0633            ", "\u0634\u0627\u0631\u0644 \u0625\u064a\u0631\u0648          ", "\u0644\u064a\u062c\u0648             "},    // Belgium // 3
                                         {"\u0628\u0648\u0631\u062c\u0627\u0633            ", "\u0635\u0648\u0641\u064a\u0627           ", "\u0641\u0627\u0631\u062a\u0627           "},    // Bulgaria // 3
                                         {"\u0643\u0648\u0628\u0646\u0647\u062c\u0646           ", "\u0623\u064a\u0633\u0628\u0631\u062c            "},    // Denmark // 2
                                         {"\u0647\u0644\u0633\u0646\u0643\u064a            ", "\u0625\u064a\u0641\u0627\u0644\u0648            "},    // Finland // 2
                                         {"\u0645\u0627\u0631\u0633\u064a\u0644\u064a\u0627           ", "\u0645\u0648\u0646\u062a \u0628\u0644\u064a\u0631          ", "\u0646\u064a\u0633              ", "\u0628\u0627\u0631\u064a\u0633             "},    // France // 4
                                         {"\u0628\u0631\u0644\u064a\u0646             ", "\u0647\u0627\u0646\u0648\u0641\u0631            ", "\u0645\u064a\u0648\u0646\u064a\u062e            ", "\u0634\u062a\u0648\u062a\u0627\u062c\u0631\u062a           "},    // Germany // 4
                                         {"\u0622\u062b\u064a\u0646\u0627            ", "\u0643\u0644\u0645\u0627\u062a\u0627            "},    // Greece // 2
                                         {"\u062f\u0628\u0644\u0646             ", "\u0634\u0627\u0646\u0648\u0646           "},    // Ireland // 2
                                         {"\u0645\u064a\u0644\u0627\u0646            ", "\u0646\u0627\u0628\u0644\u0633            ", "\u0631\u0648\u0645\u0627             "},    // Italy // 3
                                         {"\u0627\u0645\u0633\u062a\u0631\u062f\u0627\u0645           "},    // Netherland // 1
                                         {"\u0644\u0633\u0628\u0648\u0646            ", "\u0628\u0648\u0631\u062a\u0648            "},    // Portugal // 2
                                         {"\u0645\u0648\u0633\u0643\u0648            "},    // Russia // 1
                                         {"\u0645\u062f\u0631\u064a\u062f            "},    // Spain // 1
                                         {"\u0627\u0633\u062a\u0643\u0647\u0648\u0644\u0645          "},    // Sweden // 1
                                         {"\u0623\u0646\u0642\u0631\u0629            ", "\u0627\u0633\u0637\u0646\u0628\u0648\u0644           "},    // Turkey // 2
                                         {"\u0644\u064a\u0641\u0631\u0628\u0648\u0644           ", "\u0644\u0646\u062f\u0646             ", "\u0645\u0627\u0646\u0634\u0633\u062a\u0631           ", "\u0646\u064a\u0648\u0643\u0627\u0633\u0644           "},    // UK // 4
                                         {"\u062a\u064a\u0631\u0627\u0646\u0627            "},    // Albania // 1
                                         {"\u0627\u0644\u0628\u0648\u0633\u0646\u0627           "},    // Bosnia // 1
                                         {"\u0628\u0648\u062f\u0627\u0628\u0633\u062a           "},    // Hungary // 1
                                         {"\u0643\u064a\u0641\u0644\u0627\u0646\u062f           "},    // Iceland // 1
                                         {"\u0644\u0648\u0643\u0633\u0645\u0628\u0648\u0631\u062c          "},    // Luxembourg // 1
                                         {"\u0645\u0627\u0644\u062a\u0627             "},    // Malta // 1
                                         {"\u0628\u0627\u0631\u062f\u0641\u0648\u0633           ", "\u0628\u0631\u062c\u0646            ", "\u0628\u0648\u062f\u0648             ", "\u0627\u0641\u064a\u0646\u064a\u0633             ", "\u0641\u0627\u0631\u0627\u0633\u0646\u062f           ", "\u0644\u0627\u0643\u0633\u064a\u0644\u0641           ", "\u0644\u0648\u0646\u062c\u0631\u0628\u064a\u0627\u0646          ", "\u0627\u0633\u0644\u0648             "},    // Norway // 8
                                         {"\u062c\u0627\u062f\u0627\u0646\u0633\u0646            ", "\u0643\u0631\u0627\u0643\u0648            ", "\u0628\u0648\u0632\u0646\u0627\u0646            ", "\u0631\u0627\u0632\u0627\u0632\u0648            ", "\u0648\u0627\u0631\u0633\u0648            "},    // Poland // 5
                                         {"\u0628\u0644\u062c\u0631\u0627\u062f            ", "\u062f\u0628\u0631\u0648\u0641\u064a\u0646\u0643           "},    // Yugoslavia // 2
                                         {"\u0628\u0643\u064a\u0646            ", "\u062c\u0627\u0646\u062c\u0630\u0648            ", "\u0647\u0627\u0646\u062c\u0630\u0648            ", "\u0647\u0631\u0628\u064a\u0646            ", "\u0643\u0646\u0645\u064a\u0646\u062c            ", "\u0644\u0627\u0646\u0630\u0648            ", "\u0646\u0627\u0646\u064a\u0646\u062c            ", "\u0634\u0627\u0646\u062c\u0647\u0627\u064a            ", "\u0634\u064a\u0646\u064a\u0627\u0646\u062c            ", "\u062a\u0627\u064a\u0627\u0646            ", "\u062a\u0627\u0646\u062c\u064a\u0646           "},    // China // 11
                                         {"\u0647\u0648\u0646\u0643\u0648\u0646\u062c           "},    // Hong Kong // 1
                                         {"\u0627\u062d\u0645\u062f \u0627\u0628\u0627\u062f           ", "\u0627\u0644\u0644\u0647 \u0627\u0628\u0627\u062f            ", "\u0627\u0645\u0631\u064a\u0633\u0627\u0631           ", "\u0628\u0646\u063a\u0644\u0648\u0631            ", "\u0628\u0647\u0648\u062c           ", "\u0628\u0648\u0645\u0628\u0627\u064a            ", "\u0643\u0627\u0644\u0627\u0643\u062a\u0627           ", "\u062f\u0644\u0647\u064a             ", "\u062c\u0648\u0647\u062a\u064a            ", "\u062d\u064a\u062f\u0631\u0627\u0628\u0627\u062f          ", "\u0645\u062f\u0631\u0627\u0633            ", "\u062a\u0631\u064a\u0641\u0627\u0646\u062f\u0631\u0645          "},    // India // 12
                                         {"\u0628\u064a\u0627\u0643             ", "\u062f\u064a\u0645\u0628\u0627\u0633\u0627\u0631           ", "\u062c\u0627\u0643\u0627\u0631\u062a\u0627           ", "\u0645\u062f\u0627\u0646             ", "\u0645\u0646\u0627\u062f\u0648             ", "\u0633\u0648\u0631\u0627\u0628\u0627\u064a           "},    // Indonesia // 6
                                         {"\u0643\u0627\u0643\u0648\u062c\u064a\u0645\u0627           ", "\u0643\u0648\u0645\u0627\u062a\u0633\u0648            ", "\u0646\u0627\u062c\u0627\u0630\u0627\u0643\u064a           ", "\u0627\u0648\u0633\u0627\u0643\u0627            ", "\u062a\u0648\u0643\u064a\u0648            ", "\u064a\u0627\u0645\u0627\u062c\u0627\u062a\u0627           "},    // Japan // 6
                                         {"\u062c\u0648\u0647\u0648\u0631  \u0628\u0627\u0647\u0631\u0648        ", "\u0643\u0648\u0644\u0627 \u0644\u0645\u0628\u0648\u0631          ", "\u0643\u0648\u0634\u064a\u0646\u062c            ", "\u0645\u064a\u0631\u064a             ", "\u0628\u064a\u0646\u0627\u0646\u062c            ", "\u0633\u0627\u0646\u062f\u0627\u0643\u0627\u0646           "},    // Malaysia // 6
                                         {"\u0645\u0627\u0644             "},    // Maldives // 1
                                         {"\u062c\u0646\u064a\u0646             ", "\u0646\u0627\u0628\u0644\u0633            ", "\u0627\u0644\u0642\u062f\u0633            ", "\u0637\u0648\u0644\u0643\u0631\u0645           "},    // Palestine // 4
                                         {"\u0633\u0646\u063a\u0627\u0641\u0648\u0631\u0629           "},    // Singapore // 1
                                         {"\u0627\u0648\u0633\u0627\u0646            ", "\u0628\u0648\u0633\u0627\u0646            ", "\u0633\u0648\u0644             "},    // South Korea // 3
                                         {"\u0643\u0648\u0644\u0648\u0645\u0628\u0648           ", "\u0647\u0627\u0641\u0627\u0646\u0627            "},    // Srilanka // 2
                                         {"\u062a\u064a\u0646\u0627\u0646            ", "\u062a\u064a\u0627\u0628\u064a            ", "\u062a\u064a\u0627\u062a\u0648\u0646\u062c            "},    // Taiwan // 3
                                         {"\u0628\u0627\u0646\u0643\u0648\u0643            ", "\u0634\u064a\u0627\u0646\u062c\u0645\u0627\u064a            "},    // Thailand // 2
                                         {"\u0647\u0627\u0646\u0648\u064a            ", "\u0647\u0648\u0634\u064a\u0645\u064a\u0646\u0627           "},    // Vietnam // 2
                                         {"\u0647\u0648\u0627\u0645\u0628\u0648            ", "\u0644\u0648\u0646\u062f\u0627            "},    // Angola // 2
                                         {"\u062f\u0648\u0644\u0627             ", "\u062c\u0627\u0631\u0648             ", "\u064a\u0648\u0627\u0646\u062f\u0627            "},    // Cameroon // 3
                                         {"\u062f\u062c\u0645\u0627\u0646\u0627            "},    // Chad // 1
                                         {"\u064a\u0627\u0645\u0648\u0633\u0648\u0643\u0648\u0631\u0648          "},    // Cote d'ivoire // 1
                                         {" \u062c\u064a\u0628\u0648\u062a\u0649             "},    // Djibouti // 1
                                         {"\u0627\u0643\u0631\u0627             ", "\u0643\u0648\u0645\u0627\u0633\u064a            "},    // Ghana // 2
                                         {"\u0643\u064a\u0633\u0648\u0645\u0648            ", "\u0645\u0648\u0645\u0628\u0633\u0627            ", "\u0646\u064a\u0631\u0648\u0628\u064a            "},    // Kenya // 3
                                         {"\u0628\u0627\u0645\u0627\u0643\u0648            ", "\u0645\u0648\u0628\u062a\u064a             "},    // Mali // 2
                                         {"\u0627\u0628\u0648\u062c\u064a            ", "\u0643\u0627\u0646\u0648             ", "\u0644\u0627\u062c\u0648\u0633           "},    // Nigeria // 3
                                         {"\u062f\u0627\u0643\u0627\u0631            "},    // Senegal // 1
                                         {"\u0647\u0631\u062c\u064a\u0633\u0627            ", " \u0645\u0642\u062f\u064a\u0634\u0648            "},    // Somalia // 2
                                         {"\u062f\u0631\u0628\u0646             ", "\u062c\u0648\u0647\u0627\u0646\u0633\u0628\u0631\u062c          "},    // South Africa // 2
                                         {"\u062c\u0648\u0628\u0627             ", "\u0627\u0644\u062e\u0631\u0637\u0648\u0645            ", "\u0628\u0648\u0631\u0633\u0648\u062f\u0627\u0646           "},    // Sudan // 3
                                         {"\u0644\u0648\u0633\u0627\u0643\u0627            "},    // Zambia // 1
                                         {"\u0628\u0648\u0644\u0648\u064a\u0648            "}     // Zimbabwe // 1
                                       };

 /**
  * Does for the French list what cityIndexEn does for the English one. The French names place
  * Allemagne at position 3, so 25, the Germany row, is inserted there, and the English entries
  * from Angola to France each move one place to the right. From Ghana on the two tables line up
  * again, because the English list had Germany just before Ghana. Example: position 17 (France)
  * gives row 24 and position 18 (Ghana) gives row 64, the same as cityIndexEn[18].
  */
 public static final int[] cityIndexFr = {18, 36, 0, 25, 59, 1, 20, 37, 21, 60, 61, 45, 62, 22, 63, 2, 23, 24,    //  maps the position in the French country list
                               64, 26, 46, 38, 39, 47, 48, 17, 16, 27, 28, 49, 3, 65, 4, 15, 5,     //  to the row of the city tables
                               40, 66, 50, 51, 41, 6, 7, 29, 67, 42, 8, 19, 52, 43, 30, 9, 31, 10, 68,
                               53, 69, 54, 70, 32, 55, 71, 33, 14, 56, 57, 11, 34, 12, 35, 58, 13,
                               44, 72, 73, 0, 0, 0, 0, 0,
                               0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};

 /**
  * French names in the French list order. Entry i is the label at list position i, and
  * cityIndexFr[i] gives its row. Because this order differs from the English one, cityIndexEn
  * cannot be used here. Any rename that changes the order needs a matching change in cityIndexFr.
  */
 public static final String countryNamesFr[] = {"Afghanistan", "Albanie", "Algérie", "Allemagne",  "Angola", "Bahreïn", "Belgique", "Bosnie",
                                 "Bulgarie", "Cameroun",  "Tchad", "Chine", "Cote d'ivoire", "Danemark", "Djibouti",
                                 "Égypte", "Finlande", "France", "Ghana", "Grèce",
                                 "Hong kong", "Hongrie", "Islande", "Inde", "Indonésie", "Iran",
                                 "Irak", "Irlande", "Italie", "Japon", "Jordanie", "Kenya",
                                 "Koweït", "Liban", "Libye", "Luxembourg", "Mali",
                                 "Malaisie", "Maldives", "Malte", "Mauritanie", "Maroc",
                                 "Hollande","Nigeria", "Norvège", "Oman", "Pakistan", "Palestine",
                                 "Pologne", "Portugal", "Qatar", "Russie", "Arabie saoudite", "Sénégal",
                                 "Singapour", "Somalie", "Corée du Sud", "Afrique du Sud", "Espagne", "Sri Lanka",
                                 "Soudan", "Suède", "Syrie", "Taiwan", "Thaïlande", "Tunisie",
                                 "Turquie", "EAU","R.U", "Vietnam", "Yémen", "Yougoslavie", "Zambie", "Zimbabwe"};


 /**
  * French city names. Each row must have the same row number and the same length as in citiesEn,
  * because cityCounts, indexed by the shared row, decides how many entries are read. Example: row
  * 45 is read for 11 names. The order within a row also decides which city a stored
  * host.selectedCity position points to. A saved position names the same place in every language
  * only while the rows stay aligned.
  */
 public static final String citiesFr[][] = {
                                         {"Alger", "Constantine", "Insalah", "Oran", "Tindouf"},                             // Algeria          // 5
                                         {"Manama"},                                                                         // Bahrain          // 1
                                         {"Alexandrie","Assiout", "Assouan", "Le Caire", "Hurghada", "Ismailia", "Marsa Matrouh", "Port Saïd"},             // Egypt // 8
                                         {"Amman", "Pétra", "Jerach", "Ruwayshid"},                                          // Jordan           // 4
                                         {"Koweït","El-jahra", "Doha", "Al-khiran"},                                         // Kuwait           // 4
                                         {"Benghazi", "Braka", "Tobruk", "Tripoli"},                                         // Libya            // 4
                                         {"Nouadhibou", "Nouakchott", "Tidjikdja"},                                          // Mauritania       // 3
                                         {"Fès", "Marrakech", "Rabat"},                                                      // Morocco          // 3
                                         {"Mascate", "Salalah"},                                                             // Oman             // 2
                                         {"Doha"},                                                                           // Qatar            // 1
                                         {"La Mecque","Médine", "Djeddah", "Riyad", "Dammam", "Abha"},                      // Saudi            // 6
                                         {"Bizerte", "Mahdia", "Matmata","Tunis"},                                           // Tunisia          // 4
                                         {"AbuDhabi", "Dubaï", "Dibbah", "Fujairah"},                                        // UAE              // 4
                                         {"Aden", "Hodeïda", "Sana"},                                                        // Yemen            // 3
                                         {"Damas","Alep", "Homs", "Hama"},                                                   // Syria Arab Republic // 4
                                         {"Beyrouth"},                                                                       // Lebanon          // 1
                                         {"Baghdad"},                                                                        // Iraq             // 1
                                         {"Chiraz", "Téhéran", "Yazd"},                                                      // Iran             // 3
                                         {"Kaboul", "Kandahar", "Mazar-i-Charif"},                                           // Afghanistan      // 3
                                         {"Islamabad", "Karachi", "Lahore"},                                                 // Pakistan         // 3
                                         {"Bruxelles", "Charleroi", "Liège"},                                                // Belgium          // 3
                                         {"Bourgas", "Sofia", "Varna"},                                                      // Bulgaria         // 3
                                         {"Copenhague", "Esbjerg"},                                                          // Denmark          // 2
                                         {"Helsinki", "Ivalo"},                                                              // Finland          // 2
                                         {"Marseille", "Montpellier", "Nice","Paris"},                                       // France           // 4
                                         {"Berlin", "Hanovre", "Munich", "Stuggart"},                                        // Germany          // 4
                                         {"Athènes", "Kalamata"},                                                            // Greece           // 2
                                         {"Dublin","Shannon"},                                                               // Ireland          // 2
                                         {"Milan", "Naples", "Rome"},                                                        // Italy            // 3
                                         {"Amsterdam"},                                                                      // Netherland       // 1
                                         {"Lisbonne", "Porto"},                                                              // Portugal         // 2
                                         {"Moscou"},                                                                         // Russia           // 1
                                         {"Madrid"},                                                                         // Spain            // 1
                                         {"Stockholm"},                                                                      // Sweden           // 1
                                         {"Ankara", "Istanbul"},                                                             // Turkey           // 2
                                         {"Liverpool", "Londres", "Manchester", "Newcastle"},                                // UK               // 4
                                         {"Tirana"},                                                                         // Albania          // 1
                                         {"Sarajevo"},                                                                       // Bosnia           // 1
                                         {"Budapest"},                                                                       // Hungary          // 1
                                         {"Keflavik"},                                                                       // Iceland          // 1
                                         {"Luxembourg"},                                                                     // Luxembourg       // 1
                                         {"Malte"},                                                                          // Malta            // 1
                                         {"Bardufoss","Bergen", "Bodo", "Evenes", "Farsund", "Lakselv", "Longyearbyen", "Oslo"}, // Norway       // 8
                                         {"Gdansk", "Cracovie", "Poznan", "Rzeszow", "Varsovie"},                            // Poland           // 5
                                         {"Belgrade", "Dubrovnik"},                                                       // Yugoslavia          // 2
                                         {"Pékin","Guangzhou", "Hangzhou", "Harbin", "Kunming", "Lanzhou", "Nanning", "Changhai", "Chen-yang",     // China // 11
                                          "Taiwan","Tianjin"},
                                         {"Hong Kong"},                                                                   // Hong Kong           // 1
                                         {"Ahmedabad", "Allahabad", "Amritsar", "Bangalore", "Bhuj", "Bombay", "Calcutta", "Delhi", "Gauhati",    // India // 12
                                          "Hyderabad", "Madras", "Trivandrum"},
                                         {"Biak", "Denpasar", "Jakarta", "Medan", "Menado", "Sourabaya"},                                          // Indonesia // 6
                                         {"Kagoshima", "Komatsu", "Nagasaki", "Osaka", "Tokyo", "Yamagata"},                                        // Japan // 6
                                         {"Johro Barou", "Kuala Lumpur", "Kuching","Miri", "Penang", "Sandakan"},                 // Malaysia // 6
                                         {"Malé"},                                                                       // Maldives             // 1
                                         {"Jeneen", "Nablous", "Jérusalem", "Tulkarm"},                                  // Palestine            // 4
                                         {"Singapour"},                                                                  // Singapore            // 1
                                         {"Osan", "Pousan", "Séoul"},                                                    // South Korea          // 3
                                         {"Colombo", "Jaffna"},                                                          // Srilanka             // 2
                                         {"Tainan", "Taïpeh", "Taitung"},                 // Taiwan              // 3
                                         {"Bangkok", "Chiang Mai"},                       // Thailand            // 2
                                         {"Hanoi", "Hô chi minh ville"},                  // Vietnam             // 2
                                         {"Huambo", "Luanda"},                            // Angola              // 2
                                         {"Douala", "Garoua", "Yaoundé"},                 // Cameroon            // 3
                                         {"N'djaména"},                                   // Chad                // 1
                                         {"Yamoussoukro"},                                // Cote d'ivoire       // 1
                                         {"Djibouti"},                                    // Djibouti            // 1
                                         {"Accra", "Koumassi"},                           // Ghana               // 2
                                         {"Kisumu", "Mombasa", "Nairobi"},                // Kenya               // 3
                                         {"Bamako", "Mopti"},                             // Mali                // 2
                                         {"Abuja", "Kano", "Lagos"},                      // Nigeria             // 3
                                         {"Dakar"},                                       // Senegal             // 1
                                         {"Hargeisa", "Mogadiscio"},                      // Somalia             // 2
                                         {"Durban", "Johannesburg"},                      // South Africa        // 2
                                         {"Juba", "Khartoum", "Port Soudan"},             // Sudan               // 3
                                         {"Lusaka"},                                      // Zambia              // 1
                                         {"Bulawayo"}                                     // Zimbabwe            // 1
                                       };

 /**
  * The constructor always overwrites the initial 2 with host.selectedCountry, so BACK restores the
  * row that was current when this screen was built, not a fixed row.
  */
 int savedIndex = 2;                                   // country index restored if the user presses BACK
 /**
  * The application object that holds the shared selection state (selectedCountry, selectedCity,
  * savedCountry), the display that this screen switches, and the menu chain that leads back to the
  * prayer settings list. It must not be null, because the constructor reads it right away.
  */
 hijri host;
 /**
  * Passed on unchanged to each SelectionList built in commandAction. This class does not call it
  * anywhere else.
  */
 MIDlet midlet;

 /**
  * Fills the list in the language set by hijri.language: 0 for English names, 1 for Arabic, 2 for
  * French. host.selectedCountry is read immediately, so the host must be set up before this screen is
  * built.
  */
 public CityListScreen(hijri app, MIDlet midlet, String title)
 {
  // In an IMPLICIT list, choosing an item sends List.SELECT_COMMAND to the listener, and
  // commandAction treats that the same as openCommand. The super call must be the first statement,
  // so the list exists before the loops below append to it.
  super(title, List.IMPLICIT);                                              //  implicit list: selecting a country opens its city list
  // Stored first because the next steps, and every later command, read and write the shared
  // selection state through it.
  host = app;
  // Kept only to hand on to the city lists that commandAction creates.
  this.midlet = midlet;

                                                           // keep the last selected index
  savedIndex = host.selectedCountry;
  // Only the values 0, 1 and 2 are handled here. Each branch creates both commands with labels in
  // its language and fills the list from that language's name array, so the commands and the list
  // always match in language.
  if(hijri.language == 0)
  {
   // BACK and OK types with equal priority 1. The type, not the label, lets the device place them.
   // commandAction tells them apart only by object identity.
   backCommand = new Command("Back", Command.BACK, 1);
   // Its label is the only thing the English and other branches change; the OK type and priority 1
   // stay the same.
   openCommand = new Command("Open", Command.OK, 1);

   // Appends in array order, so list position i shows countryNamesEn[i]. commandAction later turns
   // that position into a row through cityIndexEn[i].
   for (int i =0; i<countryCount; i++)
   {
    // A null image means the entry shows as text only; this holds in all three loops.
    append(countryNamesEn[i], null);
   }
  }
  else if(hijri.language == 1)
  {
   // Arabic labels for the same BACK and OK command types. Only the text changes, so the identity
   // checks in commandAction work the same for every language.
   backCommand = new Command("رجوع", Command.BACK, 1);
   openCommand = new Command("فتح", Command.OK, 1);

   // Same loop with the Arabic names. Because they are stored in row order, list position i is
   // already row i.
   for (int i =0; i<countryCount; i++)
   {
    // Text only, with no image, as in the English loop.
    append(countryNamesAr[i], null);
   }
  }
  else if(hijri.language == 2)
  {
   // French labels. The command types and priorities are the same as in the other two branches.
   backCommand = new Command("Retour", Command.BACK, 1);
   openCommand = new Command("Ouvert", Command.OK, 1);

   // Position i shows countryNamesFr[i], and cityIndexFr[i] later gives its row.
   for (int i =0; i<countryCount; i++)
   {
    // Like the other loops, this appends every time the screen is built. A new screen starts
    // empty, so nothing is listed twice.
    append(countryNamesFr[i], null);
   }
  }

  // Added after the language branches so that one pair of calls serves all three languages.
  addCommand(backCommand);
  // With both commands on the screen, the user can open a country either with the implicit select
  // action or with this explicit command.
  addCommand(openCommand);
  // Makes this screen its own listener, so both commands and the implicit select action all reach
  // commandAction below.
  setCommandListener(this);

 }

 /**
  * Turns the selected list position into a city table row in host.selectedCountry, fills a new city
  * list for that row, and shows it. BACK instead restores the saved row and returns to the menu
  * list.
  */
 public final void commandAction(Command c, Displayable s)
 {
  // Handles the implicit select action and the Open command in the same way. Both open the country
  // highlighted at that moment, read through getSelectedIndex.
  if (c == List.SELECT_COMMAND || c == openCommand)
  {
   // A new SelectionList with a title in the current language is built on every open, rather than
   // clearing and reusing the previous one. The row is looked up right after it is built.
   if(hijri.language == 0)
   {
    // Built before the row is known. Its title is fixed text, not the country name.
    cityList = new SelectionList(host, midlet, "City list");
    // Turns the English list position into a table row. Example: position 3 (Angola) gives
    // cityIndexEn[3] = 59, the Angola row, whose cityCounts entry is 2.
    host.selectedCountry = cityIndexEn[getSelectedIndex()];
   }
   else if(hijri.language == 1)
   {
    // the Arabic country list is already in city table order
    cityList = new SelectionList(host, midlet, " قائمة المدن");
    host.selectedCountry = getSelectedIndex();
   }
   else if(hijri.language == 2)
   {
    // The French title for the new list. The row lookup that follows goes through cityIndexFr
    // rather than cityIndexEn, because the two lists order their names differently.
    cityList = new SelectionList(host, midlet, "Liste des villes");
    // Example: position 3 (Allemagne) gives cityIndexFr[3] = 25, the Germany row, which holds 4
    // cities.
    host.selectedCountry = cityIndexFr[getSelectedIndex()];
   }
   // Empties the new list before filling it, so that only the chosen country's cities remain,
   // whatever entries the list starts with.
   int itemNum = cityList.size();
   // Deletes from the last index downward, so each delete leaves the indexes still to be visited
   // unchanged. Counting up from 0 instead would shift the later items left after every delete. If
   // the list starts empty, itemNum is 0 and the loop does not run.
   for (int i = itemNum - 1; i >= 0; i--)
   {
    cityList.delete(i);
   }
   // A negative row would make every table lookup below fail. It is changed to 0, the first row,
   // before any lookup happens.
   if (host.selectedCountry < 0)
   {
    host.selectedCountry = 0;
   }
   // The last city of the row is appended first, and the other cities are then inserted at
   // position 0 in reverse order. This rebuilds the row in its table order. It relies on the row
   // holding at least one city, which every cityCounts entry guarantees.
   if(hijri.language == 0)
   {
     // Example: row 18 (Afghanistan) has cityCounts 3, so index 2, Mazar-i-sharif, is appended
     // first.
     cityList.append(citiesEn[host.selectedCountry][cityCounts[host.selectedCountry] - 1], null);
   }
   else if(hijri.language == 1)
   {
     // Same first step with the Arabic names. The index comes from cityCounts, so this Arabic row
     // must be exactly as long as its English twin.
     cityList.append(citiesAr[host.selectedCountry][cityCounts[host.selectedCountry] - 1], null);
   }
   else if(hijri.language == 2)
   {
     // Same first step with the French names, under the same length rule for the row.
     cityList.append(citiesFr[host.selectedCountry][cityCounts[host.selectedCountry] - 1], null);
   }
   // Walks from the second-to-last city down to index 0. For row 18, j is 1 and then 0: Kandahar
   // is inserted in front of Mazar-i-sharif, then Kabul in front of both, giving Kabul, Kandahar,
   // Mazar-i-sharif. For a row of one city, j starts at -1 and the loop does not run, so the
   // single appended entry stays alone.
   for (int j = cityCounts[host.selectedCountry] - 2; j >= 0; j--)
   {
    // The language is checked again on each pass. The same flag that chose the appended entry also
    // chooses every inserted one, so the whole list uses one language.
    if(hijri.language == 0)
    {
     // Inserting at 0 puts each earlier city in front of the cities already placed.
     cityList.insert(0, citiesEn[host.selectedCountry][j], null);
    }
    else if(hijri.language == 1)
    {
     // The same insert with the Arabic row, which must be long enough for every j counted from
     // cityCounts.
     cityList.insert(0, citiesAr[host.selectedCountry][j], null);
    }
    else if(hijri.language == 2)
    {
     // The same insert with the French row, under the same length rule.
     cityList.insert(0, citiesFr[host.selectedCountry][j], null);
    }
   }
   // A negative saved town position is replaced by 0 before it can be used as a list index below.
   if (host.selectedCity < 0)
   {
    host.selectedCity = 0;
    // Writes the reset value to standard output; at this point it is always 0.
    System.out.println("Tawn_list_index"+host.selectedCity);
   }
   // The saved town position is reused only when it belongs to the row just opened. A position
   // from another country could point past this shorter list, so other rows start at the first
   // city. Even when reused, host.selectedCity must stay below cityCounts for this row.
   if (host.selectedCountry == host.savedCountry)
   {
    // Highlights the town saved earlier for this country, so the user returns to it. Passing true
    // selects that entry.
    cityList.setSelectedIndex(host.selectedCity, true);
   }
   else
   {
    // Highlights the first city. Index 0 exists in every row because each row has at least one
    // city.
    cityList.setSelectedIndex(0, true);
   }
   // Shows the new city list. Switching the display does not change savedIndex, so a later BACK on
   // this screen still restores the row captured at construction.
   host.display.setCurrent(cityList);
  }
  else if (c == backCommand)
  {
   // Acts only when BACK comes from this screen itself. A BACK delivered with another Displayable
   // changes nothing here.
   if (s == this)
   {
    // Opening a city list writes a new row into host.selectedCountry. BACK here puts back the row
    // captured in the constructor, so a country that was only opened does not stay current.
    host.selectedCountry = savedIndex;
    // Moves the highlight of the prayer settings list to its first entry before showing it. The
    // list is reached through host.mainMenuList.settingsMenu, so that whole chain must already
    // exist when BACK is pressed.
    host.mainMenuList.settingsMenu.prayerSettingsList.setSelectedIndex(0, true);
    // Gives the display back to the prayer settings list. The country row is already restored by
    // this point, so that screen sees the row that was current before this screen was opened.
    host.display.setCurrent(host.mainMenuList.settingsMenu.prayerSettingsList);
   }
  }
 }
}
