/*
 * Shows a full-screen implicit list of 36 countries in the language given by context.language and,
 * when one is picked, builds a city list for that country and makes it current on context.display.
 * The constructor first calls localize, which overwrites the country and city name tables for
 * English (0) or Arabic (1), and only then appends the country names, so the list shows the
 * localized text. In English the countries are alphabetical and countryCityIndex turns a list
 * position into a cityNames row; in Arabic the list order already equals the row order.
 * commandAction stores the chosen row in context.selectedCountry, restores context.selectedCity
 * when that row equals context.savedCountry, and the back command returns to the prayer settings
 * list.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;
import javax.microedition.midlet.MIDlet;

/**
 * Each instance has its own copy of the name tables, because cityNames and countryNames are
 * instance fields that localize rewrites in place.
 */
public final class CountryList extends List implements CommandListener{
  /**
   * A new list is built on every open or select, so a reference kept from an earlier selection
   * points at an older list that is no longer shown.
   */
  public SelectionList cityList;
  /**
   * Number of rows appended in the constructor. It matches the 36 entries of countryNames,
   * cityCounts and cityNames, and a larger value would index past the end of countryNames.
   */
  public int countryCount=36;
	/**
	 * Number of names in each cityNames row, by row index; commandAction reads it to know how many
	 * cities to copy. For example, entry 2 is 8, covering Alexandria through PortSaid, and each
	 * entry matches its row's length as initialized.
	 */
	private int[]cityCounts ={5,1,8,4,4,4,3,3,2,1,6,4,4,3,4,1,1,3,3,3,3,3,2,2,4,4,2,2,3,1,2,1,1,1,2,4};
	// maps a position in the alphabetically sorted English country list to its row in cityNames
	public int[] countryCityIndex;
	/**
	 * The initial order follows the cityNames rows, so index 0, Algeria, goes with row 0. These
	 * values are kept only when the language is neither 0 nor 1, because English rewrites them
	 * alphabetically and Arabic rewrites them in this same row order.
	 */
	private String[] countryNames={	"Algeria","Bahrian","Egypt","Jordan","Kuwait","Libya","Maurtania","Morocco","Oman","Qater",
									"Saudi","Tunise","UAE","Yemn","Syria","Lebanon","Iraq","Iran","Afghanistan","Pakistan",
									"Belgium","Bulgaria ","Denmark ","Finland ","France ","Germany ","Greece ","Ireland ","Italy ","Netherland ",
									"Portugal","Russia ","Spain ", "Sweden ","Turkey ","UK" };
	
	/**
	 * One row per country, indexed by the value stored in context.selectedCountry. The row order
	 * must stay aligned with cityCounts and with the Arabic countryNames, and localize overwrites
	 * each entry without changing any row's length.
	 */
	private String cityNames[][]={{"Algeria", "constantine","Insalah",	"Oran", "Tindouf"},{"Manama"},{"Alexandria","Assiut","Aswan","Cairo","Hurghada","Ismailia","MarsaMatrouh","PortSaid"},
					    		{"Amman","Petra","Jerash","Ar Ruwayshid"},{"Kuwait","Al-jahra","Doha","Al-khiran"},{"Benghazi","Braka","Tobruk","Tripoli"},
					    		{"Nouadhibou","Nouakchott","Tidjikdja "},{"Fes","Marrakesh","Rabat"},{"Muscat","Salalah"},{"Doha"},{"Mecca","Al Madina","Gedda","Ar Riydh","Ad Dammam","Abha"},
					    		{"Bizerte","Mahdia ","Matmata","Tunis  "},{"AbuDhabi","Dubai","Dibba","Fujairah"},{"Aden","Hodeida","Sana"},{"Damascus","Haleb","Homs","Hama"},
					    		{"Beirut"},{"Baghdad"},{"Shiraz","Teheran","Yazd"},{"Kabul","Kandahar","Mazar-i-sharif"},{"Islamabad","Karachi","Lahore"},{"Brussels","Charleroi","Liege"},
					    		{"Bourgas","Sofia","Varna"},{"Copenhagen","Esbjerg"},{"Helsinki","Ivalo"},{"Marseille","Montpellier","Nice","Paris"},{"Berlin","Hannover","Munich","Stuttgart"},
					    		{"Athens","Kalamata"},{"Dublin","Shannon"},{"Milan","Naples","Rome"},{"Amsterdam"},{"Lisbon","Porto"},{"Moscow"},{"Madrid"},{"Stockholm"},{"Ankara","Istanbul"},{"Liverpool","London","Manchester","Newcastle"}
					    	 	};
	MIDlet midlet;
/**
 * Shared application object that supplies the language code, the display, the country and city
 * selection state, and the menu path used by the back command.
 */
hijri context;
/**
 * Created in the constructor only when the language is 0 or 1.
 */
Command backCommand;
Command openCommand;

    public CountryList(hijri context,MIDlet midlet, String title)
    {
    	// IMPLICIT makes a select press on an item deliver List.SELECT_COMMAND to commandAction,
    	// where it is handled the same way as openCommand.
    	super(title, List.IMPLICIT);
    	this.context=context;
    	this.midlet=midlet;
    	// Only indexes 0 to 35 are ever written, and only by the English branch of localize, so
    	// every other slot stays 0.
    	countryCityIndex=new int[100];
   	 	// This must run before the append loop below, because the loop copies whatever
   	 	// countryNames holds at that moment. Items already in the list do not change if the array
   	 	// is reassigned later.
   	 	localize(context.language);
   	 
  

    // The labels use the same language codes as localize: 0 is English and 1 is Arabic.
    if (context.language==0){
    	backCommand=new Command("Back", Command.BACK, 1);
    	openCommand=new Command("Open", Command.OK, 1);
    }else if (context.language==1) {
    	backCommand=new Command("رجوع", Command.BACK, 1);
    	openCommand=new Command("فتح", Command.OK, 1);
    }
    // List position i gets countryNames[i], so the position later read back with getSelectedIndex
    // is an index into countryNames.
    for (int i=0;i<countryCount;i++){
		this.append(countryNames[i], null);
	}	
	
		this.addCommand(backCommand);
		this.addCommand(openCommand);
		// Registers this list as its own listener, so the back command, the open command and the
		// implicit select all reach commandAction.
		this.setCommandListener(this);
    }        
   
    public final void commandAction(Command c, Displayable s) {       
        // The implicit select and the open command share one path, and both open the city list for
        // the highlighted country.
        if (c ==  SELECT_COMMAND||c==openCommand) {	
        	if(context.language==0){	
				cityList = new SelectionList(context,midlet, "City list");
				  // The English list is alphabetical, so the position is translated through
				  // countryCityIndex. For example, position 0, Afghanistan, gives row 18, and
				  // position 21, The Netherlands, gives row 29 (Amsterdam).
				  context.selectedCountry=countryCityIndex[this.getSelectedIndex()];	

				}else if(context.language==1){
					// the Arabic country list keeps the order of cityNames
					cityList = new SelectionList(context,midlet, " قائمة المدن");
					// The position is used directly as the cityNames row, with no mapping.
					context.selectedCountry=this.getSelectedIndex();
				}
				// Empties the new list from the last index down to the first, so each delete index
				// is still valid after the earlier removals.
				for (int i=cityList.size()-1;i>=0;i--){
					cityList.delete(i);
				}
				
				// getSelectedIndex returns -1 when no element is selected, and the Arabic path
				// stores that value directly. In that case row 0 is used.
				if (context.selectedCountry<0)context.selectedCountry=0;
				
				// Appends the row's last city, and the loop below inserts the others at position 0
				// in reverse, so the list ends up in row order. For Jordan (row 3, count 4),
				// Ruwayshid is appended first, then Jerash, Petra and Amman are each inserted at
				// the front, giving Amman, Petra, Jerash, Ruwayshid.
				cityList.append(cityNames[context.selectedCountry][cityCounts[context.selectedCountry]-1], null);
				
				for(int i=cityCounts[context.selectedCountry]-2;i>=0;i--){
					cityList.insert(0,cityNames[context.selectedCountry][i], null);
				}
				
				// A negative stored city index falls back to the first city.
				if (context.selectedCity<0)context.selectedCity=0;
				// The saved city index is restored only when the same country row is reopened;
				// otherwise the first city is selected. setSelectedIndex throws
				// IndexOutOfBoundsException when the index is not below the list size, so
				// selectedCity must belong to the savedCountry row.
				if (context.selectedCountry==context.savedCountry)
					cityList.setSelectedIndex(context.selectedCity,true);
				else
				cityList.setSelectedIndex(0,true);
				
				// This country list stays alive and unchanged while the city list takes over the
				// display.
				context.display.setCurrent(cityList);			      
			} else if (c == backCommand) {
				// The back command is acted on only when it comes from this list.
				if (s == this) {
					// Resets the prayer settings list to its first entry before showing it again.
					context.mainMenuList.settingsMenu.prayerSettingsList.setSelectedIndex(0,true);
					context.display.setCurrent(context.mainMenuList.settingsMenu.prayerSettingsList);
				}
			}
 		
    }
    /**
     * Overwrites the name tables in place according to the language code. Code 0 writes English
     * city rows, an alphabetical country list and countryCityIndex; code 1 writes Arabic city rows
     * and country names in cityNames row order; any other code leaves the initializer values. It
     * is called once, from the constructor, before the list is filled.
     */
    private void localize(int lang){
	    	if (lang==0){
		    	// The English city rows keep the same indexes and counts as the initializer, so
		    	// cityCounts stays valid. Some spellings differ from the initializer, such as
		    	// Constantine and Ruwayshid.
		    	cityNames[0][0]=new String("Algeria");
				cityNames[0][1]=new String("Constantine");
				cityNames[0][2]=new String("Insalah");
				cityNames[0][3]=new String("Oran");
				cityNames[0][4]=new String("Tindouf");	
		
				cityNames[1][0]=new String("Manama");
		
				cityNames[2][0]=new String("Alexandria");
				cityNames[2][1]=new String("Assiut");
				cityNames[2][2]=new String("Aswan");
				cityNames[2][3]=new String("Cairo");
				cityNames[2][4]=new String("Hurghada");
				cityNames[2][5]=new String("Ismailia");
				cityNames[2][6]=new String("MarsaMatrouh");
				cityNames[2][7]=new String("PortSaid");
		
				cityNames[3][0]=new String("Amman");
				cityNames[3][1]=new String("Petra");
				cityNames[3][2]=new String("Jerash");
				cityNames[3][3]=new String("Ruwayshid");
		
				cityNames[4][0]=new String("Kuwait");
	    		cityNames[4][1]=new String("Al-jahra");
	    		cityNames[4][2]=new String("Doha");
	    		cityNames[4][3]=new String("Al-khiran");
		
				cityNames[5][0]=new String("Benghazi");
	    		cityNames[5][1]=new String("Braka");
	    		cityNames[5][2]=new String("Tobruk");
	    		cityNames[5][3]=new String("Tripoli");
	    		
	    		cityNames[6][0]=new String("Nouadhibou");
	    		cityNames[6][1]=new String("Nouakchott");
	    		cityNames[6][2]=new String("Tidjikdja");
			
				cityNames[7][0]=new String("Fes");
				cityNames[7][1]=new String("Marrakesh");
				cityNames[7][2]=new String("Rabat");
		
				cityNames[8][0]=new String("Muscat");
				cityNames[8][1]=new String("Salalah");	
				
				cityNames[9][0]=new String("Doha");	
						
				cityNames[10][0]=new String("Mecca");
				cityNames[10][1]=new String("Al Madina");
				cityNames[10][2]=new String("Gedda");
				cityNames[10][3]=new String("Ar Riydh");	
				cityNames[10][4]=new String("Ad Dammam");
	    		cityNames[10][5]=new String("Abha");
					
				cityNames[11][0]=new String("Bizerte");
				cityNames[11][1]=new String("Mahdia");
				cityNames[11][2]=new String("Matmata");
				cityNames[11][3]=new String("Tunis");
			
				cityNames[12][0]=new String("AbuDhabi");
				cityNames[12][1]=new String("Dubai");
				cityNames[12][2]=new String("Dibba");
				cityNames[12][3]=new String("Fujairah");
		
				cityNames[13][0]=new String("Aden");
				cityNames[13][1]=new String("Hodeida");
				cityNames[13][2]=new String("Sana");
							
				cityNames[14][0]=new String("Damascus");
				cityNames[14][1]=new String("Haleb");
				cityNames[14][2]=new String("Homs");
				cityNames[14][3]=new String("Hama");
			
				cityNames[15][0]=new String("Beirut");
				
				cityNames[16][0]=new String("Baghdad");
					
				cityNames[17][0]=new String("Shiraz");
				cityNames[17][1]=new String("Teheran");
				cityNames[17][2]=new String("Yazd");
			
				cityNames[18][0]=new String("Kabul");
				cityNames[18][1]=new String("Kandahar");
				cityNames[18][2]=new String("Mazar-i-sharif");
			
				cityNames[19][0]=new String("Islamabad");
				cityNames[19][1]=new String("Karachi");
				cityNames[19][2]=new String("Lahore");
		
				cityNames[20][0]=new String("Brussels");
				cityNames[20][1]=new String("Charleroi");
				cityNames[20][2]=new String("Liege");
			
				cityNames[21][0]=new String("Bourgas");
				cityNames[21][1]=new String("Sofia");
				cityNames[21][2]=new String("Varna");
			
				cityNames[22][0]=new String("Copenhagen");
				cityNames[22][1]=new String("Esbjerg");
			
				cityNames[23][0]=new String("Helsinki");
				cityNames[23][1]=new String("Ivalo");
			
				cityNames[24][0]=new String("Marseille");
				cityNames[24][1]=new String("Montpellier");
				cityNames[24][2]=new String("Nice");
				cityNames[24][3]=new String("Paris");
			
				cityNames[25][0]=new String("Berlin");
				cityNames[25][1]=new String("Hannover");
				cityNames[25][2]=new String("Munich");
				cityNames[25][3]=new String("Stuttgart");
			
				cityNames[26][0]=new String("Athens");
				cityNames[26][1]=new String("Kalamata");
				
				cityNames[27][0]=new String("Dublin");
				cityNames[27][1]=new String("Shannon");
			
				cityNames[28][0]=new String("Milan");
				cityNames[28][1]=new String("Naples");
				cityNames[28][2]=new String("Rome");
		
				cityNames[29][0]=new String("Amsterdam");
		
				cityNames[30][0]=new String("Lisbon");
				cityNames[30][1]=new String("Porto");
		
				cityNames[31][0]=new String("Moscow");
				
				cityNames[32][0]=new String("Madrid");
				
				cityNames[33][0]=new String("Stockholm");
				
				cityNames[34][0]=new String("Ankara");
				cityNames[34][1]=new String("Istanbul");
			
				cityNames[35][0]=new String("Liverpool");
				cityNames[35][1]=new String("London");
				cityNames[35][2]=new String("Manchester");
				cityNames[35][3]=new String("Newcastle");
				
	
				// The English countries are sorted alphabetically, so an index here no longer
				// equals a cityNames row; countryCityIndex below supplies the mapping.
				countryNames[0]=new String("Afghanistan");
				countryNames[1]=new String("Algeria");
				countryNames[2]=new String("Bahrain");
				countryNames[3]=new String("Belgium");
				countryNames[4]=new String("Bulgaria");
				countryNames[5]=new String("Denmark");
				countryNames[6]=new String("Egypt");
				countryNames[7]=new String("Finland");
				countryNames[8]=new String("France");
				countryNames[9]=new String("Germany");
				countryNames[10]=new String("Greece");
				countryNames[11]=new String("Iran");
				countryNames[12]=new String("Iraq");
				countryNames[13]=new String("Ireland");
				countryNames[14]=new String("Italy");
				countryNames[15]=new String("Jordan");
				countryNames[16]=new String("Kuwait");
				countryNames[17]=new String("Lebanon");
				countryNames[18]=new String("Libya");
				countryNames[19]=new String("Mauritania");
				countryNames[20]=new String("Morocco");
				countryNames[21]=new String("The Netherlands");
				countryNames[22]=new String("Oman");	
				countryNames[23]=new String("Pakistan");
				countryNames[24]=new String("Portugal");
				countryNames[25]=new String("Qatar");
				countryNames[26]=new String("Russia");
				countryNames[27]=new String("Saudi");
				countryNames[28]=new String("Spain");
				countryNames[29]=new String("Sweden");
				countryNames[30]=new String("Syria");
				countryNames[31]=new String("Tunise");
				countryNames[32]=new String("Turkey");
				countryNames[33]=new String("UAE");
				countryNames[34]=new String("UK");
				countryNames[35]=new String("Yemen");
				
				
				// Each entry gives the cityNames row for the country at the same index above. For
				// example, index 2, Bahrain, maps to row 1 (Manama), and index 34, UK, maps to row
				// 35; each of the 36 rows appears exactly once.
				countryCityIndex[0]=18;
				countryCityIndex[1]=0;
				countryCityIndex[2]=1;
				countryCityIndex[3]=20;
				countryCityIndex[4]=21;
				countryCityIndex[5]=22;
				countryCityIndex[6]=2;
				countryCityIndex[7]=23;
				countryCityIndex[8]=24;
				countryCityIndex[9]=25;
				countryCityIndex[10]=26;
				countryCityIndex[11]=17;
				countryCityIndex[12]=16;
				countryCityIndex[13]=27;
				countryCityIndex[14]=28;
				countryCityIndex[15]=3;
				countryCityIndex[16]=4;
				countryCityIndex[17]=15;
				countryCityIndex[18]=5;
				countryCityIndex[19]=6;
				countryCityIndex[20]=7;
				countryCityIndex[21]=29;
				countryCityIndex[22]=8;
				countryCityIndex[23]=19;
				countryCityIndex[24]=30;
				countryCityIndex[25]=9;
				countryCityIndex[26]=31;
				countryCityIndex[27]=10;
				countryCityIndex[28]=32;
				countryCityIndex[29]=33;
				countryCityIndex[30]=14;
				countryCityIndex[31]=11;
				countryCityIndex[32]=34;
				countryCityIndex[33]=12;
				countryCityIndex[34]=35;
				countryCityIndex[35]=13;
				
		            }else if (lang==1){
		        	
		        	// The Arabic rows fill the same indexes and counts as the English ones, so
		        	// cityCounts and a saved selectedCity index apply in either language.
		        	cityNames[0][0]=new String("الجزائر");
					cityNames[0][1]=new String("قونستاطين ");
					cityNames[0][2]=new String("عين صلاح ");
					cityNames[0][3]=new String(" لوران ");
					cityNames[0][4]=new String("تندوف");	
			
					cityNames[1][0]=new String("المنامة");
			
					cityNames[2][0]=new String("الأسكندرية");
					cityNames[2][1]=new String("أسيوط");
					cityNames[2][2]=new String("أسوان");
					cityNames[2][3]=new String("القاهرة");
					cityNames[2][4]=new String("الغردقة");
					cityNames[2][5]=new String("الإسماعيلية");
					cityNames[2][6]=new String("مرسي مطروح ");
					cityNames[2][7]=new String("بورسعيد");
			
					cityNames[3][0]=new String("عمان");
					cityNames[3][1]=new String("بترا");
					cityNames[3][2]=new String("جرسه");
					cityNames[3][3]=new String("الرويشد");
			
					cityNames[4][0]=new String("الكويت");
		    		cityNames[4][1]=new String("الجهرة");
		    		cityNames[4][2]=new String("الدوحة");
		    		cityNames[4][3]=new String("الخيران");
			
					cityNames[5][0]=new String("بني غازى");
		    		cityNames[5][1]=new String("برق");
		    		cityNames[5][2]=new String("تبرك");
		    		cityNames[5][3]=new String("تربولي");
			    			
		    		cityNames[6][0]=new String("نوظبو");
		    		cityNames[6][1]=new String("نواكشط");
		    		cityNames[6][2]=new String("تيدجكديا");
			
					cityNames[7][0]=new String("فاس ");
					cityNames[7][1]=new String("مراكش");
					cityNames[7][2]=new String("الرباط");
			
					cityNames[8][0]=new String("مسقط ");
					cityNames[8][1]=new String("صلالة");	
					
					cityNames[9][0]=new String("الدوحة");	
							
					cityNames[10][0]=new String("مكة");
					cityNames[10][1]=new String("المدينة");
					cityNames[10][2]=new String("جدة");
					cityNames[10][3]=new String("الرياض");	
					cityNames[10][4]=new String("الدمام");
			    	cityNames[10][5]=new String("آبة");
						
					cityNames[11][0]=new String("بنزرت");
					cityNames[11][1]=new String("المهدية");
					cityNames[11][2]=new String("المطمطة");
					cityNames[11][3]=new String("تونس");
				
					cityNames[12][0]=new String("أبو ظبي");
					cityNames[12][1]=new String("دبي");
					cityNames[12][2]=new String("دبا");
					cityNames[12][3]=new String("الفجيرا");
			
					cityNames[13][0]=new String("عدن");
					cityNames[13][1]=new String("حديدة");
					cityNames[13][2]=new String("صنعاء");
								
					cityNames[14][0]=new String("دمشق");
					cityNames[14][1]=new String("حلب");
					cityNames[14][2]=new String("حمص");
					cityNames[14][3]=new String("حماة");
				
					cityNames[15][0]=new String("بيروت");
					
					cityNames[16][0]=new String("بغداد");
						
					cityNames[17][0]=new String("شيراز");
					cityNames[17][1]=new String("طهران");
					cityNames[17][2]=new String("يارد");
				
					cityNames[18][0]=new String("كابول");
					cityNames[18][1]=new String("كندهار");
					cityNames[18][2]=new String("مزار شريف");
				
					cityNames[19][0]=new String("اسلام اباد");
					cityNames[19][1]=new String("كراتشى");
					cityNames[19][2]=new String("لاهور");
			
					cityNames[20][0]=new String("بروسلس");
					cityNames[20][1]=new String(" شارل إيرو");
					cityNames[20][2]=new String("ليجو");
				
					cityNames[21][0]=new String("بورجاس");
					cityNames[21][1]=new String("صوفيا");
					cityNames[21][2]=new String("فارتا");
				
					cityNames[22][0]=new String("كوبنهجن");
					cityNames[22][1]=new String("أيسبرج");
				
					cityNames[23][0]=new String("هلسنكي");
					cityNames[23][1]=new String("إيفالو");
				
					cityNames[24][0]=new String("مارسيليا");
					cityNames[24][1]=new String("مونت بلير");
					cityNames[24][2]=new String("نيس");
					cityNames[24][3]=new String("باريس");
									
					cityNames[25][0]=new String("برلين");
					cityNames[25][1]=new String("هانوفر");
					cityNames[25][2]=new String("ميونيخ");
					cityNames[25][3]=new String("شتوتاجرت");
			
					cityNames[26][0]=new String("آثينا");
					cityNames[26][1]=new String("كلماتا");
					
					cityNames[27][0]=new String("دبلن");
					cityNames[27][1]=new String("شانون");
					
					cityNames[28][0]=new String("ميلان");
					cityNames[28][1]=new String("نابلس");
					cityNames[28][2]=new String("روما");
					
					cityNames[29][0]=new String("امستردام");
					
					cityNames[30][0]=new String("لسبون");
					cityNames[30][1]=new String("بورتو");
					
					cityNames[31][0]=new String("موسكو");
					
					cityNames[32][0]=new String("مدريد");
					
					cityNames[33][0]=new String("استكهولم");
					
					cityNames[34][0]=new String("أنقرة");
					cityNames[34][1]=new String("اسطنبول");
				
					cityNames[35][0]=new String("ليفربول");
					cityNames[35][1]=new String("لندن");
					cityNames[35][2]=new String("مانشستر");
					cityNames[35][3]=new String("نيوكاسل");
		      	
		      	
		      				      	
		      	// The Arabic country names follow the cityNames row order, with index 0 for row 0
		      	// and so on. This is why commandAction uses the list position as the row directly,
		      	// without countryCityIndex.
		      	countryNames[0]=new String("الجزائر");
	        	countryNames[1]=new String("البحرين");
	        	countryNames[2]=new String("مصر");
	        	countryNames[3]=new String("الأردن");
	        	countryNames[4]=new String("الكويت");
	        	countryNames[5]=new String("ليبيا");
	        	countryNames[6]=new String("موريتانيا ");
	        	countryNames[7]=new String("المغرب ");	
	        	countryNames[8]=new String("عمان  ");	
	        	countryNames[9]=new String("قطر ");
	       		countryNames[10]=new String(" السعودية");
	       		countryNames[11]=new String("تونس   ");
	       		countryNames[12]=new String("الإمارات ");
	       		countryNames[13]=new String("اليمن ");
				countryNames[14]=new String("سوريا");
				countryNames[15]=new String("لبنان ");	
				countryNames[16]=new String("العراق");	
				countryNames[17]=new String("ايران ");
				countryNames[18]=new String("افغانستان");	
				countryNames[19]=new String("باكستان");
				countryNames[20]=new String("بلجيكا");	
				countryNames[21]=new String("بلغاريا");
				countryNames[22]=new String("الدنمارك");	
				countryNames[23]=new String("فنلندا");
				countryNames[24]=new String("فرنسا");
				countryNames[25]=new String("ألمانيا");
				countryNames[26]=new String("اليونان");
				countryNames[27]=new String("أيرلندا");
				countryNames[28]=new String("إيطاليا");
				countryNames[29]=new String("هولندا");
				countryNames[30]=new String("البرتغال");
				countryNames[31]=new String("روسيا");
				countryNames[32]=new String("أسبانيا");
				countryNames[33]=new String("السويد");
				countryNames[34]=new String("تركيا");
				countryNames[35]=new String("انجلترا");
				

				}
    }

}
