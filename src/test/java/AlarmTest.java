/*
 * Tests the alarm part of the minute check by calling it directly. Each test stores meetings with
 * alarms in the app's event buckets and moves the default time zone so the phone's clock shows a
 * chosen time. It runs the clock task once, then checks which screen appears or what next alarm
 * time was worked out. The before and after methods save and put back the event count, the current
 * bucket's count and the azan setting, and clear alarmActive, so stored notes and fired alarms do
 * not carry into other tests.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.SimpleTimeZone;
import java.util.TimerTask;
import java.util.TimeZone;

import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Note alarms, the azan and the next alarm time, driven through MinuteTask at a chosen minute. */
public class AlarmTest {
    private hijri app;
    private int savedCount;
    private int savedGroupCount;
    private int savedAzan;

    @Before
    public void keep() throws Exception {
        app = AppHarness.mainMenu();
        savedCount = app.eventCount;
        // Buckets hold ten records each, and eventCount / 10 is the bucket the next note goes
        // into: with eventCount 23 that is bucket 2. It is created if absent so store can add to
        // it.
        if (app.buckets[savedCount / 10] == null) {
            app.buckets[savedCount / 10] = new EventStore();
        }
        savedGroupCount = app.buckets[savedCount / 10].count;
        savedAzan = app.azanIndex;
    }

    @After
    public void restore() throws Exception {
        // Putting the counts back drops the notes the test appended.
        app.eventCount = savedCount;
        app.buckets[savedCount / 10].count = savedGroupCount;
        app.azanIndex = savedAzan;
        app.alarmActive = false;
        AppHarness.mainMenu();
    }

    /** Stores a meeting whose alarm (and start) is at the given local time, as saveEvent stores it. */
    private Settings store(String title, Calendar at) {
        int savedDay = app.calendarDay, savedMonth = app.month, savedYear = app.calendarYear;
        // The note's date fields are read from calendarDay, month and calendarYear after this
        // call, so the call turns the Gregorian date into those Hijri values. The shown date is
        // then put back.
        app.fromIslamicDay(hijri.gregorianToJulian(at.get(Calendar.DAY_OF_MONTH), at.get(Calendar.MONTH) + 1, at.get(Calendar.YEAR)));
        Settings n = new Settings();
        n.type = 1;
        n.title = title;
        n.hasAlarm = 1;
        n.alarmDay = n.startDay = n.endDay = (byte) app.calendarDay;
        n.alarmMonth = n.startMonth = n.endMonth = (byte) app.month;
        n.alarmYear = n.startYear = n.endYear = app.calendarYear;
        n.alarmHour = n.startHour = n.endHour = (byte) at.get(Calendar.HOUR_OF_DAY);
        n.alarmMinute = n.startMinute = n.endMinute = (byte) at.get(Calendar.MINUTE);
        app.calendarDay = savedDay;
        app.month = savedMonth;
        app.calendarYear = savedYear;
        EventStore group = app.buckets[app.eventCount / 10];
        // Setting count from eventCount % 10 makes add fill the slot eventCount names, for example
        // slot 3 for 23, even if an earlier test left the count higher.
        group.count = app.eventCount % 10;
        group.add(n);
        app.eventCount++;
        // Gives the record held in the bucket, which tests change in place to delete it or move
        // its alarm.
        return group.records[group.count - 1];
    }

    /**
     * Runs the minute check with the phone's clock showing the local time of wall; gives the zone
     * used. Its ID is a known one, so that java.time in another thread does not fail on it.
     */
    private TimeZone runAt(Calendar wall) {
        TimeZone real = TimeZone.getDefault();
        long w = wall.getTimeInMillis();
        // The offset is the real offset at wall plus how far wall is from now, so local time in
        // this zone now reads as wall's local time. For example, wall 90 s ahead under a +1 h zone
        // gives 3,690,000 ms.
        TimeZone clock = new SimpleTimeZone((int) (real.getOffset(w) + w - System.currentTimeMillis()), "GMT");
        TimeZone.setDefault(clock);
        try {
            ((TimerTask) app.clockTask).run();
        } finally {
            // Restored in finally so a throwing run cannot leave the shifted zone for later tests.
            TimeZone.setDefault(real);
        }
        return clock;
    }

    /** Half a minute into the minute that comes plus minutes from now. */
    private static Calendar minuteAhead(int minutes) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.MINUTE, minutes);
        // Second 30 keeps the run away from a minute boundary.
        c.set(Calendar.SECOND, 30);
        return c;
    }

    /** Today's prayer i (0 Fajr … 5 Isha) of the chosen city, half a minute into its minute. */
    private Calendar prayer(int i) {
        Calendar c = Calendar.getInstance();
        SunTimesCalculator times = new SunTimesCalculator();
        // calculateDay fills the hours and minutes arrays, indexed 0 to 5, for today in the app's
        // chosen city and settings.
        times.calculateDay(app.selectedCountry, app.selectedCity, (short) c.get(Calendar.YEAR), (short) (c.get(Calendar.MONTH) + 1),
                (short) c.get(Calendar.DAY_OF_MONTH), app.summerTimeIndex, app.calcMethodIndex, app.asrMethodIndex, false);
        // summer time (setting 0) adds an hour
        c.set(Calendar.HOUR_OF_DAY, times.hours[i] + (app.summerTimeIndex == 0 ? 1 : 0));
        c.set(Calendar.MINUTE, times.minutes[i]);
        c.set(Calendar.SECOND, 30);
        return c;
    }

    private String nextAlarm(TimeZone clock) throws Exception {
        // alarmTime is private. It is formatted in the shifted zone so it reads as the wall time
        // the expected values use.
        Field f = hijri.class.getDeclaredField("alarmTime");
        f.setAccessible(true);
        return minute((Long) f.get(app), clock);
    }

    private static String minute(long t, TimeZone zone) {
        // Minutes only, so the seconds set at 30 never affect a comparison.
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        fmt.setTimeZone(zone);
        return fmt.format(new Date(t));
    }

    @Test
    public void noteAlarmRingsAtItsMinute() throws Exception {
        Calendar at = minuteAhead(1);
        store("Dentist", at);
        runAt(at);
        AppHarness.waitFor(() -> AppHarness.current() == app.detailCanvas);
        assertEquals("Meeting alert", app.detailCanvas.text);
        assertEquals("Dentist", app.detailCanvas.detail.title);

        AppHarness.command(app.detailCanvas.detailsCommand, app.detailCanvas);
        AppHarness.waitFor(() -> AppHarness.current() instanceof EventDetailsForm);
        Form details = (Form) AppHarness.current();
        assertEquals(" Subject :\n  Dentist", ((StringItem) details.get(0)).getText());
        AppHarness.command(app.backCommand, details);
        AppHarness.waitFor(() -> AppHarness.current() == app.mainMenuList);
    }

    @Test
    public void noAlarmForADeletedOrAPastNote() throws Exception {
        Calendar at = minuteAhead(1);
        store("Deleted", at).deleted = 1;
        // minuteAhead(0) is the current minute, already behind the run time one minute ahead.
        store("Past", minuteAhead(0));
        runAt(at);
        // Nothing should appear, so a short sleep stands in for waiting on a screen.
        Thread.sleep(300);
        assertFalse(app.alarmActive);
        assertSame(app.mainMenuList, AppHarness.current());
    }

    @Test
    public void nextAlarmIsTheNearerOfANoteAndAPrayer() throws Exception {
        // The run is one minute after Dhuhr and the note five minutes after it, so the note comes
        // before Asr.
        Calendar now = prayer(2);
        now.add(Calendar.MINUTE, 1);
        Calendar note = prayer(2);
        note.add(Calendar.MINUTE, 5);
        Settings n = store("Call", note);
        assertEquals(minute(note.getTimeInMillis(), TimeZone.getDefault()), nextAlarm(runAt(now)));

        Calendar asr = prayer(3);
        note = (Calendar) asr.clone();
        note.add(Calendar.MINUTE, 5);
        // Moving the alarm to five minutes after Asr makes Asr the nearer alarm.
        n.alarmHour = (byte) note.get(Calendar.HOUR_OF_DAY);
        n.alarmMinute = (byte) note.get(Calendar.MINUTE);
        assertEquals(minute(asr.getTimeInMillis(), TimeZone.getDefault()), nextAlarm(runAt(now)));

        // after Isha (and with no note ahead) the next alarm is tomorrow's Fajr
        n.deleted = 1;
        Calendar late = prayer(5);
        late.add(Calendar.MINUTE, 5);
        Calendar fajr = prayer(0);
        fajr.add(Calendar.DATE, 1);
        // Skipped when five minutes after Isha already falls on the next day.
        if (late.get(Calendar.DATE) == now.get(Calendar.DATE)) {
            assertEquals(minute(fajr.getTimeInMillis(), TimeZone.getDefault()), nextAlarm(runAt(late)));
        }
    }

    @Test
    public void azanShowsThePrayerUnlessSwitchedOff() throws Exception {
        // With azanIndex 0 the prayer at its minute brings up aboutForm. With 1 nothing is shown
        // and aboutForm stays empty.
        app.azanIndex = 0;
        runAt(prayer(2));
        AppHarness.waitFor(() -> AppHarness.current() == app.aboutForm);
        assertEquals("\n  Now time to pray Dhuhr", ((StringItem) app.aboutForm.get(0)).getText());

        AppHarness.mainMenu();
        app.azanIndex = 1;
        runAt(prayer(3));
        Thread.sleep(300);
        assertSame(app.mainMenuList, AppHarness.current());
        assertEquals(0, app.aboutForm.size());
    }

    /**
     * Passes as long as registerAlarm returns without throwing.
     */
    @Test
    public void exitGoesOnWhenThePushRegistryRefuses() throws Exception {
        // MicroEmulator's PushRegistry throws an exception without a message
        app.registerAlarm();
    }
}
