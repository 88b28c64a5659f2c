import java.util.Calendar;
import java.util.Date;
import java.util.Timer;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.DateField;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.ItemCommandListener;
import javax.microedition.lcdui.ItemStateListener;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.TextField;
import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;
import javax.microedition.media.control.VolumeControl;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;

/**
 * MIDlet that is its own listener for commands, media player events, item state changes and item
 * commands. Every screen built here registers this object, so all user actions are dispatched from
 * one place.
 */
public class hijri extends MIDlet implements CommandListener, PlayerListener, ItemStateListener, ItemCommandListener {

    public boolean canTrack = false;
    String text;
    long startTime;
    long stopTime;
    int status;
    private long alarmTime;
    public long alarmTime2 = -1L;

    public int checkedCount = 0;
    public int currentMinute = 0;
    public int currentYear2 = 0;
    public int currentDay2 = 0;
    public int counter = 0;
    public long timestamp;
    long lastUpdate = 0;
    Date now = new Date();

    /**
     * Both now and calendar are taken once, when the MIDlet is constructed. They keep that instant
     * until something reassigns or updates them.
     */
    Calendar calendar = Calendar.getInstance();
    Calendar alarmCalendar;
    public Displayable currentScreen2;
    Alert alert;
    EventRecord eventRecord;
    hijri owner;
    /**
     * 100 is the top of the 0..100 level scale that VolumeControl uses.
     */
    public int volume = 100;
    public int category = 0;
    public boolean dirty2 = false;
    public List correctionList;

    public Form form;
    public Command okCommand2;
    public Displayable currentScreen;
    public int dialogMode;
    public ScreenCanvas progressCanvas;
    public MenuScreen controlCanvas;
    public SettingsScreen calendarView;
    public MIDlet midlet;
    public int languageIndex;
    public Form dateForm;
    public Command backCommand;
    public Command cancelCommand;
    public Command commandK;
    public Command commandL;
    public Command extraCommand;
    boolean commandsBuilt = false;
    public Command commandO;
    public Command cancelCommand2;
    public Command confirmCommand;
    public boolean sharedFlag = false;
    public AlarmSettings eventCatalog;
    public LoadTask loader;
    public String appName = "aaaaaaaaa";
    CalcThreadRef calcThreadRef;
    public Command deleteNotesCommand;
    public Command deleteCommand;
    public Command dateCommand;
    public Command gregToHijriCommand;
    public Command okCommand;
    public Command alarmCommand;
    public List dayList, monthList;
    HijriCalendar calculator;
    public Form hijriForm, gregorianForm;
    public int calendarMode = 0;
    public RecordStore recordStore = null;
    public int language = 0;
    public int dayAdjustment = 2;
    public int eventCount;
    public String dayLabel = "Day";
    public String monthLabel = "Month";
    public String yearLabel = "Year";
    public List hijriMonthList;
    public List hijriDayList;
    public int calcMode = 1;
    public Form mainForm;
    SunTimesCalculator alarmView;

    int dayOffset = 0;
    int fallbackMonth = 0;
    int fallbackYear = 0;
    MinuteTask clockTask;

    public String fajrText;
    public String dayFormat;
    public String asrText;
    public String maghrebText;
    public String ishaText;
    public Form aboutForm;
    public int inputDay;
    public int savedMonth, savedDay;
    public int currentDay;
    public int currentMonth;
    public int currentYear;
    public boolean dirty;
    public boolean finished;
    public Form waitForm;
    public Displayable aboutDisplayable;
    public int displayLimit;
    public Command nextCommand;
    public Command prevCommand;
    public List eventList;
    public List eventListC;
    public int action;
    public int autoFill;
    public int editIndex;

    public Form alarmForm;
    public List alarmTypeList;
    public Form alarmForm1;
    public EventDialog eventDialog;
    public TextField alarmLabelField;

    public DateField startDateField;

    public DateField startTimeField;
    public DateField alarmDateField3;
    public DateField endTimeField;
    public DateField alarmDateField, alarmTimeField;
    public TextField alarmField;

    public Form alarmForm2, alarmForm3;
    public Form aboutOptionsForm;
    public boolean alarmEnabled;
    public List alarmList1, alarmList2, alarmList3, alarmList4;

    public int dayIndex;
    public String alertTitle;
    public String alertText;
    public EventGroup buckets[];
    public EventRecord events[];

    public Form convertFormA;
    public Form convertFormB;
    public Form convertFormC;

    DateField convertDateA;
    DateField convertDateB;
    DateField convertDateC;
    String degreeNorthText;
    String degreeNorthValue;

    String buffer;
    String degreeSunValue;

    public Command exitCommand;
    public int retries;
    Timer timer;

    DetailTaskA detailListA;
    DetailTaskB detailListB;
    short offsetX;
    short height;
    int startOffset;
    /**
     * Kept within 0..19 by advanceEventIndex, provided it starts in that range.
     */
    public int cycleIndex;

    public List choiceListA;
    public List calcMethodList;
    public List asrMethodList;
    public String invalidDateText;
    public Command calculateCommand;
    public Command calculateResultCommand;
    DateField dateField;
    public int day, month, hijriYear, gregorianYear, gregMonth, gregDay;
    public String hijriMonthNames[];
    public String arabicHijriMonthNames[];
    public String hijriDayNames[];
    public String arabicWeekdayNames[];
    public String gregorianMonthNames[];
    public String arabicGregorianMonthNames[];
    public Display display;
    public CalendarCanvas calendarCanvas;
    public Command closeCommand, backToMainCommand, acceptCommand, cancelDialogCommand;
    String fajrLabel, shrookLabel, dhuhrLabel, asrLabel, maghribLabel, ishaLabel, fajrTime, labelAbout, dhuhrTime, asrTime, labelTime, ishaTime;

    int hijriDay, hijriMonth, hijriYear2;
    public int latitude;
    public int calcMethod;
    public int asrMethod;
    public int highLatitude;
    public int calcMethodIndex;
    public int daylightSaving;
    int firstRun;

    public CalcThread calcThread;
    private Player player; // Instance variable to hold the Player object
    public VolumeControl volumeControl;
    public Command cmdLa, cmdLb;
    public List eventList2;
    public Form descriptionForm;

    // Cycles the index through 0..19
    public final void advanceEventIndex() {
        cycleIndex = (cycleIndex == 19) ? 0 : cycleIndex + 1;
    }

    /**
     * Builds the localized commands for mode 0 (English) or mode 1 (Arabic). Only those two modes
     * create aboutForm and the commands. Any other mode leaves them as they were, so mainForm and
     * aboutForm must already exist or the closing steps throw NullPointerException.
     */
    public final void setupLanguage(int mode) {
        // Common initialization
        commandsBuilt = false;

        // Language-specific back commands
        if (mode == 0) {
            backCommand = new Command("Back", Command.BACK, 1);
        }
        if (mode == 1) {
            backCommand = new Command("\u0631\u062c\u0648\u0639", Command.BACK, 1);
        }

        // backCommand is assigned above so it is already set for this mode when createWaitForm()
        // runs. The branch below then replaces it with a fresh Command object.
        createWaitForm();

        // Main logic
        if (mode == 0) {
            // English setup
            alarmCommand = new Command("Alarm", Command.OK, 1);
            new String("Selected");
            aboutForm = new Form("");
            new String("Calculate");
            dayLabel = new String("Day");
            monthLabel = new String("Month");
            yearLabel = new String("Year");
            calculateResultCommand = new Command("View", Command.OK, 1);
            new Command("Settings", Command.OK, 1);
            acceptCommand = new Command("Ok", Command.OK, 1);
            backCommand = new Command("Back", Command.BACK, 1);
            closeCommand = new Command("Exit", Command.BACK, 1);
            cancelCommand = new Command("Help", Command.OK, 1);
            okCommand = new Command("save", Command.OK, 1);
            extraCommand = new Command("Open", Command.OK, 1);
        } else if (mode == 1) {
            // Arabic setup
            alarmCommand = new Command("المنبه", Command.OK, 1);
            new String("اختير");
            aboutForm = new Form("");
            okCommand = new Command("حفظ", Command.OK, 1);
            new String("احسب");
            dayLabel = new String("اليوم");
            monthLabel = new String("الشهر");
            yearLabel = new String("السنة");
            calculateResultCommand = new Command("أعرض", Command.OK, 1);
            new Command("ضبط", Command.OK, 1);
            acceptCommand = new Command("نعم", Command.OK, 1);
            backCommand = new Command("رجوع", Command.BACK, 1);
            closeCommand = new Command("غلق", Command.BACK, 1);
            extraCommand = new Command("فتح", Command.OK, 1);
        }

        // Common finalization
        mainForm.setCommandListener(this);
        // aboutForm is a new Form on each call in modes 0 and 1, so the back command and listener
        // have to be attached again every time.
        aboutForm.addCommand(backCommand);
        aboutForm.setCommandListener(this);
        // Created last, after every command for the chosen language has been assigned.
        eventCatalog = new AlarmSettings(this);
    }

    /**
     * Rebuilds the event list from scratch on each call. List positions 0 to 7 are the indices
     * showEventDetail receives. The three name arrays here and the three description arrays there
     * must therefore keep the same length and the same order.
     */
    public final void showEventList() {
        String eventsAr[] = {
            "رأس السنه",
            "عاشوراء",
            "المولد النبوي",
            "الاسراء والمعراج",
            "غزوة بدر",
            "عيد الفطر",
            "غزوة أحد",
            "عيد الاضحي"
        };

        String events[] = {
            "The beginning of the Islamic New Year",
            "The Day of Ashurah",
            "Milad an-Nabi",
            "Al-Israa' & Al-Mi`raj",
            "Badr Ghazawa",
            "Eid al-Fitr",
            "Uhud Ghazawa",
            "Eid El-Adha"
        };

        String eventsFr[] = {
            "Nouvelle Année Islamique",
            "Le jour d'Aashurah",
            "L'Anniversaire Du Prophète",
            "Isra 'Et Mi'raj",
            "La bataille de  Badr",
            "Petit Baïram",
            "La bataille d'Uhud",
            "Grand Baïram"
        };

        // Only language values 0, 1 and 2 build a list. Any other value leaves eventList2 as it
        // was. It is null on first use, so addCommand below would throw.
        if (language == 0) {
            eventList2 = new List("Islamic Events", List.IMPLICIT);
            for (int i = 0; i < events.length; i++) {
                eventList2.append(events[i], null);
            }
            // TEXT_WRAP_ON lets the longer event names wrap onto more lines instead of being
            // truncated.
            eventList2.setFitPolicy(List.TEXT_WRAP_ON);
        } else if (language == 1) {
            eventList2 = new List("الاحداث الاسلاميه", List.IMPLICIT);
            for (int i = 0; i < eventsAr.length; i++) {
                eventList2.append(eventsAr[i], null);
            }
            eventList2.setFitPolicy(List.TEXT_WRAP_ON);
        } else if (language == 2) {
            eventList2 = new List("Evénement islamique", List.IMPLICIT);
            for (int i = 0; i < eventsFr.length; i++) {
                eventList2.append(eventsFr[i], null);
            }
            // Each language branch applies the same fit policy, so the list behaves alike in all
            // three languages.
            eventList2.setFitPolicy(List.TEXT_WRAP_ON);
        }
        // These commands come from the last setupLanguage call, which only makes English or Arabic
        // labels. The French list (language 2) therefore shows one of those.
        eventList2.addCommand(backCommand);
        eventList2.addCommand(extraCommand);
        eventList2.setCommandListener(this);
        // Shown through Display.getDisplay(this) rather than the display field, so it does not
        // depend on that field being set.
        Display.getDisplay(this).setCurrent(eventList2);
    }

    /**
     * position must be 0 to 7, as picked from the event list. Anything else throws
     * ArrayIndexOutOfBoundsException. desc becomes the form title, not part of the body.
     */
    public final void showEventDetail(int position, String desc) {
        String descriptionsAr[] = {
            "1 \u0645\u062d\u0631\u0645 \u0631\u0623\u0633 \u0627\u0644\u0633\u0646\u0647 \u0627\u0644\u0647\u062c\u0631\u064a\u0647",
            "\u0639\u0627\u0634\u0648\u0631\u0627\u0621 \u0627\u0644\u064a\u0648\u0645 \u0627\u0644\u0639\u0627\u0634\u0631 \u0645\u0646 \u0645\u062d\u0631\u0645\u060c \u0648 \u0647\u0648 \u0627\u0644\u064a\u0648\u0645 \u0627\u0644\u0630\u064a \u0631\u0633\u062a \u0641\u064a\u0647 \u0633\u0641\u064a\u0646\u0629 \u0646\u0648\u062d \u0639\u0644\u0649 \u062c\u0628\u0644 \u0627\u0644\u062c\u0648\u062f\u064a\u060c \u0648 \u0623\u0647\u0644\u0643 \u0627\u0644\u0644\u0647 \u0641\u064a\u0647 \u0641\u0631\u0639\u0648\u0646\u060c \u0648\u0642\u062f \u0633\u0646\u0651\u064e \u0627\u0644\u0646\u0628\u064a\u0651\u0650 \u0635\u0644\u0649 \u0627\u0644\u0644\u0647 \u0639\u0644\u064a\u0647 \u0648\u0633\u0644\u0645 \u0635\u064a\u0627\u0645\u0647 \u0648\u0635\u064a\u0627\u0645 \u064a\u0648\u0645 9 \u0645\u062e\u0627\u0644\u0641\u0629 \u0644\u0644\u064a\u0647\u0648\u062f",
            "12 \u0631\u0628\u064a\u0639 \u0623\u0648\u0644 \u0628\u062f\u0623 \u0627\u0644\u0627\u062d\u062a\u0641\u0627\u0644 \u0628\u0647 \u0641\u064a \u0645\u0635\u0631 \u0641\u064a \u0639\u0647\u062f \u0627\u0644\u062f\u0648\u0644\u0647 \u0627\u0644\u0641\u0627\u0637\u0645\u064a\u0647",
            "27 \u0631\u062c\u0628 \u0627\u064f\u0633\u0631\u064a\u0651\u064e \u0628\u0627\u0644\u0646\u0628\u064a \u0635\u0644\u0649 \u0627\u0644\u0644\u0647 \u0639\u0644\u064a\u0647 \u0648\u0633\u0644\u0645 \u0645\u0646 \u0645\u0643\u0629 \u0625\u0644\u0649 \u0628\u064a\u062a \u0627\u0644\u0645\u0642\u062f\u0633 \u062b\u0645\u0651\u064e \u0623\u064f\u0639\u0631\u0650\u062c\u064e \u0628\u0647 \u0625\u0644\u0649 \u0628\u0639\u062f \u0633\u062f\u0631\u0629 \u0627\u0644\u0645\u0646\u062a\u0647\u0649",
            "17 \u0631\u0645\u0636\u0627\u0646 \u0623\u0648\u0644 \u0645\u0648\u0627\u062c\u0647\u0629 \u0639\u0633\u0643\u0631\u064a\u0647 \u0628\u064a\u0646 \u0627\u0644\u0645\u0633\u0644\u0645\u064a\u0646 \u0648\u0627\u0644\u0645\u0634\u0631\u0643\u064a\u0646  \u0643\u0627\u0646\u062a \u0642\u0648\u0627\u062a \u0627\u0644\u0645\u0633\u0644\u0645\u064a\u0646 \u0641\u064a \u063a\u0632\u0648\u0629 \u0628\u062f\u0631 \u062a\u064f\u0636\u0645 \u062b\u0644\u0627\u062b\u0645\u0627\u0626\u0629 \u0648\u0633\u0628\u0639\u0629 \u0639\u0634\u0631 \u0645\u0633\u0644\u0645\u064b\u0627. \u0648 \u0643\u0627\u0646\u062a \u0645\u062d\u0635\u0644\u0629 \u0627\u0644\u0645\u0639\u0631\u0643\u0629 \u0642\u062a\u0644 \u0633\u0628\u0639\u064a\u0646 \u0645\u0646 \u0631\u0624\u0633\u0627\u0621 \u0627\u0644\u0645\u0634\u0631\u0643\u064a\u0646",
            "1 \u0634\u0648\u0627\u0644 \u064a\u062d\u062a\u0641\u0644 \u0627\u0644\u0645\u0633\u0644\u0645\u0648\u0646 \u0628\u0639\u064a\u062f \u0627\u0644\u0641\u0637\u0631 \u0644\u062b\u0644\u0627\u062b\u0629 \u0623\u064a\u0627\u0645 \u0628\u0639\u062f \u0635\u064a\u0627\u0645 \u0631\u0645\u0636\u0627\u0646.",
            "\u0643\u0627\u0646\u062a \u0648\u0627\u0642\u0639\u0629 \u0623\u062d\u062f  \u0641\u064a \u0634\u0648\u0627\u0644  \u0648 \u0642\u062f \u0647\u064f\u0632\u0650\u0645\u064e \u0627\u0644\u0645\u0633\u0644\u0645\u0648\u0646 \u0641\u064a \u0647\u0630\u0647 \u0627\u0644\u063a\u0632\u0648\u0629 \u0639\u0646\u062f\u0645\u0627 \u062e\u0627\u0644\u0641\u0648\u0627 \u0623\u0645\u0631 \u0627\u0644\u0631\u0633\u0648\u0644 \u0648\u062a\u0631\u0643\u0648\u0627 \u0645\u0648\u0627\u0642\u0639\u0647\u0645 \u0648\u0627\u0646\u0635\u0631\u0641\u0648\u0627 \u0644\u062c\u0645\u0639 \u0627\u0644\u063a\u0646\u0627\u0626\u0645",
            "10 \u0630\u0648 \u0627\u0644\u062d\u062c\u0629. \u0639\u064a\u062f \u0627\u0644\u0645\u0633\u0644\u0645\u064a\u0646 \u0628\u0639\u062f \u0639\u0628\u0627\u062f\u0629 \u0627\u0644\u0627\u064a\u0627\u0645 \u0627\u0644\u0639\u0634\u0631 \u0645\u0646 \u0630\u064a \u0627\u0644\u062d\u062c\u0647 \u0648\u0628\u0639\u062f \u0648\u0642\u0648\u0641 \u0639\u0631\u0641\u0647 \u0644\u0644\u062d\u062c\u0627\u062c"
        };

        String descriptions[] = {
            "The first day of Muharram is the beginining of the Hijri Calendar.",
            "On the tenth day of Muharram (Ashurah), Noah’s (Alaihis-Salam) Ark landed successfully on Mount Judi, Allah overwhelmed the Pharaoh in the sea, and the prophet Muhammad  (peace be upon him) decided to fast this day and the 9th day of Muharram contrary to Jews.",
            "On the 12th day of Rabi-ul-Awwal, this occasion  is  celebrated firstly by Egyptians in the era of the Fatimid state.",
            "On the 27th day of Rajab, the Prophet's Night Journey (Al-Israa’) from the Sacred Mosque to Al-Aqsa Mosque and (Al-Mi`raj) [Ascension] that is the miraculous ascension of the Prophet (peace be upon him) from Jerusalem to the Heavens to meet his Lord.",
            "On the 17th of Ramadan, the first military battle between Muslims and pagans. At this battle, the Muslim army consisted of 317 fighters. The outcome of this battle was 70 pagans met their death.",
            "On the 1st day of Shawal, the Muslim festival after fasting the month of Ramadan. It consists of 3 days.",
            "Uhud Ghazawa (the battle of Uhud) was in Shawal, Muslims were defeated at this battle as they did not heed the word of the Messenger. The majority of Muslims marksmen left their place and joined the collectors of the spoils.",
            "On the tenth day of Zulhijjah, a day of Islamic festival after worshipping the first ten days of Zulhijjah and after pilgrims’ standing up in the Day of Arafat."
        };

        String descriptionsFr[] = {
            "Le 1er jour de Muharram est le début du calendrier Hijri.",
            "Dans le dixième jour du Muharram, l'arche de Noé s'est amarrée sur la Montagne Judi. Allah a anéanti Pharaon dans la mer. Le prophète a décidé de jeûner dans ce jour et dans le 9ème jour du Muharram contrairement aux juifs.",
            "Le 12ème jour du Rabi'-al-awwal a été célébré au commencement par les Egyptiens dans l'époque Fatimide.",
            "Dans le 27ème jour du Rajab, c'était le Voyage nocturne du Prophète (Al-Israa ') de la Mosquée sacrée à la Mosquée Al-Aqsa & Al Mi'raj (Ascension) qui était l'ascension miraculeuse du prophète (paix, salut et bénédiction sur lui) de Jérusalem à sa destination finale au delà du 7ème Ciel.",
            "17 Ramadan: La première bataille entre les musulmans et les polythéistes, les musulmans dans la bataille de Badr ont été 317 personnes. Il en a résulté que 70 de chefs de polythéistes ont été tués.",
            "1 Shawal: La fête des musulmans après le jeûne du Ramadan. Trois jours.",
            "La bataille d'Uhud était en Shawal. Les musulmans ont été battus car ils ont désobéi aux ordres du Prophète et ont laissé leurs garnisons pour aller ramasser les butins.",
            "10 Dhu al-Hijjah. La fête des musulmans après les derniers dix jours du Dhu al-Hijjah et après le jour d'Arafat pour les pèlerins."
        };

        // As in showEventList, a language value other than 0, 1 or 2 leaves descriptionForm
        // unchanged. A stale or null form then reaches addCommand.
        if (language == 0) {
            // Every branch builds a new Form, so the commands and listener added below always go
            // onto this call's form.
            descriptionForm = new Form(desc);
            descriptionForm.append(descriptions[position].toString());
        } else if (language == 1) {
            descriptionForm = new Form(desc);
            descriptionForm.append(descriptionsAr[position].toString());
        } else if (language == 2) {
            descriptionForm = new Form(desc);
            descriptionForm.append(descriptionsFr[position].toString());
        }
        descriptionForm.addCommand(backCommand);
        descriptionForm.setCommandListener(this);
        Display.getDisplay(this).setCurrent(descriptionForm);
    }

}
