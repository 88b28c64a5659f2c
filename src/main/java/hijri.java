import java.io.IOException;
import java.io.InputStream;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.Timer;
import java.util.TimerTask;
import javax.microedition.io.PushRegistry;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.DateField;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.ItemCommandListener;
import javax.microedition.lcdui.ItemStateListener;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;
import javax.microedition.media.control.VolumeControl;
import javax.microedition.midlet.MIDlet;
import javax.microedition.pim.Event;
import javax.microedition.pim.EventList;
import javax.microedition.pim.PIM;
import javax.microedition.pim.PIMException;
import javax.microedition.rms.RecordStore;

public class hijri extends MIDlet implements CommandListener, PlayerListener, ItemStateListener, ItemCommandListener {

    /**
     * Set to true by the PIM helpers when the platform refuses access with a SecurityException,
     * and reset to false when one of them starts. saveEvent, the delete handlers and
     * handleDeleteChoice test it afterwards to skip their success alert. saveEvent also skips
     * storing a new note while it is true.
     */
    public boolean accessDenied = false;
    String text;
    /**
     * Smallest positive gap in milliseconds between a prayer time and one minute from now, found
     * by MinuteTask.run. 0 means no prayer time has been found ahead yet. showAlarm also clears it
     * when no note alarm matches.
     */
    long nearestGap;
    /**
     * Scratch value in milliseconds, first a prayer time and then a note alarm time, while
     * MinuteTask.run looks for the next wake-up.
     */
    long candidateTime;
    /**
     * Index into the prayer time arrays of the nearest time found ahead; it stays 0 when none is
     * ahead.
     */
    int nextPrayerIndex;
    /**
     * Next wake-up time in milliseconds. Each MinuteTask run sets it to the nearest prayer time or
     * to an earlier note alarm, and registerAlarm asks the push registry to wake the app ten
     * seconds before it.
     */
    private long alarmTime;
    /**
     * Nearest note alarm in milliseconds that lies more than a minute ahead, or -1 when no stored
     * note has such an alarm.
     */
    public long nextNoteAlarm = -1L;

    /**
     * Hour and minute of the prayer time MinuteTask.run is looking at, kept for the toMillis call
     * that follows.
     */
    public int prayerHour = 0;
    public int prayerMinute = 0;
    /**
     * Current date parts, read by MinuteTask.run from the clock. monthNow is 1-based (January is
     * 1), because toMillis subtracts one from its month.
     */
    public int yearNow = 0;
    public int dayNow = 0;
    public int monthNow = 0;
    /**
     * Current time in milliseconds, read at the start of the prayer search; the one-minute margin
     * is added to it when gaps are measured.
     */
    public long nowMillis;
    /**
     * Difference between one prayer time and now plus one minute. Only positive gaps are
     * candidates for the next wake-up.
     */
    long prayerGap = 0;
    /**
     * Shared Date reused by MinuteTask.run and showNextAlarm instead of allocating a new one each
     * time.
     */
    Date now = new Date();

    Calendar calendar = Calendar.getInstance();
    /**
     * Calendar rebuilt on each MinuteTask run to read the current year, month and day.
     */
    Calendar alarmCalendar;
    /**
     * The screen that was current when showAlert, showWarning or showAlertThen last ran.
     */
    public Displayable screenBeforeAlert;
    Alert alert;
    /**
     * Record being built by saveEvent or addRecord. The callers of saveEvent set its type before
     * the call. writeToPim and updatePimEvent write its uid and, when the summary is empty, its
     * title.
     */
    Settings eventRecord;
    /**
     * The constructor sets both owner and midlet to this object, so anonymous classes and helper
     * screens reach the MIDlet through them.
     */
    hijri owner;
    /**
     * Level handed to the VolumeControl when a sound starts. 0 skips the alarm and azan sounds
     * entirely. Saved as record 12.
     */
    public int volume = 100;
    /**
     * Copied into each new note record. Saved as record 13.
     */
    public int category = 0;
    public boolean skipListDisplay = false;
    /**
     * Day-correction choices. The selected row index becomes dayAdjustment, so row 2 means no
     * correction.
     */
    public List correctionList;

    public Form deleteConfirmForm;
    public Command confirmDeleteCommand;
    public Displayable currentScreen;
    public int dialogMode;
    public HelpCanvas helpCanvas;
    public PrayerTimesMenu prayerTimesMenu;
    public MainMenu mainMenuList;
    public MIDlet midlet;
    /**
     * Counts END_OF_MEDIA events while a note alarm is active, up to 30. notifyNote sets it back
     * to 0 when a new alarm starts.
     */
    public int alarmPlayCount;
    public Form dateForm;
    public Command backCommand;
    public Command showHelpCommand;
    public Command commandK;
    public Command commandL;
    public Command openItemCommand;
    /**
     * Cleared by setupLanguage and initEventForm. While it is false, opening or starting a note
     * rebuilds the shared items and the note forms before they are filled.
     */
    boolean commandsBuilt = false;
    public Command makeNoteCommand;
    public Command goToDateCommand;
    public Command todayCommand;
    /**
     * Set by showAlarm when a note alarm matches the current minute, and cleared when the alarm
     * screen is left through detailCanvas. notifyNote only plays the sound and playerUpdate only
     * counts repeats while it is true.
     */
    public boolean alarmActive = false;
    public DetailCanvas detailCanvas;
    public EventDetailsForm eventDetailsForm;
    /**
     * Short summary text for a day, rebuilt by hasNoteAt from the first matching note and marked
     * with .more when a second one matches.
     */
    public String appName = "aaaaaaaaa";
    /**
     * Prayer time canvas built by buildTimesView. Back on it returns to prayerTimesMenu.
     */
    Displayable infoScreen;
    /** Rebuilt by the main menu when prayer times or the Qibla open. */
    public CityListScreen cityListScreen;
    /** Set by AzanCanvas: a 352-pixel-wide screen uses the portrait image. */
    public boolean portrait;
    public Command deleteNotesCommand;
    public Command deleteCommand;
    public Command hijriToGregorianCommand;
    public Command gregToHijriCommand;
    public Command saveCommand;
    public Command alarmCommand;
    public List deleteMenu, qiblaList;
    /**
     * Shared HijriCalendar created in startUp. Many paths use it as a scratch reader: setFromDate
     * loads day, month, year, hour and minute from a Date, and the next setFromDate or setToNow
     * overwrites them. A value must therefore be copied out before the next such call.
     */
    HijriCalendar calculator;
    public Form hijriForm, gregorianForm;
    /**
     * 0 shows the Hijri month; any other value shows the Gregorian month. calendarList's row index
     * is stored here and saved as record 5.
     */
    public int calendarMode = 0;
    /**
     * Opened by openStore. If the open failed it stays null, and the record helpers then print the
     * resulting exception and store nothing.
     */
    public RecordStore recordStore = null;
    /**
     * 0 is English and 1 Arabic; a few screens also carry French text for 2. Static, and saved as
     * record 1.
     */
    public static int language = 0;
    /**
     * Row index of correctionList, 0 to 4, saved as record 11. The conversions subtract 2 from it
     * to get the day offset.
     */
    public int dayAdjustment = 2;
    /**
     * Number of note slots used so far, deleted ones included, because deletion only flags a
     * record; a delete-all sets it back to 0. Note number n goes into buckets[n / 10], so 25 notes
     * fill groups 0 and 1 and part of group 2. Saved as record 2. Adding a note at 200 flags every
     * slot deleted and starts again from 0.
     */
    public int eventCount;
    public String dayLabel = "Day";
    public String monthLabel = "Month";
    public String yearLabel = "Year";
    public List languageList;
    public List weekStartList;
    /**
     * 0 puts Saturday in the first column of the month grid; any other value puts Monday first.
     * Saved as record 10.
     */
    public int weekStart = 1;
    public Form startForm;
    /**
     * Prayer times computed by calcThread or buildTimesView. Its hours and minutes arrays are read
     * by index: 0 Fajr, 1 Shrook, 2 Dhuhr, 3 Asr, 4 Maghrib and 5 Isha, as buildTimesView labels
     * them.
     */
    SunTimesCalculator timesCalculator;

    /**
     * Output of probeDate and probeWithCalendar, and scratch for addRecord: a day, a 1-based month
     * and a year. Callers read them straight after the call that sets them.
     */
    int probeDay = 0;
    int probeMonth = 0;
    int probeYear = 0;
    /**
     * Timer task scheduled by startUp; it runs about once a minute.
     */
    MinuteTask clockTask;

    /**
     * Localised prayer messages, reset on every MinuteTask run, so a language change takes effect
     * within a minute.
     */
    public String fajrText = "", dhuhrText = "", asrText = "", maghrebText = "", ishaText = "";
    public Form aboutForm;
    /**
     * Today's Hijri date with the day correction applied, set by computeToday and refreshed by
     * each MinuteTask run. The grid highlights this day in Hijri mode, and the Hijri input forms
     * start on it.
     */
    public int todayDay;
    public int todayMonth, todayYear;
    /**
     * Today's Gregorian date, set alongside todayDay. The Gregorian grid highlights this day, and
     * the Gregorian input forms start on it.
     */
    public int currentDay;
    public int currentMonth;
    public int currentYear;
    /**
     * Set by saveEvent after an existing note is changed, so that Back from its form returns to
     * the calendar instead of the day list. The list builders clear it.
     */
    public boolean eventEdited;
    /**
     * Set by Back on waitForm and reset before a background task starts. buildTimesView and
     * startUp read it to skip one screen change.
     */
    public boolean taskCancelled;
    public Form waitForm;
    /**
     * Screen shown before waitForm; Back on waitForm returns to it.
     */
    public Displayable screenBeforeWait;
    /**
     * Weekday from 0 for Sunday to 6 for Saturday. The converters set it for their result form,
     * and prepareMonth copies it into weekdayIndex after firstDayOfHijriMonth runs.
     */
    public int dayOfWeek = 5;
    public Command deleteSelectedCommand;
    public Command deleteAllCommand;
    /**
     * Day list and hour list. Row i of whichever list is shown corresponds to events[i].
     */
    public List eventList;
    public List hourEventList;
    /**
     * 1 while a new note is being made from alarmTypeList, and 2 once a day or hour list has been
     * built, which is where existing notes are opened. saveEvent appends a note for 1 and edits
     * events[editIndex] for 2.
     */
    public int action;
    /**
     * 0 for the day list. rebuildFilteredList stores its hour argument here, and deleteNote and
     * deleteAllNotes treat 1 as the hour list.
     */
    public int listMode;
    /**
     * Row of the note being edited. saveEvent writes the edited values into events[editIndex].
     */
    public int editIndex;

    /**
     * Edit form picked for the opened note by its type.
     */
    public Form alarmForm;
    public List alarmTypeList;
    public Form meetingForm;
    public MessageCanvas eventDialog;
    /**
     * The subject, date, time and alarm items declared here are shared by all four note forms and
     * are recreated by initEventForm. A MIDP Item can belong to only one Form at a time, so Back
     * empties a note form with deleteAll before another form appends the same items.
     */
    public TextField alarmLabelField;

    public DateField startDateField;

    public DateField startTimeField;
    public DateField eventEndDateField;
    public DateField endTimeField;
    public DateField alarmDateField, alarmTimeField;
    public TextField alarmField;

    public Form memoForm, reminderForm;
    public Form anniversaryForm;
    /**
     * Whether the note being edited has an alarm. The alarm lists pre-select row 0 (On) when it is
     * true and row 1 (Off) otherwise.
     */
    public boolean alarmEnabled;
    /**
     * Row 0 of each list is On and row 1 is Off, in both languages.
     */
    public List meetingAlarmList, memoAlarmList, reminderAlarmList, anniversaryAlarmList;

    /**
     * Hour passed back to rebuildFilteredList when a delete in the hour list refreshes that list.
     */
    public int dayIndex;
    /**
     * Title and text of the Arabic alerts shown after notes are deleted.
     */
    public String alertTitle = "مسح ملحوظة";
    public String alertText = "تم المسح";
    /**
     * Note storage: 20 groups of up to 10 records, so 200 notes in all. Group g is saved as record
     * 14 + g.
     */
    public EventStore buckets[];
    /**
     * One slot per row of the list on screen; the list builders clear and refill the 50 slots. The
     * slots for user notes refer to the stored records themselves, so a change made through events
     * also changes the group.
     */
    public Settings events[];

    public Form hijriInputForm;
    public Form gregorianInputForm;
    public Form goToDateForm;

    DateField hijriDateField;
    DateField gregorianDateField;
    DateField goToDateField;
    /**
     * Text drawn at the top of the compass canvas: a label chosen per language on each paint, and
     * the angle value.
     */
    String degreeNorthText;
    String degreeNorthValue;

    /**
     * Label and angle value drawn at the top of the sun canvas, with the label chosen per language
     * on each paint.
     */
    String buffer;
    String degreeSunValue;

    public Command startCommand;
    /**
     * Copy of selectedCountry taken in startUp.
     */
    public int savedCountry = 2;
    /**
     * Runs MinuteTask.
     */
    Timer timer = new Timer();

    Canvas compassCanvas;
    Canvas sunCanvas;
    /**
     * Offset in pixels of the marker image from the canvas centre: needleX to the right, and
     * needleY up on the compass canvas but down on the sun canvas.
     */
    short needleX = 20;
    short needleY = 20;
    /**
     * Selects what the next ScreenTask does. The values set in this class are 2, 3, 4, 8, 10, 12,
     * 13, 14, 15 and 22.
     */
    int taskCode;
    /**
     * Kept within 0..19 by advanceTimesRequest, provided it starts in that range.
     */
    public int timesRequest;

    public List summerTimeList;
    public List calendarList, azanList;
    Image handImage, giftImage, memoImage, reminderImage;
    public List calcMethodList;
    public List asrMethodList;
    /**
     * Marker text. showAlert(String) recognises it and substitutes the message for the current
     * language.
     */
    public String invalidDateText = "Invalid date";
    public Command calculateCommand;
    public Command goToCommand;
    DateField dateField;
    /**
     * Start-up values only. The constructor's computeToday replaces the Hijri and Gregorian fields
     * with today's date.
     */
    public int calendarYear = 1, month = 12, calendarDay = 1427, gregorianYear = 2006, gregMonth = 1, gregDay = 12;
    /**
     * Indexed by Hijri month minus one, so month 9 gives Ramadan.
     */
    public String[] hijriMonthNames = new String[] {
        "Moharram", "Safar", "Rabi-I", "Rabi-II", "Jamasey-I",
        "Jamasey-II", "Rajab", "Shaban", "Ramadan", "Shawwal",
        "Zilqada", "Zilhijja"
    };
    public String[] arabicHijriMonthNames = new String[] {
        "محرم", "صفر", "ربيع الأول", "ربيع الثاني", "جمادي الأول",
        "جمادي الثاني", "رجب", "شعبان", "رمضان", "شوال",
        "ذي القعدة", "ذي الحجة"
    };
    /**
     * Weekday names indexed 0 for Sunday through 6 for Saturday, the same numbering as dayOfWeek.
     */
    public String[] hijriDayNames = new String[] {
        "Sunday", "Monday", "Tuesday", "Wednesday", "Thursday",
        "Friday", "Saturday"
    };
    public String[] arabicWeekdayNames = new String[] {
        "الأحد", "الأثنين", "الثلاثاء", "الأربعاء", "الخميس", "الجمعة", "السبت"
    };
    /**
     * Indexed by Gregorian month minus one.
     */
    public String[] gregorianMonthNames = new String[] {
        "January", "February", "March", "April", "May ", "June",
        "July", "August", "September", "October", "November",
        "December"
    };
    public String[] arabicGregorianMonthNames = new String[] {
        "يناير", "فبراير", "مارس", "أبريل", "مايو", "يونيو",
        "يوليو", "أغسطس", "سبتمبر", "أكتوبر", "نوفمبر",
        "ديسمبر"
    };
    public Display display;
    public CalendarCanvas calendarCanvas;
    public Command exitAppCommand, closeAppCommand, acceptCommand, setCommand;
    /**
     * The six time strings start equal to their labels, and buildTimesView replaces them with
     * HH:MM text.
     */
    String fajrLabel = "Fajr:", shrookLabel = "Shrook:", dhuhrLabel = "Dhuhr:", asrLabel = "Asr:", maghribLabel = "Maghrib:", ishaLabel = "Isha:",
        fajrTime = fajrLabel, shrookTime = shrookLabel, dhuhrTime = dhuhrLabel, asrTime = asrLabel, maghribTime = maghribLabel, ishaTime = ishaLabel;

    /**
     * Gregorian date whose prayer times are computed when buildTimesView is asked for a date other
     * than today. Set from dateForm.
     */
    int queryDay = 15, queryMonth = 12, queryYear = 2003;
    /**
     * Persisted settings: selectedCountry is record 3, selectedCity 4, azanIndex 6, asrMethodIndex
     * 7, calcMethodIndex 8 and summerTimeIndex 9.
     */
    public int selectedCountry = 2;
    public int summerTimeIndex = 1;
    public int selectedCity = 3;
    public int azanIndex;
    public int calcMethodIndex = 1;
    public int asrMethodIndex;
    /**
     * Number of records the store held at construction. 0 means nothing has been saved yet, so
     * startUp writes the defaults and shows the notice.
     */
    int firstRun;

    /**
     * Computes today's times into timesCalculator when the constructor starts it after
     * loadSettings. startCalculation, buildTimesView and the summer time handler replace this
     * field with a new thread.
     */
    public CalcThread calcThread = new CalcThread() {
        public final void run() {
            adjusted = 0;
            HijriCalendar hjc = new HijriCalendar(owner, midlet);
            hjc.setToNow();
            timesCalculator = new SunTimesCalculator();
            timesCalculator.calculateDay(selectedCountry, selectedCity, (short) hjc.year, (short) hjc.month, (short) hjc.day, summerTimeIndex, calcMethodIndex, asrMethodIndex, false);
            done = true;
        }
    };

    /** The prayer-time thread: done once the times are computed, adjusted once summer time is added. */
    class CalcThread extends Thread {
        /**
         * Polled by buildTimesView on another thread. volatile makes the write at the end of run
         * visible to that loop.
         */
        volatile boolean done;
        /**
         * Set to 1 once buildTimesView has added the summer-time hour to this thread's table, so a
         * table is shifted at most once.
         */
        int adjusted;
    }
    private Player player; // Instance variable to hold the Player object
    /**
     * Volume control of the current player, set each time a sound starts.
     */
    public VolumeControl volumeControl;
    public Command syncCommand, islamicEventsCommand;
    /**
     * List of eight Islamic occasions; row i opens description i in showEventDetail.
     */
    public List islamicEventList;
    public Form descriptionForm;

    // Cycles the index through 0..19
    public final void advanceTimesRequest() {
        // For example 19 becomes 0 and 7 becomes 8. The Qibla list advances it before its tasks
        // start, so a times view still waiting in buildTimesView sees a different value and does
        // not show its canvas.
        timesRequest = (timesRequest == 19) ? 0 : timesRequest + 1;
    }

    /**
     * Builds the localized commands for mode 0 (English) or mode 1 (Arabic). Only those two modes
     * create aboutForm and the commands. Any other mode leaves them as they were, so startForm and
     * aboutForm must already exist or the closing steps throw NullPointerException.
     */
    public final void setupLanguage(int lang) {
        // Makes the next note opened rebuild the shared items and forms, so they carry the new
        // language.
        commandsBuilt = false;

        // Language-specific back commands
        if (lang == 0) {
            // backCommand must exist before createWaitForm, which adds it to the wait form.
            backCommand = new Command("Back", Command.BACK, 1);
        }
        if (lang == 1) {
            backCommand = new Command("\u0631\u062c\u0648\u0639", Command.BACK, 1);
        }

        // Rebuilt on every language change, so its text and Back command match.
        createWaitForm();

        if (lang == 0) {
            alarmCommand = new Command("Alarm", Command.OK, 1);
            aboutForm = new Form("");
            dayLabel = "Day";
            monthLabel = "Month";
            yearLabel = "Year";
            goToCommand = new Command("View", Command.OK, 1);
            acceptCommand = new Command("Ok", Command.OK, 1);
            backCommand = new Command("Back", Command.BACK, 1);
            // Exit is a BACK-type command; commandAction lets it close the app only from
            // mainMenuList.
            exitAppCommand = new Command("Exit", Command.BACK, 1);
            showHelpCommand = new Command("Help", Command.OK, 1);
            saveCommand = new Command("save", Command.OK, 1);
            openItemCommand = new Command("Open", Command.OK, 1);
        } else if (lang == 1) {
            alarmCommand = new Command("المنبه", Command.OK, 1);
            aboutForm = new Form("");
            saveCommand = new Command("حفظ", Command.OK, 1);
            dayLabel = "اليوم";
            monthLabel = "الشهر";
            yearLabel = "السنة";
            goToCommand = new Command("أعرض", Command.OK, 1);
            acceptCommand = new Command("نعم", Command.OK, 1);
            backCommand = new Command("رجوع", Command.BACK, 1);
            exitAppCommand = new Command("غلق", Command.BACK, 1);
            openItemCommand = new Command("فتح", Command.OK, 1);
        }

        // startForm and aboutForm route their commands to commandAction.
        startForm.setCommandListener(this);
        aboutForm.addCommand(backCommand);
        aboutForm.setCommandListener(this);
        // The calendar commands (task 8 adds them to the canvas), after backCommand and
        // goToCommand, which the go-to-date form it builds takes.
        buildDateScreen();
        // A new alarm screen for each language setup. commandAction returns to its previous screen
        // on Back.
        detailCanvas = new DetailCanvas(this);
    }

    public final void showEventList() {
        // The three arrays list the same eight occasions in the same order, which is also the
        // order of the descriptions in showEventDetail.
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

        // Only language values 0, 1 and 2 build a list. Any other value leaves islamicEventList as it
        // was. It is null on first use, so addCommand below would throw.
        if (language == 0) {
            // IMPLICIT, so picking a row sends List.SELECT_COMMAND, which commandAction turns into
            // showEventDetail for that row.
            islamicEventList = new List("Islamic Events", List.IMPLICIT);
            for (int i = 0; i < events.length; i++) {
                islamicEventList.append(events[i], null);
            }
            // Long names wrap instead of being cut.
            islamicEventList.setFitPolicy(List.TEXT_WRAP_ON);
        } else if (language == 1) {
            islamicEventList = new List("الاحداث الاسلاميه", List.IMPLICIT);
            for (int i = 0; i < eventsAr.length; i++) {
                islamicEventList.append(eventsAr[i], null);
            }
            islamicEventList.setFitPolicy(List.TEXT_WRAP_ON);
        } else if (language == 2) {
            islamicEventList = new List("Evénement islamique", List.IMPLICIT);
            for (int i = 0; i < eventsFr.length; i++) {
                islamicEventList.append(eventsFr[i], null);
            }
            islamicEventList.setFitPolicy(List.TEXT_WRAP_ON);
        }
        // Back returns to the calendar, and Open does the same as selecting the row.
        islamicEventList.addCommand(backCommand);
        islamicEventList.addCommand(openItemCommand);
        islamicEventList.setCommandListener(this);
        Display.getDisplay(this).setCurrent(islamicEventList);
    }

    /**
     * position must be 0 to 7, as picked from the event list. Anything else throws
     * ArrayIndexOutOfBoundsException. title becomes the form title, not part of the body.
     */
    public final void showEventDetail(int position, String title) {
        // Each description array follows the order of the event list, so position picks the same
        // occasion in all three.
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

        // A language other than 0, 1 or 2 leaves descriptionForm as it was; if it was never built,
        // addCommand below throws NullPointerException.
        if (language == 0) {
            descriptionForm = new Form(title);
            descriptionForm.append(descriptions[position].toString());
        } else if (language == 1) {
            descriptionForm = new Form(title);
            descriptionForm.append(descriptionsAr[position].toString());
        } else if (language == 2) {
            descriptionForm = new Form(title);
            descriptionForm.append(descriptionsFr[position].toString());
        }
        descriptionForm.addCommand(backCommand);
        descriptionForm.setCommandListener(this);
        Display.getDisplay(this).setCurrent(descriptionForm);
    }

/**
 * Runs before startApp. It works out today's date, prepares the note groups, loads the stored
 * settings, starts the prayer time thread and builds the logo form with its commands.
 */
public hijri() {
        this.owner=this;
        this.midlet=this;
        // The correction used here is still the default, because the settings are loaded later;
        // startUp calls computeToday again once they are loaded.
        computeToday();
        // The thread is only configured here; it is started after the settings are read.
        calcThread.setPriority(Thread.MAX_PRIORITY);
       // Only group 0 exists at first. loadSettings and the save paths create further groups as
       // they are needed.
       buckets=new EventStore[20];
       events=new Settings[50];
       buckets[0]=new EventStore();
        
        display=Display.getDisplay(midlet);
        // Creates the store if it does not exist yet.
        openStore();
       
        try {
      // Any exception, including a null store, leaves firstRun at 0, so it is treated as a first
      // run.
      firstRun=recordStore.getNumRecords();
    }
    catch (Exception e) {}
    // Settings are only loaded when the store already holds records.
    if (firstRun != 0) {
    loadSettings();
      }
 // Started only after the settings are loaded, so the calculation uses the stored selectedCountry,
 // selectedCity, summerTimeIndex, calcMethodIndex and asrMethodIndex.
 calcThread.start();
         // English uses one logo and any other language the second. A missing image aborts
         // construction with a RuntimeException.
         Image img=null;
      try {
          if(language==0)
      img = Image.createImage("/OrganizerAsga.png");
          else
              img = Image.createImage("/OrganizerAsgaAr.png");
      } catch (IOException e) {
           throw new RuntimeException("Unable to load logo: "+e);
      }
      // Only language values 0 and 1 create startForm and the commands. Any other stored value
      // leaves them null.
      if (language == 0) {
            startForm = new Form("Organizer");
       startForm.append(img);

      closeAppCommand = new Command("Close", Command.BACK, 1);
      startCommand=new Command("Ok", Command.OK, 1);
      backCommand = new Command("Back", Command.BACK, 1);
      }
      else if (language == 1) {
        startForm = new Form("التقويم ");
        startForm.append(img);
       closeAppCommand = new Command("غلق", Command.BACK, 1);
      startCommand=new Command("نعم", Command.OK, 1);
      backCommand = new Command("رجوع", Command.BACK, 1);
      }

    }
    /**
     * Appends a record. On a new store the records receive IDs 1, 2, 3 in call order, which is how
     * saveSettings lays out records 1 to 14.
     */
    public final void addTextRecord(String str) {
    byte[] b = str.getBytes();
    try {
      recordStore.addRecord(b, 0, b.length);
    }
    catch (Exception e) {
      System.err.println(e.toString());
    }
  }
  /**
   * Same as addTextRecord for raw bytes. Failures are printed and ignored.
   */
  public final void addRecord(byte[] b) {
    try {
      recordStore.addRecord(b, 0, b.length);
    }
    catch (Exception e) {
      System.err.println(e.toString());
    }
  }
    /**
     * Writes the first-run layout by appending, so the order of these calls fixes each setting's
     * record ID. The order must match the IDs used by saveAll and loadSettings: language 1,
     * eventCount 2, selectedCountry 3 and so on up to category 13, then group 0 as record 14.
     */
    public final void saveSettings() {
    addTextRecord(Integer.toString(language));
    addTextRecord(Integer.toString(eventCount));
    addTextRecord(Integer.toString(selectedCountry));
    addTextRecord(Integer.toString(selectedCity));
    addTextRecord(Integer.toString(calendarMode));
     addTextRecord(Integer.toString(azanIndex));
    addTextRecord(Integer.toString(asrMethodIndex));
    addTextRecord(Integer.toString(calcMethodIndex));
    addTextRecord(Integer.toString(summerTimeIndex));
    addTextRecord(Integer.toString(weekStart));
    addTextRecord(Integer.toString(dayAdjustment));
    addTextRecord(Integer.toString(volume));
    addTextRecord(Integer.toString(category));
    try {
      // Group 0 becomes record 14.
      addRecord(buckets[0].serialize());

      }

    catch (IOException e) {
System.out.println(e.toString());
    }
  }
  /**
   * Overwrites the existing records in place by ID, so it depends on saveSettings having created
   * records 1 to 14. It runs after most settings changes, after each note save and before the app
   * exits.
   */
  public final void saveAll() {
	setTextRecord(1, Integer.toString(language));
	setTextRecord(2, Integer.toString(eventCount));
	setTextRecord(3, Integer.toString(selectedCountry));
	setTextRecord(4, Integer.toString(selectedCity));
	setTextRecord(5, Integer.toString(calendarMode));
	setTextRecord(6, Integer.toString(azanIndex));
	setTextRecord(7, Integer.toString(asrMethodIndex));
	setTextRecord(8, Integer.toString(calcMethodIndex));
	setTextRecord(9, Integer.toString(summerTimeIndex));
	setTextRecord(10, Integer.toString(weekStart));
	setTextRecord(11, Integer.toString(dayAdjustment));
	setTextRecord(12, Integer.toString(volume));
	setTextRecord(13, Integer.toString(category));
	try {
		setRecord(14, buckets[0].serialize());

		// every further group of ten events goes to its own record from 15 on
		if (eventCount > 10) {
			// For example eventCount 25 gives 2, which writes buckets[1] to record 15 and
			// buckets[2] to record 16.
			int extraGroups = eventCount / 10;
			for (int i = 0; i < extraGroups; i++) {
				// A group whose record ID is above the current record count is appended instead of
				// overwritten.
				if ((15 + i) > recordStore.getNumRecords()) {
					recordStore.addRecord(buckets[1 + i].serialize(), 0, buckets[1 + i].serialize().length);
				} else {
					setRecord(15 + i,
							  buckets[1 + i].serialize());
				}
			}
		}
	} catch (Exception e) {
		System.out.println(e.toString());
	}

  }
  /**
   * Replaces the record with the given ID by the text. An ID that does not exist fails, and the
   * failure is printed and ignored.
   */
  public final void setTextRecord(int id, String str) {
    byte[] b = str.getBytes();
    try {
      recordStore.setRecord(id, b, 0, b.length);
    }
    catch (Exception e) {
      System.err.println(e.toString());
    }
  }
  public final void setRecord(int id, byte[] b) {
    try {
      recordStore.setRecord(id, b, 0, b.length);
    }
    catch (Exception e) {
      System.err.println(e.toString());
    }
  }
  /**
   * Opens the note store by name and creates it when missing. A failure leaves recordStore null.
   */
  public final void openStore() {
    try {
      recordStore =  RecordStore.openRecordStore("hiijri_calender", true);
    }
    catch (Exception e) {
      System.err.println(e.toString());
    }
  }
  // Records 1-13 hold the settings, 14 the first event group, 15 onwards the further groups.
  public final void loadSettings() {
	try {	  	
		// The buffer starts small and is replaced by a larger one whenever a record is bigger, so
		// it only grows.
		byte[] b = new byte[5];	  
		int len = 0;		
		String s = null;
							  
		// Record IDs are read as 1 to getNumRecords, so they must have no gaps.
		for (int i = 1; i <= recordStore.getNumRecords(); i++) {	
			  if (recordStore.getRecordSize(i) > b.length) {
			  	b = new byte[recordStore.getRecordSize(i)];
			  }		  
			  len = recordStore.getRecord(i, b, 0);
			  // Only the len bytes just read are used, because the buffer may be longer than this
			  // record.
			  s = new String(b, 0, len);
			  if (i == 1) {
					// Each setting record holds the decimal text of one int. A record that does
					// not parse throws NumberFormatException, which ends loading at that record
					// and leaves the later settings at their defaults.
					language = Integer.parseInt(s);
			  } else if (i == 2) {
					eventCount      = Integer.parseInt(s);
			  } else if (i == 3) {
					selectedCountry     = Integer.parseInt(s);
			  } else if (i == 4) {
					selectedCity     = Integer.parseInt(s);
				} else if (i == 5) {
					 calendarMode     = Integer.parseInt(s); 
			    } else if (i == 6) {
					 azanIndex     = Integer.parseInt(s); 
		        } else if (i == 7) {
					  asrMethodIndex    = Integer.parseInt(s);  
					} else if (i == 8) {
						calcMethodIndex      = Integer.parseInt(s);  
					} else if (i == 9) {
					summerTimeIndex      = Integer.parseInt(s); 
					} else if (i == 10) {
						weekStart      = Integer.parseInt(s);
					} else if (i == 11) {
						dayAdjustment      = Integer.parseInt(s); 
					} else if (i == 12) {
    volume  = Integer.parseInt(s); 
    } else if (i == 13) {
						category      = Integer.parseInt(s);
				} else if (i == 14) {
					    try{						  
						// Group 0 is decoded from the whole buffer.
						buckets[0].deserialize(b);
					    }catch(IOException e){
					    System.out.println(e.toString());
					
					    }
					
					}
			  else if(i>14){
			  // Record 15 becomes buckets[1], record 16 buckets[2], and so on; each group gets a
			  // new EventStore before decoding.
			  buckets[i-14]=new EventStore();
			  buckets[i-14].deserialize(b);
			  }
		 }
  } catch (Exception e) {
	// Any failure is printed. The settings read before it stay loaded.
	System.err.println(e.toString());
  }

  }

    protected void pauseApp() {
        display.setCurrent(null); // MIDP 2.0: asks the phone to put the program in the background
    }

    protected void startApp() {
        // The logo form stays up while the start-up task runs.
        display.setCurrent(startForm);
       
        // Each call to startApp, including a resume after pauseApp, launches a new start-up task.
        final ScreenTask startUpTask = new ScreenTask(owner,midlet);
        taskCode = 15;
        // The start-up task begins once the logo is on screen, so its notice is not replaced by it.
        display.callSerially(new Runnable() { public void run() { startUpTask.start(); } });

    }

    /**
     * Nothing is saved here; the exit command in commandAction calls saveAll before destroyApp.
     */
    protected void destroyApp(boolean unconditional) {
    }

     /**
      * Sets today's Hijri date, with the day correction, into todayDay, todayMonth and todayYear
      * and into the shown calendarDay, month and calendarYear. It also sets today's Gregorian date
      * into gregDay, gregMonth and gregorianYear and into currentDay, currentMonth and
      * currentYear. For 1 January 2000 with no correction the Julian day is 2451545 and the Hijri
      * date 24/9/1420.
      */
     public  final void computeToday(){
        HijriCalendar today=new HijriCalendar(this,midlet);
        // setToNow fills today's Gregorian day, month and year, which are read below.
        today.setToNow();
       
fromIslamicDay(gregorianToJulian(today.day,today.month,today.year));
 todayDay=calendarDay;
 todayMonth =month;
 todayYear  =calendarYear;
 gregDay=today.day;
 gregMonth=today.month;

 gregorianYear=today.year;
 currentDay=today.day;
 currentMonth=today.month;
 currentYear=today.year;

 }
     /**
      * Item state changes are not acted on, although the meeting form registers this listener.
      */
     public void itemStateChanged(Item item){}
     


    /**
     * Dispatches every screen command. It first handles the Islamic event list and the alarm
     * screen, then matches the command against the stored Command fields. List.SELECT_COMMAND and
     * openItemCommand fall through to the selection handling at the end, which decides by screen.
     */
    public void commandAction(Command command, Displayable displayable) {
        // Any command stops a running azan or alarm sound.
        closePlayer();
        // This first check does not return. After an entry is opened or islamicEventsCommand is handled, the same
        // event still goes through the branches below. islamicEventsCommand is acted on here from every screen
        // except islamicEventList.
        if (displayable == islamicEventList) {
            if (command == List.SELECT_COMMAND || command == openItemCommand) {
                // The row's text becomes the detail form's title.
                showEventDetail(islamicEventList.getSelectedIndex(), islamicEventList.getString(islamicEventList.getSelectedIndex()));
            }
        } else if (command == islamicEventsCommand) {
            showEventList();
        }
        // Commands from detailCanvas other than details and back end here and never reach the
        // general dispatch. alarmActive is cleared on both exits.
        if (displayable == detailCanvas) {
            closePlayer();
            if (command == detailCanvas.detailsCommand) {
                // A new details screen is built from the note held by the alarm screen.
                eventDetailsForm = new EventDetailsForm(this, detailCanvas.detail);
                alarmActive = false;
                return;
            }
            // Back on the alarm screen returns to the screen it was shown over.
            if (command == detailCanvas.backCommand) {
                alarmActive = false;
                display.setCurrent(detailCanvas.previous);
                return;
            }
        } else {
            // showHelpCommand, commandK and commandL are accepted and ignored here.
            if (command == showHelpCommand) {
                return;
            }
            if (command == commandK) {
                return;
            }
            if (command == commandL) {
                return;
            }
            if (command == deleteNotesCommand) {
                // The delete menu is rebuilt each time, so it follows the current language.
                buildDeleteMenu();
                display.setCurrent(deleteMenu);
                return;
            }
            if (command == todayCommand) {
                // Moves the shown Hijri and Gregorian fields to today before the calendar is
                // rebuilt.
                computeToday();
                // Task 8 builds the canvas anew (showCalendar) on today, adds its commands and
                // shows it; showCalendar alone leaves a new canvas that nothing shows.
                ScreenTask worker = new ScreenTask(this, midlet);
                taskCancelled = false;
                taskCode = 8;
                worker.start();
                return;
            }
            // acceptCommand has no action in this handler.
            if (command == acceptCommand) {
                return;
            }
            if (command == deleteCommand) {
                // A fresh confirmation form and Yes command are built each time;
                // confirmDeleteCommand further down is compared against the newest one.
                buildDeleteForm();
                // The current screen is captured before switching, so Back on deleteConfirmForm returns to the
                // screen that opened the dialog.
                currentScreen = display.getCurrent();
                // dialogMode selects the task on save: 0 runs taskCode 12,
                // 1 runs 13 and 2 runs 14.
                dialogMode = 0;
                display.setCurrent(deleteConfirmForm);
                return;
            }
            // The day and hour lists carry the two delete commands that lead to dialogMode 1 and
            // 2.
            if (command == deleteSelectedCommand) {
                buildDeleteForm();
                currentScreen = display.getCurrent();
                dialogMode = 1;
                display.setCurrent(deleteConfirmForm);
                return;
            }
            if (command == deleteAllCommand) {
                buildDeleteForm();
                currentScreen = display.getCurrent();
                dialogMode = 2;
                display.setCurrent(deleteConfirmForm);
                return;
            }
            if (command == syncCommand) {
                // Synchronise runs task 22 in the background without the wait form.
                ScreenTask worker = new ScreenTask(this, midlet);
                // ScreenTask receives only this and midlet. Every launch in this method assigns
                // taskCode before calling start().
                taskCode = 22;
                worker.start();
                return;
            }
            if (command == alarmCommand) {
                if (displayable == meetingForm) {
                    // Pre-selects On (row 0) or Off (row 1) from the note's current alarm state.
                    meetingAlarmList.setSelectedIndex(alarmEnabled ? 0 : 1, true);
                    display.setCurrent(meetingAlarmList);
                    return;
                }
                if (displayable == memoForm) {
                    memoAlarmList.setSelectedIndex(alarmEnabled ? 0 : 1, true);
                    display.setCurrent(memoAlarmList);
                    return;
                }
                if (displayable == reminderForm) {
                    reminderAlarmList.setSelectedIndex(alarmEnabled ? 0 : 1, true);
                    display.setCurrent(reminderAlarmList);
                    return;
                }
                if (displayable == anniversaryForm) {
                    anniversaryAlarmList.setSelectedIndex(alarmEnabled ? 0 : 1, true);
                    display.setCurrent(anniversaryAlarmList);
                    return;
                }
            } else if (command != List.SELECT_COMMAND && command != openItemCommand) {
                // From here on the command is neither SELECT_COMMAND nor openItemCommand; those
                // two go to the selection handling further down.
                if (command == makeNoteCommand) {
                    buildNoteMenu();
                    // Meeting is pre-selected in the note menu.
                    alarmTypeList.setSelectedIndex(0, true);
                    display.setCurrent(alarmTypeList);
                    return;
                }
                if (command == hijriToGregorianCommand) {
                    // Each converter form is rebuilt, so it starts on today's date in the current
                    // language.
                    createHijriInputForm();
                    display.setCurrent(hijriInputForm);
                    return;
                }
                if (command == gregToHijriCommand) {
                    createGregorianInputForm();
                    display.setCurrent(gregorianInputForm);
                    return;
                }
                if (command == goToDateCommand) {
                    createDateResultForm();
                    display.setCurrent(goToDateForm);
                    return;
                }
                // closeAppCommand skips this whole block and goes straight to destroyApp below,
                // without saveAll, from any screen.
                if (command != closeAppCommand) {
                    if (command == startCommand) {
                        // Ok on any screen other than startForm is ignored.
                        if (displayable == startForm) {
                            taskCancelled = false;
                            // screenBeforeWait is where Back on waitForm returns. taskCancelled is
                            // reset here and set to true by that Back.
                            screenBeforeWait = display.getCurrent();
                            display.setCurrent(waitForm);
                            taskCode = 15;
                            ScreenTask worker = new ScreenTask(this, midlet);
                            worker.start();
                            return;
                        }
                        return;
                    }
                    if (command == saveCommand) {
                        accessDenied = false;
                        // Only the four note forms save; the type code comes from the form the
                        // command came from.
                        if (displayable != meetingForm && displayable != reminderForm && displayable != anniversaryForm
                                && displayable != memoForm) {
                            return;
                        }
                        // Type codes are 1 meeting, 2 period, 3 reminder and 4 date note. The same
                        // codes choose the form when an existing event is opened, and
                        // alarmTypeList rows 0 to 3 map to them in order.
                        eventRecord = new Settings();
                        eventRecord.deleted = 0;
                        if (displayable == meetingForm) {
                            eventRecord.type = 1;
                        } else if (displayable == reminderForm) {
                            eventRecord.type = 3;
                        } else if (displayable == anniversaryForm) {
                            eventRecord.type = 4;
                        } else if (displayable == memoForm) {
                            eventRecord.type = 2;
                        }
                        // saveEvent validates and stores the note, or shows a warning and stores
                        // nothing.
                        saveEvent();
                        return;
                    }
                    if (command == calculateCommand) {
                        if (displayable == dateForm) {
                            if (dateField.getDate() == null) {
                                showAlert(invalidDateText);
                                return;
                            }
                            // calculator now holds the chosen Gregorian date. buildTimesView reads
                            // the copy in queryDay, queryMonth and queryYear when it computes a
                            // date other than today.
                            calculator.setFromDate(dateField.getDate());
                            queryDay = calculator.day;
                            queryMonth = calculator.month;
                            queryYear = calculator.year;
                            // Back on waitForm returns to this form.
                            screenBeforeWait = display.getCurrent();
                            display.setCurrent(waitForm);
                            ScreenTask worker = new ScreenTask(this, midlet);
                            taskCancelled = false;
                            taskCode = 2;
                            worker.start();
                            return;
                        }
                        if (displayable == hijriInputForm) {
                            if (hijriDateField.getDate() == null) {
                                if (language == 0) {
                                    showWarning("", "Invalid date");
                                    return;
                                }
                                if (language == 1) {
                                    showWarning("", "\u0627\u0644\u062a\u0627\u0631\u064a\u062e \u062e\u0637\u0623");
                                    return;
                                }
                            } else {
                                // The field shows the Hijri numbers as if they were a Gregorian
                                // date, so calculator.day, month and year are the Hijri day, month
                                // and year typed in.
                                calculator.setFromDate(hijriDateField.getDate());
                                // All six date fields are saved because this path overwrites
                                // calendarDay, month and calendarYear (day of month, month, year) with the
                                // entered date, and fromJulianDay overwrites the Gregorian fields.
                                // All six are put back after the result form is built, or on
                                // rejection, so the calendar's own date is left unchanged.
                                int savedDay = this.calendarDay;
                                int savedMonth = this.month;
                                int savedYear = this.calendarYear;
                                int savedConvertedDay = this.gregDay;
                                int savedConvertedMonth = this.gregMonth;
                                int savedConvertedYear = this.gregorianYear;
                                this.calendarDay = calculator.day;
                                this.month = calculator.month;
                                this.calendarYear = calculator.year;
                                int monthLength;
                                // A day above 29 must fit the Hijri month: 30 needs a month of at
                                // least 30 days, and 31 needs a month of 31. For example day 30 in
                                // a 29-day month is rejected with a warning.
                                if (this.calendarDay > 29 && ((monthLength = new HijriCalendar(owner, midlet).hijriMonthLength(this.month, this.calendarYear)) < 30
                                        || this.calendarDay == 31 && monthLength < 31)) {
                                    if (language == 0) {
                                        showWarning("", "Invalid date");
                                    } else if (language == 1) {
                                        showWarning("", "\u0627\u0644\u062a\u0627\u0631\u064a\u062e \u062e\u0637\u0623");
                                    }
                                    this.calendarDay = savedDay;
                                    this.month = savedMonth;
                                    this.calendarYear = savedYear;
                                    this.gregDay = savedConvertedDay;
                                    this.gregMonth = savedConvertedMonth;
                                    this.gregorianYear = savedConvertedYear;
                                    return;
                                }
                                // Writes the Gregorian result into gregDay, gregMonth and
                                // gregorianYear, which the labels below read. Worked case:
                                // 24/9/1420 with no correction is Julian day 2451545, which gives
                                // 1/1/2000, and (2451545 + 1) % 7 = 6, Saturday.
                                fromJulianDay(hijriToJulian(this.calendarDay, this.month, this.calendarYear));
                                // The weekday (0 = Sunday) of the result's Julian day number, not
                                // the one setFromDate took from the Hijri numbers read as a date.
                                dayOfWeek = (hijriToJulian(this.calendarDay, this.month, this.calendarYear) + 1) % 7;
                                createGregorianForm();
                                if (language == 0) {
                                    gregorianForm.append(createLabelItem(hijriDayNames[dayOfWeek] + "\n"));
                                } else if (language == 1) {
                                    gregorianForm.append(createLabelItem(arabicWeekdayNames[dayOfWeek] + "\n"));
                                }
                                gregorianForm.append(createLabelItem(dayLabel + " : " + this.gregDay + "\n"));
                                if (language == 0) {
                                    gregorianForm.append(createLabelItem(monthLabel + " : " + gregorianMonthNames[this.gregMonth - 1] + "\n"));
                                } else if (language == 1) {
                                    gregorianForm.append(createLabelItem(monthLabel + " : " + arabicGregorianMonthNames[this.gregMonth - 1] + "\n"));
                                }
                                gregorianForm.append(createLabelItem(yearLabel + " : " + this.gregorianYear + "\n"));
                                display.setCurrent(gregorianForm);
                                this.calendarDay = savedDay;
                                this.month = savedMonth;
                                this.calendarYear = savedYear;
                                this.gregDay = savedConvertedDay;
                                this.gregMonth = savedConvertedMonth;
                                this.gregorianYear = savedConvertedYear;
                            }
                            return;
                        }
                        if (displayable == gregorianInputForm) {
                            if (gregorianDateField.getDate() == null) {
                                showAlert(invalidDateText);
                                return;
                            }
                            // calculator holds the Gregorian date typed in. The test below
                            // rejects, for example, 18 July 622, while 19 July 622 passes.
                            calculator.setFromDate(gregorianDateField.getDate());
                            // only dates from 19 July 622 on can be converted
                            if (calculator.year >= 622 && (calculator.year != 622 || calculator.month >= 7)
                                    && (calculator.year != 622 || calculator.month != 7 || calculator.day >= 19)) {
                                int savedDay = this.calendarDay;
                                int savedMonth = this.month;
                                int savedYear = this.calendarYear;
                                int savedConvertedDay = this.gregDay;
                                int savedConvertedMonth = this.gregMonth;
                                int savedConvertedYear = this.gregorianYear;
                                // fromIslamicDay replaces calendarDay, month and calendarYear (day of month,
                                // month, year) with the converted result that the form below
                                // displays. The values saved above are restored afterwards.
                                fromIslamicDay(gregorianToJulian(calculator.day, calculator.month, calculator.year));
                                // Before 1582 java.util.Calendar's weekday is that of the Julian
                                // calendar date; this is the one of the date converted here.
                                dayOfWeek = (gregorianToJulian(calculator.day, calculator.month, calculator.year) + 1) % 7;
                                createHijriForm();
                                if (language == 0) {
                                    hijriForm.append(createLabelItem(hijriDayNames[dayOfWeek] + "\n"));
                                } else if (language == 1) {
                                    hijriForm.append(createLabelItem(arabicWeekdayNames[dayOfWeek] + "\n"));
                                }
                                hijriForm.append(createLabelItem(dayLabel + " : " + this.calendarDay + "\n"));
                                if (language == 0) {
                                    hijriForm.append(createLabelItem(monthLabel + " : " + hijriMonthNames[this.month - 1] + "\n"));
                                } else if (language == 1) {
                                    hijriForm.append(createLabelItem(monthLabel + " : " + arabicHijriMonthNames[this.month - 1] + "\n"));
                                }
                                hijriForm.append(createLabelItem(yearLabel + " : " + this.calendarYear + "\n"));
                                display.setCurrent(hijriForm);
                                this.calendarDay = savedDay;
                                this.month = savedMonth;
                                this.calendarYear = savedYear;
                                this.gregDay = savedConvertedDay;
                                this.gregMonth = savedConvertedMonth;
                                this.gregorianYear = savedConvertedYear;
                                return;
                            }
                            showAlert(invalidDateText);
                            return;
                        }
                        return;
                    }
                    if (command == goToCommand) {
                        if (displayable == goToDateForm) {
                            if (goToDateField.getDate() == null) {
                                showAlert(invalidDateText);
                                return;
                            }
                            // calculator holds the field's day, month and year: in Hijri mode the
                            // Hijri numbers typed in, otherwise a Gregorian date.
                            calculator.setFromDate(goToDateField.getDate());
                            if (calendarMode == 0) {
                                int savedDay = this.calendarDay;
                                int savedMonth = this.month;
                                int savedYear = this.calendarYear;
                                int savedConvertedDay = this.gregDay;
                                int savedConvertedMonth = this.gregMonth;
                                int savedConvertedYear = this.gregorianYear;
                                // The typed Hijri numbers replace the shown Hijri date for the
                                // month-length check below.
                                this.calendarDay = calculator.day;
                                this.month = calculator.month;
                                this.calendarYear = calculator.year;
                                int monthLength;
                                if (this.calendarDay > 29 && ((monthLength = new HijriCalendar(owner, midlet).hijriMonthLength(this.month, this.calendarYear)) < 30
                                        || this.calendarDay == 31 && monthLength < 31)) {
                                    if (language == 0) {
                                        showWarning("", "Invalid date");
                                    } else if (language == 1) {
                                        showWarning("", "\u0627\u0644\u062a\u0627\u0631\u064a\u062e \u062e\u0637\u0623");
                                    }
                                    this.calendarDay = savedDay;
                                    this.month = savedMonth;
                                    this.calendarYear = savedYear;
                                    this.gregDay = savedConvertedDay;
                                    this.gregMonth = savedConvertedMonth;
                                    this.gregorianYear = savedConvertedYear;
                                    return;
                                }
                                // On success, calendarDay, month and calendarYear are not restored, so the
                                // calendar moves to the entered month and year with the entered
                                // day selected. On rejection, all six fields were already restored
                                // above.
                                calendarCanvas.selectedDay = this.calendarDay;
                            } else {
                                // The Gregorian view moves to the entered month and year, with the
                                // entered day selected.
                                calendarCanvas.selectedDay = calculator.day;
                                // In the Gregorian view only gregMonth and gregorianYear move;
                                // gregDay keeps its value.
                                this.gregMonth = calculator.month;
                                this.gregorianYear = calculator.year;
                            }
                            // The canvas is repainted before it is shown, so it draws the new
                            // month.
                            calendarCanvas.repaint();
                            display.setCurrent(calendarCanvas);
                        }
                        return;
                    }
                    if (command == confirmDeleteCommand) {
                        // dialogMode, set when the dialog opened, picks the background task.
                        if (dialogMode == 0) {
                            ScreenTask worker = new ScreenTask(this, midlet);
                            taskCode = 12;
                            worker.start();
                            return;
                        }
                        if (dialogMode == 1) {
                            ScreenTask worker = new ScreenTask(this, midlet);
                            taskCode = 13;
                            worker.start();
                            return;
                        }
                        if (dialogMode == 2) {
                            ScreenTask worker = new ScreenTask(this, midlet);
                            taskCode = 14;
                            worker.start();
                            return;
                        }
                        return;
                    }
                    if (command == backCommand) {
                        // Back is resolved by the screen it came from. The first few checks change
                        // the screen without returning.
                        if (displayable == islamicEventList) {
                            calendarCanvas.repaint();
                            display.setCurrent(calendarCanvas);
                        }
                        if (displayable == descriptionForm) {
                            display.setCurrent(islamicEventList);
                        }
                        if (displayable == deleteConfirmForm) {
                            display.setCurrent(currentScreen);
                        }
                        // None of the checks from islamicEventList down to here return. Back on an event
                        // form therefore runs this block first and then the matching form block
                        // further down, which empties the form.
                        if ((displayable == meetingForm || displayable == memoForm || displayable == reminderForm
                                || displayable == anniversaryForm) && action == 2 && listMode == 0) {
                            // action 2 with listMode 0 means the note was opened from the day
                            // list; eventEdited decides where Back goes.
                            if (eventEdited) {
                                // The edited note may have moved to another day, so the calendar
                                // is shown (repainted) instead of the stale day list.
                                calendarCanvas.repaint();
                                display.setCurrent(calendarCanvas);
                            } else {
                                display.setCurrent(eventList);
                            }
                        }
                        if (displayable == waitForm) {
                            // The running task is told to drop its result, and the previous screen
                            // returns.
                            taskCancelled = true;
                            display.setCurrent(screenBeforeWait);
                            return;
                        }
                        if (displayable == eventDialog) {
                            // eventDialog remembers the screen that opened it.
                            display.setCurrent(eventDialog.previous);
                            return;
                        }
                        if (displayable == eventDetailsForm) {
                            display.setCurrent(detailCanvas.previous);
                            // The detail screen is dropped on leaving. Details on detailCanvas
                            // creates a new one each time.
                            eventDetailsForm = null;
                            return;
                        }
                        if (displayable == infoScreen) {
                            // Back from the prayer time canvas.
                            display.setCurrent(prayerTimesMenu);
                            return;
                        }
                        if (displayable == deleteMenu) {
                            calendarCanvas.repaint();
                            display.setCurrent(calendarCanvas);
                            return;
                        }
                        if (displayable == hourEventList) {
                            // Back on the hour list does nothing.
                            return;
                        }
                        if (displayable == eventList) {
                            calendarCanvas.repaint();
                            display.setCurrent(calendarCanvas);
                            return;
                        }
                        if (displayable == calendarCanvas) {
                            // Back on the calendar goes to the main menu.
                            display.setCurrent(mainMenuList);
                            return;
                        }
                        if (displayable == qiblaList) {
                            display.setCurrent(mainMenuList);
                            return;
                        }
                        if (displayable == aboutForm) {
                            // aboutForm is where MinuteTask shows the prayer message. Back from it
                            // rebuilds the main menu.
                            closePlayer();
                            if (language == 0) {
                                // mainMenuList is rebuilt with its title in the current language.
                                mainMenuList = new MainMenu(this, midlet, "Calendar");
                            } else if (language == 1) {
                                mainMenuList = new MainMenu(this, midlet, "\u0627\u0644\u062a\u0642\u0648\u064a\u0645");
                            }
                            display.setCurrent(mainMenuList);
                            return;
                        }
                        if (displayable == compassCanvas) {
                            display.setCurrent(qiblaList);
                            return;
                        }
                        if (displayable == sunCanvas) {
                            display.setCurrent(qiblaList);
                            return;
                        }
                        if (displayable == correctionList) {
                            // Back from the correction list goes to the settings menu, which must
                            // already exist in mainMenuList.
                            display.setCurrent(mainMenuList.settingsMenu);
                            return;
                        }
                        if (displayable == alarmTypeList) {
                            // From the day list the note menu returns to the calendar; from
                            // anywhere else Back does nothing here.
                            if (listMode == 0) {
                                calendarCanvas.repaint();
                                display.setCurrent(calendarCanvas);
                                return;
                            }
                            return;
                        }
                        if (displayable == meetingForm) {
                            // action 1 means the form was opened from alarmTypeList for a new
                            // event, so Back returns there. For other sources, only the navigation
                            // in the earlier block applies.
                            if (action == 1) {
                                display.setCurrent(alarmTypeList);
                            }
                            // Emptying the form releases the shared items so that another form can
                            // append them.
                            meetingForm.deleteAll();
                            return;
                        }
                        if (displayable == memoForm) {
                            if (action == 1) {
                                display.setCurrent(alarmTypeList);
                            }
                            memoForm.deleteAll();
                            return;
                        }
                        if (displayable == reminderForm) {
                            if (action == 1) {
                                display.setCurrent(alarmTypeList);
                            }
                            reminderForm.deleteAll();
                            return;
                        }
                        if (displayable == anniversaryForm) {
                            if (action == 1) {
                                display.setCurrent(alarmTypeList);
                            }
                            anniversaryForm.deleteAll();
                            return;
                        }
                        if (displayable == meetingAlarmList) {
                            // Back on an alarm list returns to its note form, keeping the form's
                            // items.
                            display.setCurrent(meetingForm);
                            return;
                        }
                        if (displayable == memoAlarmList) {
                            display.setCurrent(memoForm);
                            return;
                        }
                        if (displayable == reminderAlarmList) {
                            display.setCurrent(reminderForm);
                            return;
                        }
                        if (displayable == anniversaryAlarmList) {
                            display.setCurrent(anniversaryForm);
                            return;
                        }
                        if (displayable == calcMethodList) {
                            // The prayer settings sub-lists return to prayerSettingsList.
                            display.setCurrent(mainMenuList.settingsMenu.prayerSettingsList);
                            return;
                        }
                        if (displayable == summerTimeList || displayable == azanList) {
                            display.setCurrent(mainMenuList.settingsMenu.prayerSettingsList);
                            return;
                        }
                        if (displayable == calendarList) {
                            display.setCurrent(mainMenuList.settingsMenu);
                            return;
                        }
                        if (displayable == asrMethodList) {
                            display.setCurrent(mainMenuList.settingsMenu.prayerSettingsList);
                            return;
                        }
                        if (displayable == mainMenuList.settingsMenu) {
                            display.setCurrent(mainMenuList);
                            return;
                        }
                        if (displayable == hijriForm) {
                            // Each converter result returns to the input form it came from: the
                            // Hijri result to the Gregorian input, and the Gregorian result to the
                            // Hijri input.
                            display.setCurrent(gregorianInputForm);
                            return;
                        }
                        if (displayable == gregorianForm) {
                            display.setCurrent(hijriInputForm);
                            return;
                        }
                        if (displayable == goToDateForm) {
                            calendarCanvas.repaint();
                            display.setCurrent(calendarCanvas);
                            return;
                        }
                        if (displayable == dateForm) {
                            display.setCurrent(prayerTimesMenu);
                            return;
                        }
                        if (displayable == hijriInputForm) {
                            calendarCanvas.repaint();
                            display.setCurrent(calendarCanvas);
                            return;
                        }
                        if (displayable == gregorianInputForm) {
                            calendarCanvas.repaint();
                            display.setCurrent(calendarCanvas);
                            return;
                        }
                        if (displayable == languageList) {
                            display.setCurrent(mainMenuList.settingsMenu);
                            return;
                        }
                        if (displayable == weekStartList) {
                            display.setCurrent(mainMenuList.settingsMenu);
                            return;
                        }
                        return;
                    }
                    // Inside this block the command is never closeAppCommand, so the second arm
                    // always returns. Only exitAppCommand coming from mainMenuList gets past this
                    // test, saves the settings and shuts down.
                    if (command == exitAppCommand ? displayable != mainMenuList : command != closeAppCommand || displayable != startForm) {
                        return;
                    }
                    // Settings and notes are written before the app ends.
                    saveAll();
                }
                // exitAppCommand reaches here only from mainMenuList, after saveAll.
                destroyApp(false);
                midlet.notifyDestroyed();
            } else {
                // Selecting a row in the delete menu opens the same confirmation as its Delete
                // command (task 12).
                if (displayable == deleteMenu) {
                    buildDeleteForm();
                    currentScreen = display.getCurrent();
                    dialogMode = 0;
                    display.setCurrent(deleteConfirmForm);
                }
                if (displayable != eventList && displayable != hourEventList) {
                    if (displayable == meetingAlarmList) {
                        // Row 1 is Off.
                        if (meetingAlarmList.getSelectedIndex() == 1) {
                            alarmEnabled = false;
                            if (language == 0) {
                                alarmField.setString("Off");
                            } else if (language == 1) {
                                alarmField.setString("\u0644\u0627 \u064a\u0639\u0645\u0644");
                            }
                            // The meeting form holds five items without an alarm. Two more mean
                            // the alarm date and time were appended at the end, and they are
                            // removed together.
                            if (meetingForm.size() > 5) {
                                meetingForm.delete(meetingForm.size() - 1);
                                meetingForm.delete(meetingForm.size() - 1);
                            }
                            if (language == 0) {
                                showAlert("", "Alarm off");
                            } else if (language == 1) {
                                showAlert("", "\u0627\u0644\u0645\u0646\u0628\u0647 \u0644\u0627\u064a\u0639\u0645\u0644");
                            }
                        } else {
                            alarmEnabled = true;
                            if (language == 0) {
                                alarmField.setString("On");
                            } else if (language == 1) {
                                alarmField.setString("\u064a\u0639\u0645\u0644");
                            }
                            // A new alarm defaults to the note's start date and time.
                            alarmDateField.setDate(startDateField.getDate());
                            alarmTimeField.setDate(startTimeField.getDate());
                            if (meetingForm.size() > 5) {
                                meetingForm.delete(meetingForm.size() - 1);
                                meetingForm.delete(meetingForm.size() - 1);
                            }
                            // The alarm items go last, which the size test above relies on.
                            meetingForm.append(alarmDateField);
                            meetingForm.append(alarmTimeField);
                            if (language == 0) {
                                showAlert("", "Alarm On");
                            } else if (language == 1) {
                                showAlert("", "\u0627\u0644\u0645\u0646\u0628\u0647 \u064a\u0639\u0645\u0644");
                            }
                        }
                    } else if (displayable == memoAlarmList) {
                        if (memoAlarmList.getSelectedIndex() == 1) {
                            alarmEnabled = false;
                            if (language == 0) {
                                alarmField.setString("Off");
                            } else {
                                // Any language other than 0 gets the Arabic text here.
                                alarmField.setString("\u0644\u0627 \u064a\u0639\u0645\u0644");
                            }
                            // The memo form holds three items without an alarm.
                            if (memoForm.size() > 3) {
                                memoForm.delete(memoForm.size() - 1);
                                memoForm.delete(memoForm.size() - 1);
                            }
                            if (language == 0) {
                                showAlert("", "Alarm off");
                            } else if (language == 1) {
                                showAlert("", "\u0627\u0644\u0645\u0646\u0628\u0647 \u0644\u0627\u064a\u0639\u0645\u0644");
                            }
                        } else {
                            alarmEnabled = true;
                            if (language == 0) {
                                alarmField.setString("On");
                            } else if (language == 1) {
                                alarmField.setString("\u064a\u0639\u0645\u0644");
                            }
                            alarmDateField.setDate(startDateField.getDate());
                            alarmTimeField.setDate(startTimeField.getDate());
                            if (memoForm.size() > 3) {
                                memoForm.delete(memoForm.size() - 1);
                                memoForm.delete(memoForm.size() - 1);
                            }
                            memoForm.append(alarmDateField);
                            memoForm.append(alarmTimeField);
                            if (language == 0) {
                                showAlert("", "Alarm on");
                            } else if (language == 1) {
                                showAlert("", "\u0627\u0644\u0645\u0646\u0628\u0647 \u064a\u0639\u0645\u0644");
                            }
                        }
                    } else if (displayable == anniversaryAlarmList) {
                        if (anniversaryAlarmList.getSelectedIndex() == 1) {
                            alarmEnabled = false;
                            if (language == 0) {
                                alarmField.setString("Off");
                            } else if (language == 1) {
                                alarmField.setString("\u0644\u0627 \u064a\u0639\u0645\u0644");
                            }
                            // The anniversary form holds two items without an alarm.
                            if (anniversaryForm.size() > 2) {
                                anniversaryForm.delete(anniversaryForm.size() - 1);
                                anniversaryForm.delete(anniversaryForm.size() - 1);
                            }
                            if (language == 0) {
                                showAlert("", "Alarm off");
                            } else if (language == 1) {
                                showAlert("", "\u0627\u0644\u0645\u0646\u0628\u0647 \u0644\u0627\u064a\u0639\u0645\u0644");
                            }
                        } else {
                            alarmEnabled = true;
                            if (language == 0) {
                                alarmField.setString("On");
                            } else if (language == 1) {
                                alarmField.setString("\u064a\u0639\u0645\u0644");
                            }
                            alarmDateField.setDate(startDateField.getDate());
                            alarmTimeField.setDate(startTimeField.getDate());
                            if (anniversaryForm.size() > 2) {
                                anniversaryForm.delete(anniversaryForm.size() - 1);
                                anniversaryForm.delete(anniversaryForm.size() - 1);
                            }
                            anniversaryForm.append(alarmDateField);
                            anniversaryForm.append(alarmTimeField);
                            if (language == 0) {
                                showAlert("", "Alarm on");
                            } else if (language == 1) {
                                showAlert("", "\u0627\u0644\u0645\u0646\u0628\u0647 \u064a\u0639\u0645\u0644");
                            }
                        }
                    } else if (displayable == reminderAlarmList) {
                        if (reminderAlarmList.getSelectedIndex() == 1) {
                            alarmEnabled = false;
                            if (language == 0) {
                                alarmField.setString("Off");
                            } else if (language == 1) {
                                alarmField.setString("\u0644\u0627 \u064a\u0639\u0645\u0644");
                            }
                            // The reminder form holds three items without an alarm.
                            if (reminderForm.size() > 3) {
                                reminderForm.delete(reminderForm.size() - 1);
                                reminderForm.delete(reminderForm.size() - 1);
                            }
                            if (language == 0) {
                                showAlert("", "Alarm off");
                            } else if (language == 1) {
                                showAlert("", "\u0627\u0644\u0645\u0646\u0628\u0647 \u0644\u0627\u064a\u0639\u0645\u0644");
                            }
                        } else {
                            alarmEnabled = true;
                            if (language == 0) {
                                alarmField.setString("On");
                            } else if (language == 1) {
                                alarmField.setString("\u064a\u0639\u0645\u0644");
                            }
                            alarmDateField.setDate(startDateField.getDate());
                            alarmTimeField.setDate(startTimeField.getDate());
                            if (reminderForm.size() > 3) {
                                reminderForm.delete(reminderForm.size() - 1);
                                reminderForm.delete(reminderForm.size() - 1);
                            }
                            reminderForm.append(alarmDateField);
                            reminderForm.append(alarmTimeField);
                            if (language == 0) {
                                showAlert("", "Alarm on");
                            } else if (language == 1) {
                                showAlert("", "\u0627\u0644\u0645\u0646\u0628\u0647 \u064a\u0639\u0645\u0644");
                            }
                        }
                    } else if (displayable == qiblaList) {
                        // Row 0 is the north-based view (task 3) and row 1 the sun-based view
                        // (task 4).
                        if (qiblaList.getSelectedIndex() == 0) {
                            screenBeforeWait = display.getCurrent();
                            display.setCurrent(waitForm);
                            advanceTimesRequest();
                            ScreenTask worker = new ScreenTask(this, midlet);
                            taskCancelled = false;
                            taskCode = 3;
                            worker.start();
                        } else if (qiblaList.getSelectedIndex() == 1) {
                            screenBeforeWait = display.getCurrent();
                            display.setCurrent(waitForm);
                            advanceTimesRequest();
                            ScreenTask worker = new ScreenTask(this, midlet);
                            taskCancelled = false;
                            taskCode = 4;
                            worker.start();
                        }
                    } else if (displayable == correctionList) {
                        // The choice is saved before computeToday and background task 10 run.
                        dayAdjustment = correctionList.getSelectedIndex();
                        saveAll();
                        computeToday();
                        taskCancelled = false;
                        screenBeforeWait = display.getCurrent();
                        display.setCurrent(waitForm);
                        taskCode = 10;
                        ScreenTask worker = new ScreenTask(this, midlet);
                        worker.start();
                    } else if (displayable == calcMethodList) {
                        // The row index is the method code. A new calculation for today is started
                        // before the choice is saved.
                        calcMethodIndex = calcMethodList.getSelectedIndex();
                        if (language == 0) {
                            showAlert("Selection", "Selected");
                        } else if (language == 1) {
                            showAlert("\u0627\u0644\u0623\u062e\u062a\u064a\u0627\u0631",
                                    "\u062a\u0645 \u0627\u0644\u0623\u062e\u062a\u064a\u0627\u0631");
                        }
                        try {
                            // Exceptions from startCalculation are printed and swallowed, so the
                            // selection is still saved below.
                            owner.startCalculation();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        saveAll();
                    } else if (displayable == summerTimeList) {
                        // Row 0 is On and row 1 Off.
                        summerTimeIndex = summerTimeList.getSelectedIndex();
                        if (language == 0) {
                            showAlert("Selection", "Selected");
                        } else if (language == 1) {
                            showAlert("\u0627\u0644\u0623\u062e\u062a\u064a\u0627\u0631",
                                    "\u062a\u0645 \u0627\u0644\u0623\u062e\u062a\u064a\u0627\u0631");
                        }
                        saveAll();
                        // the time table is rebuilt in the background for today's date
                        calcThread = new CalcThread() {
                            public final void run() {
                                adjusted = 0;
                                HijriCalendar today;
                                (today = new HijriCalendar(owner, midlet)).setToNow();
                                timesCalculator = new SunTimesCalculator();
                                timesCalculator.calculateDay(selectedCountry, selectedCity, (short) today.year, (short) today.month,
                                        (short) today.day, summerTimeIndex, calcMethodIndex, asrMethodIndex, false);
                                done = true;
                            }
                        };
                        calcThread.start();
                    } else if (displayable == calendarList || displayable == azanList) {
                        if (displayable == calendarList) {
                            // calendarList rows are 0 Hijri and 1 Gregorian; azanList rows are 0
                            // On and 1 Off.
                            calendarMode = calendarList.getSelectedIndex();
                        } else {
                            azanIndex = azanList.getSelectedIndex();
                        }
                        if (language == 0) {
                            showAlert("Selection", "Selected");
                        } else if (language == 1) {
                            showAlert("\u0627\u0644\u0623\u062e\u062a\u064a\u0627\u0631",
                                    "\u062a\u0645 \u0627\u0644\u0623\u062e\u062a\u064a\u0627\u0631");
                        }
                        saveAll();
                    } else if (displayable == asrMethodList) {
                        // Row 0 is Shafii and row 1 Hanafi.
                        asrMethodIndex = asrMethodList.getSelectedIndex();
                        if (language == 0) {
                            showAlert("Selection", "Selected");
                        } else if (language == 1) {
                            showAlert("\u0627\u0644\u0623\u062e\u062a\u064a\u0627\u0631",
                                    "\u062a\u0645 \u0627\u0644\u0623\u062e\u062a\u064a\u0627\u0631");
                        }
                        try {
                            owner.startCalculation();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        saveAll();
                    }
                } else {
                    // Both lists share events, which their builder fills in row order.
                    int selectedIndex = (displayable == eventList ? eventList : hourEventList).getSelectedIndex();
                    editIndex = selectedIndex;
                    // Type 10 records open in a MessageCanvas instead of one of the four edit
                    // forms used for types 1 to 4.
                    if (events[selectedIndex].type == 10) {
                        eventDialog = new MessageCanvas(this);
                        if (language == 0) {
                            eventDialog.show("Islamic event", events[selectedIndex].title);
                        } else if (language == 1) {
                            eventDialog.show("\u0645\u0646\u0627\u0633\u0628\u0629 \u0625\u0633\u0644\u0627\u0645\u064a\u0629",
                                    events[selectedIndex].title);
                        }
                    } else {
                        // While commandsBuilt is false, the shared items and all four forms are
                        // rebuilt before being filled.
                        if (!commandsBuilt) {
                            initEventForm();
                            buildMeetingScreen();
                            buildMemoScreen();
                            buildAnniversaryScreen();
                            buildReminderScreen();
                        }
                        // Type codes 1 to 4 choose the form; any other code keeps the previous
                        // alarmForm.
                        switch (events[selectedIndex].type) {
                            case 1:
                                alarmForm = meetingForm;
                                break;
                            case 2:
                                alarmForm = memoForm;
                                break;
                            case 3:
                                alarmForm = reminderForm;
                                break;
                            case 4:
                                alarmForm = anniversaryForm;
                                break;
                            default:
                                break;
                        }
                        Calendar instance = Calendar.getInstance();
                        // With calendarMode 0, the stored date goes into the Calendar directly,
                        // and years before 1582 first pass through probeWithCalendar. In any other
                        // mode the date is converted through hijriToJulian, which leaves gregDay,
                        // gregMonth and gregorianYear changed.
                        if (calendarMode == 0) {
                            if (events[selectedIndex].startYear < 1582) {
                                // The stored Hijri date is run through a Calendar the way the date
                                // field will hold it; the field then shows the Hijri numbers
                                // themselves.
                                probeWithCalendar(events[selectedIndex].startDay, events[selectedIndex].startMonth, events[selectedIndex].startYear);
                                instance.set(Calendar.DAY_OF_MONTH, probeDay);
                                instance.set(Calendar.MONTH, probeMonth - 1);
                                instance.set(Calendar.YEAR, this.probeYear);
                            } else {
                                instance.set(Calendar.DAY_OF_MONTH, events[selectedIndex].startDay);
                                instance.set(Calendar.MONTH, events[selectedIndex].startMonth - 1);
                                instance.set(Calendar.YEAR, events[selectedIndex].startYear);
                            }
                        } else {
                            // The stored Hijri date is converted to Gregorian for a Gregorian-mode
                            // field.
                            fromJulianDay(hijriToJulian(events[selectedIndex].startDay, events[selectedIndex].startMonth, events[selectedIndex].startYear));
                            instance.set(Calendar.DAY_OF_MONTH, this.gregDay);
                            instance.set(Calendar.MONTH, this.gregMonth - 1);
                            instance.set(Calendar.YEAR, this.gregorianYear);
                        }
                        // The subject field shows the stored title.
                        alarmLabelField.setString(events[selectedIndex].title);
                        startDateField.setDate(instance.getTime());
                        // The hour and minute are placed on 1 January 1970 for the time field.
                        startTimeField.setDate(timeOfDay(events[selectedIndex].startHour, events[selectedIndex].startMinute));
                        if (calendarMode == 0) {
                            if (events[selectedIndex].endYear < 1582) {
                                probeWithCalendar(events[selectedIndex].endDay, events[selectedIndex].endMonth, events[selectedIndex].endYear);
                                instance.set(Calendar.DAY_OF_MONTH, probeDay);
                                instance.set(Calendar.MONTH, probeMonth - 1);
                                instance.set(Calendar.YEAR, this.probeYear);
                            } else {
                                instance.set(Calendar.DAY_OF_MONTH, events[selectedIndex].endDay);
                                instance.set(Calendar.MONTH, events[selectedIndex].endMonth - 1);
                                instance.set(Calendar.YEAR, events[selectedIndex].endYear);
                            }
                        } else {
                            fromJulianDay(hijriToJulian(events[selectedIndex].endDay, events[selectedIndex].endMonth, events[selectedIndex].endYear));
                            instance.set(Calendar.DAY_OF_MONTH, this.gregDay);
                            instance.set(Calendar.MONTH, this.gregMonth - 1);
                            instance.set(Calendar.YEAR, this.gregorianYear);
                        }
                        eventEndDateField.setDate(instance.getTime());
                        endTimeField.setDate(timeOfDay(events[selectedIndex].endHour, events[selectedIndex].endMinute));
                        // The items are appended in the same order as for a new note of that type,
                        // so the alarm lists can remove the last two items as the alarm pair.
                        if (events[selectedIndex].type == 1) {
                            alarmForm.append(alarmLabelField);
                            alarmForm.append(startTimeField);
                            alarmForm.append(startDateField);
                            alarmForm.append(endTimeField);
                            alarmForm.append(eventEndDateField);
                        } else if (events[selectedIndex].type == 2) {
                            alarmForm.append(alarmLabelField);
                            alarmForm.append(startDateField);
                            alarmForm.append(eventEndDateField);
                        } else if (events[selectedIndex].type == 3) {
                            alarmForm.append(alarmLabelField);
                            alarmForm.append(startTimeField);
                            alarmForm.append(startDateField);
                        } else if (events[selectedIndex].type == 4) {
                            alarmForm.append(alarmLabelField);
                            alarmForm.append(startDateField);
                        }
                        // The alarm state is reset and then taken from the stored flag.
                        alarmEnabled = false;
                        if (events[selectedIndex].hasAlarm == 1) {
                            alarmEnabled = true;
                            if (language == 0) {
                                alarmField.setString("On");
                            } else if (language == 1) {
                                alarmField.setString("\u064a\u0639\u0645\u0644");
                            }
                            if (calendarMode == 0) {
                                if (events[selectedIndex].alarmYear < 1582) {
                                    probeWithCalendar(events[selectedIndex].alarmDay, events[selectedIndex].alarmMonth, events[selectedIndex].alarmYear);
                                    instance.set(Calendar.DAY_OF_MONTH, probeDay);
                                    instance.set(Calendar.MONTH, probeMonth - 1);
                                    instance.set(Calendar.YEAR, this.probeYear);
                                } else {
                                    instance.set(Calendar.DAY_OF_MONTH, events[selectedIndex].alarmDay);
                                    instance.set(Calendar.MONTH, events[selectedIndex].alarmMonth - 1);
                                    instance.set(Calendar.YEAR, events[selectedIndex].alarmYear);
                                }
                            }
                            alarmDateField.setDate(instance.getTime());
                            alarmTimeField.setDate(timeOfDay(events[selectedIndex].alarmHour, events[selectedIndex].alarmMinute));
                            // The alarm pair goes last, after the type's own items.
                            alarmForm.append(alarmDateField);
                            alarmForm.append(alarmTimeField);
                        } else {
                            if (language == 0) {
                                alarmField.setString("Off");
                            } else if (language == 1) {
                                alarmField.setString("\u0644\u0627 \u064a\u0639\u0645\u0644");
                            }
                        }
                        display.setCurrent(alarmForm);
                    }
                }
                // Picking a type in the note menu starts a new note on the selected day.
                if (displayable == alarmTypeList) {
                    alarmEnabled = false;
                    // action 1 marks a new event started from this list, so Back on its form
                    // comes back here. alarmEnabled starts off for every new event.
                    action = 1;
                    if (alarmTypeList.getSelectedIndex() == 0) {
                        if (!commandsBuilt) {
                            initEventForm();
                            buildMeetingScreen();
                        }
                        Calendar instance = Calendar.getInstance();
                        if (calendarMode == 0) {
                            // In Hijri mode the selected day of the shown month fills the date
                            // field, and years before 1582 go through probeWithCalendar. In any
                            // other mode instance keeps the current date.
                            if (this.calendarYear < 1582) {
                                probeWithCalendar(calendarCanvas.selectedDay, this.month, this.calendarYear);
                                instance.set(Calendar.DAY_OF_MONTH, probeDay);
                                instance.set(Calendar.MONTH, probeMonth - 1);
                                instance.set(Calendar.YEAR, this.probeYear);
                            } else {
                                instance.set(Calendar.DAY_OF_MONTH, calendarCanvas.selectedDay);
                                instance.set(Calendar.MONTH, this.month - 1);
                                instance.set(Calendar.YEAR, this.calendarYear);
                            }
                        }
                        if (listMode == 0) {
                            // From the day list (listMode 0) the start time defaults to the
                            // current hour.
                            startTimeField.setDate(currentHourOnEpochDay());
                        }
                        startDateField.setDate(instance.getTime());
                        if (language == 0) {
                            alarmField.setString("Off");
                        } else if (language == 1) {
                            alarmField.setString("\u0644\u0627 \u064a\u0639\u0645\u0644");
                        }
                        if (listMode == 0) {
                            // the end time defaults to half an hour after now
                            endTimeField.setDate(new Date(currentHourOnEpochDay().getTime() + 1800000L));
                        }
                        eventEndDateField.setDate(instance.getTime());
                        // The subject starts empty for a new note.
                        alarmLabelField.setString("");
                        meetingForm.append(alarmLabelField);
                        meetingForm.append(startTimeField);
                        meetingForm.append(startDateField);
                        meetingForm.append(endTimeField);
                        meetingForm.append(eventEndDateField);
                        // The meeting form also reports item changes to itemStateChanged.
                        meetingForm.setItemStateListener(this);
                        display.setCurrent(meetingForm);
                    } else if (alarmTypeList.getSelectedIndex() == 1) {
                        alarmEnabled = false;
                        if (!commandsBuilt) {
                            initEventForm();
                            buildMemoScreen();
                        }
                        Calendar instance = Calendar.getInstance();
                        if (calendarMode == 0) {
                            if (this.calendarYear < 1582) {
                                probeWithCalendar(calendarCanvas.selectedDay, this.month, this.calendarYear);
                                instance.set(Calendar.DAY_OF_MONTH, probeDay);
                                instance.set(Calendar.MONTH, probeMonth - 1);
                                instance.set(Calendar.YEAR, this.probeYear);
                            } else {
                                instance.set(Calendar.DAY_OF_MONTH, calendarCanvas.selectedDay);
                                instance.set(Calendar.MONTH, this.month - 1);
                                instance.set(Calendar.YEAR, this.calendarYear);
                            }
                        }
                        if (listMode == 0) {
                            startTimeField.setDate(currentHourOnEpochDay());
                        }
                        startDateField.setDate(instance.getTime());
                        if (language == 0) {
                            alarmField.setString("Off");
                        } else if (language == 1) {
                            alarmField.setString("\u0644\u0627 \u064a\u0639\u0645\u0644");
                        }
                        if (listMode == 0) {
                            endTimeField.setDate(new Date(currentHourOnEpochDay().getTime() + 1800000L));
                        }
                        eventEndDateField.setDate(instance.getTime());
                        alarmLabelField.setString("");
                        memoForm.append(alarmLabelField);
                        memoForm.append(startDateField);
                        memoForm.append(eventEndDateField);
                        display.setCurrent(memoForm);
                    }
                    // Rows 2 and 3 are tested with separate ifs; each one ends on its own form.
                    if (alarmTypeList.getSelectedIndex() == 2) {
                        if (!commandsBuilt) {
                            initEventForm();
                            buildReminderScreen();
                        }
                        Calendar instance = Calendar.getInstance();
                        if (calendarMode == 0) {
                            if (this.calendarYear < 1582) {
                                probeWithCalendar(calendarCanvas.selectedDay, this.month, this.calendarYear);
                                instance.set(Calendar.DAY_OF_MONTH, probeDay);
                                instance.set(Calendar.MONTH, probeMonth - 1);
                                instance.set(Calendar.YEAR, this.probeYear);
                            } else {
                                instance.set(Calendar.DAY_OF_MONTH, calendarCanvas.selectedDay);
                                instance.set(Calendar.MONTH, this.month - 1);
                                instance.set(Calendar.YEAR, this.calendarYear);
                            }
                        }
                        if (language == 0) {
                            alarmField.setString("Off");
                        } else if (language == 1) {
                            alarmField.setString("\u0644\u0627 \u064a\u0639\u0645\u0644");
                        }
                        if (listMode == 0) {
                            startTimeField.setDate(currentHourOnEpochDay());
                        }
                        startDateField.setDate(instance.getTime());
                        if (listMode == 0) {
                            endTimeField.setDate(new Date(currentHourOnEpochDay().getTime() + 1800000L));
                        }
                        eventEndDateField.setDate(instance.getTime());
                        alarmLabelField.setString("");
                        reminderForm.append(alarmLabelField);
                        reminderForm.append(startTimeField);
                        reminderForm.append(startDateField);
                        display.setCurrent(reminderForm);
                    }
                    if (alarmTypeList.getSelectedIndex() == 3) {
                        if (!commandsBuilt) {
                            initEventForm();
                            buildAnniversaryScreen();
                        }
                        Calendar instance = Calendar.getInstance();
                        if (calendarMode == 0) {
                            if (this.calendarYear < 1582) {
                                probeWithCalendar(calendarCanvas.selectedDay, this.month, this.calendarYear);
                                instance.set(Calendar.DAY_OF_MONTH, probeDay);
                                instance.set(Calendar.MONTH, probeMonth - 1);
                                instance.set(Calendar.YEAR, this.probeYear);
                            } else {
                                instance.set(Calendar.DAY_OF_MONTH, calendarCanvas.selectedDay);
                                instance.set(Calendar.MONTH, this.month - 1);
                                instance.set(Calendar.YEAR, this.calendarYear);
                            }
                        }
                        if (listMode == 0) {
                            startTimeField.setDate(currentHourOnEpochDay());
                        }
                        startDateField.setDate(instance.getTime());
                        if (listMode == 0) {
                            endTimeField.setDate(new Date(currentHourOnEpochDay().getTime() + 1800000L));
                        }
                        eventEndDateField.setDate(instance.getTime());
                        alarmLabelField.setString("");
                        if (language == 0) {
                            alarmField.setString("Off");
                        } else if (language == 1) {
                            alarmField.setString("\u0644\u0627 \u064a\u0639\u0645\u0644");
                        }
                        anniversaryForm.append(alarmLabelField);
                        anniversaryForm.append(startDateField);
                        display.setCurrent(anniversaryForm);
                        return;
                    }
                } else {
                    // Selecting on the logo form does nothing.
                    if (displayable == startForm) {
                        return;
                    }
                    if (displayable == weekStartList) {
                        // Row 0 puts Saturday first and row 1 Monday; the choice is saved at once.
                        weekStart = weekStartList.getSelectedIndex();
                        saveAll();
                        if (language == 0) {
                            showAlert("Selection", "Selected");
                            return;
                        }
                        if (language == 1) {
                            showAlert("\u0627\u0644\u0623\u062e\u062a\u064a\u0627\u0631",
                                    "\u062a\u0645 \u0627\u0644\u0623\u062e\u062a\u064a\u0627\u0631");
                            return;
                        }
                    } else {
                        if (displayable == languageList) {
                            // The row index is the language code, 0 English and 1 Arabic. It is
                            // saved before the screens are rebuilt.
                            language = languageList.getSelectedIndex();
                            saveAll();
                            if (language == 0) {
                                // The settings menu is rebuilt with its title in the new language
                                // before setupLanguage and initEventForm run, and the language list
                                // stays on screen.
                                mainMenuList.settingsMenu = new SettingsList(owner, midlet, "Settings");
                            } else if (language == 1) {
                                mainMenuList.settingsMenu = new SettingsList(owner, midlet, " \u0627\u0644\u0636\u0628\u0637 ");
                            }
                            // setupLanguage builds new commands, so initEventForm and the language
                            // list run after it to pick up the new commands and labels.
                            setupLanguage(language);
                            initEventForm();
                            // Rebuilt in the new language with the Back command setupLanguage has
                            // just made; the old list's Back matches no command any more.
                            createLanguageList();
                            languageList.setSelectedIndex(language, true);
                            display.setCurrent(languageList);
                            return;
                        }
                        if (displayable == hijriInputForm) {
                            if (hijriDateField.getDate() == null) {
                                showAlert(invalidDateText);
                                return;
                            }
                            // Picking in the converter forms only loads calculator from the field;
                            // the conversion itself runs on calculateCommand.
                            calculator.setFromDate(hijriDateField.getDate());
                            return;
                        }
                        if (displayable == gregorianInputForm) {
                            if (gregorianDateField.getDate() == null) {
                                showAlert(invalidDateText);
                                return;
                            }
                            calculator.setFromDate(gregorianDateField.getDate());
                            return;
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns a Date on 1 January 1970 with the given hour (0 to 23) and minute, used to fill a
     * TIME field. Hours above 12 are set as PM, so 15 becomes HOUR 3 with PM. Seconds and
     * milliseconds come from the current time.
     */
    public static Date timeOfDay(int h, int m) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date());
        cal.set(Calendar.MONTH, Calendar.JANUARY);
        cal.set(Calendar.DAY_OF_MONTH, 1);
        cal.set(Calendar.YEAR, 1970);
        if (h > 12) {
            h = h - 12;
            cal.set(Calendar.AM_PM, Calendar.PM);
        } else {
            cal.set(Calendar.AM_PM, Calendar.AM);
        }

        cal.set(Calendar.HOUR, h);
        cal.set(Calendar.MINUTE, m);
        return cal.getTime();
    }

    // current hour on 1 January 1970, minutes cleared
    public static Date currentHourOnEpochDay() {
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date());
        cal.set(Calendar.MONTH, Calendar.JANUARY);
        cal.set(Calendar.DAY_OF_MONTH, 1);
        cal.set(Calendar.YEAR, 1970);
        // Seconds and milliseconds keep the current clock's values; only the minute is cleared.
        cal.set(Calendar.MINUTE, 0);
        return cal.getTime();
    }

    /**
     * Shows a modal INFO alert that stays until dismissed. When text is invalidDateText it is
     * replaced by the message for the current language; any other text is shown as given.
     */
    final void showAlert(String text) {

        if (language == 0) {
            if (text.equals(invalidDateText)) {
                text = "Invalid date";
            }
        } else if (language == 1) {
            if (text.equals(invalidDateText)) {
                text = "التاريخ خطأ";
            }
        }

        Alert alrt = new Alert("", text, null, AlertType.INFO);
        alrt.setTimeout(Alert.FOREVER);
        Display dDisp = Display.getDisplay(midlet);
        dDisp.setCurrent(alrt);
    }

    /**
     * Takes a date as saveEvent reads it back from a date field: a Gregorian date outside Hijri
     * mode, whose Hijri date goes into the probe fields. In Hijri mode the result is
     * 0 when the Hijri month has no such day (the Hijri to Gregorian form's rule), else 1 with the
     * date in the probe fields (probeDay, probeMonth, probeYear). The Hijri and Gregorian
     * fields end as they started. The shown Hijri date lives in calendarDay (day of month), month
     * and calendarYear; month is also a parameter name here, hence this.month.
     */
    public final int probeDate(int day, int month, int year) {
        this.probeDay = day;
        this.probeMonth = month;
        this.probeYear = year;
        if (calendarMode != 0) {
            // A Gregorian entry: its Hijri date, with the correction, goes into the probe fields.
            int shownDay = calendarDay, shownMonth = this.month, shownYear = this.calendarYear;
            fromIslamicDay(gregorianToJulian(day, month, year));
            this.probeDay = calendarDay;
            this.probeMonth = this.month;
            this.probeYear = this.calendarYear;
            calendarDay = shownDay;
            this.month = shownMonth;
            this.calendarYear = shownYear;
            return 1;
        }
        int oldDay, oldMonth, oldYear, oldGregDay, oldGregMonth, oldGregYear;
        oldDay = calendarDay;
        oldMonth = this.month;
        oldYear = this.calendarYear;
        oldGregDay = gregDay;
        oldGregMonth = gregMonth;
        oldGregYear = gregorianYear;
        calendarDay = day;
        this.month = month;
        this.calendarYear = year;
        // Only a day above 29 is checked against the month length; hijriMonthLength goes through
        // the Gregorian fields, which are put back below.
        int monthLength, result = 1;
        if (calendarDay > 29 && ((monthLength = new HijriCalendar(owner, midlet).hijriMonthLength(this.month, this.calendarYear)) < 30
                || calendarDay == 31 && monthLength < 31)) {
            result = 0;
        }
        this.probeDay = calendarDay;
        this.probeMonth = this.month;
        this.probeYear = this.calendarYear;
        calendarDay = oldDay;
        this.month = oldMonth;
        this.calendarYear = oldYear;
        gregDay = oldGregDay;
        gregMonth = oldGregMonth;
        gregorianYear = oldGregYear;
        return result;
    }

    /**
     * Only the probe fields change. The Hijri and Gregorian fields end as they started, and the
     * new HijriCalendar is not kept. A date field shows a Hijri date as java.util.Calendar holds
     * it, and before the 1582 cutover Calendar counts in Julian rules. The probe sets the date
     * into a Calendar as the callers do and takes back the day, month (1-based) and year it
     * holds: the same date, or for a day its month lacks (30 February) the day it runs on to.
     */
    public final void probeWithCalendar(int day, int month, int year) {
        this.probeDay = day;
        this.probeMonth = month;
        this.probeYear = year;
        int oldDay, oldMonth, oldYear, oldGregDay, oldGregMonth, oldGregYear;
        oldDay = calendarDay;
        oldMonth = this.month;
        oldYear = this.calendarYear;
        oldGregDay = gregDay;
        oldGregMonth = gregMonth;
        oldGregYear = gregorianYear;
        calendarDay = day;
        this.month = month;
        this.calendarYear = year;
        Calendar probe = Calendar.getInstance();
        probe.set(Calendar.DAY_OF_MONTH, calendarDay);
        probe.set(Calendar.MONTH, this.month - 1);
        probe.set(Calendar.YEAR, this.calendarYear);
        this.probeDay = probe.get(Calendar.DAY_OF_MONTH);
        this.probeMonth = probe.get(Calendar.MONTH) + 1;
        this.probeYear = probe.get(Calendar.YEAR);
        calendarDay = oldDay;
        this.month = oldMonth;
        this.calendarYear = oldYear;
        gregDay = oldGregDay;
        gregMonth = oldGregMonth;
        gregorianYear = oldGregYear;
    }

    // Gregorian date to Julian day number
    public static int gregorianToJulian(int day, int month, int year) {
        // For example 1/1/2000: (month - 14) / 12 is -1 under Java's truncating division, and the
        // terms give 2483334 + 336 - 51 + 1 - 32075 = 2451545. The integer divisions are part of
        // the formula and must stay int.
        return (1461 * (year + 4800 + (month - 14) / 12)) / 4 + (367 * (month - 2 - 12 * ((month - 14) / 12))) / 12 - (3 * ((year + 4900 + (month - 14) / 12) / 100)) / 4 + day - 32075;
    }

    // Julian day number to Gregorian date, stored in gregDay, gregMonth and gregorianYear
    public final void fromJulianDay(int julianDay) {
        int f, e, g, h;
        int day2, month2, year2;
        // Inverse of gregorianToJulian in integer arithmetic. For 2451545 the steps give e 68, g
        // 99 and h 11, so day 1, month 1 and year 100 * (68 - 49) + 99 + 1 = 2000. Only the
        // Gregorian fields change.
        f = julianDay + 68569;
        e = (4 * f) / 146097;
        f = f - (146097 * e + 3) / 4;
        g = (4000 * (f + 1)) / 1461001;
        f = f - (1461 * g) / 4 + 31;
        h = (80 * f) / 2447;
        day2 = f - (2447 * h) / 80;
        f = h / 11;
        month2 = h + 2 - 12 * f;
        year2 = 100 * (e - 49) + g + f;
        gregDay = day2;
        gregMonth = month2;
        gregorianYear = year2;
    }

    // Julian day number to Hijri date, then applies the user's day correction
    public final void fromIslamicDay(int julianDay) {
        int l, n, j, day, month, year;
        // For 2451545: n is 48 thirty-year cycles and j is 10, leaving l = 289, so month (24 *
        // 289) / 709 = 9, day 289 - 265 = 24 and year 30 * 48 + 10 - 30 = 1420. That is 24/9/1420
        // before the correction.
        l = (julianDay - 1948440) + 10632;
        n = (l - 1) / 10631;
        l = l - 10631 * n + 354;
        j = ((10985 - l) / 5316) * ((50 * l) / 17719) + (l / 5670) * ((43 * l) / 15238);
        l = l - ((30 - j) / 15) * ((17719 * j) / 50) - (j / 16) * ((15238 * j) / 43) + 29;
        month = (24 * l) / 709;
        this.month = month;
        day = l - (709 * this.month) / 24;
        calendarDay = day;
        year = 30 * n + j - 30;
        this.calendarYear = year;
        // The correction is applied last, to the fields just written.
        adjustByOffset();
    }

    /**
     * Moves the Hijri date held in calendarDay, month and calendarYear by dayAdjustment - 2 days,
     * at most two either way.
     */
    public final void adjustByOffset() {
        int newDay, newMonth, newYear, oldGregDay, oldGregMonth, oldGregYear;
        newDay = calendarDay;
        newMonth = month;
        newYear = calendarYear;
        oldGregDay = gregDay;
        oldGregMonth = gregMonth;
        oldGregYear = gregorianYear;
        // dayAdjustment carries an offset of 2, so 2 means no correction, 0 moves the date back two
        // days and 4 moves it forward two days. Only the Hijri fields change; the Gregorian fields
        // are saved and written back unchanged.
        int offset = dayAdjustment - 2;
        HijriCalendar hijriCal = new HijriCalendar(this, midlet);
        // The current month's length decides whether a forward move wraps. For example day 29 of a
        // 29-day month with dayAdjustment 4 becomes day 2 of the next month, and month 12 wraps to
        // month 1 of the next year.
        int monthLength = hijriCal.hijriMonthLength(month, calendarYear);
        if (offset > 0) {
            if (newDay + offset <= monthLength) {
                newDay = newDay + offset;
            } else {
                newDay = newDay + offset - monthLength;
                if (newMonth < 12) {
                    newMonth = newMonth + 1;
                } else {
                    newMonth = 1;
                    newYear = newYear + 1;
                }
            }
        } else if (offset < 0) {
            if (newDay + offset > 0) {
                newDay = newDay + offset;
            } else {
                // A move back before day 1 borrows the previous month's length. Day 1 with offset
                // -2 and a 30-day previous month becomes day 29. Before month 1 the previous month
                // is month 12 of the year before.
                newDay = newDay + offset + (month > 1 ? hijriCal.hijriMonthLength(month - 1, calendarYear)
                        : hijriCal.hijriMonthLength(12, calendarYear - 1));
                if (newMonth > 1) {
                    newMonth = newMonth - 1;
                } else {
                    newMonth = 12;
                    newYear = newYear - 1;
                }
            }
        }
        calendarDay = newDay;
        month = newMonth;
        calendarYear = newYear;
        gregDay = oldGregDay;
        gregMonth = oldGregMonth;
        gregorianYear = oldGregYear;
    }

    // Hijri date to Julian day number
    public static int islamicToJulian(int day, int month, int year) {
        // For 24/9/1420: 24 + 270 - 4 = 290, plus 15623 / 30 = 520, plus 354 * 1420 + 1948440 -
        // 385, gives 2451545. fromIslamicDay turns that day back into 24/9/1420.
        int  julianDay = day + 30 * month - ((month - 1) / 2);
        julianDay += (11 * year + 3) / 30;
        julianDay += 354 * year + 1948440 - 385;
        return julianDay;
    }

    // Hijri date to Julian day number, undoing the user's day correction first
    public final int hijriToJulian(int hDay, int hMonth, int hYear) {
        // Undoes adjustByOffset: the given date is shifted by -(dayAdjustment - 2) days before the
        // tabular formula, so with dayAdjustment 2 the result equals islamicToJulian.
        int oldDay, oldMonth, oldYear, oldGregDay, oldGregMonth, oldGregYear;
        oldDay = calendarDay;
        oldMonth = month;
        oldYear = calendarYear;
        oldGregDay = gregDay;
        oldGregMonth = gregMonth;
        oldGregYear = gregorianYear;
        // With dayAdjustment 3 the shift is -1, so day 5 becomes day 4, while day 1 borrows the
        // previous month's length.
        int offset = dayAdjustment - 2;
        int shift = offset * -1;
        HijriCalendar hijriCal = new HijriCalendar(this, midlet);
        // Month lengths are read from the stored month and year (fields month and calendarYear),
        // not from hMonth and hYear.
        int monthLength = hijriCal.hijriMonthLength(month, calendarYear);
        if (shift > 0) {
            if (hDay + shift < monthLength) {
                hDay += shift;
            } else {
                hDay = hDay + shift - monthLength;
                if (hMonth < 12) {
                    hMonth = hMonth + 1;
                } else {
                    hMonth = 1;
                    hYear = hYear + 1;
                }
            }
        } else if (shift < 0) {
            if (hDay + shift > 0) {
                hDay = hDay + shift;
            } else {
                // The month field is stepped back here only to read the previous month's length.
                // The saved fields are restored before returning.
                if (month > 1) {
                    month = month - 1;
                } else {
                    month = 12;
                    calendarYear = calendarYear - 1;
                }
                hDay = hDay + shift + hijriCal.hijriMonthLength(month, calendarYear);
                if (hMonth > 1) {
                    hMonth = hMonth - 1;
                } else {
                    hMonth = 12;
                    hYear = hYear - 1;
                }
            }
        }

        calendarDay = oldDay;
        month = oldMonth;
        calendarYear = oldYear;
        gregDay = oldGregDay;
        gregMonth = oldGregMonth;
        gregorianYear = oldGregYear;
        // Same formula as islamicToJulian, applied to the shifted hDay, hMonth and hYear.
        return (11 * hYear + 3) / 30 + 354 * hYear + 30 * hMonth - (hMonth - 1) / 2 + hDay + 1948440 - 385;
    }

    /**
     * Fills the six time strings and shows a canvas with them, for today (forToday) or for
     * queryDay, queryMonth and queryYear. It waits in a loop until the times are ready, so the
     * thread that calls it is held for that time.
     */
    public final void buildTimesView(boolean forToday) {
        int requestIndex = 0;
        // Snapshot of timesRequest. The canvas is built only if timesRequest is unchanged after the
        // wait, so a request superseded in the meantime shows nothing.
        requestIndex = timesRequest;
        // Labels follow the current language; any other value keeps the previous labels.
        if (language == 0) {
            fajrLabel = "Fajr:";
            shrookLabel = "Shrook:";
            dhuhrLabel = "Dhuhr:";
            asrLabel = "Asr:";
            maghribLabel = "Maghrib:";
            ishaLabel = "Isha:";
        } else if (language == 1) {
            fajrLabel = "الفجر:";
            shrookLabel = "الشروق:";
            dhuhrLabel = "الظهر:";
            asrLabel = "العصر:";
            maghribLabel = "المغرب:";
            ishaLabel = "العشاء:";
        }

        // forToday true computes today's times on calcThread; false computes the queried date's here
        if (forToday) {
            startCalculation();
        } else {
            // A fresh CalcThread that is never started serves only as the flag holder here. The
            // times are computed on the calling thread and done is set at once, so the wait below
            // ends on its first pass.
            calcThread = new CalcThread();
            timesCalculator = new SunTimesCalculator();
            timesCalculator.calculateDay(selectedCountry, selectedCity, (short) queryYear, (short) queryMonth, (short) queryDay, summerTimeIndex, calcMethodIndex, asrMethodIndex, false);
            calcThread.done = true;
        }
        // waits until the prayer times have been computed
        boolean waiting = true;
        // Spins without sleeping until calcThread.done is set, so the caller stays here until the
        // updater finishes.
        while (waiting) {
            if (calcThread.done) {
                waiting = false;
                // adjusted 0 means the summer-time hour has not been added to this table yet.
                if (calcThread.adjusted == 0) {
                    if (summerTimeIndex == 0) {
                        // With summerTimeIndex 0 (summer time on), each hour moves forward by one and
                        // 23 wraps to 0. Minutes are unchanged and the date does not roll.
                        timesCalculator.hours[0] = (short) (timesCalculator.hours[0] == 23 ? 0 : (short) (timesCalculator.hours[0] + 1));
                        timesCalculator.hours[1] = (short) (timesCalculator.hours[1] == 23 ? 0 : (short) (timesCalculator.hours[1] + 1));
                        timesCalculator.hours[2] = (short) (timesCalculator.hours[2] == 23 ? 0 : (short) (timesCalculator.hours[2] + 1));
                        timesCalculator.hours[3] = (short) (timesCalculator.hours[3] == 23 ? 0 : (short) (timesCalculator.hours[3] + 1));
                        timesCalculator.hours[4] = (short) (timesCalculator.hours[4] == 23 ? 0 : (short) (timesCalculator.hours[4] + 1));
                        timesCalculator.hours[5] = (short) (timesCalculator.hours[5] == 23 ? 0 : (short) (timesCalculator.hours[5] + 1));
                    }
                    calcThread.adjusted = 1;
                }
                // Each time becomes HH:MM; for example hour 5 and minute 7 give 05:07.
                fajrTime = twoDigits(timesCalculator.hours[0]) + ":" + twoDigits(timesCalculator.minutes[0]);
                shrookTime = twoDigits(timesCalculator.hours[1]) + ":" + twoDigits(timesCalculator.minutes[1]);
                dhuhrTime = twoDigits(timesCalculator.hours[2]) + ":" + twoDigits(timesCalculator.minutes[2]);
                asrTime = twoDigits(timesCalculator.hours[3]) + ":" + twoDigits(timesCalculator.minutes[3]);
                maghribTime = twoDigits(timesCalculator.hours[4]) + ":" + twoDigits(timesCalculator.minutes[4]);
                ishaTime = twoDigits(timesCalculator.hours[5]) + ":" + twoDigits(timesCalculator.minutes[5]);
                if (requestIndex == timesRequest) {
                    // A new anonymous Canvas per call; its instance initializer sets the title in
                    // the current language.
                    infoScreen = new Canvas() {
                        {
                            if (language == 0) {
                                setTitle("Praying times");
                            } else if (language == 1) {
                                setTitle(" مواقيت الصلاة ");
                            }
                        }

                        public final void paint(Graphics g) {
                            g.setGrayScale(255);
                            g.fillRect(0, 0, this.getWidth(), this.getHeight());
                            g.setStrokeStyle(Graphics.SOLID);
                            g.setColor(0, 0, 0);
                            Font  timesFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
                            g.setFont(timesFont);
                            // Rows are the font height plus 4 pixels apart, starting 10 pixels
                            // from the top. The times start after the width of the Maghrib label
                            // plus 10 pixels.
                            int fontHeight = timesFont.getHeight() + 4;
                            int labelWidth = timesFont.stringWidth(maghribLabel) + 10;
                            if (language == 0) {
                                g.drawString(fajrLabel, 5, 10, Graphics.TOP | Graphics.LEFT);
                                g.drawString(shrookLabel, 5, 10 + fontHeight, Graphics.TOP | Graphics.LEFT);
                                g.drawString(dhuhrLabel, 5, 10 + 2 * fontHeight, Graphics.TOP | Graphics.LEFT);
                                g.drawString(asrLabel, 5, 10 + 3 * fontHeight, Graphics.TOP | Graphics.LEFT);
                                g.drawString(maghribLabel, 5, 10 + 4 * fontHeight, Graphics.TOP | Graphics.LEFT);
                                g.drawString(ishaLabel, 5, 10 + 5 * fontHeight, Graphics.TOP | Graphics.LEFT);
                                g.drawString(fajrTime, 5 + labelWidth, 10, Graphics.TOP | Graphics.LEFT);
                                g.drawString(shrookTime, 5 + labelWidth, 10 + fontHeight, Graphics.TOP | Graphics.LEFT);
                                g.drawString(dhuhrTime, 5 + labelWidth, 10 + 2 * fontHeight, Graphics.TOP | Graphics.LEFT);
                                g.drawString(asrTime, 5 + labelWidth, 10 + 3 * fontHeight, Graphics.TOP | Graphics.LEFT);
                                g.drawString(maghribTime, 5 + labelWidth, 10 + 4 * fontHeight, Graphics.TOP | Graphics.LEFT);
                                g.drawString(ishaTime, 5 + labelWidth, 10 + 5 * fontHeight, Graphics.TOP | Graphics.LEFT);
                            } else if (language == 1) {
                                // Arabic mirrors the layout: labels end 5 pixels from the right
                                // edge, and the times end one column further left.
                                g.drawString(fajrLabel, this.getWidth() - 5, 10, Graphics.TOP | Graphics.RIGHT);
                                g.drawString(shrookLabel, this.getWidth() - 5, 10 + fontHeight, Graphics.TOP | Graphics.RIGHT);
                                g.drawString(dhuhrLabel, this.getWidth() - 5, 10 + 2 * fontHeight, Graphics.TOP | Graphics.RIGHT);
                                g.drawString(asrLabel, this.getWidth() - 5, 10 + 3 * fontHeight, Graphics.TOP | Graphics.RIGHT);
                                g.drawString(maghribLabel, this.getWidth() - 5, 10 + 4 * fontHeight, Graphics.TOP | Graphics.RIGHT);
                                g.drawString(ishaLabel, this.getWidth() - 5, 10 + 5 * fontHeight, Graphics.TOP | Graphics.RIGHT);
                                g.drawString(fajrTime, this.getWidth() - 5 - labelWidth, 10, Graphics.TOP | Graphics.RIGHT);
                                g.drawString(shrookTime, this.getWidth() - 5 - labelWidth, 10 + fontHeight, Graphics.TOP | Graphics.RIGHT);
                                g.drawString(dhuhrTime, this.getWidth() - 5 - labelWidth, 10 + 2 * fontHeight, Graphics.TOP | Graphics.RIGHT);
                                g.drawString(asrTime, this.getWidth() - 5 - labelWidth, 10 + 3 * fontHeight, Graphics.TOP | Graphics.RIGHT);
                                g.drawString(maghribTime, this.getWidth() - 5 - labelWidth, 10 + 4 * fontHeight, Graphics.TOP | Graphics.RIGHT);
                                g.drawString(ishaTime, this.getWidth() - 5 - labelWidth, 10 + 5 * fontHeight, Graphics.TOP | Graphics.RIGHT);
                            }
                        }
                    }; //end of infoScreen in Praying time
                    // Back on this canvas returns to prayerTimesMenu.
                    infoScreen.addCommand(backCommand);
                    infoScreen.setCommandListener(this);
                    // owner.taskCancelled suppresses one display switch and is then cleared.
                    if (!owner.taskCancelled) {
                        display.setCurrent(infoScreen);
                    } else {
                        owner.taskCancelled = false;
                    }
                }
            }
        }
    }

    /**
     * Pads a number below 10 with a leading zero: 7 gives 07 and 12 gives 12.
     */
    public static String twoDigits(int number) {
        if (number > 9) {
            return "" + number;
        } else {
            return "0" + number;
        }
    }

    /**
     * Rebuilds the day list for the selected day: first the built-in Islamic occasions of that
     * Hijri day, then every undeleted note whose dates span it, with events filled in the same row
     * order. It then shows the list unless skipListDisplay asks it not to.
     */
    private void rebuildList() {
        eventEdited = false;
        int k = 0;
        eventList.deleteAll(); //delete all entries now
        int groupCount;
        // The group count is eventCount divided by 10 and rounded up: 20 gives 2 and 25 gives 3.
        if ((eventCount % 10) == 0) {
            groupCount = eventCount / 10;
        } else {
            groupCount = (eventCount / 10);
            groupCount++;
        }
        // events is indexed in step with the list rows. It is cleared first so no record from an
        // earlier build stays behind.
        for (k = 0; k < 50; k++) {
            events[k] = null;
        }
        // In Hijri mode the selected day is compared with the shown Hijri month and year directly.
        int selYear = calendarYear;
        int selMonth = month;
        int selDay = calendarCanvas.selectedDay;
        // In the Gregorian type the selected day is matched by its Hijri date, by which notes are
        // stored.
        if (calendarMode != 0) {
            probeDate(selDay, gregMonth, gregorianYear);
            selYear = probeYear;
            selMonth = probeMonth;
            selDay = probeDay;
        }
        // Islamic events fill the first k rows. User events are appended after them, so events[k]
        // keeps matching the row index.
        k = addIslamicEvents(selDay, selMonth);
        for (int l = 0; l < groupCount; l++) {
            for (int j = 0; j < buckets[l].count && j < 50; j++) {
                // A note spans the selected day when its start is on or before it and its end on
                // or after it, compared by year, then month, then day. A note from 28/8 to 2/9 of
                // one year matches 1/9 of that year.
                if (buckets[l].records[j].deleted == 0
                        && buckets[l].records[j].startYear <= selYear && buckets[l].records[j].endYear >= selYear
                        && (buckets[l].records[j].startYear != selYear || buckets[l].records[j].startMonth <= selMonth)
                        && (buckets[l].records[j].endYear != selYear || buckets[l].records[j].endMonth >= selMonth)
                        && (buckets[l].records[j].startYear != selYear || buckets[l].records[j].startMonth != selMonth || buckets[l].records[j].startDay <= selDay)
                        && (buckets[l].records[j].endYear != selYear || buckets[l].records[j].endMonth != selMonth || buckets[l].records[j].endDay >= selDay)) {
                    int hour12 = 0;
                    String amPm = "";
                    // Converts the 24-hour start to 12-hour text: 0 becomes 12am, 9 becomes 9am,
                    // 12 becomes 12pm and 15 becomes 3pm.
                    if (buckets[l].records[j].startHour > 0 && buckets[l].records[j].startHour < 12) {
                        hour12 = buckets[l].records[j].startHour;
                        amPm = "am";
                    } else if (buckets[l].records[j].startHour > 12 && buckets[l].records[j].startHour < 24) {
                        hour12 = buckets[l].records[j].startHour - 12;
                        amPm = "pm";
                    } else if (buckets[l].records[j].startHour == 0) {
                        hour12 = 12;
                        amPm = "am";
                    } else if (buckets[l].records[j].startHour == 12) {
                        hour12 = 12;
                        amPm = "pm";
                    }

                    // Memos (type 2) and anniversaries (type 4) are listed by title alone; the
                    // other types get their start time first.
                    if (buckets[l].records[j].type == 4 || buckets[l].records[j].type == 2) {
                        eventList.append(buckets[l].records[j].title + " ", null);
                    } else {
                        eventList.append(twoDigits(hour12) + ":" + twoDigits(buckets[l].records[j].startMinute) + amPm + " " + buckets[l].records[j].title, null);
                    }
                    // A reference to the stored record, not a copy, so saveEvent's edits and the
                    // delete flags reach the group that saveAll writes.
                    events[k] = buckets[l].records[j];
                    k++;
                }
            }
        }
        action = 2;
        // Removing first avoids adding the delete commands twice; they stay off when the list is
        // empty.
        eventList.removeCommand(deleteSelectedCommand);
        eventList.removeCommand(deleteAllCommand);
        if (k > 0) {
            eventList.addCommand(deleteSelectedCommand);
            eventList.addCommand(deleteAllCommand);
        }
        // skipListDisplay is one-shot: it suppresses a single display switch and is then reset.
        if (skipListDisplay) {
            skipListDisplay = false;
        } else {
            display.setCurrent(eventList);
        }
    }

    // lists the events of the selected day that are active at the given hour
    private void rebuildFilteredList(int hour) {
        this.listMode = hour;
        hourEventList.deleteAll();
        eventEdited = false;
        int l, k = 0;
        int selDay = calendarCanvas.selectedDay;
        int selYear = calendarYear;
        int selMonth = month;
        int groupCount;
        if ((eventCount % 10) == 0) {
            groupCount = eventCount / 10;
        } else {
            groupCount = (eventCount / 10);
            groupCount = groupCount + 1;
        }

        // Only the first 24 slots are cleared here.
        for (int vv = 0; vv < 24; vv++) {
            events[vv] = null;
        }
        for (l = 0; l < groupCount; l++) {
            // Unlike rebuildList, no Islamic occasions are inserted, so row i is the i-th matching
            // note.
            for (int j = 0; j < buckets[l].count; j++) {
                // Same date test as rebuildList, plus hour bounds. On the start day the start hour
                // must not exceed hour, and on the end day endHour must be at least hour.
                if (buckets[l].records[j].deleted == 0
                        && buckets[l].records[j].startYear <= selYear && buckets[l].records[j].endYear >= selYear
                        && (buckets[l].records[j].startYear != selYear || buckets[l].records[j].startMonth <= selMonth)
                        && (buckets[l].records[j].endYear != selYear || buckets[l].records[j].endMonth >= selMonth)
                        && (buckets[l].records[j].startYear != selYear || buckets[l].records[j].startMonth != selMonth || buckets[l].records[j].startDay <= selDay)
                        && (buckets[l].records[j].endYear != selYear || buckets[l].records[j].endMonth != selMonth || buckets[l].records[j].endDay >= selDay)
                        && (buckets[l].records[j].startYear != selYear || buckets[l].records[j].startMonth != selMonth || buckets[l].records[j].startDay != selDay || buckets[l].records[j].startHour <= hour)
                        && (buckets[l].records[j].endYear != selYear || buckets[l].records[j].endMonth != selMonth || buckets[l].records[j].endDay != selDay || buckets[l].records[j].endHour >= hour)) {
                    int hour12 = 0;
                    String amPm = "";
                    if (buckets[l].records[j].startHour > 0 && buckets[l].records[j].startHour < 12) {
                        hour12 = buckets[l].records[j].startHour;
                        amPm = "am";
                    } else if (buckets[l].records[j].startHour > 12 && buckets[l].records[j].startHour < 24) {
                        hour12 = buckets[l].records[j].startHour - 12;
                        amPm = "pm";
                    } else if (buckets[l].records[j].startHour == 0) {
                        hour12 = 12;
                        amPm = "am";
                    } else if (buckets[l].records[j].startHour == 12) {
                        hour12 = 12;
                        amPm = "pm";
                    }
                    // Only anniversaries are listed by title alone here; memos get their start
                    // time.
                    if (buckets[l].records[j].type == 4) {
                        hourEventList.append(buckets[l].records[j].title + " ", null);
                    } else {
                        hourEventList.append(twoDigits(hour12) + ":" + twoDigits(buckets[l].records[j].startMinute) + amPm + " " + buckets[l].records[j].title + " ", null);
                    }
                    events[k] = buckets[l].records[j];
                    k++;
                }
            }
        }
        hourEventList.removeCommand(deleteSelectedCommand);
        hourEventList.removeCommand(deleteAllCommand);
        if (k > 0) {
            hourEventList.addCommand(deleteSelectedCommand);
            hourEventList.addCommand(deleteAllCommand);
        }
        action = 2;
        if (skipListDisplay) {
            skipListDisplay = false;
        } else {
            display.setCurrent(hourEventList);
        }
    }

	/**
	 * Shows a CONFIRMATION alert over the current screen with the default timeout, after which the
	 * display returns to that screen. If an alert is already showing or nothing is current,
	 * nothing happens. Synchronized on the MIDlet, so two calls cannot interleave reading and
	 * setting the screen.
	 */
	public final synchronized void showAlert(String title, String notice) {
		screenBeforeAlert = display.getCurrent();
		if ((!(screenBeforeAlert instanceof Alert)) && (screenBeforeAlert != null)) {
			alert = new Alert(title, notice, null, AlertType.CONFIRMATION);
			display.setCurrent(alert);

		}
	}

	/**
	 * Same as showAlert, with a WARNING alert.
	 */
	public final synchronized void showWarning(String title, String notice) {
		screenBeforeAlert = display.getCurrent();
		if ((!(screenBeforeAlert instanceof Alert)) && (screenBeforeAlert != null)) {
			alert = new Alert(title, notice, null, AlertType.WARNING);
			display.setCurrent(alert);

		}
	}

	/**
	 * Same check as showAlert, but after dismissal the display goes to nextScreen instead of the
	 * previous screen.
	 */
	public final synchronized void showAlertThen(String title, String notice,
			Displayable nextScreen) {
		screenBeforeAlert = display.getCurrent();
		if ((!(screenBeforeAlert instanceof Alert))
				&& (screenBeforeAlert != null)) {
			alert = new Alert(title, notice, null, AlertType.CONFIRMATION);
			display.setCurrent(alert, nextScreen);

		}
	}

	/**
	 * Events are compared by reference with the PlayerListener constants. Only END_OF_MEDIA during
	 * a note alarm has an effect: it counts the plays, up to 30.
	 */
	public void playerUpdate(Player player, String event, Object eventData) {
		if (event == PlayerListener.STARTED)
			return;
		if (event == PlayerListener.VOLUME_CHANGED)
			return;
		if (event == PlayerListener.END_OF_MEDIA && alarmActive == true) {
			if (alarmPlayCount < 30)
				alarmPlayCount++;
			return;
		}
	}

	/**
	 * Returns 1 when any undeleted note spans the given Hijri date and 0 otherwise, using the same
	 * span test as rebuildList. As a side effect it sets appName from the first match: HH:MM, a
	 * space and the first four characters of the title plus .., or the whole title when it has at
	 * most four. A second match appends .more and returns at once, so a 09:05 note titled Meeting
	 * gives 09:05 Meet..
	 */
	public final int hasNoteAt(int day, int month, int year) {
		int count = 0;
		int size = 0;

		// each group holds up to 10 records
		if ((eventCount % 10) == 0) {
			size = (eventCount / 10);
		} else {
			size = (eventCount / 10);
			size++;
		}
		int index, j;
		for (index = 0; index < size; index++) {
			// Each group is read up to its own count, for eventCount / 10 groups rounded up.
			for (j = 0; j < buckets[index].count; j++) {

				if (buckets[index].records[j].deleted == 0
						&& buckets[index].records[j].startYear <= year
						&& buckets[index].records[j].endYear >= year
						&& (!(buckets[index].records[j].startYear == year) || buckets[index].records[j].startMonth <= month)
						&& (!(buckets[index].records[j].endYear == year) || buckets[index].records[j].endMonth >= month)
						&& (!(buckets[index].records[j].startYear == year && buckets[index].records[j].startMonth == month) || buckets[index].records[j].startDay <= day)
						&& (!(buckets[index].records[j].endYear == year && buckets[index].records[j].endMonth == month) || buckets[index].records[j].endDay >= day)) {

					count++;

					if (count < 2) {
						appName = twoDigits(buckets[index].records[j].startHour) + ":"
								+ twoDigits(buckets[index].records[j].startMinute) + " ";
						if (buckets[index].records[j].title.length() > 4)
							appName = appName
									+ buckets[index].records[j].title.substring(0, 4)
									+ "..";
						else
							appName = appName + buckets[index].records[j].title;
					}
					if (count > 1) {
						appName = appName + ".more";
						return 1;
					}

				}

			}

		}
		if (count > 0)
			return 1;
		return 0;
	}

	/**
	 * Looks for the first undeleted note whose alarm is exactly this Hijri date and minute. It
	 * raises that note through notifyNote, with a localised title and the note's title and start
	 * time, and returns 1; it returns 0 when none matches. Only one note is raised per call.
	 */
	public final int showAlarm(int hour, int minute, int day, int month, int year) {
		int index, j;
		int size = 0;
		if ((eventCount % 10) == 0) {
			size = (eventCount / 10);
		} else {
			size = (eventCount / 10);
			size++;
		}
		for (index = 0; index < size; index++) {
			for (j = 0; j < buckets[index].count; j++) {

				if (buckets[index].records[j].deleted == 0
						&& buckets[index].records[j].alarmHour == hour
						&& buckets[index].records[j].alarmMinute == minute
						&& buckets[index].records[j].alarmDay == day
						&& buckets[index].records[j].alarmMonth == month
						&& buckets[index].records[j].alarmYear == year) {
					// Marks the alarm as active before notifyNote, so the sound plays and
					// playerUpdate counts its repeats.
					alarmActive = true;
					switch (buckets[index].records[j].type) {
					case 1:
						// The message shows the start time without padding, so 9:05 appears as
						// 9:5.
						if (language == 0)
							notifyNote("Meeting alert", buckets[index].records[j].title
									+ "," + buckets[index].records[j].startHour + ":"
									+ buckets[index].records[j].startMinute, buckets[index].records[j]);

						else if (language == 1)
							notifyNote("منبه اجتماع", buckets[index].records[j].title
									+ "," + buckets[index].records[j].startHour + ":"
									+ buckets[index].records[j].startMinute, buckets[index].records[j]);
						break;
					case 2:
						if (language == 0)
							notifyNote("Memo alert", buckets[index].records[j].title + ","
									+ buckets[index].records[j].startHour + ":"
									+ buckets[index].records[j].startMinute, buckets[index].records[j]);

						else if (language == 1)
							notifyNote("منبه المذكرة", buckets[index].records[j].title
									+ "," + buckets[index].records[j].startHour + ":"
									+ buckets[index].records[j].startMinute, buckets[index].records[j]);
						break;
					case 3:
						if (language == 0)
							notifyNote("Reminder alert", buckets[index].records[j].title
									+ "," + buckets[index].records[j].startHour + ":"
									+ buckets[index].records[j].startMinute, buckets[index].records[j]);

						else if (language == 1)
							notifyNote("منبه التذكير", buckets[index].records[j].title
									+ "," + buckets[index].records[j].startHour + ":"
									+ buckets[index].records[j].startMinute, buckets[index].records[j]);
						break;
					case 4:
						if (language == 0)
							notifyNote("Anniversary alert", buckets[index].records[j].title
									+ "," + buckets[index].records[j].startHour + ":"
									+ buckets[index].records[j].startMinute, buckets[index].records[j]);

						else if (language == 1)
							notifyNote("منبه الذكرى السنوية", buckets[index].records[j].title
									+ "," + buckets[index].records[j].startHour + ":"
									+ buckets[index].records[j].startMinute, buckets[index].records[j]);
						break;
					}

					return 1;
				}

			}
		}
		nearestGap = 0;
		return 0;
	}

	/**
	 * Flags notes as deleted and returns 1 when at least one note was flagged, 0 otherwise. With
	 * allowAll true the date is ignored: every slot is flagged, eventCount and each group count go
	 * back to 0, and clearEvents empties every PIM event list. Otherwise only undeleted notes
	 * starting before the given Hijri date are flagged and their PIM copies removed, so with
	 * cut-off 5/3 a note starting 4/3 of that year goes and one starting 5/3 stays.
	 */
	public final int removeNotesBefore(int dayNumber, int monthNumber,
			int yearNumber, boolean allowAll) {
		int returnValue = 0;
		// With no notes there is nothing to flag, and no PIM list is touched.
		if (eventCount == 0)
			return 0;
		int index, j;
		int size = 0;
		if ((eventCount % 10) == 0) {
			size = (eventCount / 10);
		} else {
			size = (eventCount / 10);
			size++;
		}
		if (allowAll == true) {
			eventCount = 0;
			for (index = 0; index < size; index++) {

				for (j = 0; j < buckets[index].count; j++) {
					// Slots already flagged are counted too, so any filled slot makes the result
					// 1.
					returnValue++;
					buckets[index].records[j].deleted = 1;
				}
				buckets[index].count = 0;

			}
			clearEvents();
		} else {
			for (index = 0; index < size; index++) {

				for (j = 0; j < buckets[index].count; j++) {

					if (buckets[index].records[j].deleted == 0
							&& ((buckets[index].records[j].startYear < yearNumber)
									|| (buckets[index].records[j].startYear == yearNumber && buckets[index].records[j].startMonth < monthNumber) || (buckets[index].records[j].startYear == yearNumber && buckets[index].records[j].startMonth == monthNumber && buckets[index].records[j].startDay < dayNumber))) {
						buckets[index].records[j].deleted = 1;
						removePimEvent(buckets[index].records[j].type,
								buckets[index].records[j].uid);
						returnValue++;

					}

				}
			}
		}
		if (returnValue == 0)
			return 0;
		return 1;
	}

	/**
	 * Plays the alarm sound when a note alarm is active and the volume is not 0, then shows the
	 * note on detailCanvas.
	 */
	public final void notifyNote(String title, String message, Settings entry) {
		if (alarmActive) {
			if (volume != 0)
				playSound("/alarm.mid", "audio/midi");
			alarmPlayCount = 0;
		}

		detailCanvas.show(title, entry);
	}

	/**
	 * Builds a new confirmation form with Back and a new Yes command in the current language.
	 */
	public final void buildDeleteForm() {
		deleteConfirmForm = new Form("");

		if (language == 0) {
			confirmDeleteCommand = new Command("Yes", Command.OK, 1);
			deleteConfirmForm.append("The notes  will  be deleted permanently .");
			deleteConfirmForm.append("\n  Are you sure?");
		} else if (language == 1) {
			confirmDeleteCommand = new Command("نعم", Command.OK, 1);
			deleteConfirmForm.append("سيتم حذف الملاحظات تماماً.");
			deleteConfirmForm.append("\nهل أنت متأكد؟  ");
		}
		deleteConfirmForm.addCommand(backCommand);
		deleteConfirmForm.addCommand(confirmDeleteCommand);
		deleteConfirmForm.setCommandListener(this);
	}

/**
 * Replaces the calendar canvas with a new one, so its firstPaint is true again and its images are
 * loaded again.
 */
public final void showCalendar()
{
 calendarCanvas = new CalendarCanvas();
}

/**
 * Month grid canvas. It draws from the MIDlet's shared fields, month and calendarYear in Hijri
 * mode and gregMonth and gregorianYear otherwise, and moves them with the navigation keys.
 */
class CalendarCanvas extends Canvas {
   Image selectedImage, todayImage, occupiedImage, todayOccupiedImage, selectedOccupiedImage;
   /**
    * Key codes of the device's game actions, read once when the canvas is built and compared in
    * keyReleased.
    */
   int selectKey = getKeyCode(FIRE);
   int leftKey = getKeyCode(LEFT);
   int rightKey = getKeyCode(RIGHT);
   int upKey = getKeyCode(UP);
   int downKey = getKeyCode(DOWN);
   /**
    * shownMonthLength is the number of days in the shown month, selectedDay the highlighted day
    * (1-based), and weekdayIndex the weekday of day 1.
    */
   int shownMonthLength, selectedDay, weekdayIndex = 0;
   /**
    * Hijri month and year of the grid, copied in paint and used for the note and today markers.
    */
   int shownHijriMonth, shownHijriYear;
   Font font;
   int cellX = 0;
   boolean firstPaint = true;
   
   {
    // A missing image aborts construction with a RuntimeException. The last two images are loaded
    // but not kept.
    try {
     selectedImage = Image.createImage("/back2.png");
     todayImage = Image.createImage("/back3.png");
     occupiedImage = Image.createImage("/occ.png");
     selectedOccupiedImage = Image.createImage("/back22.png");
	 todayOccupiedImage = Image.createImage("/back33.png");
	 Image.createImage("/rect.png");
	 Image.createImage("/month2.png");
	 } catch (IOException ioe) {
     throw new RuntimeException("Unable to load jdoe: " + ioe);
    }
   }
   
   /**
    * Hijri mode lays out the Hijri month (month, day), any other mode the Gregorian month
    * (gregMonth, gregorianYear). A month outside 1..12 is replaced by the saved date before any
    * lookup.
    */
   private void prepareMonth()
   {    
	if(calendarMode == 0)//hijri
    {	 if(month>12 || month<1)
		 {month=todayMonth;calendarYear=todayYear;calendarDay=todayDay;}
	     // Day 1 of the shown Hijri month goes into the Gregorian fields.
	     fromJulianDay(hijriToJulian(1,month,calendarYear));//sets the gregorian date to our selected date
         HijriCalendar cal = new HijriCalendar (owner, midlet);
	     cal.firstDayOfHijriMonth(new Date());
         weekdayIndex = dayOfWeek;
         // shownMonthLength is the month length in days. drawDays draws that many cells, and the key
         // handlers treat it as the last selectable day.
         shownMonthLength = cal.hijriMonthLength(month, calendarYear);
					
    }
	else//gregorian: firstDayOfHijriMonth takes day 1 of gregMonth in this mode
    {    HijriCalendar cal = new HijriCalendar (owner, midlet);
	     cal.firstDayOfHijriMonth(new Date());
         weekdayIndex = dayOfWeek;
         shownMonthLength = cal.gregorianMonthLength(gregMonth, gregorianYear);
    }
	
	 }
 
/**
 * Draws the date lines in red at the top: in Hijri mode the selected Hijri date with the same day
 * in Gregorian below it, otherwise only the Gregorian date. The Gregorian line comes from
 * hijriToJulian and fromJulianDay, which overwrite gregDay, gregMonth and gregorianYear on each
 * paint. 24/9/1420 with no correction shows Ramadan-24/9/1420 over January-1/1/2000.
 */
private void drawHeader(Graphics g)
{
 font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
 g.setColor(255,0,0);
 g.setFont(font);
 
 if(language ==0)
    {
	 if(calendarMode == 0)
	 {
	  g.drawString (hijriMonthNames[month-1]+"-"+calendarCanvas.selectedDay+"/"+month+"/"+calendarYear,3, 2, Graphics.TOP | Graphics.LEFT);
	  
	  fromJulianDay(hijriToJulian(calendarCanvas.selectedDay,month,calendarYear));
	  g.drawString (gregorianMonthNames[gregMonth-1]+"-"+gregDay+"/"+gregMonth+"/"+gregorianYear, 3, 15, Graphics.TOP | Graphics.LEFT);
	 
	 }
	 else
	  g.drawString (gregorianMonthNames[gregMonth-1]+"-"+calendarCanvas.selectedDay+"/"+gregMonth+"/"+gregorianYear,3, 2, Graphics.TOP | Graphics.LEFT);
	 }
 else if(language == 1)
 {
  if(calendarMode == 0)
 {
  
  
  g.drawString (arabicHijriMonthNames[month-1], getWidth()-5, 2, Graphics.TOP | Graphics.RIGHT);
  // Arabic writes the numbers as year/month/day, ending 8 pixels plus the width of the month name
  // from the right edge, so they sit left of the name.
  g.drawString (""+calendarYear+"/"+month+"/"+calendarCanvas.selectedDay,getWidth()-8-g.getFont().stringWidth(arabicHijriMonthNames[month-1]), 2, Graphics.TOP | Graphics.RIGHT);
  
  fromJulianDay(hijriToJulian(calendarCanvas.selectedDay,month,calendarYear));
  
  
  g.drawString (arabicGregorianMonthNames[gregMonth-1], getWidth()-5, 15, Graphics.TOP | Graphics.RIGHT);
  g.drawString (""+gregorianYear+"/"+gregMonth+"/"+gregDay,getWidth()-8-g.getFont().stringWidth(arabicGregorianMonthNames[gregMonth-1]), 16, Graphics.TOP | Graphics.RIGHT);
 }
 else
 {
  g.drawString (arabicGregorianMonthNames[gregMonth-1], getWidth()-5, 2, Graphics.TOP | Graphics.RIGHT);
  g.drawString (""+gregorianYear+"/"+gregMonth+"/"+calendarCanvas.selectedDay,getWidth()-8-g.getFont().stringWidth(arabicGregorianMonthNames[gregMonth-1]), 2, Graphics.TOP | Graphics.RIGHT);
 }
 }
 }
 
 
 /**
  * Lays out one month as a grid of 18-pixel columns and 15-pixel rows. weekday is the weekday of day
  * d, 0 for Sunday through 6 for Saturday, matching the header labels. weekStart only changes which
  * column each weekday sits in and which weekday opens a new row: Saturday when weekStart is 0,
  * Monday otherwise. A weekdayIndex outside 0..6 matches no case, so the loop then runs shownMonthLength
  * times without drawing anything or advancing d.
  */
 private void drawDays(Graphics g)
	{
	    
	    if (language == 0)
            {
              int y = 20, d = 1;
              int  weekday = weekdayIndex, dayCount = shownMonthLength, occ=0;
               
               // weekday is the weekday column of day d; a new row starts at the first column
               for (int j = 0; j < dayCount; j++) {                  
                  // Note marker for day d, matched in the calendar the notes are stored in.
                  occ=noteAt(d);
                  switch (weekday)
                   {
                   	// Column positions are 18 pixels apart, from 3 to 111. With weekStart 0
                   	// Saturday is at 3, Sunday at 21 and so on to Friday at 111; otherwise Monday
                   	// is at 3 and Sunday at 111.
                   	case 0: cellX = (weekStart==0)?21:111;
                           // Cell background priority: selected with notes, selected, today with
                           // notes, today, then notes only; an ordinary day gets no image.
                           if (d == selectedDay && occ==1)
                              g.drawImage(selectedOccupiedImage, cellX, 22 + y - 1, Graphics.TOP | Graphics.LEFT);
                           else if (d == selectedDay)
                              g.drawImage(selectedImage, cellX, 22 + y - 1, Graphics.TOP | Graphics.LEFT);
                           else if( isToday(d, shownHijriMonth, shownHijriYear) ==1  && occ==1)
                              g.drawImage(todayOccupiedImage, cellX, 22 + y - 1, Graphics.TOP | Graphics.LEFT);
                           else if(isToday(d, shownHijriMonth, shownHijriYear) ==1)
                              g.drawImage(todayImage, cellX, 22 + y - 1, Graphics.TOP | Graphics.LEFT);
                           else if(occ==1)
                              g.drawImage(occupiedImage, cellX, 22 + y - 1, Graphics.TOP | Graphics.LEFT);
                           
                           // cellX - -5 is cellX + 5, so the number sits 5 pixels inside the cell;
                           // rows are drawn at y + 22.
                           g.drawString (""+d, cellX - -5, 22 + y, Graphics.TOP | Graphics.LEFT);
                           d++;
                           weekday = 1;
                           break;

                                             
                        // Monday opens a new row 15 pixels lower when weekStart is not 0, except
                        // for day 1, which stays in the first row.
                        case 1: if (weekStart != 0)
                              y = (d == 1)?20:y + 15;
                           cellX = (weekStart==0)?39:3;
                           if (d == selectedDay && occ==1)
                              g.drawImage(selectedOccupiedImage, cellX, 22 + y - 1, Graphics.TOP | Graphics.LEFT);
                           else if (d == selectedDay)
                              g.drawImage(selectedImage, cellX, 22 + y - 1, Graphics.TOP | Graphics.LEFT);
                           else if( isToday(d, shownHijriMonth, shownHijriYear) ==1  && occ==1)
                              g.drawImage(todayOccupiedImage, cellX, 22 + y - 1, Graphics.TOP | Graphics.LEFT);
                           else if(isToday(d, shownHijriMonth, shownHijriYear) ==1)
                              g.drawImage(todayImage, cellX, 22 + y - 1, Graphics.TOP | Graphics.LEFT);
                           else if(occ==1)
                              g.drawImage(occupiedImage, cellX, 22 + y - 1, Graphics.TOP | Graphics.LEFT);
                        				
                           g.drawString (""+d, cellX - -5, 22 + y, Graphics.TOP | Graphics.LEFT);                  
                           d++;
                           weekday = 2;
                           break;

                        case 2: cellX = (weekStart==0)?57:21;
                           if (d == selectedDay && occ==1)
                              g.drawImage(selectedOccupiedImage, cellX, 22 + y - 1, Graphics.TOP | Graphics.LEFT);
                           else if (d == selectedDay )
                              g.drawImage(selectedImage, cellX, 22 + y - 1, Graphics.TOP | Graphics.LEFT);
                           else if( isToday(d, shownHijriMonth, shownHijriYear) ==1  && occ==1)
                              g.drawImage(todayOccupiedImage, cellX, 22 + y - 1, Graphics.TOP | Graphics.LEFT);
                           else if(isToday(d, shownHijriMonth, shownHijriYear) ==1)
                              g.drawImage(todayImage, cellX, 22 + y - 1, Graphics.TOP | Graphics.LEFT);
                           else if(occ==1)
                              g.drawImage(occupiedImage, cellX, 22 + y - 1, Graphics.TOP | Graphics.LEFT);
                                  
                           g.drawString (""+d, cellX - -5, 22 + y, Graphics.TOP | Graphics.LEFT);
                           d++;
                           weekday = 3;
                           break;

                        case 3: cellX = (weekStart==0)?75:39;
                           if (d == selectedDay && occ==1)
                              g.drawImage(selectedOccupiedImage, cellX, 22 + y - 1, Graphics.TOP | Graphics.LEFT);
                           else if (d == selectedDay)
                              g.drawImage(selectedImage, cellX, 22 + y - 1, Graphics.TOP | Graphics.LEFT);
                           else if( isToday(d, shownHijriMonth, shownHijriYear) ==1  && occ==1)
                              g.drawImage(todayOccupiedImage, cellX, 22 + y - 1, Graphics.TOP | Graphics.LEFT);
                           else if(isToday(d, shownHijriMonth, shownHijriYear) ==1)
                              g.drawImage(todayImage, cellX, 22 + y - 1, Graphics.TOP | Graphics.LEFT);
                           else if(occ==1)
                              g.drawImage(occupiedImage, cellX, 22 + y - 1, Graphics.TOP | Graphics.LEFT);
                        				
                           g.drawString (""+d, cellX - -5, 22 + y, Graphics.TOP | Graphics.LEFT);
                           d++;
                           weekday = 4;
                           break;

                        case 4: cellX = (weekStart==0)?93:57;
                           if (d == selectedDay && occ==1)
                              g.drawImage(selectedOccupiedImage, cellX, 22 + y - 1, Graphics.TOP | Graphics.LEFT);
                           else if (d == selectedDay)
                              g.drawImage(selectedImage, cellX, 22 + y - 1, Graphics.TOP | Graphics.LEFT);
                           else if( isToday(d, shownHijriMonth, shownHijriYear) ==1  && occ==1)
                              g.drawImage(todayOccupiedImage, cellX, 22 + y - 1, Graphics.TOP | Graphics.LEFT);
                           else if(isToday(d, shownHijriMonth, shownHijriYear) ==1)
                              g.drawImage(todayImage, cellX, 22 + y - 1, Graphics.TOP | Graphics.LEFT);
                           else if(occ==1)
                              g.drawImage(occupiedImage, cellX, 22 + y - 1, Graphics.TOP | Graphics.LEFT);
                        
                        				
                           g.drawString (""+d, cellX - -5, 22 + y, Graphics.TOP | Graphics.LEFT);
                           d++;
                           weekday = 5;
                           break;

                        case 5: cellX = (weekStart==0)?111:75;
                           if (d == selectedDay && occ==1)
                              g.drawImage(selectedOccupiedImage, cellX, 22 + y - 1, Graphics.TOP | Graphics.LEFT);
                           else if (d == selectedDay)
                              g.drawImage(selectedImage, cellX, 22 + y - 1, Graphics.TOP | Graphics.LEFT);
                           else if( isToday(d, shownHijriMonth, shownHijriYear) ==1  && occ==1)
                              g.drawImage(todayOccupiedImage, cellX, 22 + y - 1, Graphics.TOP | Graphics.LEFT);
                           else if(isToday(d, shownHijriMonth, shownHijriYear) ==1)
                              g.drawImage(todayImage, cellX, 22 + y - 1, Graphics.TOP | Graphics.LEFT);
                           else if(occ==1)
                              g.drawImage(occupiedImage, cellX, 22 + y - 1, Graphics.TOP | Graphics.LEFT);
                        
                        				
                           g.drawString (""+d, cellX - -5, 22 + y, Graphics.TOP | Graphics.LEFT);                           
                           d++;
                           weekday = 6;
                           break;

                        // Saturday opens a new row when weekStart is 0. For example, if day 1 is a
                        // Thursday, days 1 and 2 take the first row at columns 93 and 111, and day
                        // 3, a Saturday, starts the second row at column 3.
                        case 6: if (weekStart == 0)
                              y = (d == 1)?20:y + 15;
                           cellX = (weekStart==0)?3:93;
                                 
                           if (d == selectedDay && occ==1)
                              g.drawImage(selectedOccupiedImage, cellX, 22 + y - 1, Graphics.TOP | Graphics.LEFT);
                           else if (d == selectedDay)
                              g.drawImage(selectedImage, cellX, 22 + y - 1, Graphics.TOP | Graphics.LEFT);
                           else if( isToday(d, shownHijriMonth, shownHijriYear) ==1  && occ==1)
                              g.drawImage(todayOccupiedImage, cellX, 22 + y - 1, Graphics.TOP | Graphics.LEFT);
                           else if(isToday(d, shownHijriMonth, shownHijriYear) ==1)
                              g.drawImage(todayImage, cellX, 22 + y - 1, Graphics.TOP | Graphics.LEFT);
                           else if(occ==1)
                              g.drawImage(occupiedImage, cellX, 22 + y - 1, Graphics.TOP | Graphics.LEFT);
                         
                        
                           g.drawString (""+d, cellX - -5, 22 + y, Graphics.TOP | Graphics.LEFT);                  
                           d++;
                           weekday = 0;
                           break;
                     }
                     
                 }//for
            }//language 0
            
            else if(language == 1)//Arabic
	        { 
              int y = 20, d = 1;
              int  weekday = weekdayIndex, dayCount = shownMonthLength, occ=0;
               
               // same layout as above, mirrored from the right edge
               for (int j = 0; j < dayCount; j++) {                  
                  occ=noteAt(d);
                  switch (weekday)
                   {
                   	// Arabic mirrors the grid: x is the right edge of the cell, anchored RIGHT.
                   	// With weekStart 0 Saturday is at 125 down to Friday at 17; otherwise Monday
                   	// is at 125 down to Sunday at 17.
                   	case 0: cellX = (weekStart==0)?107:17;
                           if (d == selectedDay && occ==1)
                              g.drawImage(selectedOccupiedImage, cellX, 22 + y - 1, Graphics.TOP | Graphics.RIGHT);
                           else if (d == selectedDay)
                              g.drawImage(selectedImage, cellX, 22 + y - 1, Graphics.TOP | Graphics.RIGHT);
                           else if( isToday(d, shownHijriMonth, shownHijriYear) ==1  && occ==1)
                              g.drawImage(todayOccupiedImage, cellX, 22 + y - 1, Graphics.TOP | Graphics.RIGHT);
                           else if(isToday(d, shownHijriMonth, shownHijriYear) ==1)
                              g.drawImage(todayImage, cellX, 22 + y - 1, Graphics.TOP | Graphics.RIGHT);
                           else if(occ==1)
                              g.drawImage(occupiedImage, cellX, 22 + y - 1, Graphics.TOP | Graphics.RIGHT);       
                           
                           // The number ends 5 pixels inside the cell's right edge.
                           g.drawString (""+d, cellX - 5, 22 + y, Graphics.TOP | Graphics.RIGHT);
                           d++;
                           weekday = 1;
                           break;

                                             
                        case 1: if (weekStart != 0)
                              y = (d == 1)?20:y + 15;
                           cellX = (weekStart==0)?89:125;
                           if (d == selectedDay && occ==1)
                              g.drawImage(selectedOccupiedImage, cellX, 22 + y - 1, Graphics.TOP | Graphics.RIGHT);
                           else if (d == selectedDay)
                              g.drawImage(selectedImage, cellX, 22 + y - 1, Graphics.TOP | Graphics.RIGHT);
                           else if( isToday(d, shownHijriMonth, shownHijriYear) ==1  && occ==1)
                              g.drawImage(todayOccupiedImage, cellX, 22 + y - 1, Graphics.TOP | Graphics.RIGHT);
                           else if(isToday(d, shownHijriMonth, shownHijriYear) ==1)
                              g.drawImage(todayImage, cellX, 22 + y - 1, Graphics.TOP | Graphics.RIGHT);
                           else if(occ==1)
                              g.drawImage(occupiedImage, cellX, 22 + y - 1, Graphics.TOP | Graphics.RIGHT);
                        				
                           g.drawString (""+d, cellX - 5, 22 + y, Graphics.TOP | Graphics.RIGHT);                  
                           d++;
                           weekday = 2;
                           break;

                        case 2: cellX = (weekStart==0)?71:107;
                           if (d == selectedDay && occ==1)
                              g.drawImage(selectedOccupiedImage, cellX, 22 + y - 1, Graphics.TOP | Graphics.RIGHT);
                           else if (d == selectedDay )
                              g.drawImage(selectedImage, cellX, 22 + y - 1, Graphics.TOP | Graphics.RIGHT);
                           else if( isToday(d, shownHijriMonth, shownHijriYear) ==1  && occ==1)
                              g.drawImage(todayOccupiedImage, cellX, 22 + y - 1, Graphics.TOP | Graphics.RIGHT);
                           else if(isToday(d, shownHijriMonth, shownHijriYear) ==1)
                              g.drawImage(todayImage, cellX, 22 + y - 1, Graphics.TOP | Graphics.RIGHT);
                           else if(occ==1)
                              g.drawImage(occupiedImage, cellX, 22 + y - 1, Graphics.TOP | Graphics.RIGHT);
                                  
                           g.drawString (""+d, cellX - 5, 22 + y, Graphics.TOP | Graphics.RIGHT);
                           d++;
                           weekday = 3;
                           break;

                        case 3: cellX = (weekStart==0)?53:89;
                              
                           if (d == selectedDay && occ==1)
                              g.drawImage(selectedOccupiedImage, cellX, 22 + y - 1, Graphics.TOP | Graphics.RIGHT);
                           else if (d == selectedDay)
                              g.drawImage(selectedImage, cellX, 22 + y - 1, Graphics.TOP | Graphics.RIGHT);
                           else if( isToday(d, shownHijriMonth, shownHijriYear) ==1  && occ==1)
                              g.drawImage(todayOccupiedImage, cellX, 22 + y - 1, Graphics.TOP | Graphics.RIGHT);
                           else if(isToday(d, shownHijriMonth, shownHijriYear) ==1)
                              g.drawImage(todayImage, cellX, 22 + y - 1, Graphics.TOP | Graphics.RIGHT);
                           else if(occ==1)
                              g.drawImage(occupiedImage, cellX, 22 + y - 1, Graphics.TOP | Graphics.RIGHT);
                        				
                           g.drawString (""+d, cellX - 5, 22 + y, Graphics.TOP | Graphics.RIGHT);
                           d++;
                           weekday = 4;
                           break;

                        case 4: cellX = (weekStart==0)?35:71;
                           if (d == selectedDay && occ==1)
                              g.drawImage(selectedOccupiedImage, cellX, 22 + y - 1, Graphics.TOP | Graphics.RIGHT);
                           else if (d == selectedDay)
                              g.drawImage(selectedImage, cellX, 22 + y - 1, Graphics.TOP | Graphics.RIGHT);
                           else if( isToday(d, shownHijriMonth, shownHijriYear) ==1  && occ==1)
                              g.drawImage(todayOccupiedImage, cellX, 22 + y - 1, Graphics.TOP | Graphics.RIGHT);
                           else if(isToday(d, shownHijriMonth, shownHijriYear) ==1)
                              g.drawImage(todayImage, cellX, 22 + y - 1, Graphics.TOP | Graphics.RIGHT);
                           else if(occ==1)
                              g.drawImage(occupiedImage, cellX, 22 + y - 1, Graphics.TOP | Graphics.RIGHT);
                        
                        				
                           g.drawString (""+d, cellX - 5, 22 + y, Graphics.TOP | Graphics.RIGHT);
                           d++;
                           weekday = 5;
                           break;

                        case 5: cellX = (weekStart==0)?17:53;
                           if (d == selectedDay && occ==1)
                              g.drawImage(selectedOccupiedImage, cellX, 22 + y - 1, Graphics.TOP | Graphics.RIGHT);
                           else if (d == selectedDay)
                              g.drawImage(selectedImage, cellX, 22 + y - 1, Graphics.TOP | Graphics.RIGHT);
                           else if( isToday(d, shownHijriMonth, shownHijriYear) ==1  && occ==1)
                              g.drawImage(todayOccupiedImage, cellX, 22 + y - 1, Graphics.TOP | Graphics.RIGHT);
                           else if(isToday(d, shownHijriMonth, shownHijriYear) ==1)
                              g.drawImage(todayImage, cellX, 22 + y - 1, Graphics.TOP | Graphics.RIGHT);
                           else if(occ==1)
                              g.drawImage(occupiedImage, cellX, 22 + y - 1, Graphics.TOP | Graphics.RIGHT);
                        
                        				
                           g.drawString (""+d, cellX - 5, 22 + y, Graphics.TOP | Graphics.RIGHT);                           
                           d++;
                           weekday = 6;
                           break;

                        case 6: if (weekStart == 0)
                              y = (d == 1)?20:y + 15;
                           cellX = (weekStart==0)?125:35;
                                 
                           if (d == selectedDay && occ==1)
                              g.drawImage(selectedOccupiedImage, cellX, 22 + y - 1, Graphics.TOP | Graphics.RIGHT);
                           else if (d == selectedDay)
                              g.drawImage(selectedImage, cellX, 22 + y - 1, Graphics.TOP | Graphics.RIGHT);
                           else if( isToday(d, shownHijriMonth, shownHijriYear) ==1  && occ==1)
                              g.drawImage(todayOccupiedImage, cellX, 22 + y - 1, Graphics.TOP | Graphics.RIGHT);
                           else if(isToday(d, shownHijriMonth, shownHijriYear) ==1)
                              g.drawImage(todayImage, cellX, 22 + y - 1, Graphics.TOP | Graphics.RIGHT);
                           else if(occ==1)
                              g.drawImage(occupiedImage, cellX, 22 + y - 1, Graphics.TOP | Graphics.RIGHT);
                            
                           g.drawString (""+d, cellX - 5, 22 + y, Graphics.TOP | Graphics.RIGHT);                  
                           d++;
                           weekday = 0;
                           break;
                     }
                     
                 }//for
	    }//Language==1 (Arabic)
    }//end drawDays
   
   /**
    * hasNoteAt for drawn day d. In the Gregorian type the day is matched by its Hijri date, by
    * which notes are stored.
    */
   private int noteAt(int d)
   {
    if(calendarMode == 0)
     return hasNoteAt(d, shownHijriMonth, shownHijriYear);
    probeDate(d, gregMonth, gregorianYear);
    return hasNoteAt(probeDay, probeMonth, probeYear);
   }

   /**
    * prepareMonth runs before anything reads shownMonthLength or weekdayIndex, because it may first
    * restore month and day from the saved date. shownHijriMonth and shownHijriYear are copied after
    * that, so drawDays and isToday see the restored values.
    */
   public final void paint (Graphics g)
   {
     prepareMonth();
     if( calendarMode==0)
     { 
      // In Hijri mode the shared day follows the selected cell.
      calendarDay = calendarCanvas.selectedDay;
      shownHijriMonth = month;
      shownHijriYear = calendarYear;
      }
      
      
      g.setStrokeStyle(Graphics.SOLID);
      g.setColor (0, 0, 90);
      
      
       
      // Refreshes the shared calculator to the current time on every paint.
      calculator.setToNow();

      if(language == 0)
      {
         g.setColor(255,255,255);
         g.fillRect(0, 0, getWidth(), getHeight());
         g.setColor (0, 0, 90);
        	      	         
            // The weekday labels sit in one row at y 27, in the same order as the cell columns.
            if (weekStart==0)
            {
                g.drawString ("Sa", 5, 27, Graphics.TOP | Graphics.LEFT);
                g.drawString ("Su", 23, 27, Graphics.TOP | Graphics.LEFT);
                g.drawString ("Mo", 41, 27, Graphics.TOP | Graphics.LEFT);
                g.drawString ("Tu", 59, 27, Graphics.TOP | Graphics.LEFT);
                g.drawString ("We", 77, 27, Graphics.TOP | Graphics.LEFT);
                g.drawString ("Th", 95, 27, Graphics.TOP | Graphics.LEFT);
                g.drawString ("Fr", 113, 27, Graphics.TOP | Graphics.LEFT);
            }
            else
            {
                g.drawString ("Mo", 5, 27, Graphics.TOP | Graphics.LEFT);
                g.drawString ("Tu", 23, 27, Graphics.TOP | Graphics.LEFT);
                g.drawString ("We", 41, 27, Graphics.TOP | Graphics.LEFT);
                g.drawString ("Th", 59, 27, Graphics.TOP | Graphics.LEFT);
                g.drawString ("Fr", 79, 27, Graphics.TOP | Graphics.LEFT);
                g.drawString ("Sa", 97, 27, Graphics.TOP | Graphics.LEFT);
                g.drawString ("Su", 115, 27, Graphics.TOP | Graphics.LEFT);
            } 
      }
		   else if(language == 1)
        {
            g.setColor(255,255,255);
         	  g.fillRect(0, 0, getWidth(), getHeight());
         	  g.setColor (0, 0, 90);
           	          
            if (weekStart==0)
            {
                g.drawString ("\u0633", getWidth()-7, 27, Graphics.TOP | Graphics.RIGHT);
                g.drawString ("\u0623\u062d", getWidth()-25, 27, Graphics.TOP | Graphics.RIGHT);
                g.drawString ("\u0627\u062b", getWidth()-43, 27, Graphics.TOP | Graphics.RIGHT);
                g.drawString ("\u062b", getWidth()-61, 27, Graphics.TOP | Graphics.RIGHT);
                g.drawString ("\u0623\u0631", getWidth()-79, 27, Graphics.TOP | Graphics.RIGHT);
                g.drawString ("\u062e", getWidth()-97, 27, Graphics.TOP | Graphics.RIGHT);
                g.drawString ("\u062c", getWidth()-115, 27, Graphics.TOP | Graphics.RIGHT);
            }
            else
            {
            	   
                g.drawString ("\u0627\u062b", getWidth()-7, 27, Graphics.TOP | Graphics.RIGHT);
                g.drawString ("\u062b", getWidth()-25, 27, Graphics.TOP | Graphics.RIGHT);
                g.drawString ("\u0623\u0631", getWidth()-43, 27, Graphics.TOP | Graphics.RIGHT);
                g.drawString ("\u062e", getWidth()-61, 27, Graphics.TOP | Graphics.RIGHT);
                g.drawString ("\u062c", getWidth()-79, 27, Graphics.TOP | Graphics.RIGHT);
                g.drawString ("\u0633", getWidth()-97, 27, Graphics.TOP | Graphics.RIGHT);
                g.drawString ("\u0623\u062d", getWidth()-115, 27, Graphics.TOP | Graphics.RIGHT);
            } 
                
         
		   }
      
      
            
      // A white 110 by 21 box clears the area behind the date header.
      g.setColor (255, 255, 255);
      g.fillRect (0, 0, 110, 21);    
      g.setColor (0, 0, 0); 
      
		drawHeader (g);
		   
      g.setColor (0, 0, 255);
      
      font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
      g.setFont(font); 
         
            
      g.setColor(0,0,255); 
      drawDays(g);
      
      
      // ScreenTask is started only on the first paint of this canvas. showCalendar builds a new
      // canvas, so the first paint after each call starts another one.
      if (firstPaint) 
	  {
      ScreenTask sTask = new ScreenTask(owner, midlet);
      taskCode = 22; 
      
      sTask.start();
      firstPaint = false;
      }
      
       }//paint()
    
    /**
     * Returns 1 for today's cell. In hijri mode the cell matches todayDay, todayMonth and todayYear.
     * The third argument is the shown day value, the field that nextMonth and previousMonth change
     * when month rolls past 12 or below 1. In the Gregorian view today is currentDay of
     * currentMonth and currentYear.
     */
    private int isToday(int day, int month, int year)
    {
     if(calendarMode == 0)
     {
      if(day == todayDay && month == todayMonth && year == todayYear)
      return 1;
         else 
      return 0;
      }
     return (day == currentDay && gregMonth == currentMonth && gregorianYear == currentYear)?1:0;
    }
    
    /**
     * Always lands on day 1 of the previous month. In hijri mode month 1 rolls back to 12 and day
     * is decreased by one; otherwise gregMonth and gregorianYear step back the same way. No lower
     * bound is checked here; the key handlers test the floor before calling it.
     */
    private void previousMonth()
    {
     if(calendarMode == 0)
     {
     calendarDay = 1;
   
	 calendarCanvas.selectedDay = 1;
     if(month == 1)
     {month = 12; calendarYear = calendarYear - 1;}
     else
     month = month - 1;
       }
     else
     {
	 calendarCanvas.selectedDay = 1;
     if(gregMonth == 1)
     {gregMonth = 12; gregorianYear--;}
     else
     gregMonth--;
     }
     calendarCanvas.prepareMonth();
    }
    
    /**
     * Moves the selection 7 days forward, rolling into the next month when fewer than 7 days
     * remain. For example, shownMonthLength 30 and selectedDay 27 give 7 - 3 = 4, day 4 of the next month.
     * In hijri mode month 12 rolls to 1 and day is increased by one; otherwise gregMonth and
     * gregorianYear step the same way.
     */
    private void nextWeek()
    {if(calendarCanvas.shownMonthLength - calendarCanvas.selectedDay >= 7)
     calendarCanvas.selectedDay = calendarCanvas.selectedDay + 7;
     else{
        calendarCanvas.selectedDay = 7 - (calendarCanvas.shownMonthLength - calendarCanvas.selectedDay);
  	     if(calendarMode == 0)
         {
     	  	if(month == 12)
   			{	month = 1;
   		    calendarYear = calendarYear + 1;
	  			}
     	  else
       month = month + 1;
             }
  	     else if(gregMonth == 12)
         {gregMonth = 1; gregorianYear++;}
         else
         gregMonth++;
         }
         
         // The wrap above used the old month's length, so prepareMonth must come after it to load
         // shownMonthLength for the month just entered.
         calendarCanvas.prepareMonth();
    }
    
    /**
     * Moves the selection 7 days back, stopping at the earliest date each mode shows: 1/1/1 in
     * Hijri mode and 19 July 622 in Gregorian mode.
     */
    private void previousWeek()
    {
        // stop at the earliest date that can be shown
        if(calendarMode == 0)
        {if(calendarCanvas.selectedDay == 1 && month==1 && calendarYear==1)
                                            return;
        }
        
        else{
            if(calendarCanvas.selectedDay == 19 && gregMonth == 7 && gregorianYear == 622)
                                                        return;
        
        }
                                                
            // Within the month: day 10 becomes day 3.
            if(calendarCanvas.selectedDay > 7)
            {calendarCanvas.selectedDay = calendarCanvas.selectedDay - 7;
             // In July 622 the Gregorian view never goes below day 19.
             if(calendarMode == 1 && gregMonth == 7 && gregorianYear== 622 && calendarCanvas.selectedDay < 19)
             calendarCanvas.selectedDay = 19 ;    
             }                             
            else
            {
                if(calendarMode == 0)
                {if(month == 1)
                     {month = 12; calendarYear = calendarYear - 1;
                       // Stepping back from month 1 of year 1 restores 1/1/1 and leaves the
                       // selection as it was.
                       if(calendarYear == 0)
                        {
                        calendarYear = 1; month=1;
                         return;
						}
        			}
                else 
                    month = month -1;
                 }                                                       
             else 
             if(gregMonth==1)
              {
                    gregMonth=12;gregorianYear--;}
             else
             gregMonth--;
             
             // prepareMonth must run before the next line so that shownMonthLength holds the length of the
             // month just entered.
             calendarCanvas.prepareMonth();
                // Counts back into the previous month: from day 3, with a 30-day previous month,
                // 30 - (7 - 3) = 26.
                calendarCanvas.selectedDay = shownMonthLength - (7 - calendarCanvas.selectedDay);
            }
            
    }
    
    /**
     * Lands on day 1 of the next month. In hijri mode month 12 rolls to 1 and day is increased by
     * one; otherwise gregMonth and gregorianYear step the same way. No upper bound is checked.
     */
    private void nextMonth()
    {
     if(calendarMode == 0)
     {
     calendarDay = 1;
     calendarCanvas.selectedDay = 1;
     if(month == 12)
     {month = 1; calendarYear = calendarYear + 1;}
     else
     month = month + 1;
       }
     else
     {
     calendarCanvas.selectedDay = 1;
     if(gregMonth == 12)
     {gregMonth = 1; gregorianYear++;}
     else
     gregMonth++;
     }
     calendarCanvas.prepareMonth();
    }
   
    


   /**
    * Handles the navigation keys on release. Select opens the notes of the selected day, Right and
    * Left move one day (mirrored for Arabic, so Right goes back a day), and Up and Down move a
    * week. Each key is matched by its name, its game-action code or a fixed key code.
    */
   public final void keyReleased (int keyCode) {
      String Select = "Select", SelectAr = "\u0627\u062e\u062a\u064a\u0627\u0631", Right = "Right", Left = "Left", Up = "Up", Down = "Down"; 
      String keyName = null;
      
      // keyName is assigned inside this first test and reused by every later branch. It is
      // compared with both Select and SelectAr.
      if((keyName = getKeyName( keyCode )).compareTo( Select ) == 0 || keyCode == selectKey || keyName.compareTo( SelectAr ) == 0 || keyCode == -5) {
         // A new day list is built, then filled and shown by rebuildList.
         initNotesList();
         rebuildList(); 
      }
      else if(keyName.compareTo( Right ) == 0 || keyCode == rightKey || keyCode == -4) {
              // In English, Right is the next day; after the last day it moves to day 1 of the
              // next month.
              if(language == 0)
              { if(selectedDay < shownMonthLength)
                selectedDay++;
			   else
               {
			   selectedDay = 1;
			   nextMonth();
				}
               }
              else if(language == 1)
              {
              
              if(calendarMode == 0)
        {
           // In Arabic, Right goes back a day and stops at the earliest date. On day 1,
           // previousMonth moves to day 1 of the previous month.
           if(calendarCanvas.selectedDay == 1 && month==1 && calendarYear==1)
                                         return;
	    }
        
        else{
            if(calendarCanvas.selectedDay == 19 && gregMonth == 7 && gregorianYear == 622)
                                                        return;
        
        	}
              	if(selectedDay > 1)
                selectedDay--;
				else
                { 
				selectedDay=1;
                previousMonth();
				}
              }
            calendarCanvas.repaint();
            display.setCurrent(calendarCanvas);
        }
      else if(keyName.compareTo( Left ) == 0 || keyCode == leftKey || keyCode == -3) {
              // In Arabic, Left is the next day.
              if(language == 1)
              { if(selectedDay < shownMonthLength)
                selectedDay++;
			   else
               {
			   selectedDay = 1;
			   nextMonth();
				}
               }
              else if(language == 0)
              {
              // In English, Left goes back a day, with the same floor and the same day-1 move as
              // Arabic Right.
              if(calendarMode == 0)
        	{
     		   if(calendarCanvas.selectedDay == 1 && month==1 && calendarYear==1)
                                    return;
			}
             else{
            	if(calendarCanvas.selectedDay == 19 && gregMonth == 7 && gregorianYear == 622)
                                                        return;
        
        		}
              	if(selectedDay > 1)
                selectedDay--;
				else
                { 
				calendarCanvas.previousMonth();
				calendarCanvas.selectedDay=1;
				}
              } 
            
            calendarCanvas.repaint();
            display.setCurrent(calendarCanvas);
        }
      else if(keyName.compareTo( Up ) == 0 || keyCode == upKey || keyCode == -1) {
         previousWeek();
         calendarCanvas.repaint();
             display.setCurrent(calendarCanvas);      
        }
      else if(keyName.compareTo( Down ) == 0 || keyCode == downKey || keyCode == -2) {
		 nextWeek();
         calendarCanvas.repaint();
             display.setCurrent(calendarCanvas);      
        }
        
      
     }
     
     
   }
    
 

		
	/**
	 * A label-less StringItem in small bold monospace, used for the converter result lines.
	 */
	public static StringItem createLabelItem(String data) {
		StringItem item = new StringItem(null, data);
		item.setFont(Font.getFont(
				Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_SMALL));
				return item;
	}

	/**
	 * Builds a new, empty day list for the current language with Back, and new delete commands,
	 * which rebuildList adds only when the list has rows.
	 */
	public final void initNotesList() {
		if (language==0 )
		{eventList = new List("Day notes", Choice.IMPLICIT);
		}
		else if (language==1 )
		{eventList = new List("ملاحظات اليوم", Choice.IMPLICIT);
		}	  

		if (language==0 )
		{
		deleteSelectedCommand  = new Command("Delete note", Command.OK, 1);
		deleteAllCommand  = new Command("Delete all", Command.OK, 1);
		}
		else if (language==1 )
		{		  
		deleteSelectedCommand  = new Command("مسح ملحوظة", Command.OK, 1);
		deleteAllCommand  = new Command("مسح الكل", Command.OK, 1);
		}

		eventList.addCommand(backCommand);
		eventList.setCommandListener(this);
	}
	
	/**
	 * Builds the Qibla compass canvas with Back and stores it in compassCanvas, which
	 * commandAction compares for Back.
	 */
	public final void createCompassCanvas() {    
		Canvas c = new Canvas() {
		Image qubaImage;
		Image compassImage;

		{
		try {
		compassImage = Image.createImage("/compass3.png");
		qubaImage = Image.createImage("/quba.png");

		} catch (IOException ioe) {
		throw new RuntimeException("Unable to load Image: " + ioe);
		}
		}

		public final void paint(Graphics g) {
		g.setGrayScale(255);
		g.fillRect(0, 0, getWidth(), getHeight());
		g.setStrokeStyle(Graphics.SOLID);
		g.setColor(61, 9, 215);

		// Both images are centred on the canvas; the marker sits needleX to the right and needleY
		// above the centre. The fields are read on every paint, so changing them and calling
		// repaint moves the marker.
		g.drawImage(compassImage, getWidth() / 2, getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER);           
		g.drawImage(qubaImage, getWidth() / 2 + needleX - (qubaImage.getWidth() / 2), getHeight() / 2 - needleY - (qubaImage.getHeight() / 2), Graphics.TOP | Graphics.LEFT);

		if (language==0 )
		{
		// The English label and value are drawn as one centred string.
		degreeNorthText = "Deg. from N: ";                   
		String northLine = degreeNorthText + degreeNorthValue;
		g.drawString(northLine, getWidth() / 2, 1, Graphics.HCENTER | Graphics.TOP);
		}   
		else if (language==1 )
		{
		degreeNorthText = "الدرجة من ش: ";                    
		int labelWidth = g.getFont().stringWidth(degreeNorthText);
		int valueWidth = g.getFont().stringWidth(degreeNorthValue);
		// The label is anchored at its right edge and the value at its left edge, so the value
		// reads to the left of the label. With a width of 240, label 80 and value 40, the label spans
		// 100..180 and the value spans 60..100, centring the pair.
		g.drawString(degreeNorthText, getWidth() / 2 + labelWidth / 2 + valueWidth / 2, 1, Graphics.TOP | Graphics.RIGHT);
		g.drawString(degreeNorthValue, getWidth() / 2 - labelWidth / 2 - valueWidth / 2, 1, Graphics.TOP | Graphics.LEFT);
		}   

		}
		};

		compassCanvas = c;
		c.addCommand(backCommand);
		c.setCommandListener(this);
	}
	
	public final void createSunCanvas() {
		Canvas c = new Canvas() {
		Image sunImage;
		Image qubaImage;

		{  
		try {
		qubaImage = Image.createImage("/quba.png");
		sunImage = Image.createImage("/sun.png");
		} catch (IOException ioe) {
		throw new RuntimeException("Unable to load Image: " + ioe);
		}              
		}

		public final void paint(Graphics g) {
		g.setGrayScale(255);
		g.fillRect(0, 0, getWidth(), getHeight());
		g.setStrokeStyle(Graphics.SOLID);
		g.setColor(61, 9, 215);

		g.drawImage(sunImage, getWidth() / 2, getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER);        
		// Unlike the compass canvas, needleY is added here, so a positive needleY puts the marker
		// below the centre.
		g.drawImage(qubaImage, getWidth() / 2 + needleX - (qubaImage.getWidth() / 2), getHeight() / 2 + needleY - (qubaImage.getHeight() / 2), Graphics.TOP | Graphics.LEFT);

		if (language==1 )
		{            
		buffer = "الدرجة من الشمس: ";                    
		int labelWidth = g.getFont().stringWidth(buffer);
		int valueWidth = g.getFont().stringWidth(degreeSunValue);
		g.drawString(buffer, getWidth() / 2 + labelWidth / 2 + valueWidth / 2, 1, Graphics.TOP | Graphics.RIGHT);
		g.drawString(degreeSunValue, getWidth() / 2 - labelWidth / 2 - valueWidth / 2, 1, Graphics.TOP | Graphics.LEFT);
		}
		else if (language==0 )
		{   
		// The English label and value are drawn as one centred string.
		buffer = "Deg. from sun : ";                   
		String sunLine = buffer + degreeSunValue;
		g.drawString(sunLine, getWidth() / 2, 1, Graphics.HCENTER | Graphics.TOP);
		}           
		}
		};

		sunCanvas = c;
		c.addCommand(backCommand);
		c.setCommandListener(this);
	}
	
	/**
	 * Rows are the five calculation methods, and the row index is stored in calcMethodIndex.
	 * calcMethodIndex must be 0 to 4, since setSelectedIndex rejects any other index with an
	 * IndexOutOfBoundsException.
	 */
	public final void createCalcMethodList() {


		if (language==0 )
		{

		calcMethodList = new List("", Choice.IMPLICIT);
		calcMethodList.setFitPolicy(Choice.TEXT_WRAP_ON);
		calcMethodList.append("Um ul-qura, makkah", null);
		calcMethodList.append("Egyptian", null);
		calcMethodList.append("Karachian", null);
		calcMethodList.append("North american", null);
		calcMethodList.append("World islamic league", null);

		}
		else if (language==1 )
		{
		calcMethodList = new List("", Choice.IMPLICIT);
		calcMethodList.setFitPolicy(Choice.TEXT_WRAP_ON);
		calcMethodList.append("أم القرى    ", null);
		calcMethodList.append("هيئة المساحة المصرية", null);
		calcMethodList.append("جامعة العلوم الاسلامية كراتش", null);
		calcMethodList.append("جمعية شمال أمريكا الإسلامية ", null);
		calcMethodList.append("رابطة العالم الإسلامى    ", null);

		}

		calcMethodList.setSelectedIndex(calcMethodIndex, true);
		calcMethodList.addCommand(backCommand);
		calcMethodList.setCommandListener(this);

	} 
	public final void createSummerTimeList() {


		if (language==0 )
		{
		summerTimeList = new List("Summer time", Choice.IMPLICIT);
		summerTimeList.append("On", null);
		summerTimeList.append("Off", null);
		}
		else if (language==1 )
		{
		summerTimeList = new List(" التوقيت الصيفي", Choice.IMPLICIT);
		summerTimeList.append("مفتوح             ", null);
		summerTimeList.append("مغلق             ", null);
		}


		// summerTimeIndex selects the row here and must be 0 (On) or 1 (Off).
		summerTimeList.setSelectedIndex(summerTimeIndex, true);
		summerTimeList.addCommand(backCommand);
		summerTimeList.setCommandListener(this);

	}

	/**
	 * Row 0 is Hijri and row 1 Gregorian; the selected row becomes calendarMode.
	 */
	public final void createCalendarList() {
		if (language==0 )
		{
		calendarList = new List("Calendar type", Choice.IMPLICIT);
		calendarList.append("Hijri", null);
		calendarList.append("Gregorian", null);
		}
		else if (language==1 )
		{
		calendarList = new List("نوع التقويم", Choice.IMPLICIT);
		calendarList.append("هجري             ", null);
		calendarList.append("ميلادي             ", null);
		}
		calendarList.addCommand(backCommand);
		calendarList.setCommandListener(this);
	}

	/**
	 * Row 0 is On and row 1 Off; the selected row becomes azanIndex, and 1 silences the prayer
	 * alerts.
	 */
	public final void createAzanList() {
		if (language==0 )
		{
		azanList = new List("Activate azan", Choice.IMPLICIT);
		azanList.append("On", null);
		azanList.append("Off", null);
		}
		else if (language==1 )
		{
		azanList = new List("تفعيل الأذان", Choice.IMPLICIT);
		azanList.append("مفتوح             ", null);
		azanList.append("مغلق             ", null);
		}
		azanList.addCommand(backCommand);
		azanList.setCommandListener(this);
	}

	/**
	 * The row index becomes asrMethodIndex.
	 */
	public final void createAsrMethodList() {

		if (language==0 )
		{
		asrMethodList = new List("Asr method", Choice.IMPLICIT);
		asrMethodList.append("Shafii", null);
		asrMethodList.append("Hanafi", null);
		}
		else if (language==1 )
		{
		asrMethodList = new List("فقه العصر", Choice.IMPLICIT);
		asrMethodList.append("             شافعى          ", null);
		asrMethodList.append("              حنفى           ", null);
		}

		asrMethodList.addCommand(backCommand);
		asrMethodList.setCommandListener(this);

	}  
   
	/**
	 * The row index becomes the language code: 0 English, 1 Arabic.
	 */
	public final void createLanguageList() {

		if (language==0 )
		{

		languageList = new List("Language", Choice.IMPLICIT);
		languageList.append("English", null);
		languageList.append("Arabic", null);
		}
		else if (language==1 )
		{
		languageList = new List("اللغة", Choice.IMPLICIT);
		languageList.append("     انجليزي        ", null);
		languageList.append("      عربي         ", null);
		}

		languageList.addCommand(backCommand);
		languageList.setCommandListener(this);

	}  

	/**
	 * Row 0 puts Saturday first and row 1 Monday; the row index becomes weekStart.
	 */
	public final void createWeekStartList() {


		if (language==0 )
		{

		weekStartList = new List("Week starts on", Choice.IMPLICIT);
		weekStartList.append("Saturday", null);
		weekStartList.append("Monday", null);
		}
		else if (language==1 )
		{
		weekStartList = new List("بداية الأسبوع", Choice.IMPLICIT);
		weekStartList.append("      السبت       ", null);
		weekStartList.append("       الأثنين       ", null);
		}



		weekStartList.addCommand(backCommand);
		weekStartList.setCommandListener(this);
	}
   
	/**
	 * Row 0 opens the north-based view (task 3) and row 1 the sun-based view (task 4).
	 */
	public final void createQiblaList() {

		if (language==0 )
		{   
		qiblaList = new List("Qeblla direction", Choice.IMPLICIT);
		qiblaList.setFitPolicy(Choice.TEXT_WRAP_ON);
		qiblaList.append("According to north", null);
		qiblaList.append("According to sun", null);
		}   
		else if (language==1 )
		{  
		qiblaList = new List("اتجاه القبلة", Choice.IMPLICIT);
		qiblaList.setFitPolicy(Choice.TEXT_WRAP_ON);
		qiblaList.append(" بالنسبة الي اتجاه الشمال", null);
		qiblaList.append(" بالنسبة الي اتجاه الشمس", null);
		}

		// The list carries both openItemCommand and backCommand, so both must be built before this
		// call.
		qiblaList.addCommand(openItemCommand);
		qiblaList.addCommand(backCommand);
		qiblaList.setCommandListener(this);
	}
	/**
	 * Five rows from -2 to +2 days. Row i becomes dayAdjustment i, so the middle row means no
	 * correction.
	 */
	public final void createCorrectionList() {    
		if (language==0 )
		{
		correctionList = new List("", Choice.IMPLICIT);


		correctionList.append("-2 Days", null);
		correctionList.append("-1 Days", null);
		correctionList.append("No corrections", null);
		correctionList.append("+1 Days", null);  
		correctionList.append("+2 Days", null);  

		}
		else if (language==1 )
		{
		correctionList = new List("", Choice.IMPLICIT);

		correctionList.append("ناقص يومان    ", null);
		correctionList.append("ناقص يوم     ", null);
		correctionList.append("لا يوجد تصحيح   ", null);
		correctionList.append("زائد يوم    ", null);  
		correctionList.append("زائد يومان   ", null);  

		}

		correctionList.addCommand(backCommand);
		correctionList.setCommandListener(this);

	} 

	/**
	 * Result form of the Gregorian to Hijri converter; commandAction appends the weekday and date
	 * lines.
	 */
	public final void createHijriForm() {      
		if (language==0 )

		hijriForm = new Form(" Hijri date", null);

		else if (language==1 )

		hijriForm = new Form("التاريخ الهجري ", null);

		hijriForm.addCommand(backCommand);
		hijriForm.setCommandListener(this);
	}

	/**
	 * Result form of the Hijri to Gregorian converter; commandAction appends the weekday and date
	 * lines.
	 */
	public final void createGregorianForm() {       
	   
		if (language==0 )

		gregorianForm = new Form(" Gregorian date", null);

		else if (language==1 )

		gregorianForm = new Form("التاريخ الميلادي ", null);

		gregorianForm.addCommand(backCommand);
		gregorianForm.setCommandListener(this);
	}
   
	
	/**
	 * Form for the Hijri to Gregorian converter. Its field starts on today's Hijri numbers put
	 * into a Gregorian-looking Date, so the user edits Hijri values in the device's date picker.
	 */
	public final void createHijriInputForm() {
		if (language==0 ) {	
		hijriInputForm = new Form("Hijri date");
		hijriDateField = new DateField("Enter hijri date          ", DateField.DATE);
		calculateCommand = new Command("Calculate", Command.OK, 1);     

		 }
		 else if (language==1 )
		 {		  
		  hijriInputForm = new Form("أدخل التاريخ الهجري");
		  hijriDateField = new DateField("أدخل التاريخ الهجري", DateField.DATE);
		  calculateCommand = new Command("احسب", Command.OK, 1);
		 }

		 Calendar calendar = Calendar.getInstance();
		 // Years before 1582 are converted first; the result lands in probeDay, probeMonth, probeYear
		 if (todayYear<1582)
		 {
		 // This call must set probeDay, probeMonth and probeYear, since they are read
		 // straight after it. todayYear holds the year here and todayDay the day.
		 probeWithCalendar(todayDay, todayMonth, todayYear );
		 calendar.set(Calendar.DAY_OF_MONTH, probeDay);
		 // Calendar.MONTH is zero-based, so todayMonth and probeMonth run 1..12 and are shifted
		 // down by one.
		 calendar.set(Calendar.MONTH, probeMonth - 1);
		 calendar.set(Calendar.YEAR, probeYear);
		 }
		 else
		 {
		 calendar.set(Calendar.DAY_OF_MONTH, todayDay);
		 calendar.set(Calendar.MONTH, todayMonth - 1);
		 calendar.set(Calendar.YEAR, todayYear);
		 }
		 hijriDateField.setDate(calendar.getTime());
		 hijriInputForm.append(hijriDateField);
		 hijriInputForm.addCommand(backCommand);
		 hijriInputForm.addCommand(calculateCommand);
		 hijriInputForm.setCommandListener(this);
	}
	
	/**
	 * Form for the Gregorian to Hijri converter, starting on today's Gregorian date.
	 */
	public final void createGregorianInputForm() {
		if (language==0)
		{
		gregorianInputForm = new Form("Gregorian date");
		gregorianDateField = new DateField("Enter gregorian date      ", DateField.DATE);
		calculateCommand = new Command("Calculate", Command.OK, 1);
		}
		else if (language==1 )
		{
		gregorianInputForm = new Form("أدخل التاريخ الميلادي");
		gregorianDateField = new DateField("أدخل التاريخ الميلادي", DateField.DATE);
		calculateCommand = new Command("احسب", Command.OK, 1);     
		}

		// Calendar.getInstance starts at the current time, so only the date parts are replaced.
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.DAY_OF_MONTH, currentDay);  
		calendar.set(Calendar.MONTH, currentMonth - 1);
		calendar.set(Calendar.YEAR, currentYear);

		gregorianDateField.setDate(calendar.getTime());
		gregorianInputForm.append(gregorianDateField);
		gregorianInputForm.addCommand(backCommand);
		gregorianInputForm.addCommand(calculateCommand);
		gregorianInputForm.setCommandListener(this);
	}
	
	/**
	 * Form where a date is picked for the prayer times; Calculate on it starts task 2.
	 */
	public final void createDateInputForm() {
		if (language==0) {
		dateForm = new Form("Enter  date");
		dateField = new DateField("Enter date", DateField.DATE);
		calculateCommand = new Command("Calculate", Command.OK, 1);     

		}
		else if (language==1)
		{
		dateForm = new Form("ادخل التاريخ");
		dateField = new DateField("أدخل التاريخ", DateField.DATE);     
		calculateCommand = new Command("احسب", Command.OK, 1);     
		}

		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.DAY_OF_MONTH, currentDay);  
		calendar.set(Calendar.MONTH, currentMonth - 1);
		calendar.set(Calendar.YEAR, currentYear);

		dateField.setDate(calendar.getTime());
		dateForm.append(dateField);
		dateForm.addCommand(backCommand);
		dateForm.addCommand(calculateCommand);
		dateForm.setCommandListener(this);
	}
   
	/**
	 * Go-to-date form. In Hijri mode it starts on today's Hijri numbers; in Gregorian mode the
	 * Calendar keeps the current date.
	 */
	public final void createDateResultForm() {
		if (language==0 )
		{
		goToDateField = new DateField("Enter  date", DateField.DATE);
		goToDateForm = new Form("Date");
		calculateCommand = new Command("Calculate", Command.OK, 1);
		}
		else if (language==1 )
		{		  
		goToDateField = new DateField(" التاريخ ", DateField.DATE);
		goToDateForm = new Form(" التاريخ ");
		calculateCommand = new Command("احسب", Command.OK, 1);
		}

		Calendar calendar = Calendar.getInstance();
		if (calendarMode == 0) {
		if (todayYear<1582)
		{
		probeWithCalendar(todayDay, todayMonth, todayYear );
		calendar.set(Calendar.DAY_OF_MONTH, probeDay);
		calendar.set(Calendar.MONTH, probeMonth - 1);
		calendar.set(Calendar.YEAR, probeYear);
		}
		else
		{
		calendar.set(Calendar.DAY_OF_MONTH, todayDay);
		calendar.set(Calendar.MONTH, todayMonth - 1);
		calendar.set(Calendar.YEAR, todayYear);
		}
		}

		goToDateField.setDate(calendar.getTime());
		goToDateForm.append(goToDateField);
		goToDateForm.addCommand(backCommand);
		// This form submits with goToCommand, which must already exist. A null command
		// makes addCommand throw.
		goToDateForm.addCommand(goToCommand);
		goToDateForm.setCommandListener(this);
	}
	
	/**
	 * Please-wait form shown while a background task runs; Back on it cancels the task's result.
	 */
	public final void createWaitForm() {
		if (language==0)
		{		  
		waitForm = new Form("");                                             
		waitForm.append("\n"+ "       Please wait");
		}
		else if (language==1)
		{		  
		waitForm = new Form("");
		waitForm.append("\n");   
		waitForm.append("انتظر من فضلك  ");
		}

		waitForm.addCommand(backCommand);
		waitForm.setCommandListener(this);
	}
	
	/**
	 * Shows a new help canvas on topic 0 and records the current screen in its previousScreen.
	 */
	public final void showProgressCanvas() {
		helpCanvas = new HelpCanvas(this);
		helpCanvas.previousScreen = display.getCurrent();
		// Each call builds a fresh canvas and starts it at help topic 0.
		helpCanvas.topicIndex = 0;
		helpCanvas.repaint();
		display.setCurrent(helpCanvas);
	}
 
	/**
	 * Recreates the shared note items with empty values and labels in the current language, so
	 * afterwards none of them belongs to a form.
	 */
	public final void initEventForm() {
		commandsBuilt = false;

		startTimeField = new DateField( "   Start time :\n", DateField.TIME, null);
		startDateField = new DateField( "   Start date :\n", DateField.DATE, null);
		eventEndDateField = new DateField( "   End date :\n", DateField.DATE, null);
		endTimeField = new DateField("   End time :\n", DateField.TIME, null);
		// Alarm state text, up to 10 characters and not editable; the alarm list handlers set it
		// to On or Off.
		alarmField = new TextField("   Alarm:\n", "Off", 10, TextField.UNEDITABLE);
		alarmDateField = new DateField("   Alarm date :\n", DateField.DATE, null);
		alarmTimeField = new DateField("   Alarm time :\n", DateField.TIME, null);
		// Subject text of up to 64 characters, the same limit addRecord applies to imported
		// titles.
		alarmLabelField = new TextField("   Subject :\n", "", 64, TextField.ANY);

		if (language==0 )
		{
		endTimeField.setLabel("   End time :\n");
		alarmField.setLabel("   Alarm:\n");
		alarmField.setString("Off");
		eventEndDateField.setLabel("   End date :\n");
		startDateField.setLabel("   Start date :\n");
		startTimeField.setLabel("   Start time :\n");
		alarmLabelField.setLabel("   Subject :\n");
		alarmDateField.setLabel("   Alarm date :\n");
		alarmTimeField.setLabel("   Alarm time :\n");
		// Only the English branch creates the Set command. In Arabic, setCommand keeps
		// whatever it held before.
		setCommand = new Command("Set",Command.ITEM,1);
		}
		else if(language==1)
		{
		endTimeField.setLabel("وقت الإنهاء :");
		eventEndDateField.setLabel("تاريخ الإنهاء :");
		startDateField.setLabel("تاريح البدء :");
		startTimeField.setLabel("وقت البدء :");
		alarmField.setLabel("المنبه :");
		alarmField.setString("لا يعمل");
		alarmLabelField.setLabel("الموضوع :");
		alarmDateField.setLabel(":تاريخ التنبيه");
		alarmTimeField.setLabel(":وقت التنبيه");
		} 
	}
	

    // -------------------------------------------------------------------------
    // Language / locale support
    // -------------------------------------------------------------------------

    /** UI language values stored in language */
    private static final int LANG_ENGLISH = 0;
    /**
     * Values of language used by the builders and handlers below.
     */
    private static final int LANG_ARABIC  = 1;

    // -------------------------------------------------------------------------
    // Note type menu builder
    // -------------------------------------------------------------------------

    /** Builds the note-type selection list (Meeting / Memo / Reminder / Anniversary). */
    public final void buildNoteMenu() {
        // Items are appended as Meeting, Memo, Reminder, Anniversary, so a type's position in this
        // list is its selected index. backCommand and openItemCommand must already exist, because
        // addCommand rejects null. For a language other than 0 or 1 the list is not rebuilt.
        if (language == LANG_ENGLISH) {
            alarmTypeList = new List("make a note", Choice.IMPLICIT);
            alarmTypeList.append("Meeting", null);
            alarmTypeList.append("Memo", null);
            alarmTypeList.append("Reminder", null);
            alarmTypeList.append("Anniversary", null);
        } else if (language == LANG_ARABIC) {
            alarmTypeList = new List("\u0623\u0636\u0641  \u0645\u0644\u0627\u062d\u0638\u0629", Choice.IMPLICIT);
            alarmTypeList.append("\u0645\u0642\u0627\u0628\u0644\u0629", null);
            alarmTypeList.append("\u0645\u0630\u0643\u0631\u0629", null);
            alarmTypeList.append("\u062a\u0630\u0643\u064a\u0631", null);
            alarmTypeList.append("\u0630\u0643\u0631\u0649 \u0633\u0646\u0648\u064a\u0629", null);
        }
        alarmTypeList.addCommand(backCommand);
        alarmTypeList.addCommand(openItemCommand);
        alarmTypeList.setCommandListener(this);
    }

    // -------------------------------------------------------------------------
    // Alarm sub-screen builders
    // -------------------------------------------------------------------------

    /** Builds the Meeting form and its alarm on/off list. */
    public final void buildMeetingScreen() {
        // Item 0 is On and item 1 is Off in both languages. backCommand, saveCommand and
        // alarmCommand must be created before this runs, because addCommand rejects null.
        if (language == LANG_ENGLISH) {
            meetingForm = new Form("Meeting", null);
            meetingAlarmList = new List("Alarm", Choice.IMPLICIT);
            meetingAlarmList.append("On", null);
            meetingAlarmList.append("Off", null);
        } else if (language == LANG_ARABIC) {
            meetingForm = new Form("\u0645\u0642\u0627\u0628\u0644\u0629", null);
            meetingAlarmList = new List("\u0627\u0644\u0645\u0646\u0628\u0647", Choice.IMPLICIT);
            meetingAlarmList.append("\u064a\u0639\u0645\u0644", null);
            meetingAlarmList.append("\u0644\u0627 \u064a\u0639\u0645\u0644", null);
        }
        meetingAlarmList.addCommand(backCommand);
        meetingAlarmList.setCommandListener(this);
        meetingForm.addCommand(backCommand);
        meetingForm.addCommand(saveCommand);
        meetingForm.addCommand(alarmCommand);
        meetingForm.setCommandListener(this);
        meetingForm.setItemStateListener(this);
    }

    /** Builds the Reminder form and its alarm on/off list. */
    public final void buildReminderScreen() {
        if (language == LANG_ENGLISH) {
            reminderForm = new Form("Reminder", null);
            reminderAlarmList = new List("Alarm", Choice.IMPLICIT);
            reminderAlarmList.append("On", null);
            reminderAlarmList.append("Off", null);
        } else if (language == LANG_ARABIC) {
            reminderForm = new Form("\u0630\u0643\u0631\u0649", null);
            reminderAlarmList = new List("\u0627\u0644\u0645\u0646\u0628\u0647", Choice.IMPLICIT);
            reminderAlarmList.append("\u064a\u0639\u0645\u0644", null);
            reminderAlarmList.append("\u0644\u0627 \u064a\u0639\u0645\u0644", null);
        }
        reminderAlarmList.addCommand(backCommand);
        reminderAlarmList.setCommandListener(this);
        reminderForm.addCommand(backCommand);
        reminderForm.addCommand(saveCommand);
        reminderForm.addCommand(alarmCommand);
        reminderForm.setCommandListener(this);
    }

    /** Builds the Memo form and its alarm on/off list. */
    public final void buildMemoScreen() {
        if (language == LANG_ENGLISH) {
            memoForm = new Form("Memo", null);
            memoAlarmList = new List("Alarm", Choice.IMPLICIT);
            memoAlarmList.append("On", null);
            memoAlarmList.append("Off", null);
        } else if (language == LANG_ARABIC) {
            memoForm = new Form("\u0645\u0630\u0643\u0631\u0629", null);
            memoAlarmList = new List("\u0627\u0644\u0645\u0646\u0628\u0647", Choice.IMPLICIT);
            memoAlarmList.append("\u064a\u0639\u0645\u0644", null);
            memoAlarmList.append("\u0644\u0627 \u064a\u0639\u0645\u0644", null);
        }
        memoAlarmList.addCommand(backCommand);
        memoAlarmList.setCommandListener(this);
        memoForm.addCommand(backCommand);
        memoForm.addCommand(saveCommand);
        memoForm.addCommand(alarmCommand);
        memoForm.setCommandListener(this);
    }

    /** Builds the Anniversary form and its alarm on/off list. */
    public final void buildAnniversaryScreen() {
        if (language == LANG_ENGLISH) {
            anniversaryForm = new Form("Anniversary", null);
            anniversaryAlarmList = new List("Alarm", Choice.IMPLICIT);
            anniversaryAlarmList.append("On", null);
            anniversaryAlarmList.append("Off", null);
        } else if (language == LANG_ARABIC) {
            anniversaryForm = new Form("\u0630\u0643\u0631\u0649 \u0633\u0646\u0648\u064a\u0629", null);
            anniversaryAlarmList = new List("\u0627\u0644\u0645\u0646\u0628\u0647", Choice.IMPLICIT);
            anniversaryAlarmList.append("\u064a\u0639\u0645\u0644", null);
            anniversaryAlarmList.append("\u0644\u0627 \u064a\u0639\u0645\u0644", null);
        }
        anniversaryAlarmList.addCommand(backCommand);
        anniversaryAlarmList.setCommandListener(this);
        anniversaryForm.addCommand(backCommand);
        anniversaryForm.addCommand(saveCommand);
        anniversaryForm.addCommand(alarmCommand);
        anniversaryForm.setCommandListener(this);
    }

    /**
     * Builds the date entry form.
     * Also creates the calendar commands (note, go to date, conversions, sync, events, view, delete).
     */
    public final void buildDateScreen() {
        if (language == LANG_ENGLISH) {
            makeNoteCommand             = new Command("Make a note",      Command.SCREEN, 1);
            goToDateCommand       = new Command("Go to date",       Command.HELP,   1);
            goToDateField         = new DateField("Enter  date",    DateField.DATE);
            hijriToGregorianCommand          = new Command("Hijri to gregorian ", Command.HELP, 1);
            gregToHijriCommand   = new Command("Gregorian to hijri ", Command.HELP, 1);
            syncCommand                = new Command("Synchronise",      Command.SCREEN, 1);
            islamicEventsCommand                = new Command("Islamic Events",   Command.SCREEN, 1);
            todayCommand       = new Command("View",             Command.OK, 1);
            deleteNotesCommand   = new Command("Delete notes",     Command.HELP, 1);
            goToDateForm         = new Form("Date");
        } else if (language == LANG_ARABIC) {
            makeNoteCommand             = new Command("\u0623\u0636\u0641 \u0645\u0644\u062d\u0648\u0638\u0629",             Command.SCREEN, 1);
            goToDateCommand       = new Command("\u0627\u0644\u0630\u0647\u0627\u0628 \u0644\u062a\u0627\u0631\u064a\u062e",  Command.HELP,   1);
            goToDateField         = new DateField(" \u0627\u0644\u062a\u0627\u0631\u064a\u062e ",            DateField.DATE);
            hijriToGregorianCommand          = new Command("\u0647\u062c\u0631\u064a \u0625\u0644\u0649 \u0645\u064a\u0644\u0627\u062f\u064a",     Command.HELP, 1);
            gregToHijriCommand   = new Command("\u0645\u064a\u0644\u0627\u062f\u064a \u0625\u0644\u0649 \u0647\u062c\u0631\u064a", Command.HELP, 1);
            todayCommand       = new Command("\u0625\u0639\u0631\u0636",                          Command.OK, 1);
            deleteNotesCommand   = new Command("\u0645\u0633\u062d \u0645\u0644\u062d\u0648\u0638\u0627\u062a",       Command.HELP, 1);
            syncCommand                = new Command("\u062a\u062d\u062f\u064a\u062b",                    Command.SCREEN, 1);
            islamicEventsCommand                = new Command("\u0627\u0644\u0627\u062d\u062f\u0627\u062b \u0627\u0644\u0627\u0633\u0644\u0627\u0645\u064a\u0647", Command.SCREEN, 1);
            goToDateForm         = new Form(" \u0627\u0644\u062a\u0627\u0631\u064a\u062e ");
        }
        // The form built here is replaced by createDateResultForm when Go to date is chosen.
        goToDateForm.addCommand(backCommand);
        goToDateForm.append(goToDateField);
        // goToCommand is not created here and must already exist.
        goToDateForm.addCommand(goToCommand);
        goToDateForm.setCommandListener(this);
    }

    // -------------------------------------------------------------------------
    // Delete menu builder
    // -------------------------------------------------------------------------

    /** Builds the "Delete notes" sub-menu (Delete all / Delete old notes). */
    public final void buildDeleteMenu() {
        if (language == LANG_ENGLISH) {
            deleteMenu = new List("Delete note", Choice.IMPLICIT);
            deleteMenu.append("Delete all", null);
            deleteMenu.append("Delete old notes", null);
            deleteCommand = new Command("Delete", Command.OK, 1);
        } else if (language == LANG_ARABIC) {
            deleteMenu = new List("\u0645\u0633\u062d \u0645\u0644\u062d\u0648\u0638\u0627\u062a", Choice.IMPLICIT);
            deleteMenu.append("\u0645\u0633\u062d \u0627\u0644\u0643\u0644", null);
            deleteMenu.append("\u0645\u0633\u062d \u0645\u0627 \u0642\u0628\u0644 \u0627\u0644\u064a\u0648\u0645", null);
            deleteCommand = new Command("\u0645\u0633\u062d", Command.OK, 1);
        }
        deleteMenu.addCommand(deleteCommand);
        deleteMenu.addCommand(backCommand);
        deleteMenu.setCommandListener(this);
    }

    /**
     * Handles the user's choice in the delete menu.
     * Index 0 = delete all notes, Index 1 = delete notes before today.
     */
    public final void handleDeleteChoice() {
        switch (deleteMenu.getSelectedIndex()) {
            case 0:
                // The date arguments are ignored when allowAll is true.
                if (removeNotesBefore(0, 0, 0, true) == 1) {
                    // When PIM access was refused, the error alert from clearEvents stays instead
                    // of the success alert.
                    if (!accessDenied) {
                        if      (language == LANG_ENGLISH) showAlert("Notes Deleted ", "All notes are deleted .");
                        else if (language == LANG_ARABIC)  showAlert(alertTitle, alertText);
                        else if (language == 2)            showAlert("Effacer tout", "Vieilles notes effaces.");
                    }
                } else {
                    if      (language == LANG_ENGLISH) showWarning("", "Note list empty");
                    else if (language == LANG_ARABIC)  showWarning("", "\u0627\u0644\u0645\u0644\u0627\u062d\u0638\u0627\u062a \u0641\u0627\u0631\u063a\u0647");
                }
                break;

            case 1:
                try {
                    // Convert today's date to the Hijri date held in calendarDay / month / calendarYear
                    HijriCalendar today = new HijriCalendar(this, midlet);
                    // The calendar is refreshed to today's date first. Its year, month and day
                    // then pass through gregorianToJulian and fromIslamicDay, which write this
                    // object's calendarDay, month and calendarYear. The cut-off date therefore also becomes
                    // the app's current Hijri date.
                    today.setToNow();
                    fromIslamicDay(gregorianToJulian(today.day, today.month, today.year));
                    if (removeNotesBefore(calendarDay, month, calendarYear, false) == 1) {
                        if (!accessDenied) {
                            if      (language == LANG_ENGLISH) showAlert("Notes deleted ", "Old notes are deleted.");
                            else if (language == LANG_ARABIC)  showAlert(alertTitle, alertText);
                        }
                    } else {
                        if      (language == LANG_ENGLISH) showWarning("", "Note list empty");
                        else if (language == LANG_ARABIC)  showWarning("", "\u0642\u0627\u0626\u0645\u0629 \u0627\u0644\u0645\u0644\u0627\u062d\u0638\u0627\u062a \u0641\u0627\u0631\u063a\u0629");
                    }
                } catch (Exception e) {
                    // Any failure returns to the delete menu.
                    display.setCurrent(deleteMenu);
                }
                break;
        }
    }

    // -------------------------------------------------------------------------
    // Islamic calendar event injection
    // -------------------------------------------------------------------------

    /**
     * Adds the hard-coded Islamic-calendar events of the selected Hijri day
     * to events[] and eventList.
     * Events included: Ashura, Ramadan start, Eid al-Fitr, Hajj days,
     * Arafat day, Eid al-Adha, Hijri New Year, Prophet's birthday,
     * Isra & Mir'aj, Battle of Badr, Battle of Uhud.
     *
     * @param selDay the selected day's Hijri day of month
     * @param month the selected day's Hijri month
     * @return the number of events added
     */
    public final int addIslamicEvents(int selDay, int month) {
        // Entries are written from index 0, so this must run before user notes are placed in
        // events and eventList. Index i of eventList then matches events[i], which deleteNote and
        // deleteAllNotes rely on. rebuildList hands in the selected day's Hijri day and month, in
        // the Gregorian type too. At most one entry is added for one day.
        int added = 0;

        // Ashura -- 10th of Muharram
        if (selDay == 10 && month == 1) {
            // added is still 0 here, so this is slot 0.
            events[0] = new Settings();
            events[0].type = 10;
            if (language == LANG_ENGLISH) events[0].title = "Aashoraa day";
            else if (language == LANG_ARABIC) events[0].title = "\u064a\u0648\u0645 \u0639\u0627\u0634\u0648\u0631\u0627\u0621";
            eventList.append(events[0].title, null);
            added++;
        }

        // First day of Ramadan -- 1st of Ramadan (month 9)
        if (selDay == 1 && month == 9) {
            events[added] = new Settings();
            events[added].type = 10;
            if (language == LANG_ENGLISH) events[added].title = "First day of fasting month";
            else if (language == LANG_ARABIC) events[added].title = "\u0628\u062f\u0627\u064a\u0629 \u0634\u0647\u0631 \u0631\u0645\u0636\u0627\u0646 \u0627\u0644\u0643\u0631\u064a\u0645";
            eventList.append(events[added].title, null);
            added++;
        }

        // Eid al-Fitr -- 1st of Shawwal (month 10)
        if (selDay == 1 && month == 10) {
            events[added] = new Settings();
            events[added].type = 10;
            if (language == LANG_ENGLISH) events[added].title = "Eidu al-fitr";
            else if (language == LANG_ARABIC) events[added].title = "\u0639\u064a\u062f \u0627\u0644\u0641\u0637\u0631";
            eventList.append(events[added].title, null);
            added++;
        }

        // First day of Hajj -- 8th of Dhul-Hijja (month 12)
        if (selDay == 8 && month == 12) {
            events[added] = new Settings();
            events[added].type = 10;
            if (language == LANG_ENGLISH) events[added].title = "Hajj days";
            else if (language == LANG_ARABIC) events[added].title = "\u0628\u062f\u0627\u064a\u0629 \u0623\u064a\u0627\u0645 \u0627\u0644\u062d\u062c";
            eventList.append(events[added].title, null);
            added++;
        }

        // Day of Arafat -- 9th of Dhul-Hijja (month 12)
        if (selDay == 9 && month == 12) {
            events[added] = new Settings();
            events[added].type = 10;
            if (language == LANG_ENGLISH) events[added].title = "Arafa day";
            else if (language == LANG_ARABIC) events[added].title = "\u064a\u0648\u0645 \u0639\u0631\u0641\u0629";
            eventList.append(events[added].title, null);
            added++;
        }

        // Eid al-Adha -- 10th of Dhul-Hijja (month 12)
        if (selDay == 10 && month == 12) {
            events[added] = new Settings();
            events[added].type = 10;
            if (language == LANG_ENGLISH) events[added].title = "Eidu al-adha";
            else if (language == LANG_ARABIC) events[added].title = "\u0639\u064a\u062f \u0627\u0644\u0623\u0636\u062d\u0649";
            eventList.append(events[added].title, null);
            added++;
        }

        // Islamic New Year -- 1st of Muharram (month 1)
        if (selDay == 1 && month == 1) {
            events[added] = new Settings();
            events[added].type = 10;
            if (language == LANG_ENGLISH) events[added].title = "The beginning of the Islamic New Year";
            else if (language == LANG_ARABIC) events[added].title = "\u0631\u0623\u0633 \u0627\u0644\u0633\u0646\u0647";
            eventList.append(events[added].title, null);
            added++;
        }

        // Prophet's Birthday -- 12th of Rabi' al-Awwal (month 3)
        if (selDay == 12 && month == 3) {
            events[added] = new Settings();
            events[added].type = 10;
            if (language == LANG_ENGLISH) events[added].title = "Milad an-Nabi";
            else if (language == LANG_ARABIC) events[added].title = "\u0627\u0644\u0645\u0648\u0644\u062f \u0627\u0644\u0646\u0628\u0648\u064a";
            eventList.append(events[added].title, null);
            added++;
        }

        // Isra and Mi'raj -- 27th of Rajab (month 7)
        if (selDay == 27 && month == 7) {
            events[added] = new Settings();
            events[added].type = 10;
            if (language == LANG_ENGLISH) events[added].title = "Al-Israa\' & Al-Mi`raj";
            else if (language == LANG_ARABIC) events[added].title = "\u0627\u0644\u0627\u0633\u0631\u0627\u0621 \u0648\u0627\u0644\u0645\u0639\u0631\u0627\u062c";
            eventList.append(events[added].title, null);
            added++;
        }

        // Battle of Badr -- 17th of Ramadan (month 9)
        if (selDay == 17 && month == 9) {
            events[added] = new Settings();
            events[added].type = 10;
            if (language == LANG_ENGLISH) events[added].title = "Badr Ghazawa";
            else if (language == LANG_ARABIC) events[added].title = "\u063a\u0632\u0648\u0629 \u0628\u062f\u0631";
            eventList.append(events[added].title, null);
            added++;
        }

        // Battle of Uhud -- 15th of Shawwal (month 10)
        if (selDay == 15 && month == 10) {
            events[added] = new Settings();
            events[added].type = 10;
            if (language == LANG_ENGLISH) events[added].title = "Uhud Ghazawa";
            else if (language == LANG_ARABIC) events[added].title = "\u063a\u0632\u0648\u0629 \u0623\u062d\u062f";
            eventList.append(events[added].title, null);
            added++;
        }

        return added;
    }

    // -------------------------------------------------------------------------
    // Delete handlers
    // -------------------------------------------------------------------------

    /**
     * Deletes the single note currently selected in eventList (day view)
     * or hourEventList (hour view) and refreshes the list.
     */
    public final void deleteNote() {
        if (listMode == 0) {
            // Built-in Islamic events (type 10) cannot be deleted
            if (events[eventList.getSelectedIndex()].type != 10) {
                // Flag the note as deleted
                events[eventList.getSelectedIndex()].deleted = 1;
                // Type and key together identify the stored note that removePimEvent removes. The
                // entry is flagged as deleted before that call.
                byte type = events[eventList.getSelectedIndex()].type;
                String key = events[eventList.getSelectedIndex()].uid;
                removePimEvent(type, key);
                if (!accessDenied) {
                    if      (language == LANG_ENGLISH) showAlert("Note deleted ", "Note is deleted.");
                    else if (language == LANG_ARABIC)  showAlert("\u0645\u0633\u062d \u0645\u0644\u062d\u0648\u0638\u0629",       "\u062a\u0645 \u0627\u0644\u0645\u0633\u062d.");
                }
                // skipListDisplay records that notes were deleted. It is set in every delete path after
                // removePimEvent.
                skipListDisplay = true;
                rebuildList();
            } else if (language == LANG_ENGLISH) {
                showWarning("", "Can't be deleted");
            } else if (language == LANG_ARABIC) {
                showWarning("", "\u0644\u0627 \u064a\u0645\u0643\u0646 \u0645\u0633\u062d\u0647\u0627");
            }
        } else if (listMode == 1) {
            // The hour list holds no built-in occasions, so its rows are deleted without a type
            // check.
            events[hourEventList.getSelectedIndex()].deleted = 1;
            byte type = events[hourEventList.getSelectedIndex()].type;
            String key = events[hourEventList.getSelectedIndex()].uid;
            removePimEvent(type, key);
            if (!accessDenied) {
                if      (language == LANG_ENGLISH) showAlert("Note delete", "Note is deleted.");
                else if (language == LANG_ARABIC)  showAlert(alertTitle, alertText);
            }
            skipListDisplay = true;
            rebuildFilteredList(dayIndex);
        }
    }

    /**
     * Marks all notes of the day list (or of the hour list) as deleted and
     * refreshes the list.  When the day list holds only a single built-in
     * event (type == 10), nothing is deleted.
     */
    public final void deleteAllNotes() {
        if (listMode == 0) {
            int count = eventList.size();
            // Only a list holding exactly one built-in entry is refused. In a longer list every
            // entry, built-in ones included, is flagged and passed to removePimEvent.
            if (count == 1 && events[0].type == 10) {
                if      (language == LANG_ENGLISH) showWarning("", "Can't be deleted");
                else if (language == LANG_ARABIC)  showWarning("", "\u0644\u0627 \u064a\u0645\u0643\u0646 \u0645\u0633\u062d\u0647\u0627");
            } else {
                // Rows are flagged from the last to the first.
                for (int i = count - 1; i >= 0; i--) {
                    events[i].deleted = 1;
                    removePimEvent(events[i].type, events[i].uid);
                }
                if (!accessDenied) {
                    if      (language == LANG_ENGLISH) showAlert("Delete notes", "Delete all day notes.");
                    else if (language == LANG_ARABIC)  showAlert(alertTitle, alertText);
                }
                skipListDisplay = true;
                rebuildList();
            }
        } else if (listMode == 1) {
            int count = hourEventList.size();
            for (int i = count - 1; i >= 0; i--) {
                events[i].deleted = 1;
                removePimEvent(events[i].type, events[i].uid);
            }
            if (!accessDenied) {
                if      (language == LANG_ENGLISH) showAlert("Delete notes", "Delete all hour notes.");
                else if (language == LANG_ARABIC)  showAlert(alertTitle, alertText);
            }
            skipListDisplay = true;
            rebuildFilteredList(dayIndex);
        }
    }

    // -------------------------------------------------------------------------
    // App lifecycle -- start-up
    // -------------------------------------------------------------------------

    /**
     * Initialises the language and today's date, stores defaults on the
     * first run, and shows the notice alert (first run) or the calendar view.
     */
    public final void startUp() {
        // startForm must already exist, since setupLanguage sets its command listener; the
        // constructor builds it for languages 0 and 1.
        setupLanguage(language);

        // calculator exists from here on, and the command handlers that read it depend on this.
        calculator = new HijriCalendar(this, midlet);
        calculator.setToNow();

        // Store defaults on first run
        if (firstRun == 0) {
            eventCount = 0;
            // A first run writes records 1 to 14, so that later saveAll calls have records to
            // overwrite.
            saveSettings();
        }

        // Recomputed now that the stored day correction is loaded.
        computeToday();
        // savedCountry is reset from the stored value (selectedCountry) on every start-up.
        savedCountry = selectedCountry;

        // Build the calendar screen
        if (language == LANG_ENGLISH) {
            // For a language other than 0 or 1, mainMenuList stays null.
            mainMenuList = new MainMenu(this, midlet, "Calendar");
        } else if (language == LANG_ARABIC) {
            mainMenuList = new MainMenu(this, midlet, "\u0627\u0644\u062a\u0642\u0648\u064a\u0645");
        }

        // Show the notice on first run, otherwise go straight to the calendar
        if (firstRun == 0) {
            Alert splash = null;
            if (language == LANG_ENGLISH) {
                splash = new Alert("Organizer", "Prayer times, Qeblla direction and Hijri calendar are calculated through mathematical methods, in some cases these may not be identical to real world values. Copyright \u00a9 2003-2006 by Nova Soft, Mobile solutions.", null, AlertType.INFO);
                splash.setTimeout(Alert.FOREVER);
            } else if (language == LANG_ARABIC) {
                splash = new Alert("Organizer", " \u064a\u062a\u0645 \u062d\u0633\u0627\u0628 \u0645\u0648\u0627\u0642\u064a\u062a \u0627\u0644\u0635\u0644\u0627\u0629 \u0648\u0627\u062a\u062c\u0627\u0647 \u0627\u0644\u0642\u0628\u0644\u0629 \u0648\u0627\u0644\u062a\u0642\u0648\u064a\u0645 \u0627\u0644\u0647\u062c\u0631\u064a \u0645\u0646 \u062e\u0644\u0627\u0644 \u0637\u0631\u0642 \u0631\u064a\u0627\u0636\u064a\u0629. \u0641\u064a \u0628\u0639\u0636 \u0627\u0644\u062d\u0627\u0644\u0627\u062a\u060c \u0644\u0627 \u062a\u062a\u0637\u0627\u0628\u0642 \u0647\u0630\u0647 \u0627\u0644\u0637\u0631\u0642 \u0645\u0639 \u0627\u0644\u0642\u064a\u0645 \u0627\u0644\u0645\u0633\u062a\u062e\u062f\u0645\u0629 \u0641\u0639\u0644\u064a\u064b\u0627 \u0641\u064a \u0627\u0644\u0639\u0627\u0644\u0645. \u062d\u0642\u0648\u0642 \u0627\u0644\u0637\u0628\u0639\u00a9 \u0645\u062d\u0641\u0648\u0638\u0629 \u0644\u062f\u0649 \u0634\u0631\u0643\u0629 \u0646\u0648\u0641\u0627 \u0633\u0648\u0641\u062a 2005 .", null, AlertType.INFO);
                splash.setTimeout(Alert.FOREVER);
            }
            // Navigates to mainMenuList when the user dismisses the alert
            display.setCurrent(splash, mainMenuList);
        } else {
            // On later runs the calendar is not shown once owner.taskCancelled is set.
            if (!owner.taskCancelled) display.setCurrent(mainMenuList);
        }

        // Start the clock task (first run after 10 ms, then every 59 s)
        clockTask = new MinuteTask();
        timer.schedule(clockTask, 10L, 59000L);
    }

    /**
     * Reads the shared note items into eventRecord, whose type the caller set, and validates them.
     * It then either appends a new note (action 1) or updates the note at editIndex (action 2),
     * mirroring it in the PIM and saving everything. Dates are stored as Hijri day, month and year
     * in every mode, and each failed check shows a warning and returns without storing.
     */
    public final void saveEvent() {
        eventRecord.title = "" + alarmLabelField.getString();
        eventRecord.uid = "";
        calculator.setFromDate(startDateField.getDate());
        // Each entered date goes through probeDate into the probe fields (converted to Hijri in a
        // mode other than 0), and a result of 0 aborts the save with nothing stored.
        if (probeDate(calculator.day, calculator.month, calculator.year) == 0) {
            return;
        }
        // The byte casts keep day and month, which fit a byte.
        eventRecord.startDay = (byte) probeDay;
        eventRecord.startYear = probeYear;
        eventRecord.startMonth = (byte) probeMonth;
        // Only the hour and minute are taken from time fields.
        calculator.setFromDate(startTimeField.getDate());
        eventRecord.startHour = (byte) calculator.hour;
        eventRecord.startMinute = (byte) calculator.minute;
        calculator.setFromDate(eventEndDateField.getDate());
        if (probeDate(calculator.day, calculator.month, calculator.year) == 0) {
            return;
        }
        eventRecord.endDay = (byte) probeDay;
        eventRecord.endMonth = (byte) probeMonth;
        eventRecord.endYear = probeYear;
        calculator.setFromDate(endTimeField.getDate());
        eventRecord.endHour = (byte) calculator.hour;
        eventRecord.endMinute = (byte) calculator.minute;
        // A reminder has no end of its own: its end is its start.
        if (eventRecord.type == 3) {
            eventRecord.endDay = eventRecord.startDay;
            eventRecord.endMonth = eventRecord.startMonth;
            eventRecord.endYear = eventRecord.startYear;
            eventRecord.endHour = eventRecord.startHour;
            eventRecord.endMinute = eventRecord.startMinute;
        }
        eventRecord.hasAlarm = (byte) (alarmEnabled ? 1 : 0);
        if (eventRecord.hasAlarm == 1) {
            calculator.setFromDate(alarmDateField.getDate());
            if (probeDate(calculator.day, calculator.month, calculator.year) == 0) {
                return;
            }
            eventRecord.alarmYear = probeYear;
            eventRecord.alarmDay = (byte) probeDay;
            eventRecord.alarmMonth = (byte) probeMonth;
            calculator.setFromDate(alarmTimeField.getDate());
            eventRecord.alarmHour = (byte) calculator.hour;
            eventRecord.alarmMinute = (byte) calculator.minute;
        }
        // Type 2 with an alarm lasts one minute starting at the alarm time
        if (eventRecord.type == 2 && eventRecord.hasAlarm == 1) {
            eventRecord.startHour = eventRecord.alarmHour;
            eventRecord.startMinute = eventRecord.alarmMinute;
            eventRecord.endHour = eventRecord.alarmHour;
            eventRecord.endMinute = (byte) (eventRecord.alarmMinute + 1);
            // For example alarm 10:59 gives a note from 10:59 to 11:00. Alarm 23:59 cannot roll
            // over, so the alarm moves back to 23:58 and the note runs from 23:58 to 23:59.
            if (eventRecord.endMinute > 59) {
                if (eventRecord.endHour < 23) {
                    eventRecord.endHour++;
                    eventRecord.endMinute = 0;
                } else {
                    eventRecord.alarmMinute--;
                    eventRecord.startHour = eventRecord.alarmHour;
                    eventRecord.startMinute = eventRecord.alarmMinute;
                    eventRecord.endHour = eventRecord.alarmHour;
                    eventRecord.endMinute = (byte) (eventRecord.alarmMinute + 1);
                }
            }
        }
        // An anniversary with an alarm starts at the alarm time.
        if (eventRecord.type == 4 && eventRecord.hasAlarm == 1) {
            eventRecord.startHour = eventRecord.alarmHour;
            eventRecord.startMinute = eventRecord.alarmMinute;
        }
        // Types 1 and 2 need an end that is not earlier than the start
        if (eventRecord.type != 1 && eventRecord.type != 2
                || eventRecord.startYear <= eventRecord.endYear
                && (eventRecord.startYear != eventRecord.endYear || eventRecord.startMonth <= eventRecord.endMonth)
                && (eventRecord.startYear != eventRecord.endYear || eventRecord.startMonth != eventRecord.endMonth
                        || eventRecord.startDay <= eventRecord.endDay)
                && (eventRecord.startYear != eventRecord.endYear || eventRecord.startMonth != eventRecord.endMonth
                        || eventRecord.startDay != eventRecord.endDay || eventRecord.startHour <= eventRecord.endHour)
                && (eventRecord.startYear != eventRecord.endYear || eventRecord.startMonth != eventRecord.endMonth
                        || eventRecord.startDay != eventRecord.endDay || eventRecord.startHour != eventRecord.endHour
                        || eventRecord.startMinute <= eventRecord.endMinute)) {
            if (eventRecord.hasAlarm == 1) {
                // Today's Hijri date comes through fromIslamicDay, which also sets the shown
                // calendarDay, month and calendarYear to today.
                calculator.setToNow();
                fromIslamicDay(gregorianToJulian(calculator.day, calculator.month, calculator.year));
                // An alarm earlier than the current minute is refused; the current minute itself
                // is accepted.
                if (calendarYear > eventRecord.alarmYear
                        || calendarYear == eventRecord.alarmYear && month > eventRecord.alarmMonth
                        || calendarYear == eventRecord.alarmYear && month == eventRecord.alarmMonth
                                && calendarDay > eventRecord.alarmDay
                        || calendarYear == eventRecord.alarmYear && month == eventRecord.alarmMonth
                                && calendarDay == eventRecord.alarmDay && calculator.hour > eventRecord.alarmHour
                        || calendarYear == eventRecord.alarmYear && month == eventRecord.alarmMonth
                                && calendarDay == eventRecord.alarmDay && calculator.hour == eventRecord.alarmHour
                                && calculator.minute > eventRecord.alarmMinute) {
                    if (language == 0) {
                        showWarning("", "The alarm date is passed");
                    } else if (language == 1) {
                        showWarning("", "ميعاد التنبيه مضى");
                    }
                    return;
                }
                // An alarm later than the note's start is refused.
                if (eventRecord.startYear < eventRecord.alarmYear
                        || eventRecord.startYear == eventRecord.alarmYear && eventRecord.startMonth < eventRecord.alarmMonth
                        || eventRecord.startYear == eventRecord.alarmYear && eventRecord.startMonth == eventRecord.alarmMonth
                                && eventRecord.startDay < eventRecord.alarmDay
                        || eventRecord.startYear == eventRecord.alarmYear && eventRecord.startMonth == eventRecord.alarmMonth
                                && eventRecord.startDay == eventRecord.alarmDay
                                && eventRecord.startHour < eventRecord.alarmHour
                        || eventRecord.startYear == eventRecord.alarmYear && eventRecord.startMonth == eventRecord.alarmMonth
                                && eventRecord.startDay == eventRecord.alarmDay
                                && eventRecord.startHour == eventRecord.alarmHour
                                && eventRecord.startMinute < eventRecord.alarmMinute) {
                    if (language == 0) {
                        showWarning("", "Start date is earlier than alarm date");
                    } else if (language == 1) {
                        showWarning("", "ميعاد البدء قبل ميعاد التنبيه");
                    }
                    return;
                }
            }
            if (calendarMode == 0) {
                // Marks notes entered while the Hijri grid was shown.
                eventRecord.hijriEntry = 1;
            }
            if (action == 1) {
                // At 200 notes every slot is flagged deleted, and numbering restarts at group 0.
                if (eventCount >= 200) {
                    eventCount = 0;
                    for (int i = 0; i < 20; i++) {
                        for (int j = 0; j < 10; j++) {
                            buckets[i].records[j].deleted = 1;
                        }
                    }
                }
                // New note number eventCount goes to group eventCount / 10; for example the 23rd
                // note (eventCount 22) goes to group 2.
                int group = eventCount / 10;
                eventRecord.category = category;
                Date start = toDate(eventRecord.startMinute, eventRecord.startHour, eventRecord.startDay,
                        eventRecord.startMonth, eventRecord.startYear);
                Date end = toDate(eventRecord.endMinute, eventRecord.endHour, eventRecord.endDay,
                        eventRecord.endMonth, eventRecord.endYear);
                Date alarm = null;
                if (eventRecord.hasAlarm == 1) {
                    alarm = toDate(eventRecord.alarmMinute, eventRecord.alarmHour, eventRecord.alarmDay,
                            eventRecord.alarmMonth, eventRecord.alarmYear);
                }
                // The PIM copy is written first. It sets eventRecord.uid, and a refused access
                // leaves the note unstored.
                writeToPim(eventRecord.type, eventRecord.title, start, end, alarm);
                if (!accessDenied) {
                    if (buckets[group] == null) {
                        buckets[group] = new EventStore();
                    }
                    buckets[group].count = eventCount % 10;
                    buckets[group].add(eventRecord);
                    eventCount++;
                    int nextGroup;
                    // When the count reaches a multiple of 10 the next group is created empty; for
                    // example eventCount 10 creates buckets[1].
                    if ((nextGroup = eventCount / 10) > group) {
                        buckets[nextGroup] = new EventStore();
                    }
                }
            } else if (action == 2) {
                // events[editIndex] is the stored record itself, so these assignments change the
                // note that saveAll writes; its type, uid and category stay as they were.
                events[editIndex].title = eventRecord.title;
                eventRecord.uid = events[editIndex].uid;
                events[editIndex].startMinute = eventRecord.startMinute;
                events[editIndex].startHour = eventRecord.startHour;
                events[editIndex].startDay = eventRecord.startDay;
                events[editIndex].startMonth = eventRecord.startMonth;
                events[editIndex].startYear = eventRecord.startYear;
                events[editIndex].endMinute = eventRecord.endMinute;
                events[editIndex].endHour = eventRecord.endHour;
                events[editIndex].endDay = eventRecord.endDay;
                events[editIndex].endMonth = eventRecord.endMonth;
                events[editIndex].endYear = eventRecord.endYear;
                events[editIndex].hasAlarm = eventRecord.hasAlarm;
                events[editIndex].alarmMinute = eventRecord.alarmMinute;
                events[editIndex].alarmHour = eventRecord.alarmHour;
                events[editIndex].alarmDay = eventRecord.alarmDay;
                events[editIndex].alarmMonth = eventRecord.alarmMonth;
                events[editIndex].alarmYear = eventRecord.alarmYear;
                eventEdited = true;
                Date start = toDate(eventRecord.startMinute, eventRecord.startHour, eventRecord.startDay,
                        eventRecord.startMonth, eventRecord.startYear);
                Date end = toDate(eventRecord.endMinute, eventRecord.endHour, eventRecord.endDay,
                        eventRecord.endMonth, eventRecord.endYear);
                Date alarm = null;
                if (eventRecord.hasAlarm == 1) {
                    alarm = toDate(eventRecord.alarmMinute, eventRecord.alarmHour, eventRecord.alarmDay,
                            eventRecord.alarmMonth, eventRecord.alarmYear);
                }
                // The PIM copy with the stored uid is updated in place.
                updatePimEvent(eventRecord.uid, eventRecord.type, eventRecord.title, start, end, alarm);
            }
            if (!accessDenied) {
                saveAll();
                if (action == 1) {
                    // After a new note, the alert leads back to the note menu with Meeting
                    // selected, ready for another note.
                    alarmTypeList.setSelectedIndex(0, true);
                    if (language == 0) {
                        showAlertThen("Save", "Data stored.", alarmTypeList);
                    } else if (language == 1) {
                        showAlertThen("حفظ ملحوظة", ".تم الحفظ", alarmTypeList);
                    }
                } else if (action == 2) {
                    if (language == 0) {
                        showAlert("Save", "Data stored.");
                    } else if (language == 1) {
                        showAlert("حفظ ملحوظة", ".تم الحفظ");
                    }
                }
            }
            return;
        }
        if (language == 0) {
            showWarning("", "End date is earlier than start date");
        } else if (language == 1) {
            showWarning("", "ميعاد الإنتهاء قبل ميعاد البدء");
        }
    }

    /**
     * No item commands are handled.
     */
    public void commandAction(Command command, Item item) {
    }

    /**
     * Plays a sound resource from the application JAR with the given MIME type at the current
     * volume. A missing resource does nothing; a media, argument or security failure is ignored
     * and the player is closed.
     */
    public final void playSound(String resource, String type) {

        if (resource == null) {
            return;
        }

        try {

            // Attempt to load the sound as a resource
            InputStream stream = this.getClass().getResourceAsStream(resource);
            if (stream != null) {

                player = Manager.createPlayer(stream, type);
                player.realize();

                // Start playing
                player.start();

                volumeControl = (VolumeControl) player.getControl("VolumeControl");
                // The level is set after start; VolumeControl levels run from 0 to 100.
                volumeControl.setLevel(volume);

            }
            return;

        } catch (IOException exception) {
        } catch (MediaException exception) {
        } catch (IllegalArgumentException exception) {
        } catch (SecurityException exception) {
        }

        closePlayer();

    }

    // Stops playback and releases the player
    public final void closePlayer() {
        if (player != null) {
            player.close();
            player = null;
        }
    }

    /**
     * Copies a note into the device's PIM as a new event. The note type picks the list by
     * position: type 1 the first list, 4 the third, 2 the fourth and 3 the fifth. updatePimEvent
     * and removePimEvent use the same mapping and addRecord maps back. The new event's UID is
     * stored in eventRecord.uid.
     */
    final void writeToPim(int type, String summary, Date start, Date end, Date alarm) {
        accessDenied = false;
        EventList eventList = null;
        int listIndex = 0;

        // Check the PIM choice, and set the value of listIndex accordingly. This value will
        // be used to query the correct list in the PIM database
        switch (type) {
            case 1:
                listIndex = 0;
                // A meeting whose start and end are less than 30 seconds apart, in either
                // direction, gets 30 seconds added to its end; equal times are left alone.
                if ((end.getTime() - start.getTime()) < 30000
                        && (end.getTime() - start.getTime()) > 0) {
                    end = new Date(end.getTime() + 30000);
                } else if ((start.getTime() - end.getTime()) < 30000
                        && (start.getTime() - end.getTime()) > 0) {
                    end = new Date(end.getTime() + 30000);
                }
                break;
            case 2:
                listIndex = 3;
                break;
            case 3:
                listIndex = 4;
                break;

            case 4:
                listIndex = 2;
                break;
            default:
                break;
        }

        try {
            // Open the PIM and get the proper list
            PIM manager = PIM.getInstance();
            String[] listNames;
            // Lists are taken by position in the order the device reports them. A device with
            // fewer lists than the index gets no PIM copy.
            listNames = manager.listPIMLists(PIM.EVENT_LIST);

            // Make sure the device has the list for this type
            if (listNames.length > listIndex) {

                // Open the list and create the item
                eventList = (EventList) manager.openPIMList(PIM.EVENT_LIST,
                        PIM.READ_WRITE, listNames[listIndex]);
                Event event = eventList.createEvent();

                // Field #1, SUMMARY
                if (eventList.isSupportedField(Event.SUMMARY)) {
                    // An empty subject is replaced by the list's name, in the note too.
                    if (summary.equals("")) {
                        summary = listNames[listIndex];
                        eventRecord.title = listNames[listIndex];
                    }
                    event.addString(Event.SUMMARY,
                            Event.ATTR_NONE, summary);
                }

                //Field #2, Start date and time:
                if (eventList.isSupportedField(Event.START)) {
                    event.addDate(Event.START,
                            Event.ATTR_NONE, start.getTime());
                }

                // Field #3 is the end date and time
                if (eventList.isSupportedField(Event.END)) {

                    event.addDate(Event.END,
                            Event.ATTR_NONE, end.getTime());
                }

                // Field #4 is the alarm time. Subtract the alarm time from the
                // appointment start time
                if (eventList.isSupportedField
                        (Event.ALARM)
                        && alarm != null) {
                    // The alarm is stored as seconds before the start; for example a 10:00 start
                    // with a 9:45 alarm gives 900.
                    event.addInt
                            (Event.ALARM,
                                    Event.ATTR_NONE, (int) (
                                    (start.getTime() - alarm.getTime()) / 1000));
                }

                // For list 2 the start year is stored in the note
                if (listIndex == 2
                        && eventList.isSupportedField
                        (Event.NOTE)) {
                    Calendar cal = Calendar.getInstance();
                    cal.setTime(start);

                    event.addString(Event.NOTE, Event.ATTR_NONE, "" + cal.get(Calendar.YEAR));
                }

                // All the fields have been set, now import the event to the PIM
                eventList.importEvent(event);
                event.commit();
                eventRecord.uid = event.getString(Event.UID, 0);
            }
        } catch (PIMException E) {
            E.printStackTrace();
        } catch (SecurityException E) {

            E.printStackTrace();
            // Marks the refusal so that saveEvent does not store the note.
            accessDenied = true;
            if (language == 0) {
                showError(
                        "Application access set to not allowed");

            } else {
                if (language == 1) {
                    showError(
                            "تم ضبط الوصول الى التطبيق فى وضع غير متاح");
                } else if (language == 2) {
                    showError(
                            "Application d'acce's est d'efinie comme  non antoris'e");
                }
            }

        } finally {
            // Once opened, the list is closed on every path.
            try {
                if (eventList != null) {
                    eventList.close();
                }
            } catch (PIMException E) {
                E.printStackTrace();

            }
        }

    }

    /**
     * Turns a stored Hijri date and time into a Date: 24/9/1420 at 10:30 with no correction
     * becomes 1 January 2000 at 10:30. Seconds and milliseconds come from the current time.
     */
    private Date toDate(
            byte minutes,
            byte hours,
            byte islamicDay,
            byte islamicMonth,
            int islamicYear) {
        // Sets gregorianYear, gregMonth and gregDay
        fromJulianDay(hijriToJulian(islamicDay, islamicMonth, islamicYear));
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        calendar.set(Calendar.MINUTE, minutes);
        calendar.set(Calendar.HOUR_OF_DAY, hours);
        calendar.set(Calendar.DAY_OF_MONTH, gregDay);
        calendar.set(Calendar.MONTH, gregMonth - 1);
        calendar.set(Calendar.YEAR, gregorianYear);

        return calendar.getTime();
    }

    // Flags stored events whose start or end lies within the given range as deleted
    public final void markRange(long start, long end) {
        int prevHijriYear = 0, prevHijriMonth = 0, prevGregYear = 0, prevGregMonth = 0;

        accessDenied = false;
        // Saves the shown month and year for the mode before toDate rewrites the Gregorian fields.
        if (owner.calendarMode == 0) {
            prevHijriYear = calendarYear;
            prevHijriMonth = month;
        } else if (owner.calendarMode == 1) {
            prevGregYear = gregorianYear;
            prevGregMonth = gregMonth;
        }

        if (eventCount == 0) {
            return;
        }

        int groupCount = (eventCount % 10) == 0 ? (eventCount / 10) : ((eventCount / 10) + 1);

        for (int i = 0; i < groupCount; i++) {
            for (int j = 0; j < buckets[i].count; j++) {
                if (buckets[i].records[j].deleted == 0) {
                    Date eventStart = toDate(buckets[i].records[j].startMinute, buckets[i].records[j].startHour, buckets[i].records[j].startDay, buckets[i].records[j].startMonth, buckets[i].records[j].startYear);
                    Date eventEnd = toDate(buckets[i].records[j].endMinute, buckets[i].records[j].endHour, buckets[i].records[j].endDay, buckets[i].records[j].endMonth, buckets[i].records[j].endYear);
                    // The range bounds are inclusive, in milliseconds.
                    if ((eventStart.getTime() >= start && eventStart.getTime() <= end)
                            || (eventEnd.getTime() >= start && eventEnd.getTime() <= end)) {
                        buckets[i].records[j].deleted = 1;
                    }
                }
            }
        }

        if (owner.calendarMode == 0) {
            calendarYear = prevHijriYear;
            month = prevHijriMonth;
        } else if (owner.calendarMode == 1) {
            gregorianYear = prevGregYear;
            gregMonth = prevGregMonth;
        }
    }

    /**
     * Imports the PIM events occurring between start and end (in milliseconds) from every event
     * list as notes through addRecord, then puts the shown date back and repaints the calendar.
     */
    public final void loadRange(long start, long end) {

        int prevHijriYear = 0, prevHijriMonth = 0, prevGregYear = 0, prevGregMonth = 0;
        accessDenied = false;
        if (owner.calendarMode == 0) {
            prevHijriYear = calendarYear;
            prevHijriMonth = month;
        } else if (owner.calendarMode == 1) {
            prevGregYear = gregorianYear;
            prevGregMonth = gregMonth;
        }

        PIM manager = PIM.getInstance();

        try {
            String[] listNames;
            listNames = manager.listPIMLists(PIM.EVENT_LIST);

            // Go through each supported list, and search the items in the date
            // ranges specified and add any that are found.
            for (int listNumber = 0; listNumber < listNames.length; listNumber++) {
                Enumeration eventItems = null;
                EventList eventList = (EventList) manager.openPIMList(PIM.EVENT_LIST,
                        PIM.READ_ONLY,
                        listNames[listNumber]);
                // An OutOfMemoryError leaves eventItems null, so this list is skipped and the loop goes on
                // with the next one.
                try {
                    // The last argument asks for only the first occurrence of a repeating event.
                    eventItems = eventList.items(EventList.OCCURRING, start, end,
                            true); // Receiving items from event list
                } catch (OutOfMemoryError E) {
                    System.err.println("Here is " + E + " In loop "
                            + listNumber);
                } finally {
                try {
                    if (eventList != null) {
                        eventList.close();
                    }
                } catch (PIMException E) {
                }
                }
                /*
                 * Now iterate through the enumeration of PIM items using the fields
                 * value as a key to get the actual data. For events the standard
                 * fields are:
                 * Event.START - start date and time
                 * Event.END   - end date and time
                 * Event.SUMMARY - description of the event
                 */
                while (eventItems != null && eventItems.hasMoreElements()) {
                    String uid = null;
                    String title = null;
                    // -1 stands for no alarm, and addRecord reads it that way.
                    int alarmOffset = -1;
                    long eventStart = 0;
                    long eventEnd = 0;

                    Event event = (Event) eventItems.nextElement();
                    int[] fields = event.getFields();

                    //cycle for identification of all necessary data fields in pim list
                    for (int i = 0; i < fields.length; i++) {
                        // Each field present is read at value index 0; missing fields keep their
                        // defaults.
                        if (fields[i] == Event.UID) {
                            uid = event.getString(Event.UID, 0);
                        }
                        if (fields[i] == Event.SUMMARY) {
                            title = event.getString(Event.SUMMARY, 0);
                        }

                        if (fields[i] == Event.ALARM) {
                            alarmOffset = event.getInt(Event.ALARM, 0);

                        }
                        if (fields[i] == Event.START) {
                            eventStart = event.getDate(Event.START, 0);
                        }
                        if (fields[i] == Event.END) {
                            eventEnd = event.getDate(Event.END, 0);
                        }
                    }

                    // An event without an end is treated as ending at its start.
                    if (eventEnd == 0) {
                        eventEnd = eventStart;
                    }

                    // Events of the second list (index 1) are not imported; no note type maps to
                    // that list.
                    if (!(listNumber == 1)) {
                        addRecord(uid, listNumber, title, eventStart, eventEnd, alarmOffset);
                    }

                }
            }
        } catch (PIMException exception) {

            // Report the error on the console
            System.err.println(
                    "Error accessing database - aborting action");

        } catch (SecurityException exception) {

            exception.printStackTrace();
            accessDenied = true;
            if (language == 0) {
                showError(
                        "Application access set to not allowed");
            } else {
                if (language == 1) {
                    showError(
                            "تم ضبط الوصول الى التطبيق فى وضع غير متاح");
                } else if (language == 2) {
                    showError(
                            "Application d'acce's est d'efinie comme  non antoris'e");
                }

            }
        }

        // The Hijri fields are set to today. Then, in Hijri mode, month and year go back to their
        // saved values while the day stays today's; in Gregorian mode the Gregorian month and year
        // are restored.
        calendarDay = todayDay;
        month = todayMonth;
        calendarYear = todayYear;

        // Restore the previous value.
        if (owner.calendarMode == 0) {
            calendarYear = prevHijriYear;
            month = prevHijriMonth;
        } else if (owner.calendarMode == 1) {
            gregorianYear = prevGregYear;
            gregMonth = prevGregMonth;
        }

        calendarCanvas.repaint();
    }

    /**
     * Stores one imported PIM event as a note. The list index maps back to a type (0 to 1, 2 to 4,
     * 3 to 2, 4 to 3, anything else 0). Start, end and alarm are converted to Hijri dates through
     * fromIslamicDay, which leaves the last converted date in calendarDay, month and calendarYear.
     * A new note is appended and saved at once.
     */
    private void addRecord(
            String uid,
            int listNumber,
            String title,
            long startDateMillis,
            long endDateMillis,
            int reminderOffset) {
        int type = 0;
        switch (listNumber) {
            case 0:
                type = 1;
                break;

            case 2:
                type = 4;
                break;

            case 3:
                type = 2;
                break;

            case 4:
                type = 3;
                break;
        }

        eventRecord = new Settings();

        eventRecord.deleted = 0;

        eventRecord.type = (byte) type;

        eventRecord.uid = uid;
        if (title != null) {
            // Titles are cut to 64 characters, the limit of the subject field.
            if (title.length() > 64) {
                eventRecord.title = title.substring(
                        0,
                        64);
            } else {
                eventRecord.title = title;
            }
        }

        // Convert the start to the Hijri calendar
        calculator.setFromDate(new Date(startDateMillis));
        fromIslamicDay(gregorianToJulian(calculator.day, calculator.month, calculator.year));
        probeDay = calendarDay;
        probeMonth = month;
        probeYear = calendarYear;
        eventRecord.startDay = (byte) probeDay;
        eventRecord.startYear = probeYear;
        eventRecord.startMonth = (byte) probeMonth;
        eventRecord.startHour = (byte) (calculator.hour);
        eventRecord.startMinute = (byte) (calculator.minute);

        calculator.setFromDate(new Date(endDateMillis));
        fromIslamicDay(gregorianToJulian(calculator.day, calculator.month, calculator.year));
        probeDay = calendarDay;
        probeMonth = month;
        probeYear = calendarYear;
        eventRecord.endDay = (byte) probeDay;
        eventRecord.endMonth = (byte) probeMonth;
        eventRecord.endYear = probeYear;
        eventRecord.endHour = (byte) (calculator.hour);
        eventRecord.endMinute = (byte) (calculator.minute);

        if (eventRecord.type == 3) {
            eventRecord.endDay = eventRecord.startDay;
            eventRecord.endMonth = eventRecord.startMonth;
            eventRecord.endYear = eventRecord.startYear;
            eventRecord.endHour = eventRecord.startHour;
            eventRecord.endMinute = eventRecord.startMinute;
        }

        eventRecord.hasAlarm = (byte) (reminderOffset != -1 ? 1 : 0);
        if (eventRecord.hasAlarm == 1) {

            // The alarm offset is given in seconds before the start
            calculator.setFromDate((new Date(startDateMillis - (reminderOffset * 1000))));
            fromIslamicDay(gregorianToJulian(calculator.day, calculator.month, calculator.year));
            probeDay = calendarDay;
            probeMonth = month;
            probeYear = calendarYear;
            eventRecord.alarmYear = probeYear;
            eventRecord.alarmDay = (byte) probeDay;
            eventRecord.alarmMonth = (byte) probeMonth;
            eventRecord.alarmHour = (byte) (calculator.hour);
            eventRecord.alarmMinute = (byte) (calculator.minute);

        }

        // Imported notes are not marked as Hijri entries.
        eventRecord.hijriEntry = 0;

        if (eventCount >= 200) {
            eventCount = 0;
            for (int i = 0; i < 20; i++) {
                for (int j = 0; j < 10; j++) {
                    buckets[i].records[j].deleted = 1;
                }
            }
        }

        int group = eventCount / 10;

        eventRecord.category = category;

        // Every stored slot is searched by uid first. A match ends the call, and the stored record
        // is replaced only when it was flagged deleted.
        if (eventCount != 0) {
            int groupCount = (eventCount % 10) == 0 ? (eventCount / 10) : (eventCount / 10 + 1);
            for (int i = 0; i < groupCount; i++) {

                for (int j = 0; j < buckets[i].count; j++) {

                    // An already known event only replaces a deleted entry
                    if (buckets[i].records[j].uid.equals(eventRecord.uid)) {
                        if (buckets[i].records[j].deleted == 1) {
                            buckets[i].records[j] = eventRecord;
                        }

                        return;
                    }

                }
            }
        }

        if (buckets[group] == null) {
            buckets[group] = new EventStore();
        }

        if (buckets[group].containsEvent(eventRecord) == false) {
            buckets[group].count = eventCount % 10;
            buckets[group].add(eventRecord);

            eventCount++;
            int nextGroup;
            if ((nextGroup = eventCount / 10) > group) {
                buckets[nextGroup] = new EventStore();
            }
            // Each import is written to the store at once.
            saveAll();
        }
    }

	
	
	/**
	 * Updates the PIM event whose UID equals uid, in the list chosen by type. It writes summary,
	 * start, end, alarm and, for the third list, the start year as a note. Nothing is created when
	 * no event matches.
	 */
	public final void updatePimEvent(final String uid, //alarm UID
			final int type,				//Event type
			String summary, 	//summary text, the list name if empty
			Date startTime, 		//Alarm start time
			Date endTime,			//Alarm end time
			final Date alarm)  		// alarm reference time

	{
		
		int listNumber = 0;

		this.accessDenied=false;
		// the alarm type selects which PIM event list to use
		switch (type) {
		
		case 1 : 
			listNumber = 0;
			// Same 30-second widening of short meetings as writeToPim.
			if ((endTime.getTime()-startTime.getTime()<30000L && (endTime.getTime()-startTime.getTime()>0L) ||
					(startTime.getTime()-endTime.getTime()<30000L && (startTime.getTime()-endTime.getTime()>0L) )))
				{
				endTime=new Date(endTime.getTime()+30000L);
				}
			break;
		
		case 2 : 
			listNumber = 3;
			break;

		case 3 : 
			listNumber = 4;
			break;



		case 4 : 
			listNumber=2;
			break;

		
			
		default: 
			//invalid event type.
			break;
		}
		
		//try to open the event list
		EventList listEvents = null;
		String[] listNames=null;
		PIM pim =null;
        Enumeration eventItems = null;
    	String eventUid = null;
		int[] fields = null;
		try {  
			
				pim = PIM.getInstance();
				listNames=pim.listPIMLists(PIM.EVENT_LIST);

				// Types map to list indexes 1→0, 2→3, 3→4, 4→2, and any other type uses 0. A device
				// with fewer event lists has no list for that index, so nothing is updated.
				if (listNumber >= listNames.length) return;
				listEvents=(EventList) pim.openPIMList(PIM.EVENT_LIST,PIM.READ_WRITE,listNames[listNumber]);				
				// items(uid) can return events that merely contain the uid, so the exact UID
				// comparison below picks the event to update.
				eventItems=listEvents.items(uid);
		
		while(eventItems != null && eventItems.hasMoreElements()) {        
			Event event = (Event) eventItems.nextElement();
			fields = event.getFields();
			for (int i = 0; i < fields.length; i++) {
				if (fields[i] == Event.UID ) {
					eventUid = event.getString(Event.UID,0);
				}
			}
			if (uid.equals(eventUid))
			{

				// setString replaces value 0. A field with no value throws
				// IndexOutOfBoundsException, and the catch adds the value instead. The same
				// pattern follows for start, end, alarm and note.
				try{
					if (listEvents.isSupportedField(Event.SUMMARY)){
						if(summary.equals(""))
						{
							summary=listNames[listNumber];
							eventRecord.title=listNames[listNumber];
						}
						event.setString(Event.SUMMARY,0,0,summary);
					}
				}

			catch (IndexOutOfBoundsException e){
				event.addString(Event.SUMMARY,0,summary);
			}
			try{
				if (listEvents.isSupportedField(Event.START)){
					event.setDate(Event.START,0,0,startTime.getTime());
				}
			}
			catch (IndexOutOfBoundsException e){
				event.addDate(Event.START,0,(startTime.getTime()));
			}
			try{
				if (listEvents.isSupportedField(Event.END))
				{
					event.setDate(Event.END,0,0,endTime.getTime());
				}
			}
			catch (IndexOutOfBoundsException e){
				event.addDate(Event.END,0,endTime.getTime());
			}
			if (listEvents.isSupportedField(Event.ALARM) && alarm != null) {
				try {
					// The alarm value is the seconds from alarm to startTime, e.g. a 05:00
					// start with a 04:50 alarm gives 600.
					event.setInt(Event.ALARM,0,0, ((int)((startTime.getTime()-alarm.getTime())/1000L)));
				} catch (IndexOutOfBoundsException e) {
					event.addInt(Event.ALARM,0,((int)((startTime.getTime()-alarm.getTime())/1000L)));
				}
			}
			try{
				if (listNumber==2 && listEvents.isSupportedField(Event.NOTE)){
					Calendar cal=Calendar.getInstance();
					cal.setTime(startTime);
						event.setString(Event.NOTE, 0, 0, ""+cal.get(Calendar.YEAR));
				}
		    }
		    catch (IndexOutOfBoundsException e){
		    	Calendar cal=Calendar.getInstance();
				cal.setTime(startTime);
					event.addString(Event.NOTE, 0,""+cal.get(Calendar.YEAR));
		    }
			
			// Changes reach the PIM only on commit.
			event.commit();
			}
		}
		
			
			

	}catch (java.lang.OutOfMemoryError e) {
		System.err.println("Here is "+e+" In loop "+listNumber);
	}catch (PIMException e){
		System.err.println("This application cannot retrieve the events");
	}catch (SecurityException e){
		e.printStackTrace();
		// Marks the refusal; the list is still closed in finally.
		this.accessDenied=true;
	    if (language==0)
	    	showError("Application access set to not allowed");
	    else if (language==1)
	    	showError("\u062a\u0645 \u0636\u0628\u0637 \u0627\u0644\u0648\u0635\u0648\u0644 \u0627\u0644\u0649 \u0627\u0644\u062a\u0637\u0628\u064a\u0642 \u0641\u0649 \u0648\u0636\u0639 \u063a\u064a\u0631 \u0645\u062a\u0627\u062d");
	    else if (language==2)
	    	showError("Application d'acce's est d'efinie comme  non antoris'e");
	    return;
	}
	finally
	{

		try {
			if (listEvents!=null)listEvents.close(); } catch (PIMException e) {e.printStackTrace();}

	}



	}
	

	/**
	 * Removes every item from every PIM event list, as part of deleting all notes. A list that
	 * cannot be opened ends the sweep, while a single item that cannot be removed is skipped.
	 */
	public final void clearEvents() {
		
		// iterate through all event lists and remove every item
		this.accessDenied=false;
		PIM pim=PIM.getInstance();
		EventList listEvents=null;//
		String[] listNames= null;
		try
		{
			listNames=pim.listPIMLists(PIM.EVENT_LIST);
			
			for (int i = 0; i < listNames.length; i++) {
				Enumeration eventEnum=null;
				try{
					listEvents=(EventList) pim.openPIMList(PIM.EVENT_LIST,PIM.READ_WRITE,listNames[i]);
				}
				catch (PIMException e){
					System.err.println("Error accessing database - aborting action");
					return;
				}catch (SecurityException e){
					e.printStackTrace();
					this.accessDenied=true;
				    if (language==0)
				    	showError("Application access set to not allowed");
				    else if (language==1)
				    	showError("\u062a\u0645 \u0636\u0628\u0637 \u0627\u0644\u0648\u0635\u0648\u0644 \u0627\u0644\u0649 \u0627\u0644\u062a\u0637\u0628\u064a\u0642 \u0641\u0649 \u0648\u0636\u0639 \u063a\u064a\u0631 \u0645\u062a\u0627\u062d");
				    else if (language==2)
				    	showError("Application d'acce's est d'efinie comme  non antoris'e");
				    return;
				}
				try{
					// An OutOfMemoryError or PIMException while listing leaves eventEnum null, so
					// the list is closed without removing anything.
					eventEnum=listEvents.items("");
				}
				catch (java.lang.OutOfMemoryError e) {
					System.err.println("Here is "+e+" In loop ");
				}catch (PIMException e){
					System.err.println("This application cannot retrieve the events");
				}
				while (eventEnum != null && eventEnum.hasMoreElements()) { 
					Event oneEvent = (Event) eventEnum.nextElement();
					try {
						listEvents.removeEvent(oneEvent); 
					
						}catch (PIMException e){
					}
				}
				try {
					listEvents.close();
				}
				catch (PIMException e) {
				}
			}
		}catch (SecurityException e){
			e.printStackTrace();
			this.accessDenied=true;
		    if (language==0)
		    	showError("Application access set to not allowed");
		    else if (language==1)
		    	showError("\u062a\u0645 \u0636\u0628\u0637 \u0627\u0644\u0648\u0635\u0648\u0644 \u0627\u0644\u0649 \u0627\u0644\u062a\u0637\u0628\u064a\u0642 \u0641\u0649 \u0648\u0636\u0639 \u063a\u064a\u0631 \u0645\u062a\u0627\u062d");
		    else if (language==2)
		    	showError("Application d'acce's est d'efinie comme  non antoris'e");
		    return;
		}
		
	}

	// removes the PIM event with the given UID
	public final void removePimEvent(int type,String uid) {
		this.accessDenied=false;
		
		int listNumber = 0;
		// Uses the same type-to-list mapping as updatePimEvent. An unknown type falls back to list
		// 0.
		switch (type) {
		
		case 1 : 
			listNumber=0;
			break;
			
		case 4 : 
			listNumber=2;
			break;
		case 2 : 
			listNumber=3;
			break;
			
		case 3 : 
			listNumber=4;
			break;
			
		}
		PIM pim = PIM.getInstance(); 
		EventList listEvents=null;
		String[] eventList=null;
        Enumeration eventItems = null;
		int[] fields;

		String eventUid = null;		
		try {
			
			eventList=pim.listPIMLists(PIM.EVENT_LIST);
			// A device with fewer lists than the index has no copy to remove.
			if (listNumber >= eventList.length) return;
			listEvents=(EventList) pim.openPIMList (PIM.EVENT_LIST, PIM.READ_WRITE, eventList[listNumber]);
			
			try{
			eventItems=listEvents.items(uid);
			}
			catch (java.lang.OutOfMemoryError e) {
				System.err.println("Here is "+e+" In loop "+listNumber);
			}

			while(eventItems != null && eventItems.hasMoreElements()) {        
				Event event = (Event) eventItems.nextElement();
				
			fields = event.getFields();
			for (int i = 0; i < fields.length; i++) {
				if (fields[i] == Event.UID ) {
					eventUid = event.getString(Event.UID,0);
				}
			}
			
			try {
			// Only events whose UID exactly equals uid are removed.
			if (uid.equals(eventUid))
			{
					listEvents.removeEvent(event);
			}
		}catch (PIMException e) {
		}
			}
			
		}catch (PIMException e) {
			System.err.println("Error accessing database - aborting action");
        }catch (SecurityException e){
			e.printStackTrace();
			this.accessDenied=true;
		    if (language==0)
		    	showError("Application access set to not allowed");
		    else if (language==1)
		    	showError("\u062a\u0645 \u0636\u0628\u0637 \u0627\u0644\u0648\u0635\u0648\u0644 \u0627\u0644\u0649 \u0627\u0644\u062a\u0637\u0628\u064a\u0642 \u0641\u0649 \u0648\u0636\u0639 \u063a\u064a\u0631 \u0645\u062a\u0627\u062d");
		    else if (language==2)
		    	showError("Application d'acce's est d'efinie comme  non antoris'e");
	    return;
		} finally {
			// Runs on every exit path, so the list is closed after an error too.
			try {
				if (listEvents!=null)listEvents.close(); } catch (PIMException e) {}
		}
	}
	

	/**
	 * Returns the local time in milliseconds for the given hour, minute and date (month 1-based),
	 * on a Calendar that starts at the current moment, so seconds and milliseconds are those of
	 * now. For example hours 5 and minutes 30 on 1/1/2000 give 05:30 on 1 January 2000.
	 */
	public static long toMillis(int hours, int minutes, int dayOfMonth, int monthOfYear, int year) {
		Calendar cal = Calendar.getInstance();

		long millis = 0;
		try {
			cal.set(cal.YEAR, year);
			cal.set(cal.DATE, dayOfMonth);
			cal.set(cal.MONTH, monthOfYear-1);
			cal.set(cal.HOUR_OF_DAY, hours);
			cal.set(cal.MINUTE, minutes);
			Date date = cal.getTime();
			millis = date.getTime();
		} catch (Exception ex) {
			Date date = cal.getTime();
			millis = date.getTime();
		}

		return(millis);
	}
	
	/**
	 * Shows the hour (on the 12-hour clock) and minute of alarmMillis in an alert, reusing the
	 * shared now and calendar.
	 */
	public final void showNextAlarm(long alarmMillis){
		now.setTime(alarmMillis);
		calendar.setTime(now);
		display.setCurrent(new Alert("Next Alarm "+" "+calendar.get(Calendar.HOUR)+" "+calendar.get(Calendar.MINUTE)));
	}
	
	 public final void registerAlarm() {
	        try {
	            text = this.getClass().getName();
	            // wake up 10 s before the alarm time
	            PushRegistry.registerAlarm(text, alarmTime - 10000);
	        } catch (Exception e) {
	        	System.out.println("Erorr on Push registry  "+e.getMessage());
	        }
	    }
	    
	    private final class MinuteTask extends TimerTask implements CommandListener {
			int summerTimeShift=0;
			SunTimesCalculator prayerTimes = new SunTimesCalculator();
			String prayerName="";
	        public boolean prayerDue;

	        public MinuteTask()
	        {
	        }

	        public void commandAction(Command command, Displayable displayable)
	        {
	            closePlayer();
	            display.setCurrent(prayerTimesMenu);
	        }

	        public void run()
	        {	
	        	if (language==0)
	        	{
	        		fajrText = "Now time to pray Fajr ";
	        		dhuhrText = "Now time to pray Dhuhr";
	        		asrText = "Now time to pray Asr";
	        		maghrebText = "Now time to pray Maghreb";
	        		ishaText = "Now time to pray Isha";
	        	}
	        	else if (language==1)
	        	{
	        		fajrText = "\u062d\u0627\u0646 \u0627\u0644\u0627\u0646 \u0645\u0648\u0639\u062f \u0627\u0630\u0627\u0646 \u0627\u0644\u0641\u062c\u0631 ";
	        		dhuhrText = "\u062d\u0627\u0646 \u0627\u0644\u0627\u0646 \u0645\u0648\u0639\u062f \u0627\u0630\u0627\u0646 \u0627\u0644\u0638\u0647\u0631";
	        		asrText = "\u062d\u0627\u0646 \u0627\u0644\u0627\u0646 \u0645\u0648\u0639\u062f \u0627\u0630\u0627\u0646 \u0627\u0644\u0639\u0635\u0631";
	        		maghrebText = "\u062d\u0627\u0646 \u0627\u0644\u0627\u0646 \u0645\u0648\u0639\u062f \u0627\u0630\u0627\u0646 \u0627\u0644\u0645\u063a\u0631\u0628";
	        		ishaText = "\u062d\u0627\u0646 \u0627\u0644\u0627\u0646 \u0645\u0648\u0639\u062f \u0627\u0630\u0627\u0646 \u0627\u0644\u0639\u0634\u0627\u0621";
	        	}
	        	
	        	
	        	HijriCalendar cal = new HijriCalendar(owner,midlet); 
	        	cal.setToNow();  
	        	// fromIslamicDay overwrites calendarDay, month and calendarYear, so they are saved here and
	        	// restored after the converted values are copied out.
	        	int prevHijriDay=calendarDay;
	        	int prevHijriMonth=month;
	        	int prevHijriYear=calendarYear;
	        	fromIslamicDay(gregorianToJulian(cal.day,cal.month,cal.year));
	        	showAlarm(cal.hour,cal.minute,calendarDay, month, calendarYear);
	        	todayDay=calendarDay;
	        	todayMonth=month;
	        	todayYear=calendarYear;
	        	currentDay=cal.day;
	        	currentMonth=cal.month;
	        	currentYear=cal.year;
	        	calendarDay=prevHijriDay;
	        	month=prevHijriMonth;
	        	calendarYear=prevHijriYear;
	        	
	        	
	        	prayerTimes.calculateDay(selectedCountry, selectedCity, (short)cal.year, (short)cal.month, (short)cal.day,summerTimeIndex, calcMethodIndex, asrMethodIndex, false);
	        	
	        	
	        	if (summerTimeIndex==0) {
	        	    summerTimeShift=1;
	        	} else {
	        	    summerTimeShift=0;
	        	}
	        	
	        	// with summerTimeIndex 0 every prayer time moves one hour ahead
	        	if (summerTimeShift==1 && summerTimeIndex==0) {
	        	    prayerTimes.hours[0] =(prayerTimes.hours[0] == 23) ?0:(short)(prayerTimes.hours[0] + 1);
	        	    prayerTimes.hours[1] =(prayerTimes.hours[1] == 23) ?0:(short)(prayerTimes.hours[1] + 1);
	        	    prayerTimes.hours[2] =(prayerTimes.hours[2] == 23) ?0:(short)(prayerTimes.hours[2] + 1);
	        	    prayerTimes.hours[3] =(prayerTimes.hours[3] == 23) ?0:(short)(prayerTimes.hours[3] + 1);
	        	    prayerTimes.hours[4] =(prayerTimes.hours[4] == 23) ?0:(short)(prayerTimes.hours[4] + 1);
	        	    prayerTimes.hours[5] =(prayerTimes.hours[5] == 23) ?0:(short)(prayerTimes.hours[5] + 1);
	        	}
	        	
	        	
	        	
	    		alarmCalendar = Calendar.getInstance();
	    		nearestGap=0;
	    		alarmCalendar.setTime(new Date(cal.getTime().getTime()));
	    		nowMillis=  alarmCalendar.getTime().getTime();
	    				yearNow=alarmCalendar.get(alarmCalendar.YEAR);
	        			monthNow=alarmCalendar.get(alarmCalendar.MONTH);
	        			monthNow++;
	        			dayNow=alarmCalendar.get(alarmCalendar.DATE);
	        			now.setTime(nowMillis);
	        			calendar.setTime(now);

	    		
	    		
	        	// find the nearest prayer time more than a minute ahead
	        	nextPrayerIndex=0;
	        	for (int i=0;i<prayerTimes.hours.length-1;i++)
	        	{
	        	
	        	prayerHour=prayerTimes.hours[i];
	        	prayerMinute=prayerTimes.minutes[i];
	        	candidateTime=toMillis(prayerHour, prayerMinute, dayNow, monthNow,yearNow);
	        	prayerGap=(candidateTime-(nowMillis+(60L*1000L)));
	        	if (prayerGap>0)
	        		{
	        		
	        		if (nearestGap==0)
	        		{nearestGap=prayerGap;
	        		}
	        		if(prayerGap<=nearestGap)
	        		{
	        			nearestGap=prayerGap;
	        			nextPrayerIndex=i;
	        		}
	        		
	        		}
	        	}
	        	
	        	// If no entry is ahead, nextPrayerIndex stays 0, and the one-day shift below moves the alarm to
	        	// tomorrow's first entry.
	        	prayerHour=prayerTimes.hours[nextPrayerIndex];
            	prayerMinute=prayerTimes.minutes[nextPrayerIndex];
	        	alarmTime=toMillis(prayerHour, prayerMinute, dayNow, monthNow,yearNow);
	        	
	        	prayerDue=false;
	        	int itemsInForm=aboutForm.size();
	        	if (cal.hour==prayerTimes.hours[0] && cal.minute==prayerTimes.minutes[0])
	        	{
	        		//remove all items from the form
	        		for (int i=itemsInForm-1; i>=0; i--)
	        			aboutForm.delete(i);
	        		prayerName=fajrText;
	        		prayerDue=true;
	        	}
	        				else if (cal.hour==prayerTimes.hours[2] && cal.minute==prayerTimes.minutes[2])
	        				{
	        					for (int i=itemsInForm-1; i>=0; i--)
	        						aboutForm.delete(i);
	        					prayerName=dhuhrText;
	        					prayerDue=true;
	        				}
	        				else
	        					if (cal.hour==prayerTimes.hours[3] && cal.minute==prayerTimes.minutes[3])
	        					{
	        						for (int i=itemsInForm-1; i>=0; i--)
	        							aboutForm.delete(i);
	        						prayerName=asrText;
	        						prayerDue=true;
	        					}
	        					else
	        						if (cal.hour==prayerTimes.hours[4] && cal.minute==prayerTimes.minutes[4])
	        						{
	        							for (int i=itemsInForm-1; i>=0; i--)
	        								aboutForm.delete(i);
	        							prayerName=maghrebText;
	        							prayerDue=true;
	        						}
	        						else
	        							if (cal.hour==prayerTimes.hours[5] && cal.minute==prayerTimes.minutes[5])
	        							{
	        								for (int i=itemsInForm-1; i>=0; i--)
	        									aboutForm.delete(i);
	        								prayerName=ishaText;
	        								prayerDue=true;
	        							}
	        	
	        	
	        	// azanIndex 1 suppresses both the sound and the message, and volume 0 mutes
	        	// only the sound.
	        	if(prayerDue && azanIndex!=1){
	        		if (volume !=0)	
	        			playSound("/azan.mid", "audio/midi");
	        		aboutForm.append(createLabelItem ("\n  "+prayerName));
	        		display.setCurrent(aboutForm);
	        	}

	        	// nextNoteAlarm is the nearest note alarm more than a minute ahead, -1 when none. toDate
	        	// overwrites the shown Gregorian date, so it is saved and restored.
	        	int svdGregYear=gregorianYear, svdGregMonth=gregMonth, svdGregDay=gregDay;
	        	nextNoteAlarm=-1;
	        	for (int g=0; g*10<eventCount; g++)
	        		for (int k=0; k<buckets[g].count; k++)
	        			if (buckets[g].records[k].deleted==0 && buckets[g].records[k].hasAlarm==1) {
	        				candidateTime=toDate(buckets[g].records[k].alarmMinute, buckets[g].records[k].alarmHour, buckets[g].records[k].alarmDay, buckets[g].records[k].alarmMonth, buckets[g].records[k].alarmYear).getTime();
	        				if (candidateTime-(nowMillis+(60L*1000L))>0 && (nextNoteAlarm==-1 || candidateTime<nextNoteAlarm))
	        					nextNoteAlarm=candidateTime;
	        			}
	        	gregorianYear=svdGregYear; gregMonth=svdGregMonth; gregDay=svdGregDay;

	        	try { 
	        		if(alarmTime<nowMillis)
	        			{
	        			alarmTime+=1000L * 60L * 60L * 24L;
	        			}
	        		// A set nextNoteAlarm (anything above -1) that comes earlier takes precedence.
	        		if(nextNoteAlarm<alarmTime && nextNoteAlarm > -1)
	        			alarmTime=nextNoteAlarm;
	        	} catch (Exception e) { showNextAlarm(0);}
	        	}

	    }
	    
	   /**
	    * Computes today's times into timesCalculator on a separate thread. done becomes true only after
	    * calculateDay returns.
	    */
	   public final void startCalculation() {
		   try {  
			   
			   calcThread=null;
		       calcThread = new CalcThread(){
		    		  

		        public void run() {
		        	adjusted =0;
		        	HijriCalendar cal = new HijriCalendar(owner,midlet); 
		        	cal.setToNow(); 
		        	timesCalculator = new SunTimesCalculator();
		        	timesCalculator.calculateDay(selectedCountry,selectedCity,(short)cal.year, (short)cal.month, (short)cal.day,summerTimeIndex, calcMethodIndex, asrMethodIndex, false);
		        
		            done = true;
		        }

		    };
		    calcThread.setPriority(Thread.MAX_PRIORITY);
		    calcThread.start();
			  
		   }catch (Exception e) {
			   e.printStackTrace();
		}
		   }

final void showError(String error)
    {
		Alert alert;
		alert = new Alert(null, error, null, AlertType.ERROR);
		alert.setTimeout(Alert.FOREVER);						
		Display.getDisplay(this.midlet).setCurrent(alert);					
    }
}
