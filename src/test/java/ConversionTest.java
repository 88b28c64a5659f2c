import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;
import java.util.Date;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.StringItem;

import org.junit.Test;

/**
 * Hijri/Gregorian conversion and the Islamic events, reached from the calendar's commands. The
 * expected dates come from the civil (tabular) Islamic calendar, whose 1 Muharram 1 AH is Friday
 * 16 July 622 (Julian) = 19 July 622 (proleptic Gregorian), Julian day 1948440.
 */
public class ConversionTest {

    /** Opens the calendar from the main menu as a user does. */
    private static hijri calendar() throws Exception {
        final hijri app = AppHarness.mainMenu();
        List menu = (List) app.mainMenuList;
        menu.setSelectedIndex(0, true);
        AppHarness.command(List.SELECT_COMMAND, menu);
        AppHarness.waitFor(() -> app.calendarCanvas != null && AppHarness.current() == app.calendarCanvas);
        return app;
    }

    private static void shows(Displayable screen) throws Exception {
        try {
            AppHarness.waitFor(() -> AppHarness.current() == screen);
        } finally {
            assertSame(screen, AppHarness.current());
        }
    }

    /** Waits for the phone to leave a screen; gives the screen shown next. */
    private static Displayable next(Displayable screen) throws Exception {
        AppHarness.waitFor(() -> AppHarness.current() != screen);
        return AppHarness.current();
    }

    private static Date date(int day, int month, int year) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.DAY_OF_MONTH, day);
        c.set(Calendar.MONTH, month - 1);
        c.set(Calendar.YEAR, year);
        return c.getTime();
    }

    /** The result form's lines, joined. */
    private static String text(Displayable screen) {
        Form form = (Form) screen;
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < form.size(); i++) {
            s.append(((StringItem) form.get(i)).getText());
        }
        return s.toString();
    }

    /** Converts a Hijri date on the Hijri to Gregorian form; gives the screen shown next. */
    private static Displayable hijriToGregorian(hijri app, Date entered) throws Exception {
        AppHarness.command(app.hijriToGregorianCommand, app.calendarCanvas);
        shows(app.hijriInputForm);
        app.hijriDateField.setDate(entered);
        AppHarness.command(app.calculateCommand, app.hijriInputForm);
        return next(app.hijriInputForm);
    }

    private static Displayable gregorianToHijri(hijri app, Date entered) throws Exception {
        AppHarness.command(app.gregToHijriCommand, app.calendarCanvas);
        shows(app.gregorianInputForm);
        app.gregorianDateField.setDate(entered);
        AppHarness.command(app.calculateCommand, app.gregorianInputForm);
        return next(app.gregorianInputForm);
    }

    /** Dismisses an alert, or goes Back from a result form to its form, then Back to the calendar. */
    private static void backToCalendar(hijri app) throws Exception {
        Displayable d = AppHarness.current();
        if (d instanceof Alert) {
            AppHarness.command(Alert.DISMISS_COMMAND, d);
            d = next(d);
        }
        if (d == app.gregorianForm || d == app.hijriForm) {
            AppHarness.command(app.backCommand, d);
            shows(d == app.gregorianForm ? app.hijriInputForm : app.gregorianInputForm);
            d = AppHarness.current();
        }
        AppHarness.command(app.backCommand, d);
        shows(app.calendarCanvas);
    }

    @Test
    public void firstOfMuharram1446IsTheEighthOfJuly2024BothWays() throws Exception {
        hijri app = calendar();
        String shownDate = app.calendarDay + "/" + app.month + "/" + app.calendarYear + " " + app.gregDay + "/" + app.gregMonth;
        AppHarness.command(app.hijriToGregorianCommand, app.calendarCanvas);
        // The form opens on today's Hijri date (years before 1582 pass through probeWithCalendar).
        Calendar field = Calendar.getInstance();
        field.setTime(app.hijriDateField.getDate());
        assertEquals(app.todayDay + "/" + app.todayMonth + "/" + app.todayYear, field.get(Calendar.DAY_OF_MONTH) + "/"
                + (field.get(Calendar.MONTH) + 1) + "/" + field.get(Calendar.YEAR));
        AppHarness.command(app.backCommand, app.hijriInputForm);
        shows(app.calendarCanvas);
        Displayable result = hijriToGregorian(app, date(1, 1, 1446));
        assertSame(app.gregorianForm, result);
        assertEquals("Monday\nDay : 8\nMonth : July\nYear : 2024\n", text(app.gregorianForm));
        backToCalendar(app);
        result = gregorianToHijri(app, date(8, 7, 2024));
        assertSame(app.hijriForm, result);
        assertEquals("Monday\nDay : 1\nMonth : Moharram\nYear : 1446\n", text(app.hijriForm));
        backToCalendar(app);
        // The calendar's own date is unchanged.
        assertEquals(shownDate, app.calendarDay + "/" + app.month + "/" + app.calendarYear + " " + app.gregDay + "/" + app.gregMonth);
    }

    private static void assertAlert(String text, Displayable shown) {
        assertTrue(shown instanceof Alert);
        assertEquals(text, ((Alert) shown).getString());
    }

    @Test
    public void invalidDatesAreRefusedAndTheFirstDayIsTheNineteenthOfJuly622() throws Exception {
        hijri app = calendar();
        // Rabi-II (month 4) has 29 days in the tabular calendar, so its 30th does not exist.
        assertAlert("Invalid date", hijriToGregorian(app, date(30, 4, 1446)));
        backToCalendar(app);
        assertAlert("Invalid date", hijriToGregorian(app, null));
        backToCalendar(app);
        assertAlert("Invalid date", gregorianToHijri(app, date(18, 7, 622)));
        backToCalendar(app);
        assertAlert("Invalid date", gregorianToHijri(app, null));
        backToCalendar(app);
        // A date before 1582: 1 Muharram 1 was a Friday (Julian day 1948440).
        gregorianToHijri(app, date(19, 7, 622));
        assertEquals("Friday\nDay : 1\nMonth : Moharram\nYear : 1\n", text(app.hijriForm));
        backToCalendar(app);
        app.language = 1;
        try {
            assertAlert("\u0627\u0644\u062a\u0627\u0631\u064a\u062e \u062e\u0637\u0623", hijriToGregorian(app, date(30, 4, 1446)));
            backToCalendar(app);
            assertAlert("\u0627\u0644\u062a\u0627\u0631\u064a\u062e \u062e\u0637\u0623", gregorianToHijri(app, null));
            backToCalendar(app);
        } finally {
            app.language = 0;
        }
        // saveEvent's check of a Hijri date entered in Hijri mode keeps the same rule.
        assertEquals(0, app.probeDate(30, 4, 1446));
        assertEquals(1, app.probeDate(30, 3, 1446));
        assertEquals("30/3/1446", app.probeDay + "/" + app.probeMonth + "/" + app.probeYear);
    }

    @Test
    public void theHijriCorrectionMovesTheHijriDate() throws Exception {
        hijri app = calendar();
        int stored = app.dayAdjustment;
        try {
            app.dayAdjustment = 3; // one day later
            gregorianToHijri(app, date(7, 7, 2024));
            assertEquals("Sunday\nDay : 1\nMonth : Moharram\nYear : 1446\n", text(app.hijriForm));
            backToCalendar(app);
            hijriToGregorian(app, date(1, 1, 1446));
            assertEquals("Sunday\nDay : 7\nMonth : July\nYear : 2024\n", text(app.gregorianForm));
            backToCalendar(app);
            app.dayAdjustment = 1; // one day earlier: 1445 is a leap year, Zilhijja has 30 days
            gregorianToHijri(app, date(8, 7, 2024));
            assertEquals("Monday\nDay : 30\nMonth : Zilhijja\nYear : 1445\n", text(app.hijriForm));
            backToCalendar(app);
        } finally {
            app.dayAdjustment = stored;
        }
    }

    @Test
    public void islamicEventsShowTheirDescriptions() throws Exception {
        final hijri app = calendar();
        AppHarness.command(app.islamicEventsCommand, app.calendarCanvas);
        AppHarness.waitFor(() -> AppHarness.current() == app.islamicEventList);
        List list = app.islamicEventList;
        assertEquals(8, list.size());
        assertEquals("Eid al-Fitr", list.getString(5));
        list.setSelectedIndex(5, true);
        AppHarness.command(List.SELECT_COMMAND, list);
        AppHarness.waitFor(() -> AppHarness.current() == app.descriptionForm);
        assertEquals("Eid al-Fitr", app.descriptionForm.getTitle());
        String description = ((StringItem) app.descriptionForm.get(0)).getText();
        assertTrue(description, description.contains("Shawal") && description.contains("Ramadan"));
        AppHarness.command(app.backCommand, app.descriptionForm);
        shows(list);
        AppHarness.command(app.backCommand, list);
        shows(app.calendarCanvas);
        app.language = 1;
        try {
            AppHarness.command(app.islamicEventsCommand, app.calendarCanvas);
            AppHarness.waitFor(() -> AppHarness.current() == app.islamicEventList && app.islamicEventList != list);
            assertEquals("\u0639\u0627\u0634\u0648\u0631\u0627\u0621", app.islamicEventList.getString(1));
            app.islamicEventList.setSelectedIndex(1, true);
            AppHarness.command(app.openItemCommand, app.islamicEventList);
            AppHarness.waitFor(() -> AppHarness.current() == app.descriptionForm);
            // Ashura is the tenth of Muharram.
            assertTrue(((StringItem) app.descriptionForm.get(0)).getText().contains("\u0645\u062d\u0631\u0645"));
            AppHarness.command(app.backCommand, app.descriptionForm);
            AppHarness.command(app.backCommand, app.islamicEventList);
            shows(app.calendarCanvas);
        } finally {
            app.language = 0;
        }
        // The day's own list: the 1st of Ramadan is the first day of fasting alone, the 17th Badr.
        AppHarness.goTo(app, 1, 9, 1448);
        assertEquals("[First day of fasting month]", dayList(app));
        AppHarness.goTo(app, 17, 9, 1448);
        assertEquals("[Badr Ghazawa]", dayList(app));
    }

    /** Selects the shown day: its list's rows, then Back to the calendar. */
    private static String dayList(hijri app) throws Exception {
        AppHarness.key(-5);
        AppHarness.waitFor(() -> app.eventList != null && AppHarness.current() == app.eventList);
        java.util.List<String> rows = new java.util.ArrayList<>();
        for (int i = 0; i < app.eventList.size(); i++) {
            rows.add(app.eventList.getString(i));
        }
        AppHarness.command(app.backCommand, app.eventList);
        shows(app.calendarCanvas);
        return rows.toString();
    }
}
