import java.util.Date;
import java.util.Timer;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.DateField;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.ItemCommandListener;
import javax.microedition.lcdui.ItemStateListener;
import javax.microedition.lcdui.List;
import javax.microedition.media.PlayerListener;
import javax.microedition.midlet.MIDlet;

// Main MIDlet class
public class hijri extends MIDlet implements CommandListener, PlayerListener, ItemStateListener, ItemCommandListener {

    // -------------------------------------------------------------------------
    // Language / locale support
    // -------------------------------------------------------------------------

    /** UI language values stored in language */
    private static final int LANG_ENGLISH = 0;
    private static final int LANG_ARABIC  = 1;

    // -------------------------------------------------------------------------
    // Application state fields
    // -------------------------------------------------------------------------

    /** When set, confirmation alerts after deleting notes are skipped */
    public boolean accessDenied = false;

    String message;
    long startTime;
    long endTime;
    int state;
    public long alarmTime2 = -1L;
    public int checkedCount = 0;
    public int category = 0;
    Date currentDate = new Date();
    public Displayable previousScreen;
    hijri app;
    public int retries = 0;

    /** Set after notes have been deleted */
    public boolean dirty2 = false;

    /** Main calendar screen */
    public CalendarScreen calendarView;
    public MIDlet midlet;
    public int viewMode;
    public Form mainForm;

    // -------------------------------------------------------------------------
    // UI Components -- Menus and Lists
    // -------------------------------------------------------------------------

    public Command backCommand;
    public Command cancelCommand;
    public Command menuCommand;
    public Command selectCommand;
    public Command extraCommand;

    boolean loaded = false;

    public Command makeNoteCommand;
    public Command goToDateCommand;
    public Command confirmCommand;
    Callback callback;
    public Command deleteNotesCommand;
    public Command deleteCommand;
    public Command dateCommand;
    public Command gregToHijriCommand;
    public Command okCommand;
    public Command alarmCommand;
    public List deleteMenu;

    /** Calendar used to obtain today's date */
    HijriCalendar calculator;

    /** Selected UI language (0 = English, 1 = Arabic) */
    public int language = 0;
    public int eventCount;

    /** Per-minute timer task */
    MinuteTask clockTask;
    public boolean finished;

    /** Notes of the selected day */
    public List eventList;

    /** Notes of the selected hour */
    public List hourEventList;

    /**
     * Selects which note list the delete handlers work on.
     * 0 = day notes (eventList)
     * 1 = hour notes (hourEventList)
     */
    public int noteListMode;

    public List noteTypeList;
    public Form alarmForm1;
    public Form alarmForm2;
    public Form alarmForm3;
    public Form alarmForm4;
    public List alarmList1;
    public List alarmList2;
    public List alarmList3;
    public List alarmList4;
    public int dayIndex;

    // -------------------------------------------------------------------------
    // Alert / dialog data
    // -------------------------------------------------------------------------

    public String alertTitle;
    public String alertText;

    // -------------------------------------------------------------------------
    // Event record storage
    // -------------------------------------------------------------------------

    /** Note records shown in the current list */
    public EventRecord[] events;

    public Form dateForm;
    DateField dateField;
    public int latitude;

    /** Shared scheduling timer */
    Timer timer;
    public Command calculateResultCommand;

    // Current Hijri date
    public int day;
    public int month;
    public int hijriYear;

    /** Primary display handle */
    public Display display;
    public CalendarCanvas.Selection calendarCanvas;
    public int storedLatitude;

    /** Zero on the first run of the application */
    int firstRun;

    public Command synchroniseCommand;
    public Command islamicEventsCommand;

    // -------------------------------------------------------------------------
    // Note type menu builder
    // -------------------------------------------------------------------------

    /** Builds the note-type selection list (Meeting / Memo / Reminder / Anniversary). */
    public final void buildNoteMenu() {
        // Items are appended as Meeting, Memo, Reminder, Anniversary, so a type's position in this
        // list is its selected index. backCommand and extraCommand must already exist, because
        // addCommand rejects null. For a language other than 0 or 1 the list is not rebuilt.
        if (language == LANG_ENGLISH) {
            noteTypeList = new List("make a note", Choice.IMPLICIT);
            noteTypeList.append("Meeting", null);
            noteTypeList.append("Memo", null);
            noteTypeList.append("Reminder", null);
            noteTypeList.append("Anniversary", null);
        } else if (language == LANG_ARABIC) {
            noteTypeList = new List("\u0623\u0636\u0641  \u0645\u0644\u0627\u062d\u0638\u0629", Choice.IMPLICIT);
            noteTypeList.append("\u0645\u0642\u0627\u0628\u0644\u0629", null);
            noteTypeList.append("\u0645\u0630\u0643\u0631\u0629", null);
            noteTypeList.append("\u062a\u0630\u0643\u064a\u0631", null);
            noteTypeList.append("\u0630\u0643\u0631\u0649 \u0633\u0646\u0648\u064a\u0629", null);
        }
        noteTypeList.addCommand(backCommand);
        noteTypeList.addCommand(extraCommand);
        noteTypeList.setCommandListener(this);
    }

    // -------------------------------------------------------------------------
    // Alarm sub-screen builders
    // -------------------------------------------------------------------------

    /** Builds the Meeting form and its alarm on/off list. */
    public final void buildMeetingScreen() {
        // Item 0 is On and item 1 is Off in both languages. backCommand, okCommand and
        // alarmCommand must be created before this runs, because addCommand rejects null.
        if (language == LANG_ENGLISH) {
            alarmForm1 = new Form("Meeting", null);
            alarmList1 = new List("Alarm", Choice.IMPLICIT);
            alarmList1.append("On", null);
            alarmList1.append("Off", null);
        } else if (language == LANG_ARABIC) {
            alarmForm1 = new Form("\u0645\u0642\u0627\u0628\u0644\u0629", null);
            alarmList1 = new List("\u0627\u0644\u0645\u0646\u0628\u0647", Choice.IMPLICIT);
            alarmList1.append("\u064a\u0639\u0645\u0644", null);
            alarmList1.append("\u0644\u0627 \u064a\u0639\u0645\u0644", null);
        }
        alarmList1.addCommand(backCommand);
        alarmList1.setCommandListener(this);
        alarmForm1.addCommand(backCommand);
        alarmForm1.addCommand(okCommand);
        alarmForm1.addCommand(alarmCommand);
        alarmForm1.setCommandListener(this);
        // Only the Meeting form gets an item state listener; the Memo, Reminder and Anniversary
        // forms do not.
        alarmForm1.setItemStateListener(this);
    }

    /** Builds the Reminder form and its alarm on/off list. */
    public final void buildReminderScreen() {
        // Same layout as the Meeting screen, with On at 0 and Off at 1, but with no item state
        // listener.
        if (language == LANG_ENGLISH) {
            alarmForm3 = new Form("Reminder", null);
            alarmList3 = new List("Alarm", Choice.IMPLICIT);
            alarmList3.append("On", null);
            alarmList3.append("Off", null);
        } else if (language == LANG_ARABIC) {
            alarmForm3 = new Form("\u0630\u0643\u0631\u0649", null);
            alarmList3 = new List("\u0627\u0644\u0645\u0646\u0628\u0647", Choice.IMPLICIT);
            alarmList3.append("\u064a\u0639\u0645\u0644", null);
            alarmList3.append("\u0644\u0627 \u064a\u0639\u0645\u0644", null);
        }
        alarmList3.addCommand(backCommand);
        alarmList3.setCommandListener(this);
        alarmForm3.addCommand(backCommand);
        alarmForm3.addCommand(okCommand);
        alarmForm3.addCommand(alarmCommand);
        alarmForm3.setCommandListener(this);
    }

    /** Builds the Memo form and its alarm on/off list. */
    public final void buildMemoScreen() {
        // Same layout as the Meeting screen, with On at 0 and Off at 1, but with no item state
        // listener.
        if (language == LANG_ENGLISH) {
            alarmForm2 = new Form("Memo", null);
            alarmList2 = new List("Alarm", Choice.IMPLICIT);
            alarmList2.append("On", null);
            alarmList2.append("Off", null);
        } else if (language == LANG_ARABIC) {
            alarmForm2 = new Form("\u0645\u0630\u0643\u0631\u0629", null);
            alarmList2 = new List("\u0627\u0644\u0645\u0646\u0628\u0647", Choice.IMPLICIT);
            alarmList2.append("\u064a\u0639\u0645\u0644", null);
            alarmList2.append("\u0644\u0627 \u064a\u0639\u0645\u0644", null);
        }
        alarmList2.addCommand(backCommand);
        alarmList2.setCommandListener(this);
        alarmForm2.addCommand(backCommand);
        alarmForm2.addCommand(okCommand);
        alarmForm2.addCommand(alarmCommand);
        alarmForm2.setCommandListener(this);
    }

    /** Builds the Anniversary form and its alarm on/off list. */
    public final void buildAnniversaryScreen() {
        // Same layout as the Meeting screen, with On at 0 and Off at 1, but with no item state
        // listener.
        if (language == LANG_ENGLISH) {
            alarmForm4 = new Form("Anniversary", null);
            alarmList4 = new List("Alarm", Choice.IMPLICIT);
            alarmList4.append("On", null);
            alarmList4.append("Off", null);
        } else if (language == LANG_ARABIC) {
            alarmForm4 = new Form("\u0630\u0643\u0631\u0649 \u0633\u0646\u0648\u064a\u0629", null);
            alarmList4 = new List("\u0627\u0644\u0645\u0646\u0628\u0647", Choice.IMPLICIT);
            alarmList4.append("\u064a\u0639\u0645\u0644", null);
            alarmList4.append("\u0644\u0627 \u064a\u0639\u0645\u0644", null);
        }
        alarmList4.addCommand(backCommand);
        alarmList4.setCommandListener(this);
        alarmForm4.addCommand(backCommand);
        alarmForm4.addCommand(okCommand);
        alarmForm4.addCommand(alarmCommand);
        alarmForm4.setCommandListener(this);
    }

    /**
     * Builds the date entry form.
     * Also creates the calendar commands (note, go to date, conversions, sync, events, view, delete).
     */
    public final void buildDateScreen() {
        // This also creates the calendar commands that other screens add, so it has to run before
        // those screens are built. Both language branches create the same set, in a different
        // order.
        if (language == LANG_ENGLISH) {
            makeNoteCommand      = new Command("Make a note",      Command.SCREEN, 1);
            goToDateCommand      = new Command("Go to date",       Command.HELP,   1);
            dateField            = new DateField("Enter  date",    DateField.DATE);
            dateCommand          = new Command("Hijri to gregorian ", Command.HELP, 1);
            gregToHijriCommand   = new Command("Gregorian to hijri ", Command.HELP, 1);
            synchroniseCommand   = new Command("Synchronise",      Command.SCREEN, 1);
            islamicEventsCommand = new Command("Islamic Events",   Command.SCREEN, 1);
            confirmCommand       = new Command("View",             Command.OK, 1);
            deleteNotesCommand   = new Command("Delete notes",     Command.HELP, 1);
            dateForm             = new Form("Date");
        } else if (language == LANG_ARABIC) {
            makeNoteCommand      = new Command("\u0623\u0636\u0641 \u0645\u0644\u062d\u0648\u0638\u0629",             Command.SCREEN, 1);
            goToDateCommand      = new Command("\u0627\u0644\u0630\u0647\u0627\u0628 \u0644\u062a\u0627\u0631\u064a\u062e",  Command.HELP,   1);
            dateField            = new DateField(" \u0627\u0644\u062a\u0627\u0631\u064a\u062e ",            DateField.DATE);
            dateCommand          = new Command("\u0647\u062c\u0631\u064a \u0625\u0644\u0649 \u0645\u064a\u0644\u0627\u062f\u064a",     Command.HELP, 1);
            gregToHijriCommand   = new Command("\u0645\u064a\u0644\u0627\u062f\u064a \u0625\u0644\u0649 \u0647\u062c\u0631\u064a", Command.HELP, 1);
            confirmCommand       = new Command("\u0625\u0639\u0631\u0636",                          Command.OK, 1);
            deleteNotesCommand   = new Command("\u0645\u0633\u062d \u0645\u0644\u062d\u0648\u0638\u0627\u062a",       Command.HELP, 1);
            synchroniseCommand   = new Command("\u062a\u062d\u062f\u064a\u062b",                    Command.SCREEN, 1);
            islamicEventsCommand = new Command("\u0627\u0644\u0627\u062d\u062f\u0627\u062b \u0627\u0644\u0627\u0633\u0644\u0627\u0645\u064a\u0647", Command.SCREEN, 1);
            dateForm             = new Form(" \u0627\u0644\u062a\u0627\u0631\u064a\u062e ");
        }
        dateForm.addCommand(backCommand);
        dateForm.append(dateField);
        // calculateResultCommand is not created here and must already exist.
        dateForm.addCommand(calculateResultCommand);
        dateForm.setCommandListener(this);
    }

    // -------------------------------------------------------------------------
    // Delete menu builder
    // -------------------------------------------------------------------------

    /** Builds the "Delete notes" sub-menu (Delete all / Delete old notes). */
    public final void buildDeleteMenu() {
        // The order of these entries sets the indices that handleDeleteChoice switches on.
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
        // Index 0 is "Delete all" and index 1 is "Delete old notes", as appended in
        // buildDeleteMenu. Any other index does nothing.
        switch (deleteMenu.getSelectedIndex()) {
            case 0:
                // A zero date with true serves the "Delete all" entry. A result of 1 means notes
                // were removed; any other result shows the empty-list warning instead.
                if (removeNotesBefore(0, 0, 0, true) == 1) {
                    // accessDenied suppresses only the success alert. The empty-list warning is
                    // still shown.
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
                    // Convert today's date to the Hijri date held in hijriYear / month / day
                    HijriCalendar today = new HijriCalendar(this, midlet);
                    // The calendar is refreshed to today's date first. Its year, month and day
                    // then pass through gregorianToJulian and fromIslamicDay, which write this
                    // object's hijriYear, month and day. The cut-off date therefore also becomes
                    // the app's current Hijri date.
                    today.refresh();
                    fromIslamicDay(gregorianToJulian(today.year, today.month, today.day));
                    // Notes before this Hijri date are removed. false selects the partial delete,
                    // unlike the true used for "Delete all".
                    if (removeNotesBefore(hijriYear, month, day, false) == 1) {
                        if (!accessDenied) {
                            if      (language == LANG_ENGLISH) showAlert("Notes deleted ", "Old notes are deleted.");
                            else if (language == LANG_ARABIC)  showAlert(alertTitle, alertText);
                        }
                    } else {
                        if      (language == LANG_ENGLISH) showWarning("", "Note list empty");
                        else if (language == LANG_ARABIC)  showWarning("", "\u0642\u0627\u0626\u0645\u0629 \u0627\u0644\u0645\u0644\u0627\u062d\u0638\u0627\u062a \u0641\u0627\u0631\u063a\u0629");
                    }
                } catch (Exception e) {
                    // Any failure while computing the date or deleting returns to the delete menu
                    // without a message.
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
     * @return the number of events added
     */
    public final int addIslamicEvents() {
        // Entries are written from index 0, so this must run before user notes are placed in
        // events and eventList. Index i of eventList then matches events[i], which deleteNote and
        // deleteAllNotes rely on. The day comes from calendarCanvas but the month from this.month,
        // so both must describe the same shown date. At most two entries are added for one day:
        // the 1st of month 9 adds two, and every other day adds at most one. events needs room for
        // that.
        int added = 0;

        // Ashura -- 10th of Muharram
        if (calendarCanvas.day == 10 && month == 1) {
            // Ashura is checked first, so added is still 0 here and events[0] is the same slot as
            // events[added].
            events[0] = new EventRecord();
            // Type 10 marks a built-in entry. deleteNote refuses to delete it, and deleteAllNotes
            // refuses a list made of just one such entry.
            events[0].type = 10;
            if (language == LANG_ENGLISH) events[0].title = "Aashoraa day";
            else if (language == LANG_ARABIC) events[0].title = "\u064a\u0648\u0645 \u0639\u0627\u0634\u0648\u0631\u0627\u0621";
            eventList.append(events[0].title, null);
            added++;
        }

        // First day of Ramadan -- 1st of Ramadan (month 9)
        if (calendarCanvas.day == 1 && month == 9) {
            events[added] = new EventRecord();
            events[added].type = 10;
            if (language == LANG_ENGLISH) events[added].title = "First day of fasting month";
            else if (language == LANG_ARABIC) events[added].title = "\u0628\u062f\u0627\u064a\u0629 \u0634\u0647\u0631 \u0631\u0645\u0636\u0627\u0646 \u0627\u0644\u0643\u0631\u064a\u0645";
            eventList.append(events[added].title, null);
            added++;
        }

        // Eid al-Fitr -- 1st of Shawwal (month 10)
        if (calendarCanvas.day == 1 && month == 10) {
            events[added] = new EventRecord();
            events[added].type = 10;
            if (language == LANG_ENGLISH) events[added].title = "Eidu al-fitr";
            else if (language == LANG_ARABIC) events[added].title = "\u0639\u064a\u062f \u0627\u0644\u0641\u0637\u0631";
            eventList.append(events[added].title, null);
            added++;
        }

        // First day of Hajj -- 8th of Dhul-Hijja (month 12)
        if (calendarCanvas.day == 8 && month == 12) {
            events[added] = new EventRecord();
            events[added].type = 10;
            if (language == LANG_ENGLISH) events[added].title = "Hajj days";
            else if (language == LANG_ARABIC) events[added].title = "\u0628\u062f\u0627\u064a\u0629 \u0623\u064a\u0627\u0645 \u0627\u0644\u062d\u062c";
            eventList.append(events[added].title, null);
            added++;
        }

        // Day of Arafat -- 9th of Dhul-Hijja (month 12)
        if (calendarCanvas.day == 9 && month == 12) {
            events[added] = new EventRecord();
            events[added].type = 10;
            if (language == LANG_ENGLISH) events[added].title = "Arafa day";
            else if (language == LANG_ARABIC) events[added].title = "\u064a\u0648\u0645 \u0639\u0631\u0641\u0629";
            eventList.append(events[added].title, null);
            added++;
        }

        // Eid al-Adha -- 10th of Dhul-Hijja (month 12)
        if (calendarCanvas.day == 10 && month == 12) {
            events[added] = new EventRecord();
            events[added].type = 10;
            if (language == LANG_ENGLISH) events[added].title = "Eidu al-adha";
            else if (language == LANG_ARABIC) events[added].title = "\u0639\u064a\u062f \u0627\u0644\u0623\u0636\u062d\u0649";
            eventList.append(events[added].title, null);
            added++;
        }

        // Islamic New Year -- 1st of Muharram (month 1)
        if (calendarCanvas.day == 1 && month == 1) {
            events[added] = new EventRecord();
            events[added].type = 10;
            if (language == LANG_ENGLISH) events[added].title = "The beginning of the Islamic New Year";
            else if (language == LANG_ARABIC) events[added].title = "\u0631\u0623\u0633 \u0627\u0644\u0633\u0646\u0647";
            eventList.append(events[added].title, null);
            added++;
        }

        // Prophet's Birthday -- 12th of Rabi' al-Awwal (month 3)
        if (calendarCanvas.day == 12 && month == 3) {
            events[added] = new EventRecord();
            events[added].type = 10;
            if (language == LANG_ENGLISH) events[added].title = "Milad an-Nabi";
            else if (language == LANG_ARABIC) events[added].title = "\u0627\u0644\u0645\u0648\u0644\u062f \u0627\u0644\u0646\u0628\u0648\u064a";
            eventList.append(events[added].title, null);
            added++;
        }

        // Isra and Mi'raj -- 27th of Rajab (month 7)
        if (calendarCanvas.day == 27 && month == 7) {
            events[added] = new EventRecord();
            events[added].type = 10;
            if (language == LANG_ENGLISH) events[added].title = "Al-Israa\' & Al-Mi`raj";
            else if (language == LANG_ARABIC) events[added].title = "\u0627\u0644\u0627\u0633\u0631\u0627\u0621 \u0648\u0627\u0644\u0645\u0639\u0631\u0627\u062c";
            eventList.append(events[added].title, null);
            added++;
        }

        // Battle of Badr -- 1st of Ramadan (month 9)
        if (calendarCanvas.day == 1 && month == 9) {
            // The 1st of month 9 has already matched above, so on that day this entry is the
            // second one and lands in events[1].
            events[added] = new EventRecord();
            events[added].type = 10;
            if (language == LANG_ENGLISH) events[added].title = "Badr Ghazawa";
            else if (language == LANG_ARABIC) events[added].title = "\u063a\u0632\u0648\u0629 \u0628\u062f\u0631";
            eventList.append(events[added].title, null);
            added++;
        }

        // Battle of Uhud -- 15th of Shawwal (month 10)
        if (calendarCanvas.day == 15 && month == 10) {
            events[added] = new EventRecord();
            events[added].type = 10;
            if (language == LANG_ENGLISH) events[added].title = "Uhud Ghazawa";
            else if (language == LANG_ARABIC) events[added].title = "\u063a\u0632\u0648\u0629 \u0623\u062d\u062f";
            eventList.append(events[added].title, null);
            added++;
        }

        // The caller can use this count as the first free index in events for the user notes that
        // follow.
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
        // Each branch reads events with the selected index of its own list, so events must be laid
        // out in that list's order. On an empty list getSelectedIndex returns -1 and the array
        // access throws.
        if (noteListMode == 0) {
            // Built-in Islamic events (type 10) cannot be deleted
            if (events[eventList.getSelectedIndex()].type != 10) {
                // Flag the note as deleted
                events[eventList.getSelectedIndex()].deleted = 1;
                // Type and key together identify the stored note that removeEvents removes. The
                // entry is flagged as deleted before that call.
                byte type = events[eventList.getSelectedIndex()].type;
                String key = events[eventList.getSelectedIndex()].key;
                eventList.getSelectedIndex();
                removeEvents(type, key);
                if (!accessDenied) {
                    if      (language == LANG_ENGLISH) showAlert("Note deleted ", "Note is deleted.");
                    else if (language == LANG_ARABIC)  showAlert("\u0645\u0633\u062d \u0645\u0644\u062d\u0648\u0638\u0629",       "\u062a\u0645 \u0627\u0644\u0645\u0633\u062d.");
                }
                // dirty2 records that notes were deleted. It is set in every delete path after
                // removeEvents.
                dirty2 = true;
                rebuildList();
            } else if (language == LANG_ENGLISH) {
                showWarning("", "Can't be deleted");
            } else if (language == LANG_ARABIC) {
                showWarning("", "\u0644\u0627 \u064a\u0645\u0643\u0646 \u0645\u0633\u062d\u0647\u0627");
            }
        } else if (noteListMode == 1) {
            // The hour list is not checked for type 10. After removal it is rebuilt for the hour
            // with rebuildFilteredList(dayIndex), not with rebuildList.
            events[hourEventList.getSelectedIndex()].deleted = 1;
            byte type = events[hourEventList.getSelectedIndex()].type;
            String key = events[hourEventList.getSelectedIndex()].key;
            hourEventList.getSelectedIndex();
            removeEvents(type, key);
            if (!accessDenied) {
                if      (language == LANG_ENGLISH) showAlert("Note delete", "Note is deleted.");
                else if (language == LANG_ARABIC)  showAlert(alertTitle, alertText);
            }
            dirty2 = true;
            rebuildFilteredList(dayIndex);
        }
    }

    /**
     * Marks all notes of the day list (or of the hour list) as deleted and
     * refreshes the list.  When the day list holds only a single built-in
     * event (type == 10), nothing is deleted.
     */
    public final void deleteAllNotes() {
        if (noteListMode == 0) {
            int count = eventList.size();
            // Only a list holding exactly one built-in entry is refused. In a longer list every
            // entry, built-in ones included, is flagged and passed to removeEvents.
            if (count == 1 && events[0].type == 10) {
                if      (language == LANG_ENGLISH) showWarning("", "Can't be deleted");
                else if (language == LANG_ARABIC)  showWarning("", "\u0644\u0627 \u064a\u0645\u0643\u0646 \u0645\u0633\u062d\u0647\u0627");
            } else {
                // Walks from the last index down to 0, treating entry i of the shown list as
                // events[i].
                for (int i = count - 1; i >= 0; i--) {
                    events[i].deleted = 1;
                    removeEvents(events[i].type, events[i].key);
                }
                if (!accessDenied) {
                    if      (language == LANG_ENGLISH) showAlert("Delete notes", "Delete all day notes.");
                    else if (language == LANG_ARABIC)  showAlert(alertTitle, alertText);
                }
                dirty2 = true;
                rebuildList();
            }
        } else if (noteListMode == 1) {
            int count = hourEventList.size();
            // Uses hourEventList's size with the same events array, so events must hold the hour
            // list's notes from index 0.
            for (int i = count - 1; i >= 0; i--) {
                events[i].deleted = 1;
                removeEvents(events[i].type, events[i].key);
            }
            if (!accessDenied) {
                if      (language == LANG_ENGLISH) showAlert("Delete notes", "Delete all hour notes.");
                else if (language == LANG_ARABIC)  showAlert(alertTitle, alertText);
            }
            dirty2 = true;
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
        // The language must be set up first, because every screen built after this takes its
        // strings from language. Only the values 0 and 1 set any of them.
        setupLanguage(language);

        calculator = new HijriCalendar(this, midlet);
        // Refreshed before the first-run defaults are saved and before computeToday runs.
        calculator.refresh();

        // Store defaults on first run
        if (firstRun == 0) {
            // On the first run the note count starts at 0, and the defaults are written with
            // saveSettings before today's date is computed.
            eventCount = 0;
            saveSettings();
        }

        computeToday();
        // latitude is reset from the stored value on every start-up.
        latitude = storedLatitude;

        // Build the calendar screen
        if (language == LANG_ENGLISH) {
            // For a language other than 0 or 1, calendarView stays null.
            calendarView = new CalendarScreen(this, midlet, "Calendar");
        } else if (language == LANG_ARABIC) {
            calendarView = new CalendarScreen(this, midlet, "\u0627\u0644\u062a\u0642\u0648\u064a\u0645");
        }

        // Show the notice on first run, otherwise go straight to the calendar
        if (firstRun == 0) {
            Alert splash = null;
            if (language == LANG_ENGLISH) {
                splash = new Alert("Organizer", "Prayer times, Qeblla direction and Hijri calendar are calculated through mathematical methods, in some cases these may not be identical to real world values. Copyright \u00a9 2003-2006 by Nova Soft, Mobile solutions.", null, AlertType.INFO);
                // FOREVER keeps the notice on screen until the user dismisses it.
                splash.setTimeout(Alert.FOREVER);
            } else if (language == LANG_ARABIC) {
                splash = new Alert("Organizer", " \u064a\u062a\u0645 \u062d\u0633\u0627\u0628 \u0645\u0648\u0627\u0642\u064a\u062a \u0627\u0644\u0635\u0644\u0627\u0629 \u0648\u0627\u062a\u062c\u0627\u0647 \u0627\u0644\u0642\u0628\u0644\u0629 \u0648\u0627\u0644\u062a\u0642\u0648\u064a\u0645 \u0627\u0644\u0647\u062c\u0631\u064a \u0645\u0646 \u062e\u0644\u0627\u0644 \u0637\u0631\u0642 \u0631\u064a\u0627\u0636\u064a\u0629. \u0641\u064a \u0628\u0639\u0636 \u0627\u0644\u062d\u0627\u0644\u0627\u062a\u060c \u0644\u0627 \u062a\u062a\u0637\u0627\u0628\u0642 \u0647\u0630\u0647 \u0627\u0644\u0637\u0631\u0642 \u0645\u0639 \u0627\u0644\u0642\u064a\u0645 \u0627\u0644\u0645\u0633\u062a\u062e\u062f\u0645\u0629 \u0641\u0639\u0644\u064a\u064b\u0627 \u0641\u064a \u0627\u0644\u0639\u0627\u0644\u0645. \u062d\u0642\u0648\u0642 \u0627\u0644\u0637\u0628\u0639\u00a9 \u0645\u062d\u0641\u0648\u0638\u0629 \u0644\u062f\u0649 \u0634\u0631\u0643\u0629 \u0646\u0648\u0641\u0627 \u0633\u0648\u0641\u062a 2005 .", null, AlertType.INFO);
                splash.setTimeout(Alert.FOREVER);
            }
            // Navigates to calendarView when the user dismisses the alert
            display.setCurrent(splash, calendarView);
        } else {
            // On later runs the calendar is not shown once app.finished is set.
            if (!app.finished) display.setCurrent(calendarView);
        }

        // Start the clock task (first run after 10 ms, then every 59 s)
        clockTask = new MinuteTask();
        // timer must already exist. Each call schedules a fresh task and does not cancel an
        // earlier clockTask. The 59000 ms period is under a minute, so runs come less than 60 s
        // apart while the timer keeps pace.
        timer.schedule(clockTask, 10L, 59000L);
    }
}
