import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.time.LocalDate;
import java.time.chrono.HijrahDate;
import java.time.temporal.ChronoField;
import java.util.Calendar;
import java.util.TimeZone;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.List;

import org.junit.Test;

/**
 * The month view (task 8), moving through it, Go to date, and the month-length and weekday rules
 * it rests on. Expected dates were worked out by hand from the tabular Hijri calendar the program
 * uses: 1 Muharram 1 AH is Friday 19 July 622 (Gregorian reckoning), years of 354 days plus a
 * leap day in years 2, 5, 7, 10, 13, 16, 18, 21, 24, 26 and 29 of each 30, odd months 30 days,
 * even months 29, and month 12 30 days in a leap year. weekdayIndex counts 0 = Sunday.
 */
public class CalendarTest {

    /** Main menu, row 0 "Calendar", Open: task 8 builds and shows the month canvas. */
    private static hijri openCalendar() throws Exception {
        final hijri app = AppHarness.mainMenu();
        app.mainMenuList.setSelectedIndex(0, true);
        AppHarness.command(List.SELECT_COMMAND, app.mainMenuList);
        AppHarness.waitFor(() -> AppHarness.current() == app.calendarCanvas && app.calendarCanvas.shownMonthLength > 0);
        return app;
    }

    private static void key(hijri app, int keyCode) throws Exception {
        AppHarness.key(keyCode);
        AppHarness.painted(app);
    }

    /** Asserts the shown Hijri or Gregorian month: selected day, month, year, first weekday, length. */
    private static void shows(hijri app, int day, int month, int year, int firstWeekday, int length) {
        boolean hijriMode = app.calendarMode == 0;
        assertEquals("day", day, app.calendarCanvas.selectedDay);
        assertEquals("month", month, hijriMode ? app.month : app.gregMonth);
        assertEquals("year", year, hijriMode ? app.calendarYear : app.gregorianYear);
        assertEquals("weekday of day 1", firstWeekday, app.calendarCanvas.weekdayIndex);
        assertEquals("month length", length, app.calendarCanvas.shownMonthLength);
    }

    private static void invalidDate(final hijri app) throws Exception {
        AppHarness.waitFor(() -> AppHarness.current() instanceof Alert);
        assertEquals("Invalid date", ((Alert) AppHarness.current()).getString());
        AppHarness.command(Alert.DISMISS_COMMAND, AppHarness.current());
        AppHarness.waitFor(() -> AppHarness.current() == app.goToDateForm);
        AppHarness.command(app.backCommand, app.goToDateForm);
        AppHarness.waitFor(() -> AppHarness.current() == app.calendarCanvas);
    }

    @Test
    public void calendarOpensOnTodaysHijriMonth() throws Exception {
        final hijri app = AppHarness.app();
        int mode = app.calendarMode, correction = app.dayAdjustment;
        try {
            app.calendarMode = 0;
            app.dayAdjustment = 2; // no correction
            openCalendar();
            int day = app.calendarCanvas.selectedDay;
            // java.time's HijrahDate is the Umm al-Qura calendar, which differs from the tabular one
            // by up to two days (1400-1500 AH): the shown date must be Umm al-Qura's for a day
            // within two days of today.
            boolean near = false;
            for (int k = -2; k <= 2; k++) {
                HijrahDate h = HijrahDate.from(LocalDate.now().plusDays(k));
                near |= h.get(ChronoField.DAY_OF_MONTH) == day && h.get(ChronoField.MONTH_OF_YEAR) == app.month
                        && h.get(ChronoField.YEAR) == app.calendarYear;
            }
            assertTrue("shown " + day + "/" + app.month + "/" + app.calendarYear, near);
            boolean leap = (11 * app.calendarYear + 14) % 30 < 11;
            shows(app, day, app.month, app.calendarYear, LocalDate.now().minusDays(day - 1).getDayOfWeek().getValue() % 7,
                    app.month % 2 == 1 || app.month == 12 && leap ? 30 : 29);
            AppHarness.command(app.backCommand, app.calendarCanvas);
            AppHarness.waitFor(() -> AppHarness.current() == app.mainMenuList);
        } finally {
            app.calendarMode = mode;
            app.dayAdjustment = correction;
        }
    }

    @Test
    public void monthLengthsHoldAcrossSummerTimeAnd1582() throws Exception {
        hijri app = AppHarness.mainMenu();
        HijriCalendar calendar = new HijriCalendar(app, app.midlet);
        TimeZone zone = TimeZone.getDefault();
        try {
            TimeZone.setDefault(TimeZone.getTimeZone("Europe/Berlin"));
            assertEquals(30, calendar.hijriMonthLength(7, 1448));
            assertEquals(29, calendar.hijriMonthLength(8, 1448));
            // Shawwal 1447 runs 20 March - 17 April 2026: summer time starts within it (29 March).
            assertEquals(29, calendar.hijriMonthLength(10, 1447));
            assertEquals(31, calendar.gregorianMonthLength(3, 2026));
            assertEquals(30, calendar.hijriMonthLength(12, 1447)); // 1447 is year 7 of its cycle
            assertEquals(29, calendar.hijriMonthLength(12, 1448));
            // Ramadan 990 runs 29 September - 28 October 1582 (Gregorian reckoning), over the switch
            // from the Julian calendar; Rajab 905 (10 February - 11 March 1500) holds 29 February in
            // the Julian count only.
            assertEquals(30, calendar.hijriMonthLength(9, 990));
            assertEquals(30, calendar.hijriMonthLength(7, 905));
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void goToDateAndMovingAcrossMonths() throws Exception {
        final hijri app = AppHarness.app();
        int mode = app.calendarMode, correction = app.dayAdjustment;
        try {
            app.calendarMode = 0;
            app.dayAdjustment = 2;
            openCalendar();
            // 1 Rajab 1448 is Friday 11 December 2026; a week after 29 Rajab is 6 Sha'ban (Sunday
            // 10 January 2027 is its day 1), and back again.
            AppHarness.goTo(app, 29, 7, 1448);
            shows(app, 29, 7, 1448, 5, 30);
            key(app, app.calendarCanvas.downKey);
            shows(app, 6, 8, 1448, 0, 29);
            key(app, app.calendarCanvas.upKey);
            shows(app, 29, 7, 1448, 5, 30);
            // Sha'ban has 29 days, and an empty field is no date: both leave the calendar as it was.
            AppHarness.goTo(app, 30, 8, 1448);
            invalidDate(app);
            AppHarness.goTo(app, null, 8, 1448);
            invalidDate(app);
            AppHarness.painted(app);
            shows(app, 29, 7, 1448, 5, 30);
            // Before 1582: 1 Muharram 1 AH, a Friday.
            AppHarness.goTo(app, 1, 1, 1);
            shows(app, 1, 1, 1, 5, 30);
            // A correction of +1 day (stored as 3) gives each day the next Hijri date, so 1 Rajab
            // 1448 moves back to Thursday 10 December 2026.
            app.dayAdjustment = 3;
            AppHarness.goTo(app, 1, 7, 1448);
            shows(app, 1, 7, 1448, 4, 30);
            assertEquals("10/12/2026", app.gregDay + "/" + app.gregMonth + "/" + app.gregorianYear);
        } finally {
            app.calendarMode = mode;
            app.dayAdjustment = correction;
        }
    }

    @Test
    public void gregorianModeShowsTheGregorianMonth() throws Exception {
        final hijri app = AppHarness.app();
        int mode = app.calendarMode;
        try {
            app.calendarMode = 1;
            openCalendar();
            LocalDate today = LocalDate.now();
            shows(app, today.getDayOfMonth(), today.getMonthValue(), today.getYear(),
                    today.withDayOfMonth(1).getDayOfWeek().getValue() % 7, today.lengthOfMonth());
            // 1 February and 1 March 2027 are Mondays.
            AppHarness.goTo(app, 28, 2, 2027);
            shows(app, 28, 2, 2027, 1, 28);
            key(app, app.calendarCanvas.rightKey);
            shows(app, 1, 3, 2027, 1, 31);
            key(app, app.calendarCanvas.upKey);
            shows(app, 22, 2, 2027, 1, 28);
        } finally {
            app.calendarMode = mode;
        }
    }
}
