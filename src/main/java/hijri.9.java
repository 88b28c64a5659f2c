import java.io.IOException;
import java.io.InputStream;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.TimeZone;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.DateField;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.ItemCommandListener;
import javax.microedition.lcdui.ItemStateListener;
import javax.microedition.lcdui.List;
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

/**
 * MIDlet that keeps events with Hijri dates in local storage and mirrors them to the device's PIM
 * event lists.
 */
public class hijri extends MIDlet implements CommandListener, PlayerListener, ItemStateListener, ItemCommandListener {

    /**
     * Set when PIM access throws a SecurityException. It is reset at the start of each PIM write
     * and of each range call.
     */
    public boolean accessDenied = false;
    String title;
    long startTime;
    long endTime;
    int appointmentType;
    public long alarmTime = -1L;
    public int currentYear2 = 0;
    public int currentDay2 = 0;
    public int dayOffset = 0;
    public int fallbackMonth = 0;
    public int fallbackYear = 0;
    public long timestamp;
    long lastUpdate = 0L;
    Date now = new Date();
    Calendar calendar = Calendar.getInstance();
    Calendar alarmCalendar;
    public Displayable currentScreen;
    Alert alert;
    EventRecord eventRecord;
    hijri owner;
    public int volume = 100;
    public int category = 0;
    public Command confirmCommand;
    public boolean busy = false;
    HijriCalendar calculator;
    public int calendarMode = 0;
    public int language = 0;
    public int eventCount;
    // Hijri date produced by the last conversion of an entered date
    int entryDay = 0;
    int entryMonth = 0;
    int entryYear = 0;
    public int savedDay;
    public int savedMonth;
    public int savedYear;
    // Set when an existing event is edited
    public boolean dirty;
    public int action;
    public int editIndex;
    public List menuList;
    public TextField titleField;
    public DateField startDateField;
    public DateField startTimeField;
    public DateField endDateField;
    public DateField endTimeField;
    public DateField alarmDateField;
    public DateField alarmTimeField;
    public boolean alarmEnabled;
    /**
     * Events stored in groups of 10. The wraparound logic uses 20 groups.
     */
    public EventGroup[] buckets;
    public EventRecord[] events;
    public int hijriYear;
    public int hijriMonth;
    public int hijriDay;
    public int gregorianYear;
    public int gregMonth;
    public int gregDay;
    public CalendarCanvas calendarCanvas;
    private Player player;
    public VolumeControl volumeControl;

    /**
     * Copies the form into eventRecord and checks the dates and alarm. It then adds (action 1) or
     * updates (action 2) the event in the PIM and in local storage. Every rejection returns before
     * anything is written.
     */
    public final void saveEvent() {
        eventRecord.title = "" + titleField.getString();
        eventRecord.uid = "";
        calculator.setDate(startDateField.getDate());
        // In mode 0 each entered date is converted to Hijri, and a result of 0 aborts the save
        // with nothing stored. In other modes the entry fields are used as they stand.
        if (calendarMode == 0 && convertToHijri(calculator.year, calculator.month, calculator.day) == 0) {
            return;
        }
        eventRecord.startDay = (byte) entryDay;
        eventRecord.startYear = entryYear;
        eventRecord.startMonth = (byte) entryMonth;
        calculator.setDate(startTimeField.getDate());
        eventRecord.startHour = (byte) calculator.hour;
        eventRecord.startMinute = (byte) calculator.minute;
        calculator.setDate(endDateField.getDate());
        if (calendarMode == 0 && convertToHijri(calculator.year, calculator.month, calculator.day) == 0) {
            return;
        }
        eventRecord.endDay = (byte) entryDay;
        eventRecord.endMonth = (byte) entryMonth;
        eventRecord.endYear = entryYear;
        calculator.setDate(endTimeField.getDate());
        eventRecord.endHour = (byte) calculator.hour;
        eventRecord.endMinute = (byte) calculator.minute;
        // Type 3 has no duration: its end is always its start.
        if (eventRecord.type == 3) {
            eventRecord.endDay = eventRecord.startDay;
            eventRecord.endMonth = eventRecord.startMonth;
            eventRecord.endYear = eventRecord.startYear;
            eventRecord.endHour = eventRecord.startHour;
            eventRecord.endMinute = eventRecord.startMinute;
        }
        eventRecord.hasAlarm = (byte) (alarmEnabled ? 1 : 0);
        if (eventRecord.hasAlarm == 1) {
            calculator.setDate(alarmDateField.getDate());
            if (calendarMode == 0 && convertToHijri(calculator.year, calculator.month, calculator.day) == 0) {
                return;
            }
            eventRecord.alarmYear = entryYear;
            eventRecord.alarmDay = (byte) entryDay;
            eventRecord.alarmMonth = (byte) entryMonth;
            calculator.setDate(alarmTimeField.getDate());
            eventRecord.alarmHour = (byte) calculator.hour;
            eventRecord.alarmMinute = (byte) calculator.minute;
        }
        // Type 2 with an alarm lasts one minute starting at the alarm time
        if (eventRecord.type == 2 && eventRecord.hasAlarm == 1) {
            eventRecord.startHour = eventRecord.alarmHour;
            eventRecord.startMinute = eventRecord.alarmMinute;
            eventRecord.endHour = eventRecord.alarmHour;
            // Example: alarm 14:59 gives start 14:59 and end 15:00. The end never crosses
            // midnight, so at 23:59 the alarm itself moves back to 23:58 and the event runs from
            // 23:58 to 23:59.
            eventRecord.endMinute = (byte) (eventRecord.alarmMinute + 1);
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
        // For type 4 with an alarm, only the start moves to the alarm time. The end keeps its
        // entered value.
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
                calculator.setNow();
                julianToHijri(gregorianToJulian(calculator.year, calculator.month, calculator.day));
                // The alarm is compared with the current moment converted to Hijri. An alarm in
                // the current minute is still accepted.
                if (hijriYear > eventRecord.alarmYear
                        || hijriYear == eventRecord.alarmYear && hijriMonth > eventRecord.alarmMonth
                        || hijriYear == eventRecord.alarmYear && hijriMonth == eventRecord.alarmMonth
                                && hijriDay > eventRecord.alarmDay
                        || hijriYear == eventRecord.alarmYear && hijriMonth == eventRecord.alarmMonth
                                && hijriDay == eventRecord.alarmDay && calculator.hour > eventRecord.alarmHour
                        || hijriYear == eventRecord.alarmYear && hijriMonth == eventRecord.alarmMonth
                                && hijriDay == eventRecord.alarmDay && calculator.hour == eventRecord.alarmHour
                                && calculator.minute > eventRecord.alarmMinute) {
                    if (language == 0) {
                        showAlert("", "The alarm date is passed");
                    } else if (language == 1) {
                        showAlert("", "ميعاد التنبيه مضى");
                    }
                    return;
                }
                // The alarm may not fall after the start. An alarm equal to the start is accepted.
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
                        showAlert("", "Start date is earlier than alarm date");
                    } else if (language == 1) {
                        showAlert("", "ميعاد البدء قبل ميعاد التنبيه");
                    }
                    return;
                }
            }
            // hijriEntry 1 marks records entered while the calendar was in Hijri mode.
            if (calendarMode == 0) {
                eventRecord.hijriEntry = 1;
            }
            if (action == 1) {
                // Local storage holds 200 records, 20 groups of 10. When it is full the count
                // restarts at 0 and every stored record is flagged deleted, so new records
                // overwrite from group 0. This walks all 200 slots and relies on each one being
                // allocated.
                if (eventCount >= 200) {
                    eventCount = 0;
                    for (int i = 0; i < 20; i++) {
                        for (int j = 0; j < 10; j++) {
                            buckets[i].records[j].deleted = 1;
                        }
                    }
                }
                // Group and slot follow from the count: eventCount 37 gives group 3, slot 7.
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
                writeToPim(eventRecord.type, eventRecord.title, start, end, alarm);
                // writeToPim sets accessDenied on a SecurityException, and the record is kept
                // locally only when access was granted. writeToPim also fills eventRecord.uid and
                // may replace an empty title with the list name.
                if (!accessDenied) {
                    if (buckets[group] == null) {
                        buckets[group] = new EventGroup();
                    }
                    // add is called with count set to the slot eventCount % 10.
                    buckets[group].count = eventCount % 10;
                    buckets[group].add(eventRecord);
                    eventCount++;
                    int nextGroup;
                    // When this record completes a group, the next group is created ahead of time.
                    // Example: eventCount reaching 20 creates buckets[2].
                    if ((nextGroup = eventCount / 10) > group) {
                        buckets[nextGroup] = new EventGroup();
                    }
                }
            } else if (action == 2) {
                // Editing overwrites events[editIndex] in place. Its uid is copied into
                // eventRecord so updatePimEvent addresses the same PIM entry.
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
                dirty = true;
                Date start = toDate(eventRecord.startMinute, eventRecord.startHour, eventRecord.startDay,
                        eventRecord.startMonth, eventRecord.startYear);
                Date end = toDate(eventRecord.endMinute, eventRecord.endHour, eventRecord.endDay,
                        eventRecord.endMonth, eventRecord.endYear);
                Date alarm = null;
                if (eventRecord.hasAlarm == 1) {
                    alarm = toDate(eventRecord.alarmMinute, eventRecord.alarmHour, eventRecord.alarmDay,
                            eventRecord.alarmMonth, eventRecord.alarmYear);
                }
                updatePimEvent(eventRecord.uid, eventRecord.type, eventRecord.title, start, end, alarm);
            }
            // Local storage is saved and success is shown only when PIM access was granted. A new
            // event returns to the menu with its first entry selected.
            if (!accessDenied) {
                saveAll();
                if (action == 1) {
                    menuList.setSelectedIndex(0, true);
                    if (language == 0) {
                        showMessageAndReturn("Save", "Data stored.", menuList);
                    } else if (language == 1) {
                        showMessageAndReturn("حفظ ملحوظة", ".تم الحفظ", menuList);
                    }
                } else if (action == 2) {
                    if (language == 0) {
                        showMessage("Save", "Data stored.");
                    } else if (language == 1) {
                        showMessage("حفظ ملحوظة", ".تم الحفظ");
                    }
                }
            }
            return;
        }
        if (language == 0) {
            showAlert("", "End date is earlier than start date");
        } else if (language == 1) {
            showAlert("", "ميعاد الإنتهاء قبل ميعاد البدء");
        }
    }

    public void commandAction(Command c, Item i) {
    }

    public final void playSound(String resource, String type) {

        // A null resource, or one that is not found, plays nothing.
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
                // The level ranges from 0 to 100, and the default is 100.
                volumeControl.setLevel(volume);

            }
            return;

        } catch (IOException exception) {
        } catch (MediaException exception) {
        } catch (IllegalArgumentException exception) {
        } catch (SecurityException exception) {
        }

        // Any load or playback failure ends here, so a partly built player is released.
        closePlayer();

    }

    // Stops playback and releases the player
    public final void closePlayer() {
        if (player != null) {
            player.close();
            player = null;
        }
    }

    final void writeToPim(int type, String summary, Date start2, Date end, Date alarm2) {
        // Reset on every call, so the flag reflects only this write.
        accessDenied = false;
        EventList eventList = null;
        TimeZone.getDefault();
        int pim = 0;

        // Check the PIM choice, and set the value of pim accordingly. This value will
        // be used to query the correct list in the PIM database
        switch (type) {
            // Type to list index: 1→0, 2→3, 3→4, 4→2. Any other type uses list 0.
            case 1:
                pim = 0;
                // For type 1, an end less than 30 seconds away from the start, on either side, is
                // moved 30 seconds later. Equal times are left alone. Example: start 10:00:00 and
                // end 10:00:20 give end 10:00:50.
                if ((end.getTime() - start2.getTime()) < 30000
                        && (end.getTime() - start2.getTime()) > 0) {
                    end = new Date(end.getTime() + 30000);
                } else if ((start2.getTime() - end.getTime()) < 30000
                        && (start2.getTime() - end.getTime()) > 0) {
                    end = new Date(end.getTime() + 30000);
                }
                break;
            case 2:
                pim = 3;
                break;
            case 3:
                pim = 4;
                break;

            case 4:
                pim = 2;
                break;
            default:
                break;
        }

        try {
            // Open the PIM and get the proper list
            PIM manager = PIM.getInstance();
            String[] listNames;
            listNames = manager.listPIMLists(PIM.EVENT_LIST);

            // Make sure there are supported lists
            if (listNames.length > 0) {

                // Open the list and create the item
                eventList = (EventList) manager.openPIMList(PIM.EVENT_LIST,
                        PIM.READ_WRITE, listNames[pim]);
                Event event = eventList.createEvent();

                // Field #1, SUMMARY
                if (eventList.isSupportedField(Event.SUMMARY)) {
                    // An empty summary is replaced by the list's name, and the local title follows
                    // so both stay equal.
                    if (summary.equals("")) {
                        summary = listNames[pim];
                        eventRecord.title = listNames[pim];
                    }
                    event.addString(Event.SUMMARY,
                            Event.ATTR_NONE, summary);
                }

                //Field #2, Start date and time:
                if (eventList.isSupportedField(Event.START)) {
                    event.addDate(Event.START,
                            Event.ATTR_NONE, start2.getTime());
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
                        && alarm2 != null) {
                    // The alarm is stored as seconds before the start. Example: start 09:00 and
                    // alarm 08:45 give 900.
                    event.addInt
                            (Event.ALARM,
                                    Event.ATTR_NONE, (int) (
                                    (start2.getTime() - alarm2.getTime()) / 1000));
                }

                // For list 2 the start year is stored in the note
                if (pim == 2
                        && eventList.isSupportedField
                        (Event.NOTE)) {
                    // The year comes from the device's default calendar and time zone.
                    Calendar ca = Calendar.getInstance();
                    ca.setTime(start2);

                    event.addString(Event.NOTE, 0, "" + ca.get(Calendar.YEAR));
                }

                // All the fields have been set, now import the event to the PIM
                eventList.importEvent(event);
                event.commit();
                // The UID is read after commit and kept so later edits can address this entry.
                eventRecord.uid = event.getString(Event.UID, 0);
            }
        } catch (PIMException E) {
            E.printStackTrace();
        } catch (SecurityException E) {

            E.printStackTrace();
            // Only a SecurityException marks access as denied. A PIMException is printed and
            // leaves accessDenied false, so saveEvent still stores the record locally.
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
            // The list is closed whether or not the import succeeded.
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
     * Converts a Hijri date and time to a Date. It overwrites gregorianYear, gregMonth and
     * gregDay, which is why callers save and restore the shown year and month. Seconds and
     * milliseconds come from the current time, since only the minute and larger fields are set.
     */
    private Date toDate(
            byte minutes,
            byte hours,
            byte islamicDay,
            byte islamicMonth,
            int islamicYear) {
        // Sets gregorianYear, gregMonth and gregDay
        julianToGregorian(hijriToJulian(islamicDay, islamicMonth, islamicYear));
        Date date = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        calendar.set(Calendar.MINUTE, minutes);
        calendar.set(Calendar.HOUR_OF_DAY, hours);
        calendar.set(Calendar.DAY_OF_MONTH, gregDay);
        // gregMonth counts from 1 and Calendar.MONTH from 0.
        calendar.set(Calendar.MONTH, gregMonth - 1);
        calendar.set(Calendar.YEAR, gregorianYear);

        date = calendar.getTime();

        return date;
    }

    // Flags stored events whose start or end lies within the given range as deleted
    public final void markRange(long start, long end) {
        // The year and month of the active mode are saved because toDate overwrites the Gregorian
        // fields.
        int prevHijriYear = 0, prevHijriMonth = 0, prevGregYear = 0, prevGregMonth = 0;

        accessDenied = false;
        if (owner.calendarMode == 0) {
            prevHijriYear = hijriYear;
            prevHijriMonth = hijriMonth;
        } else if (owner.calendarMode == 1) {
            prevGregYear = gregorianYear;
            prevGregMonth = gregMonth;
        }

        // With no events nothing is flagged. The saved fields have not changed yet, so no restore
        // is needed.
        if (eventCount == 0) {
            return;
        }

        // Number of groups in use, rounded up: eventCount 25 gives 3.
        int count = (eventCount % 10) == 0 ? (eventCount / 10) : ((eventCount / 10) + 1);

        for (int i = 0; i < count; i++) {
            for (int j = 0; j < buckets[i].count; j++) {
                if (buckets[i].records[j].deleted == 0) {
                    Date eventStart = toDate(buckets[i].records[j].startMinute, buckets[i].records[j].startHour, buckets[i].records[j].startDay, buckets[i].records[j].startMonth, buckets[i].records[j].startYear);
                    Date eventEnd = toDate(buckets[i].records[j].endMinute, buckets[i].records[j].endHour, buckets[i].records[j].endDay, buckets[i].records[j].endMonth, buckets[i].records[j].endYear);
                    // Both bounds are inclusive. An event that starts before the range and ends
                    // after it is not flagged, because neither of its ends lies inside.
                    if ((eventStart.getTime() >= start && eventStart.getTime() <= end)
                            || (eventEnd.getTime() >= start && eventEnd.getTime() <= end)) {
                        buckets[i].records[j].deleted = 1;
                    }
                }
            }
        }

        if (owner.calendarMode == 0) {
            hijriYear = prevHijriYear;
            hijriMonth = prevHijriMonth;
        } else if (owner.calendarMode == 1) {
            gregorianYear = prevGregYear;
            gregMonth = prevGregMonth;
        }
    }

    /**
     * Reads the events occurring in the range from every PIM event list and adds them through
     * addRecord. It then restores the shown year and month and repaints.
     */
    public final void loadRange(long start, long end) {

        int prevHijriYear = 0, prevHijriMonth = 0, prevGregYear = 0, prevGregMonth = 0;
        accessDenied = false;
        if (owner.calendarMode == 0) {
            prevHijriYear = hijriYear;
            prevHijriMonth = hijriMonth;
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
                Enumeration ce = null;
                EventList eventList = (EventList) manager.openPIMList(PIM.EVENT_LIST,
                        PIM.READ_ONLY,
                        listNames[listNumber]);
                long startRange = start;
                long endRange = end;
                // An OutOfMemoryError leaves ce null, so this list is skipped and the loop goes on
                // with the next one.
                try {
                    ce = eventList.items(EventList.OCCURRING, startRange, endRange,
                            true); // Receiving items from event list
                } catch (OutOfMemoryError E) {
                    System.err.println("Here is " + E + " In loop "
                            + listNumber);
                }

                try {
                    if (eventList != null) {
                        eventList.close();
                    }
                } catch (PIMException E) {
                }
                /*
                 * Now iterate through the enumeration of PIM items using the fields
                 * value as a key to get the actual data. For events the standard
                 * fields are:
                 * Event.START - start date and time
                 * Event.END   - end date and time
                 * Event.SUMMARY - description of the event
                 */
                while (ce != null && ce.hasMoreElements()) {
                    String note = null;
                    String name = null;
                    // Defaults for absent fields: uid and title stay null, start stays 0, and
                    // alarm stays -1, which addRecord reads as no alarm.
                    int revision = -1;
                    long eventStart = 0;
                    long end2 = 0;

                    Event event = (Event) ce.nextElement();
                    int[] fields = event.getFields();

                    //cycle for identification of all necessary data fields in pim list
                    for (int i = 0; i < fields.length; i++) {
                        if (fields[i] == Event.UID) {
                            note = event.getString(Event.UID, 0);
                        }
                        if (fields[i] == Event.SUMMARY) {
                            name = event.getString(Event.SUMMARY, 0);
                        }

                        if (fields[i] == Event.ALARM) {
                            revision = event.getInt(Event.ALARM, 0);

                        }
                        if (fields[i] == Event.START) {
                            eventStart = event.getDate(Event.START, 0);
                        }
                        if (fields[i] == Event.END) {
                            end2 = event.getDate(Event.END, 0);
                        }
                    }

                    // An event without an end is treated as lasting no time.
                    if (end2 == 0) {
                        end2 = eventStart;
                    }

                    // List 1 is never imported. writeToPim never writes to it either, since no
                    // type maps to index 1.
                    if (!(listNumber == 1)) {
                        addRecord(note, listNumber, name, eventStart, end2, revision);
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

        // The Hijri date is first reset to the saved date, then the year and month of the active
        // mode are set back to their values on entry.
        hijriDay = savedDay;
        hijriMonth = savedMonth;
        hijriYear = savedYear;

        // Restore the previous value.
        if (owner.calendarMode == 0) {
            hijriYear = prevHijriYear;
            hijriMonth = prevHijriMonth;
        } else if (owner.calendarMode == 1) {
            gregorianYear = prevGregYear;
            gregMonth = prevGregMonth;
        }

        calendarCanvas.repaint();
    }

    /**
     * Converts one PIM event into a Hijri record and stores it, unless a record with the same uid
     * is already known.
     */
    private void addRecord(
            String uidValue,
            int pim,
            String remindCustomizedName,
            long startDateMillis,
            long endDateMillis,
            int reminderOffset) {
        TimeZone.getDefault();
        int p = 0;
        // List index to type, the inverse of the mapping in writeToPim: 0→1, 2→4, 3→2, 4→3. Any
        // other index gives type 0.
        switch (pim) {
            case 0:
                p = 1;
                break;

            case 2:
                p = 4;
                break;

            case 3:
                p = 2;
                break;

            case 4:
                p = 3;
                break;
        }

        eventRecord = new EventRecord();

        eventRecord.deleted = 0;

        eventRecord.type = (byte) p;

        eventRecord.uid = uidValue;
        // Titles longer than 64 characters are cut to 64. A null title leaves the record's
        // default.
        if (remindCustomizedName != null) {
            if (remindCustomizedName.length() > 64) {
                eventRecord.title = remindCustomizedName.substring(
                        0,
                        64);
            } else {
                eventRecord.title = remindCustomizedName;
            }
        }

        // Convert the start to the Hijri calendar
        calculator.setDate(new Date(startDateMillis));
        // Start, end and alarm each reuse calculator and the Hijri fields, so each result is
        // copied out before the next conversion.
        julianToHijri(gregorianToJulian(calculator.year, calculator.month, calculator.day));
        entryDay = hijriDay;
        entryMonth = hijriMonth;
        entryYear = hijriYear;
        eventRecord.startDay = (byte) entryDay;
        eventRecord.startYear = entryYear;
        eventRecord.startMonth = (byte) entryMonth;
        eventRecord.startHour = (byte) (calculator.hour);
        eventRecord.startMinute = (byte) (calculator.minute);

        calculator.setDate(new Date(endDateMillis));
        julianToHijri(gregorianToJulian(calculator.year, calculator.month, calculator.day));
        entryDay = hijriDay;
        entryMonth = hijriMonth;
        entryYear = hijriYear;
        eventRecord.endDay = (byte) entryDay;
        eventRecord.endMonth = (byte) entryMonth;
        eventRecord.endYear = entryYear;
        eventRecord.endHour = (byte) (calculator.hour);
        eventRecord.endMinute = (byte) (calculator.minute);

        if (eventRecord.type == 3) {
            eventRecord.endDay = eventRecord.startDay;
            eventRecord.endMonth = eventRecord.startMonth;
            eventRecord.endYear = eventRecord.startYear;
            eventRecord.endHour = eventRecord.startHour;
            eventRecord.endMinute = eventRecord.startMinute;
        }

        // -1 is the value loadRange passes when the event has no alarm field.
        eventRecord.hasAlarm = (byte) (reminderOffset != -1 ? 1 : 0);
        if (eventRecord.hasAlarm == 1) {

            // The alarm offset is given in seconds before the start
            calculator.setDate((new Date(startDateMillis - (reminderOffset * 1000))));
            julianToHijri(gregorianToJulian(calculator.year, calculator.month, calculator.day));
            entryDay = hijriDay;
            entryMonth = hijriMonth;
            entryYear = hijriYear;
            eventRecord.alarmYear = entryYear;
            eventRecord.alarmDay = (byte) entryDay;
            eventRecord.alarmMonth = (byte) entryMonth;
            eventRecord.alarmHour = (byte) (calculator.hour);
            eventRecord.alarmMinute = (byte) (calculator.minute);

        }

        // 0 marks a record imported from the PIM. saveEvent sets 1 for records entered in Hijri
        // mode.
        eventRecord.hijriEntry = 0;

        // Same wraparound as in saveEvent: at 200 records the count restarts at 0 and all stored
        // records are flagged deleted.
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

        if (eventCount != 0) {
            int count = (eventCount % 10) == 0 ? (eventCount / 10) : (eventCount / 10 + 1);
            for (int i = 0; i < count; i++) {

                for (int j = 0; j < buckets[i].count; j++) {

                    // An already known event only replaces a deleted entry
                    if (buckets[i].records[j].uid.equals(eventRecord.uid)) {
                        if (buckets[i].records[j].deleted == 1) {
                            buckets[i].records[j] = eventRecord;
                        }

                        // A known uid never adds a second record, whether or not it replaced a
                        // deleted one.
                        return;
                    }

                }
            }
        }

        if (buckets[group] == null) {
            buckets[group] = new EventGroup();
        }

        // Only a record not already in the target group is added, counted and saved.
        if (buckets[group].contains(eventRecord) == false) {
            buckets[group].count = eventCount % 10;
            buckets[group].add(eventRecord);

            eventCount++;
            int nextGroup;
            if ((nextGroup = eventCount / 10) > group) {
                buckets[nextGroup] = new EventGroup();
            }
            // Storage is written after every newly added record.
            saveAll();
        }
    }
}
