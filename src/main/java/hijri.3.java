import java.util.Calendar;
import java.util.Date;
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
import javax.microedition.media.PlayerListener;
import javax.microedition.midlet.MIDlet;

/**
 * The MIDlet is its own listener for every screen's commands, so commandAction dispatches on both
 * the command and the screen it came from. Several paths overwrite the day, month, year and
 * converted fields temporarily and restore them afterwards.
 */
public class hijri extends MIDlet implements CommandListener, PlayerListener, ItemStateListener, ItemCommandListener {
    public boolean eventSaved = false;
    String title;
    long startTime;
    long endTime;
    int count;
    public long alarmTime = -1L;
    public int checkedCount = 0;
    public int hour = 0;
    public int currentMinute = 0;
    public int currentYear = 0;
    public int currentDay = 0;
    public long timestamp;
    long lastUpdate = 0L;
    Date now = new Date();
    Calendar calendar = Calendar.getInstance();
    Calendar alarmCalendar;
    public Displayable lastScreen;
    Alert alert;
    EventRecord eventRecord;
    hijri owner;
    public int volume = 100;
    public int category = 0;
    public boolean dirty = false;
    public List optionList;
    public Form inputForm;
    public Command saveCommand;
    public Displayable currentScreen;
    /**
     * Records which of the three input commands opened inputForm: 0, 1 or 2.
     */
    public int dialogMode;
    public HomeScreen homeScreen;
    public CalendarMenu calendarMenu;
    public MIDlet midlet;
    public int counter;
    public Form dateForm;
    public Command backCommand;
    public Command firstSpareCommand;
    public Command secondSpareCommand;
    public Command thirdSpareCommand;
    public Command selectCommand;
    boolean formsInitialized = false;
    public Command newEventCommand;
    public Command goToDateCommand;
    public Command todayCommand;
    public boolean browsing = false;
    public PickerScreen pickerScreen;
    public DetailScreen detailScreen;
    public String appName = "aaaaaaaaa";
    Displayable infoScreen;
    public Command notesCommand;
    public Command firstInputCommand;
    public Command hijriToGregorianCommand;
    public Command gregorianToHijriCommand;
    public Command saveEventCommand;
    public Command alarmCommand;
    public List notesList;
    public List taskMenu;
    HijriCalendar converter;
    public Form hijriResultForm;
    public Form gregorianResultForm;
    /**
     * With 0, event dates go into Calendar directly; any other value converts them through
     * hijriDayNumber first.
     */
    public int calendarMode = 0;
    public int language = 0;
    public int optionIndex = 2;
    public String dayLabel = "Day";
    public String monthLabel = "Month";
    public String yearLabel = "Year";
    public List languageList;
    public List choiceList;
    public int choiceIndex = 1;
    public Form taskForm;
    TimeTable timeTable;
    /**
     * Results of adjustOldDate for years before 1582; the month is 1-based.
     */
    int adjustedDay = 0;
    int adjustedMonth = 0;
    int adjustedYear = 0;
    public Form auxiliaryForm;
    public boolean returnToCalendar;
    /**
     * Cleared when a wait-screen task starts and set by Back on waitForm.
     */
    public boolean taskCancelled;
    public Form waitForm;
    public Displayable previousScreen;
    public int dayOfWeek;
    public Command secondInputCommand;
    public Command thirdInputCommand;
    public List dayEventsList;
    public List secondaryEventsList;
    /**
     * 1 marks an event started from eventTypeList. 2, together with timeMode 0, makes Back return
     * to the calendar or to dayEventsList.
     */
    public int eventSource;
    public int timeMode;
    public int selectedEventIndex;
    public Form eventForm;
    public List eventTypeList;
    public Form meetingForm;
    public EventInfoScreen islamicEventScreen;
    public TextField titleField;
    public DateField startDateField;
    public DateField startTimeField;
    public DateField endDateField;
    public DateField endTimeField;
    public DateField alarmDateField;
    public DateField alarmTimeField;
    public TextField alarmStatusField;
    public Form periodForm;
    public Form reminderForm;
    public Form dateNoteForm;
    /**
     * True while the alarm list shows row 0.
     */
    public boolean alarmOn;
    public List meetingAlarmList;
    public List periodAlarmList;
    public List reminderAlarmList;
    public List dateNoteAlarmList;
    public EventRecord[] events;
    public Form hijriToGregorianForm;
    public Form gregorianToHijriForm;
    public Form goToDateForm;
    DateField hijriDateField;
    DateField gregorianDateField;
    DateField goToDateField;
    public Command startCommand;
    Displayable firstTaskResult;
    Displayable secondTaskResult;
    /**
     * Chosen before each Worker start in commandAction.
     */
    int taskCode;
    public List methodList;
    public List secondMethodList;
    public List thirdMethodList;
    public String invalidDateText;
    public Command convertCommand;
    public Command goToCommand;
    DateField dateField;
    /**
     * Month numbers here are 1-based.
     */
    public int year;
    public int month;
    public int day;
    /**
     * Written by setConvertedFromDayNumber; the converter forms restore them afterwards.
     */
    public int convertedYear;
    public int convertedMonth;
    public int convertedDay;
    public String[] monthNames;
    public String[] arabicMonthNames;
    public String[] dayNames;
    public String[] arabicDayNames;
    public String[] convertedMonthNames;
    public String[] arabicConvertedMonthNames;
    public Display display;
    public CalendarView calendarView;
    public Command exitCommand;
    public Command quitCommand;
    public Command fourthSpareCommand;
    int queryDay;
    int queryYear;
    int queryMonth;
    public int firstParameter;
    public int methodIndex;
    public int secondParameter;
    public int secondMethodIndex;
    public int thirdMethodIndex;
    public Thread timeTableThread;
    public Command syncCommand;
    public Command closeCommand;
    public List entryList;
    public Form entryForm;

    /**
     * Runs for every command on every screen. Screens are compared by identity, so a screen
     * rebuilt elsewhere must be stored back in its field for its commands to be recognized.
     */
    public void commandAction(Command command, Displayable displayable) {
        ensureLoaded();
        // This first check does not return. After an entry is opened or closeCommand is handled,
        // the same event still goes through the branches below. closeCommand is acted on here from
        // every screen except entryList.
        if (displayable == entryList) {
            if (command == List.SELECT_COMMAND || command == selectCommand) {
                openEntry(entryList.getSelectedIndex(), entryList.getString(entryList.getSelectedIndex()));
            }
        } else if (command == closeCommand) {
            closeList();
        }
        // Commands from pickerScreen other than ok and cancel end here and never reach the general
        // dispatch. browsing is cleared on both exits.
        if (displayable == pickerScreen) {
            ensureLoaded();
            if (command == pickerScreen.okCommand) {
                detailScreen = new DetailScreen(this, pickerScreen.selection);
                browsing = false;
                return;
            }
            if (command == pickerScreen.cancelCommand) {
                browsing = false;
                display.setCurrent(pickerScreen.returnScreen);
                return;
            }
        } else {
            if (command == firstSpareCommand) {
                return;
            }
            if (command == secondSpareCommand) {
                return;
            }
            if (command == thirdSpareCommand) {
                return;
            }
            if (command == notesCommand) {
                fillNotesList();
                display.setCurrent(notesList);
                return;
            }
            if (command == todayCommand) {
                resetDate();
                showCalendar();
                return;
            }
            if (command == fourthSpareCommand) {
                return;
            }
            if (command == firstInputCommand) {
                prepareInputForm();
                // The current screen is captured before switching, so Back on inputForm returns to
                // the screen that opened the dialog.
                currentScreen = display.getCurrent();
                // dialogMode selects the reader and task on save: 0 runs readFirstInput with
                // taskCode 12, 1 runs 13 and 2 runs 14.
                dialogMode = 0;
                display.setCurrent(inputForm);
                return;
            }
            if (command == secondInputCommand) {
                prepareInputForm();
                currentScreen = display.getCurrent();
                dialogMode = 1;
                display.setCurrent(inputForm);
                return;
            }
            if (command == thirdInputCommand) {
                prepareInputForm();
                currentScreen = display.getCurrent();
                dialogMode = 2;
                display.setCurrent(inputForm);
                return;
            }
            if (command == syncCommand) {
                Worker worker = new Worker(this, midlet);
                // Worker receives only this and midlet. Every launch in this method assigns
                // taskCode before calling start().
                taskCode = 22;
                worker.start();
                return;
            }
            if (command == alarmCommand) {
                if (displayable == meetingForm) {
                    // In each alarm list, row 0 means on and row 1 means off. The selection
                    // handlers below read the rows the same way.
                    meetingAlarmList.setSelectedIndex(alarmOn ? 0 : 1, true);
                    display.setCurrent(meetingAlarmList);
                    return;
                }
                if (displayable == periodForm) {
                    periodAlarmList.setSelectedIndex(alarmOn ? 0 : 1, true);
                    display.setCurrent(periodAlarmList);
                    return;
                }
                if (displayable == reminderForm) {
                    reminderAlarmList.setSelectedIndex(alarmOn ? 0 : 1, true);
                    display.setCurrent(reminderAlarmList);
                    return;
                }
                if (displayable == dateNoteForm) {
                    dateNoteAlarmList.setSelectedIndex(alarmOn ? 0 : 1, true);
                    display.setCurrent(dateNoteAlarmList);
                    return;
                }
            } else if (command != List.SELECT_COMMAND && command != selectCommand) {
                if (command == newEventCommand) {
                    prepareEventTypeList();
                    eventTypeList.setSelectedIndex(0, true);
                    display.setCurrent(eventTypeList);
                    return;
                }
                if (command == hijriToGregorianCommand) {
                    prepareHijriToGregorianForm();
                    display.setCurrent(hijriToGregorianForm);
                    return;
                }
                if (command == gregorianToHijriCommand) {
                    prepareGregorianToHijriForm();
                    display.setCurrent(gregorianToHijriForm);
                    return;
                }
                if (command == goToDateCommand) {
                    prepareGoToDateForm();
                    display.setCurrent(goToDateForm);
                    return;
                }
                // quitCommand skips this whole block and goes straight to destroyApp below,
                // without saveSettings, from any screen.
                if (command != quitCommand) {
                    if (command == startCommand) {
                        if (displayable == taskForm) {
                            taskCancelled = false;
                            // previousScreen is where Back on waitForm returns. taskCancelled is
                            // reset here and set to true by that Back.
                            previousScreen = display.getCurrent();
                            display.setCurrent(waitForm);
                            taskCode = 15;
                            Worker worker = new Worker(this, midlet);
                            worker.start();
                            return;
                        }
                        return;
                    }
                    if (command == saveEventCommand) {
                        eventSaved = false;
                        // Only the four event forms can save; the command is ignored on any other
                        // screen.
                        if (displayable != meetingForm && displayable != reminderForm && displayable != dateNoteForm
                                && displayable != periodForm) {
                            return;
                        }
                        // Type codes are 1 meeting, 2 period, 3 reminder and 4 date note. The same
                        // codes choose the form when an existing event is opened, and
                        // eventTypeList rows 0 to 3 map to them in order.
                        eventRecord = new EventRecord();
                        eventRecord.recordId = 0;
                        if (displayable == meetingForm) {
                            eventRecord.type = 1;
                        } else if (displayable == reminderForm) {
                            eventRecord.type = 3;
                        } else if (displayable == dateNoteForm) {
                            eventRecord.type = 4;
                        } else if (displayable == periodForm) {
                            eventRecord.type = 2;
                        }
                        taskCode = 21;
                        Worker worker = new Worker(this, midlet);
                        worker.start();
                        return;
                    }
                    if (command == convertCommand) {
                        if (displayable == dateForm) {
                            // DateField.getDate returns null until a date has been set, so an
                            // empty field gets the notice instead of being converted.
                            if (dateField.getDate() == null) {
                                showNotice(invalidDateText);
                                return;
                            }
                            converter.setDate(dateField.getDate());
                            queryDay = converter.day;
                            queryMonth = converter.month;
                            queryYear = converter.year;
                            previousScreen = display.getCurrent();
                            display.setCurrent(waitForm);
                            Worker worker = new Worker(this, midlet);
                            taskCancelled = false;
                            taskCode = 2;
                            worker.start();
                            return;
                        }
                        if (displayable == hijriToGregorianForm) {
                            if (hijriDateField.getDate() == null) {
                                // If the date is null and the language is neither 0 nor 1, nothing
                                // is shown and control leaves at the return below.
                                if (language == 0) {
                                    showAlert("", "Invalid date");
                                    return;
                                }
                                if (language == 1) {
                                    showAlert("", "\u0627\u0644\u062a\u0627\u0631\u064a\u062e \u062e\u0637\u0623");
                                    return;
                                }
                            } else {
                                converter.setDate(hijriDateField.getDate());
                                // All six date fields are saved because this path overwrites day,
                                // month and year with the entered date, and
                                // setConvertedFromDayNumber overwrites the converted fields. All
                                // six are put back after the result form is built, or on
                                // rejection, so the calendar's own date is left unchanged.
                                int savedDay = this.day;
                                int savedMonth = this.month;
                                int savedYear = this.year;
                                int savedConvertedDay = this.convertedDay;
                                int savedConvertedMonth = this.convertedMonth;
                                int savedConvertedYear = this.convertedYear;
                                this.day = converter.day;
                                this.month = converter.month;
                                this.year = converter.year;
                                if (this.year < 1582 && this.day < 20) {
                                    this.day = this.day;
                                }
                                int monthLength;
                                // Only days above 29 are checked, and the month length is computed
                                // only in that case. Example: day 30 is rejected when the month
                                // has 29 days; day 31 is rejected when it has 29 or 30. Days 1 to
                                // 29 are always accepted.
                                if (this.day > 29 && ((monthLength = new HijriCalendar(owner, midlet).monthLength(this.month, this.year)) < 30
                                        || this.day == 31 && monthLength < 31)) {
                                    if (language == 0) {
                                        showAlert("", "Invalid date");
                                    } else if (language == 1) {
                                        showAlert("", "\u0627\u0644\u062a\u0627\u0631\u064a\u062e \u062e\u0637\u0623");
                                    }
                                    this.day = savedDay;
                                    this.month = savedMonth;
                                    this.year = savedYear;
                                    this.convertedDay = savedConvertedDay;
                                    this.convertedMonth = savedConvertedMonth;
                                    this.convertedYear = savedConvertedYear;
                                    return;
                                }
                                setConvertedFromDayNumber(hijriDayNumber(this.day, this.month, this.year));
                                resetGregorianResultForm();
                                if (language == 0) {
                                    // dayOfWeek is read right after the conversion as an index
                                    // into the day-name arrays, so it must lie within their
                                    // bounds.
                                    gregorianResultForm.append(makeItem(new StringBuffer().append(dayNames[dayOfWeek]).append("\n").toString()));
                                } else if (language == 1) {
                                    gregorianResultForm.append(makeItem(new StringBuffer().append(arabicDayNames[dayOfWeek]).append("\n").toString()));
                                }
                                gregorianResultForm.append(makeItem(new StringBuffer().append(dayLabel).append(" : ").append(this.convertedDay).append("\n")
                                        .toString()));
                                if (language == 0) {
                                    // Month numbers are 1-based, so month 1 reads name index 0.
                                    gregorianResultForm.append(makeItem(new StringBuffer().append(monthLabel).append(" : ").append(convertedMonthNames[this.convertedMonth - 1])
                                            .append("\n").toString()));
                                } else if (language == 1) {
                                    gregorianResultForm.append(makeItem(new StringBuffer().append(monthLabel).append(" : ").append(arabicConvertedMonthNames[this.convertedMonth - 1])
                                            .append("\n").toString()));
                                }
                                gregorianResultForm.append(makeItem(new StringBuffer().append(yearLabel).append(" : ").append(this.convertedYear).append("\n")
                                        .toString()));
                                display.setCurrent(gregorianResultForm);
                                this.day = savedDay;
                                this.month = savedMonth;
                                this.year = savedYear;
                                this.convertedDay = savedConvertedDay;
                                this.convertedMonth = savedConvertedMonth;
                                this.convertedYear = savedConvertedYear;
                                this.day = savedDay;
                                this.month = savedMonth;
                                this.year = savedYear;
                                this.convertedDay = savedConvertedDay;
                                this.convertedMonth = savedConvertedMonth;
                                this.convertedYear = savedConvertedYear;
                            }
                            return;
                        }
                        if (displayable == gregorianToHijriForm) {
                            if (gregorianDateField.getDate() == null) {
                                showNotice(invalidDateText);
                                return;
                            }
                            converter.setDate(gregorianDateField.getDate());
                            // only dates from 19 July 622 on can be converted
                            if (converter.year >= 622 && (converter.year != 622 || converter.month >= 7)
                                    && (converter.year != 622 || converter.month != 7 || converter.day >= 19)) {
                                // Example: 18 July 622 fails the day test above, while 19 July 622
                                // and any date in 623 pass.
                                int savedDay = this.day;
                                int savedMonth = this.month;
                                int savedYear = this.year;
                                int savedConvertedDay = this.convertedDay;
                                int savedConvertedMonth = this.convertedMonth;
                                int savedConvertedYear = this.convertedYear;
                                // setDateFromDayNumber replaces day, month and year with the
                                // converted result that the form below displays. The values saved
                                // above are restored afterwards.
                                setDateFromDayNumber(gregorianDayNumber(converter.day, converter.month, converter.year));
                                resetHijriResultForm();
                                if (language == 0) {
                                    hijriResultForm.append(makeItem(new StringBuffer().append(dayNames[dayOfWeek]).append("\n").toString()));
                                } else if (language == 1) {
                                    hijriResultForm.append(makeItem(new StringBuffer().append(arabicDayNames[dayOfWeek]).append("\n").toString()));
                                }
                                hijriResultForm.append(makeItem(new StringBuffer().append(dayLabel).append(" : ").append(this.day).append("\n")
                                        .toString()));
                                if (language == 0) {
                                    hijriResultForm.append(makeItem(new StringBuffer().append(monthLabel).append(" : ").append(monthNames[this.month - 1])
                                            .append("\n").toString()));
                                } else if (language == 1) {
                                    hijriResultForm.append(makeItem(new StringBuffer().append(monthLabel).append(" : ").append(arabicMonthNames[this.month - 1])
                                            .append("\n").toString()));
                                }
                                hijriResultForm.append(makeItem(new StringBuffer().append(yearLabel).append(" : ").append(this.year).append("\n")
                                        .toString()));
                                display.setCurrent(hijriResultForm);
                                this.day = savedDay;
                                this.month = savedMonth;
                                this.year = savedYear;
                                this.convertedDay = savedConvertedDay;
                                this.convertedMonth = savedConvertedMonth;
                                this.convertedYear = savedConvertedYear;
                                return;
                            }
                            // Dates earlier than the limit checked above end up here.
                            showNotice(invalidDateText);
                            return;
                        }
                        return;
                    }
                    if (command == goToCommand) {
                        if (displayable == goToDateForm) {
                            if (goToDateField.getDate() == null) {
                                showNotice(invalidDateText);
                                return;
                            }
                            converter.setDate(goToDateField.getDate());
                            if (calendarMode == 0) {
                                int savedDay = this.day;
                                int savedMonth = this.month;
                                int savedYear = this.year;
                                int savedConvertedDay = this.convertedDay;
                                int savedConvertedMonth = this.convertedMonth;
                                int savedConvertedYear = this.convertedYear;
                                this.day = converter.day;
                                this.month = converter.month;
                                this.year = converter.year;
                                if (converter.year < 1582 && this.day < 20) {
                                    this.day = this.day;
                                }
                                int monthLength;
                                if (this.day > 29 && ((monthLength = new HijriCalendar(owner, midlet).monthLength(this.month, this.year)) < 30
                                        || this.day == 31 && monthLength < 31)) {
                                    if (language == 0) {
                                        showAlert("", "Invalid date");
                                    } else if (language == 1) {
                                        showAlert("", "\u0627\u0644\u062a\u0627\u0631\u064a\u062e \u062e\u0637\u0623");
                                    }
                                    this.day = savedDay;
                                    this.month = savedMonth;
                                    this.year = savedYear;
                                    this.convertedDay = savedConvertedDay;
                                    this.convertedMonth = savedConvertedMonth;
                                    this.convertedYear = savedConvertedYear;
                                    return;
                                }
                                // On success, day, month and year are not restored, so the
                                // calendar moves to the entered month and year with the entered
                                // day selected. On rejection, all six fields were already restored
                                // above.
                                calendarView.selectedDay = this.day;
                            }
                            calendarView.repaint();
                            display.setCurrent(calendarView);
                        }
                        return;
                    }
                    // A dialogMode outside 0 to 2 saves nothing.
                    if (command == saveCommand) {
                        if (dialogMode == 0) {
                            readFirstInput();
                            Worker worker = new Worker(this, midlet);
                            taskCode = 12;
                            worker.start();
                            return;
                        }
                        if (dialogMode == 1) {
                            readSecondInput();
                            Worker worker = new Worker(this, midlet);
                            taskCode = 13;
                            worker.start();
                            return;
                        }
                        if (dialogMode == 2) {
                            readThirdInput();
                            Worker worker = new Worker(this, midlet);
                            taskCode = 14;
                            worker.start();
                            return;
                        }
                        return;
                    }
                    if (command == backCommand) {
                        if (displayable == entryList) {
                            calendarView.repaint();
                            display.setCurrent(calendarView);
                        }
                        if (displayable == entryForm) {
                            display.setCurrent(entryList);
                        }
                        if (displayable == inputForm) {
                            display.setCurrent(currentScreen);
                        }
                        // None of the checks from entryList down to here return. Back on an event
                        // form therefore runs this block first and then the matching form block
                        // further down, which empties the form.
                        if ((displayable == meetingForm || displayable == periodForm || displayable == reminderForm
                                || displayable == dateNoteForm) && eventSource == 2 && timeMode == 0) {
                            if (returnToCalendar) {
                                showCalendar();
                            } else {
                                display.setCurrent(dayEventsList);
                            }
                        }
                        if (displayable == waitForm) {
                            // Back on the wait screen marks the task as cancelled and returns to
                            // the screen saved when the task started.
                            taskCancelled = true;
                            display.setCurrent(previousScreen);
                            return;
                        }
                        if (displayable == islamicEventScreen) {
                            display.setCurrent(islamicEventScreen.returnScreen);
                            return;
                        }
                        if (displayable == detailScreen) {
                            display.setCurrent(pickerScreen.returnScreen);
                            // The detail screen is dropped on leaving. OK on pickerScreen creates
                            // a new one each time.
                            detailScreen = null;
                            return;
                        }
                        if (displayable == infoScreen) {
                            display.setCurrent(homeScreen);
                            return;
                        }
                        if (displayable == notesList) {
                            calendarView.repaint();
                            display.setCurrent(calendarView);
                            return;
                        }
                        if (displayable == secondaryEventsList) {
                            return;
                        }
                        if (displayable == dayEventsList) {
                            calendarView.repaint();
                            display.setCurrent(calendarView);
                            return;
                        }
                        if (displayable == calendarView) {
                            display.setCurrent(calendarMenu);
                            return;
                        }
                        if (displayable == taskMenu) {
                            display.setCurrent(calendarMenu);
                            return;
                        }
                        if (displayable == auxiliaryForm) {
                            ensureLoaded();
                            if (language == 0) {
                                // calendarMenu is rebuilt with its title in the current language.
                                calendarMenu = new CalendarMenu(this, midlet, "Calendar");
                            } else if (language == 1) {
                                calendarMenu = new CalendarMenu(this, midlet, "\u0627\u0644\u062a\u0642\u0648\u064a\u0645");
                            }
                            display.setCurrent(calendarMenu);
                            return;
                        }
                        if (displayable == firstTaskResult) {
                            display.setCurrent(taskMenu);
                            return;
                        }
                        if (displayable == secondTaskResult) {
                            display.setCurrent(taskMenu);
                            return;
                        }
                        if (displayable == optionList) {
                            display.setCurrent(calendarMenu.settingsMenu);
                            return;
                        }
                        if (displayable == eventTypeList) {
                            if (timeMode == 0) {
                                calendarView.repaint();
                                display.setCurrent(calendarView);
                                return;
                            }
                            return;
                        }
                        if (displayable == meetingForm) {
                            // eventSource 1 means the form was opened from eventTypeList for a new
                            // event, so Back returns there. For other sources, only the navigation
                            // in the earlier block applies.
                            if (eventSource == 1) {
                                display.setCurrent(eventTypeList);
                            }
                            // LCDUI lets an Item belong to only one Form at a time, and the same
                            // title and date fields are appended to an event form every time it is
                            // opened. Emptying the form on Back frees them, so the next open does
                            // not throw IllegalStateException when it appends them again.
                            meetingForm.deleteAll();
                            return;
                        }
                        if (displayable == periodForm) {
                            if (eventSource == 1) {
                                display.setCurrent(eventTypeList);
                            }
                            periodForm.deleteAll();
                            return;
                        }
                        if (displayable == reminderForm) {
                            if (eventSource == 1) {
                                display.setCurrent(eventTypeList);
                            }
                            reminderForm.deleteAll();
                            return;
                        }
                        if (displayable == dateNoteForm) {
                            if (eventSource == 1) {
                                display.setCurrent(eventTypeList);
                            }
                            dateNoteForm.deleteAll();
                            return;
                        }
                        if (displayable == meetingAlarmList) {
                            display.setCurrent(meetingForm);
                            return;
                        }
                        if (displayable == periodAlarmList) {
                            display.setCurrent(periodForm);
                            return;
                        }
                        if (displayable == reminderAlarmList) {
                            display.setCurrent(reminderForm);
                            return;
                        }
                        if (displayable == dateNoteAlarmList) {
                            display.setCurrent(dateNoteForm);
                            return;
                        }
                        if (displayable == secondMethodList) {
                            display.setCurrent(calendarMenu.settingsMenu.menuList);
                            return;
                        }
                        if (displayable == methodList) {
                            display.setCurrent(calendarMenu.settingsMenu.menuList);
                            return;
                        }
                        if (displayable == thirdMethodList) {
                            display.setCurrent(calendarMenu.settingsMenu.menuList);
                            return;
                        }
                        if (displayable == calendarMenu.settingsMenu) {
                            display.setCurrent(calendarMenu);
                            return;
                        }
                        if (displayable == hijriResultForm) {
                            display.setCurrent(gregorianToHijriForm);
                            return;
                        }
                        if (displayable == gregorianResultForm) {
                            display.setCurrent(hijriToGregorianForm);
                            return;
                        }
                        if (displayable == goToDateForm) {
                            calendarView.repaint();
                            display.setCurrent(calendarView);
                            return;
                        }
                        if (displayable == dateForm) {
                            display.setCurrent(homeScreen);
                            return;
                        }
                        if (displayable == hijriToGregorianForm) {
                            calendarView.repaint();
                            display.setCurrent(calendarView);
                            return;
                        }
                        if (displayable == gregorianToHijriForm) {
                            calendarView.repaint();
                            display.setCurrent(calendarView);
                            return;
                        }
                        if (displayable == languageList) {
                            display.setCurrent(calendarMenu.settingsMenu);
                            return;
                        }
                        if (displayable == choiceList) {
                            display.setCurrent(calendarMenu.settingsMenu);
                            return;
                        }
                        return;
                    }
                    // Inside this block the command is never quitCommand, so the second arm always
                    // returns. Only exitCommand coming from calendarMenu gets past this test,
                    // saves the settings and shuts down.
                    if (command == exitCommand ? displayable != calendarMenu : command != quitCommand || displayable != taskForm) {
                        return;
                    }
                    saveSettings();
                }
                destroyApp(false);
                midlet.notifyDestroyed();
            } else {
                if (displayable == notesList) {
                    prepareInputForm();
                    currentScreen = display.getCurrent();
                    dialogMode = 0;
                    display.setCurrent(inputForm);
                }
                if (displayable != dayEventsList && displayable != secondaryEventsList) {
                    if (displayable == meetingAlarmList) {
                        if (meetingAlarmList.getSelectedIndex() == 1) {
                            alarmOn = false;
                            if (language == 0) {
                                alarmStatusField.setString("Off");
                            } else if (language == 1) {
                                alarmStatusField.setString("\u0644\u0627 \u064a\u0639\u0645\u0644");
                            }
                            // The meeting form holds five base items (title, start time, start
                            // date, end time, end date), so a size above five means the alarm date
                            // and time fields are present. Removing the last two takes them out
                            // before they are appended again. The other forms use the same count:
                            // period 3, reminder 3, date note 2.
                            if (meetingForm.size() > 5) {
                                meetingForm.delete(meetingForm.size() - 1);
                                meetingForm.delete(meetingForm.size() - 1);
                            }
                            if (language == 0) {
                                showInfo("", "Alarm off");
                            } else if (language == 1) {
                                showInfo("", "\u0627\u0644\u0645\u0646\u0628\u0647 \u0644\u0627\u064a\u0639\u0645\u0644");
                            }
                        } else {
                            alarmOn = true;
                            if (language == 0) {
                                alarmStatusField.setString("On");
                            } else if (language == 1) {
                                alarmStatusField.setString("\u064a\u0639\u0645\u0644");
                            }
                            // Switching the alarm on always resets it to the event's current start
                            // date and time.
                            alarmDateField.setDate(startDateField.getDate());
                            alarmTimeField.setDate(startTimeField.getDate());
                            if (meetingForm.size() > 5) {
                                meetingForm.delete(meetingForm.size() - 1);
                                meetingForm.delete(meetingForm.size() - 1);
                            }
                            meetingForm.append(alarmDateField);
                            meetingForm.append(alarmTimeField);
                            if (language == 0) {
                                showInfo("", "Alarm On");
                            } else if (language == 1) {
                                showInfo("", "\u0627\u0644\u0645\u0646\u0628\u0647 \u064a\u0639\u0645\u0644");
                            }
                        }
                    } else if (displayable == periodAlarmList) {
                        if (periodAlarmList.getSelectedIndex() == 1) {
                            alarmOn = false;
                            if (language == 0) {
                                alarmStatusField.setString("Off");
                            } else {
                                alarmStatusField.setString("\u0644\u0627 \u064a\u0639\u0645\u0644");
                            }
                            if (periodForm.size() > 3) {
                                periodForm.delete(periodForm.size() - 1);
                                periodForm.delete(periodForm.size() - 1);
                            }
                            if (language == 0) {
                                showInfo("", "Alarm off");
                            } else if (language == 1) {
                                showInfo("", "\u0627\u0644\u0645\u0646\u0628\u0647 \u0644\u0627\u064a\u0639\u0645\u0644");
                            }
                        } else {
                            alarmOn = true;
                            if (language == 0) {
                                alarmStatusField.setString("On");
                            } else if (language == 1) {
                                alarmStatusField.setString("\u064a\u0639\u0645\u0644");
                            }
                            alarmDateField.setDate(startDateField.getDate());
                            alarmTimeField.setDate(startTimeField.getDate());
                            if (periodForm.size() > 3) {
                                periodForm.delete(periodForm.size() - 1);
                                periodForm.delete(periodForm.size() - 1);
                            }
                            periodForm.append(alarmDateField);
                            periodForm.append(alarmTimeField);
                            if (language == 0) {
                                showInfo("", "Alarm on");
                            } else if (language == 1) {
                                showInfo("", "\u0627\u0644\u0645\u0646\u0628\u0647 \u064a\u0639\u0645\u0644");
                            }
                        }
                    } else if (displayable == dateNoteAlarmList) {
                        if (dateNoteAlarmList.getSelectedIndex() == 1) {
                            alarmOn = false;
                            if (language == 0) {
                                alarmStatusField.setString("Off");
                            } else if (language == 1) {
                                alarmStatusField.setString("\u0644\u0627 \u064a\u0639\u0645\u0644");
                            }
                            if (dateNoteForm.size() > 2) {
                                dateNoteForm.delete(dateNoteForm.size() - 1);
                                dateNoteForm.delete(dateNoteForm.size() - 1);
                            }
                            if (language == 0) {
                                showInfo("", "Alarm off");
                            } else if (language == 1) {
                                showInfo("", "\u0627\u0644\u0645\u0646\u0628\u0647 \u0644\u0627\u064a\u0639\u0645\u0644");
                            }
                        } else {
                            alarmOn = true;
                            if (language == 0) {
                                alarmStatusField.setString("On");
                            } else if (language == 1) {
                                alarmStatusField.setString("\u064a\u0639\u0645\u0644");
                            }
                            alarmDateField.setDate(startDateField.getDate());
                            alarmTimeField.setDate(startTimeField.getDate());
                            if (dateNoteForm.size() > 2) {
                                dateNoteForm.delete(dateNoteForm.size() - 1);
                                dateNoteForm.delete(dateNoteForm.size() - 1);
                            }
                            dateNoteForm.append(alarmDateField);
                            dateNoteForm.append(alarmTimeField);
                            if (language == 0) {
                                showInfo("", "Alarm on");
                            } else if (language == 1) {
                                showInfo("", "\u0627\u0644\u0645\u0646\u0628\u0647 \u064a\u0639\u0645\u0644");
                            }
                        }
                    } else if (displayable == reminderAlarmList) {
                        if (reminderAlarmList.getSelectedIndex() == 1) {
                            alarmOn = false;
                            if (language == 0) {
                                alarmStatusField.setString("Off");
                            } else if (language == 1) {
                                alarmStatusField.setString("\u0644\u0627 \u064a\u0639\u0645\u0644");
                            }
                            if (reminderForm.size() > 3) {
                                reminderForm.delete(reminderForm.size() - 1);
                                reminderForm.delete(reminderForm.size() - 1);
                            }
                            if (language == 0) {
                                showInfo("", "Alarm off");
                            } else if (language == 1) {
                                showInfo("", "\u0627\u0644\u0645\u0646\u0628\u0647 \u0644\u0627\u064a\u0639\u0645\u0644");
                            }
                        } else {
                            alarmOn = true;
                            if (language == 0) {
                                alarmStatusField.setString("On");
                            } else if (language == 1) {
                                alarmStatusField.setString("\u064a\u0639\u0645\u0644");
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
                                showInfo("", "Alarm on");
                            } else if (language == 1) {
                                showInfo("", "\u0627\u0644\u0645\u0646\u0628\u0647 \u064a\u0639\u0645\u0644");
                            }
                        }
                    } else if (displayable == taskMenu) {
                        // Row 0 starts task 3 and row 1 starts task 4, both behind the wait
                        // screen. Other rows do nothing.
                        if (taskMenu.getSelectedIndex() == 0) {
                            previousScreen = display.getCurrent();
                            display.setCurrent(waitForm);
                            prepareTask();
                            Worker worker = new Worker(this, midlet);
                            taskCancelled = false;
                            taskCode = 3;
                            worker.start();
                        } else if (taskMenu.getSelectedIndex() == 1) {
                            previousScreen = display.getCurrent();
                            display.setCurrent(waitForm);
                            prepareTask();
                            Worker worker = new Worker(this, midlet);
                            taskCancelled = false;
                            taskCode = 4;
                            worker.start();
                        }
                    } else if (displayable == optionList) {
                        // The choice is saved before applyOption and background task 10 run.
                        optionIndex = optionList.getSelectedIndex();
                        saveSettings();
                        applyOption();
                        taskCancelled = false;
                        previousScreen = display.getCurrent();
                        display.setCurrent(waitForm);
                        taskCode = 10;
                        Worker worker = new Worker(this, midlet);
                        worker.start();
                    } else if (displayable == secondMethodList) {
                        secondMethodIndex = secondMethodList.getSelectedIndex();
                        if (language == 0) {
                            showInfo("Selection", "Selected");
                        } else if (language == 1) {
                            showInfo("\u0627\u0644\u0623\u062e\u062a\u064a\u0627\u0631",
                                    "\u062a\u0645 \u0627\u0644\u0623\u062e\u062a\u064a\u0627\u0631");
                        }
                        try {
                            // Exceptions from recalculate are printed and swallowed, so the
                            // selection is still saved below.
                            owner.recalculate();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        saveSettings();
                    } else if (displayable == methodList) {
                        methodIndex = methodList.getSelectedIndex();
                        if (language == 0) {
                            showInfo("Selection", "Selected");
                        } else if (language == 1) {
                            showInfo("\u0627\u0644\u0623\u062e\u062a\u064a\u0627\u0631",
                                    "\u062a\u0645 \u0627\u0644\u0623\u062e\u062a\u064a\u0627\u0631");
                        }
                        saveSettings();
                        // the time table is rebuilt in the background for today's date
                        timeTableThread = new Thread() {
                            int progress = 0;
                            boolean finished = false;

                            public final void run() {
                                progress = 0;
                                HijriCalendar today;
                                (today = new HijriCalendar(owner, midlet)).loadToday();
                                timeTable = new TimeTable();
                                timeTable.compute(firstParameter, secondParameter, (short) today.year, (short) today.month,
                                        (short) today.day, methodIndex, secondMethodIndex, thirdMethodIndex, false);
                                finished = true;
                            }
                        };
                        timeTableThread.start();
                    } else if (displayable == thirdMethodList) {
                        thirdMethodIndex = thirdMethodList.getSelectedIndex();
                        if (language == 0) {
                            showInfo("Selection", "Selected");
                        } else if (language == 1) {
                            showInfo("\u0627\u0644\u0623\u062e\u062a\u064a\u0627\u0631",
                                    "\u062a\u0645 \u0627\u0644\u0623\u062e\u062a\u064a\u0627\u0631");
                        }
                        try {
                            owner.recalculate();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        saveSettings();
                    }
                } else {
                    // List rows index events directly, so events must hold one record per row of
                    // the list that was used, in the same order.
                    int selectedIndex = (displayable == dayEventsList ? dayEventsList : secondaryEventsList).getSelectedIndex();
                    selectedEventIndex = selectedIndex;
                    // Type 10 records open in an EventInfoScreen instead of one of the four edit
                    // forms used for types 1 to 4.
                    if (events[selectedIndex].type == 10) {
                        islamicEventScreen = new EventInfoScreen(this);
                        if (language == 0) {
                            islamicEventScreen.show("Islamic event", events[selectedIndex].title);
                        } else if (language == 1) {
                            islamicEventScreen.show("\u0645\u0646\u0627\u0633\u0628\u0629 \u0625\u0633\u0644\u0627\u0645\u064a\u0629",
                                    events[selectedIndex].title);
                        }
                    } else {
                        // The forms are built on first use. All four are created here because the
                        // stored type is only checked further down.
                        if (!formsInitialized) {
                            createEventFields();
                            createMeetingForm();
                            createPeriodForm();
                            createDateNoteForm();
                            createReminderForm();
                        }
                        switch (events[selectedIndex].type) {
                            case 1:
                                eventForm = meetingForm;
                                break;
                            case 2:
                                eventForm = periodForm;
                                break;
                            case 3:
                                eventForm = reminderForm;
                                break;
                            case 4:
                                eventForm = dateNoteForm;
                                break;
                            default:
                                break;
                        }
                        Calendar instance = Calendar.getInstance();
                        // With calendarMode 0, the stored date goes into the Calendar directly,
                        // and years before 1582 first pass through adjustOldDate. In any other
                        // mode the date is converted through hijriDayNumber, which leaves
                        // convertedDay, convertedMonth and convertedYear changed.
                        if (calendarMode == 0) {
                            if (events[selectedIndex].startYear < 1582) {
                                adjustOldDate(events[selectedIndex].startDay, events[selectedIndex].startMonth, events[selectedIndex].startYear);
                                instance.set(Calendar.DAY_OF_MONTH, adjustedDay);
                                // Stored months are 1-based and Calendar.MONTH is 0-based, so
                                // month 1 becomes 0.
                                instance.set(Calendar.MONTH, adjustedMonth - 1);
                                instance.set(Calendar.YEAR, this.adjustedYear);
                            } else {
                                instance.set(Calendar.DAY_OF_MONTH, events[selectedIndex].startDay);
                                instance.set(Calendar.MONTH, events[selectedIndex].startMonth - 1);
                                instance.set(Calendar.YEAR, events[selectedIndex].startYear);
                            }
                        } else {
                            setConvertedFromDayNumber(hijriDayNumber(events[selectedIndex].startDay, events[selectedIndex].startMonth, events[selectedIndex].startYear));
                            instance.set(Calendar.DAY_OF_MONTH, this.convertedDay);
                            instance.set(Calendar.MONTH, this.convertedMonth - 1);
                            instance.set(Calendar.YEAR, this.convertedYear);
                        }
                        titleField.setString(events[selectedIndex].title);
                        startDateField.setDate(instance.getTime());
                        startTimeField.setDate(timeOf(events[selectedIndex].startHour, events[selectedIndex].startMinute));
                        if (calendarMode == 0) {
                            if (events[selectedIndex].endYear < 1582) {
                                adjustOldDate(events[selectedIndex].endDay, events[selectedIndex].endMonth, events[selectedIndex].endYear);
                                instance.set(Calendar.DAY_OF_MONTH, adjustedDay);
                                instance.set(Calendar.MONTH, adjustedMonth - 1);
                                instance.set(Calendar.YEAR, this.adjustedYear);
                            } else {
                                instance.set(Calendar.DAY_OF_MONTH, events[selectedIndex].endDay);
                                instance.set(Calendar.MONTH, events[selectedIndex].endMonth - 1);
                                instance.set(Calendar.YEAR, events[selectedIndex].endYear);
                            }
                        } else {
                            setConvertedFromDayNumber(hijriDayNumber(events[selectedIndex].endDay, events[selectedIndex].endMonth, events[selectedIndex].endYear));
                            instance.set(Calendar.DAY_OF_MONTH, this.convertedDay);
                            instance.set(Calendar.MONTH, this.convertedMonth - 1);
                            instance.set(Calendar.YEAR, this.convertedYear);
                        }
                        endDateField.setDate(instance.getTime());
                        endTimeField.setDate(timeOf(events[selectedIndex].endHour, events[selectedIndex].endMinute));
                        // The append order fixes the base item count for each type: 5 for
                        // meetings, 3 for periods and reminders, 2 for date notes. The alarm
                        // toggles compare the form size against exactly these numbers, so adding
                        // or moving an item here means changing those thresholds as well.
                        if (events[selectedIndex].type == 1) {
                            eventForm.append(titleField);
                            eventForm.append(startTimeField);
                            eventForm.append(startDateField);
                            eventForm.append(endTimeField);
                            eventForm.append(endDateField);
                        } else if (events[selectedIndex].type == 2) {
                            eventForm.append(titleField);
                            eventForm.append(startDateField);
                            eventForm.append(endDateField);
                        } else if (events[selectedIndex].type == 3) {
                            eventForm.append(titleField);
                            eventForm.append(startTimeField);
                            eventForm.append(startDateField);
                        } else if (events[selectedIndex].type == 4) {
                            eventForm.append(titleField);
                            eventForm.append(startDateField);
                        }
                        alarmOn = false;
                        if (events[selectedIndex].alarm == 1) {
                            alarmOn = true;
                            if (language == 0) {
                                alarmStatusField.setString("On");
                            } else if (language == 1) {
                                alarmStatusField.setString("\u064a\u0639\u0645\u0644");
                            }
                            if (calendarMode == 0) {
                                if (events[selectedIndex].alarmYear < 1582) {
                                    adjustOldDate(events[selectedIndex].alarmDay, events[selectedIndex].alarmMonth, events[selectedIndex].alarmYear);
                                    instance.set(Calendar.DAY_OF_MONTH, adjustedDay);
                                    instance.set(Calendar.MONTH, adjustedMonth - 1);
                                    instance.set(Calendar.YEAR, this.adjustedYear);
                                } else {
                                    instance.set(Calendar.DAY_OF_MONTH, events[selectedIndex].alarmDay);
                                    instance.set(Calendar.MONTH, events[selectedIndex].alarmMonth - 1);
                                    instance.set(Calendar.YEAR, events[selectedIndex].alarmYear);
                                }
                            }
                            alarmDateField.setDate(instance.getTime());
                            alarmTimeField.setDate(timeOf(events[selectedIndex].alarmHour, events[selectedIndex].alarmMinute));
                            // With the alarm on, the form grows to 7, 5, 5 or 4 items. The two
                            // alarm fields must stay last so the toggles can remove them with two
                            // delete(size() - 1) calls.
                            eventForm.append(alarmDateField);
                            eventForm.append(alarmTimeField);
                        } else {
                            if (language == 0) {
                                alarmStatusField.setString("Off");
                            } else if (language == 1) {
                                alarmStatusField.setString("\u0644\u0627 \u064a\u0639\u0645\u0644");
                            }
                        }
                        display.setCurrent(eventForm);
                    }
                }
                if (displayable == eventTypeList) {
                    alarmOn = false;
                    // eventSource 1 marks a new event started from this list, so Back on its form
                    // comes back here. alarmOn starts off for every new event.
                    eventSource = 1;
                    // Rows 0 to 3 are meeting, period, reminder and date note, matching type codes
                    // 1 to 4.
                    if (eventTypeList.getSelectedIndex() == 0) {
                        if (!formsInitialized) {
                            createEventFields();
                            createMeetingForm();
                        }
                        // In a calendarMode other than 0, the Calendar keeps the date from
                        // getInstance, so the start and end dates default to the current date.
                        Calendar instance = Calendar.getInstance();
                        if (calendarMode == 0) {
                            if (this.year < 1582) {
                                adjustOldDate(calendarView.selectedDay, this.month, this.year);
                                instance.set(Calendar.DAY_OF_MONTH, adjustedDay);
                                instance.set(Calendar.MONTH, adjustedMonth - 1);
                                instance.set(Calendar.YEAR, this.adjustedYear);
                            } else {
                                instance.set(Calendar.DAY_OF_MONTH, calendarView.selectedDay);
                                instance.set(Calendar.MONTH, this.month - 1);
                                instance.set(Calendar.YEAR, this.year);
                            }
                        }
                        if (timeMode == 0) {
                            startTimeField.setDate(currentTime());
                        }
                        startDateField.setDate(instance.getTime());
                        if (language == 0) {
                            alarmStatusField.setString("Off");
                        } else if (language == 1) {
                            alarmStatusField.setString("\u0644\u0627 \u064a\u0639\u0645\u0644");
                        }
                        if (timeMode == 0) {
                            // the end time defaults to half an hour after now
                            endTimeField.setDate(new Date(currentTime().getTime() + 1800000L));
                        }
                        endDateField.setDate(instance.getTime());
                        titleField.setString("");
                        meetingForm.append(titleField);
                        meetingForm.append(startTimeField);
                        meetingForm.append(startDateField);
                        meetingForm.append(endTimeField);
                        meetingForm.append(endDateField);
                        // Of the new-event forms, only the meeting form registers this object for
                        // item-state changes in this path.
                        meetingForm.setItemStateListener(this);
                        display.setCurrent(meetingForm);
                    } else if (eventTypeList.getSelectedIndex() == 1) {
                        alarmOn = false;
                        if (!formsInitialized) {
                            createEventFields();
                            createPeriodForm();
                        }
                        Calendar instance = Calendar.getInstance();
                        if (calendarMode == 0) {
                            if (this.year < 1582) {
                                adjustOldDate(calendarView.selectedDay, this.month, this.year);
                                instance.set(Calendar.DAY_OF_MONTH, adjustedDay);
                                instance.set(Calendar.MONTH, adjustedMonth - 1);
                                instance.set(Calendar.YEAR, this.adjustedYear);
                            } else {
                                instance.set(Calendar.DAY_OF_MONTH, calendarView.selectedDay);
                                instance.set(Calendar.MONTH, this.month - 1);
                                instance.set(Calendar.YEAR, this.year);
                            }
                        }
                        if (timeMode == 0) {
                            startTimeField.setDate(currentTime());
                        }
                        startDateField.setDate(instance.getTime());
                        if (language == 0) {
                            alarmStatusField.setString("Off");
                        } else if (language == 1) {
                            alarmStatusField.setString("\u0644\u0627 \u064a\u0639\u0645\u0644");
                        }
                        if (timeMode == 0) {
                            // 1800000 ms is 30 × 60 × 1000, the same half-hour end default used
                            // for the meeting form.
                            endTimeField.setDate(new Date(currentTime().getTime() + 1800000L));
                        }
                        endDateField.setDate(instance.getTime());
                        titleField.setString("");
                        periodForm.append(titleField);
                        periodForm.append(startDateField);
                        periodForm.append(endDateField);
                        display.setCurrent(periodForm);
                    }
                    if (eventTypeList.getSelectedIndex() == 2) {
                        if (!formsInitialized) {
                            createEventFields();
                            createReminderForm();
                        }
                        Calendar instance = Calendar.getInstance();
                        if (calendarMode == 0) {
                            if (this.year < 1582) {
                                adjustOldDate(calendarView.selectedDay, this.month, this.year);
                                instance.set(Calendar.DAY_OF_MONTH, adjustedDay);
                                instance.set(Calendar.MONTH, adjustedMonth - 1);
                                instance.set(Calendar.YEAR, this.adjustedYear);
                            } else {
                                instance.set(Calendar.DAY_OF_MONTH, calendarView.selectedDay);
                                instance.set(Calendar.MONTH, this.month - 1);
                                instance.set(Calendar.YEAR, this.year);
                            }
                        }
                        if (language == 0) {
                            alarmStatusField.setString("Off");
                        } else if (language == 1) {
                            alarmStatusField.setString("\u0644\u0627 \u064a\u0639\u0645\u0644");
                        }
                        if (timeMode == 0) {
                            startTimeField.setDate(currentTime());
                        }
                        startDateField.setDate(instance.getTime());
                        if (timeMode == 0) {
                            endTimeField.setDate(new Date(currentTime().getTime() + 1800000L));
                        }
                        endDateField.setDate(instance.getTime());
                        titleField.setString("");
                        reminderForm.append(titleField);
                        reminderForm.append(startTimeField);
                        reminderForm.append(startDateField);
                        display.setCurrent(reminderForm);
                    }
                    if (eventTypeList.getSelectedIndex() == 3) {
                        if (!formsInitialized) {
                            createEventFields();
                            createDateNoteForm();
                        }
                        Calendar instance = Calendar.getInstance();
                        if (calendarMode == 0) {
                            if (this.year < 1582) {
                                adjustOldDate(calendarView.selectedDay, this.month, this.year);
                                instance.set(Calendar.DAY_OF_MONTH, adjustedDay);
                                instance.set(Calendar.MONTH, adjustedMonth - 1);
                                instance.set(Calendar.YEAR, this.adjustedYear);
                            } else {
                                instance.set(Calendar.DAY_OF_MONTH, calendarView.selectedDay);
                                instance.set(Calendar.MONTH, this.month - 1);
                                instance.set(Calendar.YEAR, this.year);
                            }
                        }
                        if (timeMode == 0) {
                            startTimeField.setDate(currentTime());
                        }
                        startDateField.setDate(instance.getTime());
                        if (timeMode == 0) {
                            endTimeField.setDate(new Date(currentTime().getTime() + 1800000L));
                        }
                        endDateField.setDate(instance.getTime());
                        titleField.setString("");
                        if (language == 0) {
                            alarmStatusField.setString("Off");
                        } else if (language == 1) {
                            alarmStatusField.setString("\u0644\u0627 \u064a\u0639\u0645\u0644");
                        }
                        dateNoteForm.append(titleField);
                        dateNoteForm.append(startDateField);
                        display.setCurrent(dateNoteForm);
                        return;
                    }
                } else {
                    if (displayable == taskForm) {
                        return;
                    }
                    if (displayable == choiceList) {
                        choiceIndex = choiceList.getSelectedIndex();
                        saveSettings();
                        if (language == 0) {
                            showInfo("Selection", "Selected");
                            return;
                        }
                        if (language == 1) {
                            showInfo("\u0627\u0644\u0623\u062e\u062a\u064a\u0627\u0631",
                                    "\u062a\u0645 \u0627\u0644\u0623\u062e\u062a\u064a\u0627\u0631");
                            return;
                        }
                    } else {
                        if (displayable == languageList) {
                            // language is the row index of languageList. 0 picks the first text of
                            // each pair in this class and 1 picks the second; most branches show
                            // no text for other values.
                            language = languageList.getSelectedIndex();
                            saveSettings();
                            if (language == 0) {
                                // The settings menu is rebuilt with its title in the new language
                                // before applyLanguage and updateLabels run, and the language list
                                // stays on screen.
                                calendarMenu.settingsMenu = new SettingsMenu(owner, midlet, "Settings");
                            } else if (language == 1) {
                                calendarMenu.settingsMenu = new SettingsMenu(owner, midlet, " \u0627\u0644\u0636\u0628\u0637 ");
                            }
                            applyLanguage(language);
                            updateLabels();
                            display.setCurrent(languageList);
                            return;
                        }
                        if (displayable == hijriToGregorianForm) {
                            if (hijriDateField.getDate() == null) {
                                showNotice(invalidDateText);
                                return;
                            }
                            // Picking in the converter forms only loads converter from the field;
                            // the conversion itself runs on convertCommand.
                            converter.setDate(hijriDateField.getDate());
                            return;
                        }
                        if (displayable == gregorianToHijriForm) {
                            if (gregorianDateField.getDate() == null) {
                                showNotice(invalidDateText);
                                return;
                            }
                            converter.setDate(gregorianDateField.getDate());
                            return;
                        }
                    }
                }
            }
        }
    }
}
