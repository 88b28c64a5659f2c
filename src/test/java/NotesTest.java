/*
 * Drives the MIDlet through AppHarness commands and checks each calendar-note action three ways:
 * the in-memory groups, the record store and the phone's PIM event lists. Notes live in an array
 * of EventStore groups of ten, so the note numbered n, counting from zero, sits at buckets[n /
 * 10].records[n % 10], and eventCount says how many are used. Setup must reach the calendar and
 * let its first paint and background tasks finish before it stashes the MIDlet's own groups, count
 * and store; only then are they swapped for empty ones. Teardown removes every phone event the
 * test's notes created before it restores that state.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;
import javax.microedition.pim.Event;
import javax.microedition.pim.EventList;
import javax.microedition.pim.PIM;
import javax.microedition.rms.RecordStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Calendar notes: saved through their form, listed, edited, deleted, and kept in the record store
 * (records 1-13 settings, 14 and on one group of ten notes each). Each test starts with no notes
 * and a scratch record store holding the settings (the first-run save), and puts back the
 * MIDlet's own notes and store afterwards.
 */
public class NotesTest {
    /**
     * 400 * DAY is 34,560,000,000 ms, beyond the int range, so the long literal keeps endShift *
     * DAY and 400 * DAY from overflowing.
     */
    private static final long DAY = 24 * 3600000L;
    private hijri app;
    /**
     * The MIDlet's real groups, count and store, held aside so teardown can put them back
     * untouched.
     */
    private EventStore[] ownBuckets;
    private int ownCount;
    private RecordStore ownStore;

    @Before
    public void noNotesAndAScratchStore() throws Exception {
        app = AppHarness.mainMenu();
        // Row 0 of the main menu opens the calendar, as the wait below confirms.
        app.mainMenuList.setSelectedIndex(0, true);
        AppHarness.command(List.SELECT_COMMAND, app.mainMenuList);
        AppHarness.waitFor(() -> AppHarness.current() == app.calendarCanvas && !app.calendarCanvas.firstPaint);
        // the calendar's first paint synchronises with the phone; let that finish first
        AppHarness.tasksDone();
        ownBuckets = app.buckets;
        ownCount = app.eventCount;
        ownStore = app.recordStore;
        clearNotes();
        // Passing true creates the scratch store if it does not exist yet.
        app.recordStore = RecordStore.openRecordStore("notes-test", true);
        app.saveSettings();
    }

    @After
    public void putBackTheOwnNotes() throws Exception {
        // Groups are filled in order, so the first null entry ends the scan.
        for (int i = 0; i < app.buckets.length && app.buckets[i] != null; i++) {
            for (int j = 0; j < app.buckets[i].count; j++) {
                // Only notes carrying a UID have a phone event to remove; this keeps the test's
                // meetings out of the phone's calendar.
                if (app.buckets[i].records[j].uid.length() > 0) {
                    app.removePimEvent(app.buckets[i].records[j].type, app.buckets[i].records[j].uid);
                }
            }
        }
        app.buckets = ownBuckets;
        app.eventCount = ownCount;
        // The scratch store is closed and deleted before the real store is reattached, so nothing
        // from the test reaches it.
        app.recordStore.closeRecordStore();
        RecordStore.deleteRecordStore("notes-test");
        app.recordStore = ownStore;
        AppHarness.mainMenu();
    }

    private void clearNotes() {
        // Room for twenty groups of ten notes, but only the first group is allocated; later groups
        // must be created before a note can land in them.
        app.buckets = new EventStore[20];
        app.buckets[0] = new EventStore();
        app.eventCount = 0;
    }

    @Test
    public void aSavedNoteIsListedOpenedAndEditedAfterTheStoreIsReloaded() throws Exception {
        openForm();
        app.alarmLabelField.setString("Dentist");
        // The time fields hold a time of day only, hence the 1970 date from time().
        app.startTimeField.setDate(time(9, 0));
        app.endTimeField.setDate(time(10, 0));
        AppHarness.command(app.saveCommand, app.meetingForm);
        assertEquals("Data stored.", message());
        // With the notes cleared, the first saved note is always buckets[0].records[0].
        String uid = app.buckets[0].records[0].uid;
        // Saving a note also creates exactly one phone event under its UID.
        assertEquals(1, phoneEvents(uid));

        // Wipes the memory copy and rereads the scratch store, so the rest of the test sees only
        // what was persisted.
        clearNotes();
        app.loadSettings();
        assertEquals(1, app.eventCount);
        app.display.setCurrent(app.calendarCanvas);
        AppHarness.waitFor(() -> AppHarness.current() == app.calendarCanvas);
        AppHarness.key(-5); // select the day: its notes
        AppHarness.waitFor(() -> AppHarness.current() == app.eventList);
        select("Dentist");
        // Day-list rows read as the start time with am/pm and then the title; 9:00 shows as
        // "09:00am Dentist".
        assertEquals("09:00am Dentist", app.eventList.getString(app.eventList.getSelectedIndex()));

        // Selecting a row reopens the meeting form filled from that note.
        AppHarness.command(List.SELECT_COMMAND, app.eventList);
        AppHarness.waitFor(() -> AppHarness.current() == app.meetingForm);
        assertEquals("Dentist", app.alarmLabelField.getString());
        app.alarmLabelField.setString("Dentist at ten");
        app.startTimeField.setDate(time(10, 0));
        AppHarness.command(app.saveCommand, app.meetingForm);
        // Editing replaces the note in place: the count stays 1, the UID is kept and the phone
        // still holds a single event for it.
        assertEquals(1, app.eventCount);
        Settings note = app.buckets[0].records[0];
        assertEquals("Dentist at ten", note.title);
        assertEquals(10, note.startHour);
        assertEquals(uid, note.uid);
        assertEquals(1, phoneEvents(uid));
        // Brings the form back to the front so its Back command can be issued.
        app.display.setCurrent(app.meetingForm);
        AppHarness.waitFor(() -> AppHarness.current() == app.meetingForm);
        AppHarness.command(app.backCommand, app.meetingForm);
        AppHarness.waitFor(() -> AppHarness.current() != app.meetingForm);
        // Back from the form returns to the calendar, not to the day list.
        assertSame(app.calendarCanvas, AppHarness.current());
    }

    @Test
    public void aNoteSavedInTheGregorianCalendarIsStoredByItsHijriDate() throws Exception {
        // Mode 1 is the Gregorian view; the finally block restores mode 0 so later tests see the
        // default.
        app.calendarMode = 1;
        try {
            Calendar c = Calendar.getInstance();
            c.set(2024, Calendar.JULY, 8, 12, 0);
            // the arithmetic calendar starts 1446 on 8 July 2024
            Settings note = save("New year", c.getTime());
            // Whatever calendar the form showed, the note is stored by its Hijri date, here 1
            // Muharram 1446.
            assertEquals(1, note.startDay);
            assertEquals(1, note.startMonth);
            assertEquals(1446, note.startYear);
            assertEquals(1446, note.endYear);
        } finally {
            app.calendarMode = 0;
        }
    }

    @Test
    public void aNoteMadeInTheGregorianCalendarIsListedAndMarkedOnItsOwnDay() throws Exception {
        app.calendarMode = 1;
        try {
            AppHarness.goTo(app, 17, 12, 2026); // 7 Rajab 1448
            save("Gregorian", date(17, 12, 2026));
            dayList();
            assertTrue(listed("Gregorian"));
            // Only the note's own day, the 17th, is painted on a note background.
            assertEquals("[17]", markedDays());
            // 7 December has the same day number as the note's Hijri date, 7 Rajab, so it must not
            // pick the note up.
            AppHarness.goTo(app, 7, 12, 2026);
            dayList();
            assertFalse(listed("Gregorian"));
            AppHarness.goTo(app, 6, 1, 2027); // 27 Rajab 1448
            dayList();
            assertTrue(listed("Al-Israa' & Al-Mi`raj"));
            // 17 Rajab falls on 27 December, whose day number matches the feast's Hijri day 27;
            // the feast must not appear there.
            AppHarness.goTo(app, 27, 12, 2026); // 17 Rajab 1448
            dayList();
            assertFalse(listed("Al-Israa' & Al-Mi`raj"));
        } finally {
            app.calendarMode = 0;
        }
    }

    /** Paints the calendar as the phone does: the days drawn on a note's background. */
    private String markedDays() throws Exception {
        // Arrays hold the results because the anonymous class and lambda may only capture
        // effectively final locals.
        final hijri.CalendarCanvas c = app.calendarCanvas;
        final java.util.List<String> days = new java.util.ArrayList<>();
        final Image[] background = {null};
        final boolean[] done = {false};
        // Paints on the UI thread through callSerially; the done flag lets the test wait until
        // painting has finished.
        app.display.callSerially(() -> {
            c.paint(new Graphics() {
                public void drawImage(Image img, int x, int y, int anchor) {
                    // Remembers the last image drawn; a day number drawn right after it is taken
                    // to sit on that image.
                    background[0] = img;
                }

                public void drawString(String text, int x, int y, int anchor) {
                    // Any of the three note images marks the day: selected, today, or plain.
                    if (background[0] == c.selectedOccupiedImage || background[0] == c.todayOccupiedImage
                            || background[0] == c.occupiedImage) {
                        days.add(text);
                    }
                    // Cleared after each string, so one background counts only for the number
                    // drawn right after it.
                    background[0] = null;
                }
            });
            done[0] = true;
        });
        AppHarness.waitFor(() -> done[0]);
        return days.toString();
    }

    @Test
    public void theEleventhNoteGoesIntoTheNextGroupAndRecord() throws Exception {
        // Fills the first group directly, without the form, so none of these ten notes has a phone
        // event.
        for (int i = 0; i < 10; i++) {
            Settings note = new Settings();
            note.type = 4;
            note.title = "note " + i;
            app.buckets[0].add(note);
        }
        app.eventCount = 10;
        app.buckets[1] = new EventStore();
        app.saveAll();
        // Thirteen settings records plus one record for the first group give 14.
        assertEquals(14, app.recordStore.getNumRecords());

        // The eleventh note has index 10, so it goes to buckets[1].records[0], and its group needs
        // record 15.
        save("Eleventh", null);
        assertEquals(11, app.eventCount);
        assertEquals("Eleventh", app.buckets[1].records[0].title);
        assertEquals(15, app.recordStore.getNumRecords());
        EventStore group = new EventStore();
        // Reads record 15 on its own to show it holds just the second group.
        group.deserialize(app.recordStore.getRecord(15));
        assertEquals(1, group.count);
        assertEquals("Eleventh", group.records[0].title);

        app.saveAll(); // a later settings change overwrites; it adds no records
        assertEquals(15, app.recordStore.getNumRecords());
        clearNotes();
        app.loadSettings();
        assertEquals(11, app.eventCount);
        // The last note of the first group survives the reload, so both group records round-trip.
        assertEquals("note 9", app.buckets[0].records[9].title);
        assertEquals("Eleventh", app.buckets[1].records[0].title);
    }

    @Test
    public void serializeKeepsEveryFieldOfANote() throws Exception {
        Settings note = new Settings();
        note.type = 3;
        note.hijriEntry = 1;
        note.title = "Title";
        note.uid = "uid-x";
        // End-of-range values such as 29.12 and 23:59 check that each field keeps its own value.
        note.startDay = 29; note.startMonth = 12; note.startYear = 1447; note.startHour = 23; note.startMinute = 59;
        note.endDay = 1; note.endMonth = 1; note.endYear = 1448; note.endHour = 0; note.endMinute = 1;
        note.hasAlarm = 1;
        note.alarmDay = 28; note.alarmMonth = 11; note.alarmYear = 1446; note.alarmHour = 7; note.alarmMinute = 30;
        EventStore store = new EventStore();
        store.add(note);
        EventStore read = new EventStore();
        read.deserialize(store.serialize());
        Settings r = read.records[0];
        assertEquals(1, read.count);
        assertEquals(0, r.deleted);
        // A slot past count comes back flagged as deleted.
        assertEquals(1, read.records[1].deleted); // an unused slot
        // Fields are joined into one string so a mismatch shows all of them at once.
        assertEquals("3 1 Title uid-x", r.type + " " + r.hijriEntry + " " + r.title + " " + r.uid);
        assertEquals("29.12.1447 23:59", r.startDay + "." + r.startMonth + "." + r.startYear + " " + r.startHour + ":" + r.startMinute);
        assertEquals("1.1.1448 0:1", r.endDay + "." + r.endMonth + "." + r.endYear + " " + r.endHour + ":" + r.endMinute);
        assertEquals("1 28.11.1446 7:30", r.hasAlarm + " " + r.alarmDay + "." + r.alarmMonth + "." + r.alarmYear + " " + r.alarmHour + ":" + r.alarmMinute);
    }

    @Test
    public void anInvalidNoteIsRefusedWithItsMessage() throws Exception {
        // An end shift of -1 sets the end one day before the start.
        refused("End date is earlier than start date", -1, null);
        // This is Gregorian year 1440, so the alarm is long past.
        refused("The alarm date is passed", 0, date(1, 1, 1440));
        // An alarm one day from now comes after a start on the shown day.
        refused("Start date is earlier than alarm date", 0, new Date(System.currentTimeMillis() + DAY));
    }

    /** A meeting on the shown day ending endShift days after it starts, with an alarm if given. */
    private void refused(String message, int endShift, Date alarm) throws Exception {
        openForm();
        Date start = app.startDateField.getDate();
        // With endShift -1 the end is start minus 86,400,000 ms.
        app.eventEndDateField.setDate(new Date(start.getTime() + endShift * DAY));
        if (alarm != null) {
            // The alarm date field exists only after the alarm is switched on through the alarm
            // list.
            AppHarness.command(app.alarmCommand, app.meetingForm);
            app.meetingAlarmList.setSelectedIndex(0, true); // On
            AppHarness.command(List.SELECT_COMMAND, app.meetingAlarmList);
            assertEquals("Alarm On", message());
            AppHarness.command(Alert.DISMISS_COMMAND, AppHarness.current());
            AppHarness.waitFor(() -> AppHarness.current() == app.meetingAlarmList);
            AppHarness.command(app.backCommand, app.meetingAlarmList);
            AppHarness.waitFor(() -> AppHarness.current() == app.meetingForm);
            assertEquals(7, app.meetingForm.size()); // the alarm date and time fields added
            app.alarmDateField.setDate(alarm);
        }
        AppHarness.command(app.saveCommand, app.meetingForm);
        assertEquals(message, message());
        // A refused note leaves both the count and the first group empty.
        assertEquals(0, app.eventCount);
        assertEquals(0, app.buckets[0].count);
        // Dismisses the notice and backs out, so the next call can open a fresh form from the
        // calendar.
        AppHarness.command(Alert.DISMISS_COMMAND, AppHarness.current());
        AppHarness.waitFor(() -> AppHarness.current() == app.meetingForm);
        AppHarness.command(app.backCommand, app.meetingForm);
    }

    @Test
    public void deleteNoteRemovesTheSelectedNoteOnly() throws Exception {
        // Both notes fall on the shown day, so both appear in its list.
        Settings a = save("Note A", null), b = save("Note B", null);
        dayList();
        select("Note B");
        confirm(app.deleteSelectedCommand, app.eventList);
        // Waits on b's deleted flag, which is set once the delete has run, and on the list coming
        // back.
        AppHarness.waitFor(() -> b.deleted == 1 && AppHarness.current() == app.eventList);
        assertEquals(0, a.deleted);
        assertEquals(0, phoneEvents(b.uid));
        assertEquals(1, phoneEvents(a.uid));
        assertFalse(listed("Note B"));
        assertTrue(listed("Note A"));
        // The reload keeps only notes not flagged deleted, so this shows the flag was written to
        // the store.
        assertEquals("[Note A]", keptAfterReload());
    }

    @Test
    public void deleteAllRemovesTheNotesOfTheDayOnly() throws Exception {
        Settings a = save("Note A", null), b = save("Note B", null);
        // 400 days ahead puts this note outside the shown day's list.
        Settings later = save("Later", new Date(System.currentTimeMillis() + 400 * DAY));
        dayList();
        confirm(app.deleteAllCommand, app.eventList);
        AppHarness.waitFor(() -> b.deleted == 1 && AppHarness.current() == app.eventList);
        assertEquals(1, a.deleted);
        assertEquals(0, later.deleted);
        assertEquals(0, phoneEvents(a.uid) + phoneEvents(b.uid));
        assertEquals(1, phoneEvents(later.uid));
        assertEquals("[Later]", keptAfterReload());
    }

    @Test
    public void deleteOldNotesRemovesTheNotesBeforeToday() throws Exception {
        // Gregorian 1 March 1440 lies far before today.
        Settings old = save("Old", date(1, 3, 1440)), today = save("Today", null);
        Settings later = save("Later", new Date(System.currentTimeMillis() + 400 * DAY));
        AppHarness.command(app.deleteNotesCommand, app.calendarCanvas);
        app.deleteMenu.setSelectedIndex(1, true); // Delete old notes
        confirm(List.SELECT_COMMAND, app.deleteMenu);
        // After the old notes are deleted, the delete menu is shown again.
        AppHarness.waitFor(() -> old.deleted == 1 && AppHarness.current() == app.deleteMenu);
        assertEquals(0, today.deleted + later.deleted);
        assertEquals(0, phoneEvents(old.uid));
        assertEquals(2, phoneEvents(today.uid) + phoneEvents(later.uid));
        // Titles come in group and slot order, which follows save order.
        assertEquals("[Today, Later]", keptAfterReload());
    }

    /** Reads the notes back from the record store, as the next start does: the titles not deleted. */
    private String keptAfterReload() {
        clearNotes();
        app.loadSettings();
        java.util.List<String> titles = new java.util.ArrayList<>();
        for (int i = 0; i < app.buckets.length && app.buckets[i] != null; i++) {
            for (int j = 0; j < app.buckets[i].count; j++) {
                if (app.buckets[i].records[j].deleted == 0) {
                    titles.add(app.buckets[i].records[j].title);
                }
            }
        }
        return titles.toString();
    }

    /** Calendar, "Make a note", Meeting: the form, filled in with the shown day and this hour. */
    private void openForm() throws Exception {
        // Starts from the calendar so the form is filled with the shown day.
        app.display.setCurrent(app.calendarCanvas);
        AppHarness.waitFor(() -> AppHarness.current() == app.calendarCanvas);
        AppHarness.command(app.makeNoteCommand, app.calendarCanvas);
        // Accepts the type list's current row as it stands, so Meeting must already be the
        // selected row.
        AppHarness.command(List.SELECT_COMMAND, app.alarmTypeList);
        AppHarness.waitFor(() -> AppHarness.current() == app.meetingForm);
    }

    /** Saves a meeting on the given date (null: the shown day) and gives the stored note. */
    private Settings save(String title, Date date) throws Exception {
        openForm();
        app.alarmLabelField.setString(title);
        if (date != null) {
            app.startDateField.setDate(date);
            app.eventEndDateField.setDate(date);
        }
        AppHarness.command(app.saveCommand, app.meetingForm);
        // Correct only after a save that stored a note: eventCount 11 gives buckets[1].records[0].
        return app.buckets[(app.eventCount - 1) / 10].records[(app.eventCount - 1) % 10];
    }

    private void dayList() throws Exception {
        app.display.setCurrent(app.calendarCanvas);
        AppHarness.waitFor(() -> AppHarness.current() == app.calendarCanvas);
        AppHarness.key(-5);
        AppHarness.waitFor(() -> AppHarness.current() == app.eventList);
    }

    private void select(String title) {
        for (int i = 0; i < app.eventList.size(); i++) {
            // Rows begin with the time, so titles are matched by suffix; with several matches the
            // last one is selected.
            if (app.eventList.getString(i).endsWith(title)) {
                app.eventList.setSelectedIndex(i, true);
            }
        }
    }

    private boolean listed(String title) {
        for (int i = 0; i < app.eventList.size(); i++) {
            if (app.eventList.getString(i).endsWith(title)) {
                return true;
            }
        }
        return false;
    }

    /** Picks the command that asks for the delete, then Yes on the question. */
    private void confirm(javax.microedition.lcdui.Command c, javax.microedition.lcdui.Displayable on) throws Exception {
        AppHarness.command(c, on);
        // The confirm command is sent only once the question screen is showing.
        AppHarness.waitFor(() -> AppHarness.current() == app.deleteConfirmForm);
        AppHarness.command(app.confirmDeleteCommand, app.deleteConfirmForm);
    }

    /** The text of the notice on screen. */
    private static String message() throws Exception {
        // Waits until an Alert is on screen before reading its text.
        AppHarness.waitFor(() -> AppHarness.current() instanceof Alert);
        return ((Alert) AppHarness.current()).getString();
    }

    /** How many events of the phone's calendar have this UID. */
    private static int phoneEvents(String uid) throws Exception {
        int found = 0;
        // Counts across every event list on the phone, each opened read-only and closed after its
        // scan.
        String[] lists = PIM.getInstance().listPIMLists(PIM.EVENT_LIST);
        for (int i = 0; i < lists.length; i++) {
            EventList events = (EventList) PIM.getInstance().openPIMList(PIM.EVENT_LIST, PIM.READ_ONLY, lists[i]);
            for (Enumeration e = events.items(""); e.hasMoreElements();) {
                if (uid.equals(((Event) e.nextElement()).getString(Event.UID, 0))) {
                    found++;
                }
            }
            events.close();
        }
        return found;
    }

    private static Date date(int day, int month, int year) {
        Calendar c = Calendar.getInstance();
        // Clearing drops the current time and milliseconds; noon keeps the moment clear of
        // midnight, and month - 1 maps 12 to December.
        c.clear();
        c.set(year, month - 1, day, 12, 0);
        return c.getTime();
    }

    /** A time of day as a TIME DateField holds it: on 1 January 1970. */
    private static Date time(int hour, int minute) {
        Calendar c = Calendar.getInstance();
        // Clearing first leaves only the given hour and minute on 1 January 1970.
        c.clear();
        c.set(1970, 0, 1, hour, minute);
        return c.getTime();
    }
}
