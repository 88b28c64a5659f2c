/*
 * Tests how the phone's PIM event lists and the app's notes are synchronised. Events are put
 * straight into named PIM lists, the calendar's sync command is fired, and notes are then looked
 * up by the event's UID across the note buckets. removeAndSynchronise deletes events by UID from
 * every event list and synchronises again, then saves and returns to the main menu; each test
 * calls it in finally so no test events or notes are left behind.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;
import java.util.Enumeration;

import javax.microedition.lcdui.List;
import javax.microedition.pim.Event;
import javax.microedition.pim.EventList;
import javax.microedition.pim.PIM;

import org.junit.Test;

public class SyncTest {
    /**
     * Milliseconds: HOUR is 3,600,000 and DAY 86,400,000.
     */
    private static final long HOUR = 3600000L, DAY = 24 * HOUR;

    @Test
    public void aPhoneEventComesInAsOneNoteEvenAfterASecondSynchronise() throws Exception {
        hijri app = openCalendar();
        long today10 = todayAt(10);
        // A one-hour event from 10:00 today in the "Meeting" list, the one that should come in.
        String visit = put("Meeting", "SyncTest visit", today10, today10 + HOUR);
        // Not read: the list the program never imports, and events outside the window.
        String call = put("Call", "SyncTest call", today10, today10 + HOUR);
        String later = put("Meeting", "SyncTest later", today10 + 8 * DAY, today10 + 8 * DAY + HOUR);
        String before = put("Meeting", "SyncTest before", today10 - 3 * DAY, today10 - 3 * DAY + HOUR);
        try {
            synchronise(app);
            // Exactly one note for the event, with its title, a meeting type and 10:00 to 11:00.
            assertEquals(1, notes(app, visit).size());
            Settings note = notes(app, visit).get(0);
            assertEquals("SyncTest visit", note.title);
            assertEquals(1, note.type); // a meeting
            assertEquals(10, note.startHour);
            assertEquals(0, note.startMinute);
            assertEquals(11, note.endHour);
            // The calendar marks today (shown Hijri day, month, year).
            assertEquals(1, app.hasNoteAt(app.todayDay, app.todayMonth, app.todayYear));
            assertEquals(0, notes(app, call).size() + notes(app, later).size() + notes(app, before).size());
            // A second synchronise of the same event must still leave one note.
            synchronise(app);
            assertEquals(1, notes(app, visit).size());
            // Taken off the phone, the event's note goes at the next synchronise.
            removeAndSynchronise(app, visit);
            assertEquals(0, notes(app, visit).size());
        } finally {
            // Removes all four even after a failure; a UID already removed simply matches nothing.
            removeAndSynchronise(app, visit, call, later, before);
        }
    }

    @Test
    public void aNoteSavedToThePhoneIsRecognisedOnSynchronise() throws Exception {
        hijri app = openCalendar();
        // Making a note from the calendar: type row 0 leads to the meeting form, saved with only a
        // label filled in.
        AppHarness.command(app.makeNoteCommand, app.calendarCanvas);
        AppHarness.waitFor(() -> AppHarness.current() == app.alarmTypeList);
        app.alarmTypeList.setSelectedIndex(0, true);
        AppHarness.command(List.SELECT_COMMAND, app.alarmTypeList);
        AppHarness.waitFor(() -> AppHarness.current() == app.meetingForm);
        app.alarmLabelField.setString("SyncTest own");
        AppHarness.command(app.saveCommand, app.meetingForm);
        // The note gets a UID as it is saved, before any synchronise.
        String uid = app.eventRecord.uid;
        try {
            assertTrue(uid.length() > 0);
            assertEquals(1, notes(app, uid).size());
            synchronise(app);
            // After synchronising, the note is still single and keeps its title.
            assertEquals(1, notes(app, uid).size());
            assertEquals("SyncTest own", notes(app, uid).get(0).title);
        } finally {
            removeAndSynchronise(app, uid);
        }
    }

    /** Opens the calendar from the main menu and waits until its own first synchronise is over. */
    private static hijri openCalendar() throws Exception {
        hijri app = AppHarness.mainMenu();
        app.mainMenuList.setSelectedIndex(0, true);
        AppHarness.command(List.SELECT_COMMAND, app.mainMenuList);
        // Waits until the canvas exists, is shown and has finished its first paint.
        AppHarness.waitFor(() -> app.calendarCanvas != null && AppHarness.current() == app.calendarCanvas
                && !app.calendarCanvas.firstPaint);
        // Then waits for the background tasks opening the calendar started.
        AppHarness.tasksDone();
        return app;
    }

    private static void synchronise(hijri app) throws Exception {
        AppHarness.command(app.syncCommand, app.calendarCanvas);
        AppHarness.tasksDone();
    }

    private static long todayAt(int hour) {
        // Today in the default time zone, set to hour:00:00.000.
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTime().getTime();
    }

    /** Puts an event into the phone's calendar list and gives its UID. */
    private static String put(String list, String title, long start, long end) throws Exception {
        EventList events = (EventList) PIM.getInstance().openPIMList(PIM.EVENT_LIST, PIM.READ_WRITE, list);
        Event event = events.createEvent();
        event.addString(Event.SUMMARY, Event.ATTR_NONE, title);
        event.addDate(Event.START, Event.ATTR_NONE, start);
        event.addDate(Event.END, Event.ATTR_NONE, end);
        event.commit();
        events.close();
        // The UID is read after commit and close, once the event is stored.
        return event.getString(Event.UID, 0);
    }

    /** Takes the events out of the phone's lists; the next synchronise drops their notes. */
    private static void removeAndSynchronise(hijri app, String... uids) throws Exception {
        // Every event list is searched, not only the ones the tests wrote to.
        String[] lists = PIM.getInstance().listPIMLists(PIM.EVENT_LIST);
        for (int i = 0; i < lists.length; i++) {
            EventList events = (EventList) PIM.getInstance().openPIMList(PIM.EVENT_LIST, PIM.READ_WRITE, lists[i]);
            for (Enumeration e = events.items(""); e.hasMoreElements();) {
                Event event = (Event) e.nextElement();
                for (String uid : uids) {
                    if (uid.equals(event.getString(Event.UID, 0))) {
                        events.removeEvent(event);
                    }
                }
            }
            events.close();
        }
        synchronise(app);
        app.saveAll();
        AppHarness.mainMenu();
    }

    /** The notes (not deleted) that came from the phone event with this UID. */
    private static java.util.List<Settings> notes(hijri app, String uid) {
        java.util.List<Settings> found = new java.util.ArrayList<>();
        // Stops at the first null bucket and reads only the first count records of each.
        for (int i = 0; i < app.buckets.length && app.buckets[i] != null; i++) {
            for (int j = 0; j < app.buckets[i].count; j++) {
                // Notes marked deleted stay in records, so they are skipped here.
                if (app.buckets[i].records[j].deleted == 0 && uid.equals(app.buckets[i].records[j].uid)) {
                    found.add(app.buckets[i].records[j]);
                }
            }
        }
        return found;
    }
}
