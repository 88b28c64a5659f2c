/*
 * Drives the settings screens of the running app through the emulator harness, picking list rows
 * and firing commands as a user would, then checks both the fields on the hijri object and what
 * loadSettings reads back from storage. Small helpers open a row and wait for the screen it leads
 * to, go back, pick cities by name and read today's prayer times as minutes. Each test first
 * copies the fields it touches and, in finally, writes them back, saves with saveAll and returns
 * to the main menu, so the stored settings are left as they were found.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.lang.reflect.Field;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

import org.junit.Test;
import org.microemu.EmulatorContext;
import org.microemu.device.DeviceFactory;
import org.microemu.device.j2se.J2SEMutableImage;

public class SettingsTest {
    /**
     * Checks that choosing the other week start shows a "Selected" alert, reaches storage, and is
     * preselected when the list is opened again.
     */
    @Test
    public void weekStartIsConfirmedSavedAndShownAgain() throws Exception {
        hijri app = AppHarness.mainMenu();
        // The test flips between rows 0 and 1 with 1 - old, so it relies on old being one of them.
        int old = app.weekStart;
        try {
            SettingsList settings = settings(app);
            open(settings, 3, () -> app.weekStartList);
            // The list opens with the stored week start already selected.
            assertEquals(old, app.weekStartList.getSelectedIndex());
            pick(app.weekStartList, 1 - old);
            AppHarness.waitFor(() -> AppHarness.current() instanceof Alert);
            assertEquals("Selected", ((Alert) AppHarness.current()).getString());
            // Resetting the field before loadSettings means only the stored record can bring 1 -
            // old back, which shows the pick was saved and not just set in memory.
            app.weekStart = old;
            app.loadSettings(); // what the next start reads
            assertEquals(1 - old, app.weekStart);
            back(app.weekStartList, settings);
            open(settings, 3, () -> app.weekStartList);
            // Reopening after going back shows the saved choice still selected.
            assertEquals(1 - old, app.weekStartList.getSelectedIndex());
            back(app.weekStartList, settings);
            AppHarness.command(settings.backCommand, settings);
            AppHarness.waitFor(() -> AppHarness.current() == app.mainMenuList);
        } finally {
            // Restored and saved even when an assertion failed, so the stored week start is as it
            // was before the test.
            app.weekStart = old;
            app.saveAll();
            AppHarness.mainMenu();
        }
    }

    /** Each prayer list stores the value the times (and the Qibla, for the city) are computed from. */
    @Test
    public void prayerListsAreReadBackByTheTimesAndTheQibla() throws Exception {
        hijri app = AppHarness.mainMenu();
        // The six fields this test changes, restored in this same order in finally.
        int[] saved = {app.selectedCountry, app.selectedCity, app.savedCountry, app.summerTimeIndex, app.calcMethodIndex, app.asrMethodIndex};
        try {
            PrayerSettingsList prayer = prayerSettings(settings(app));
            open(prayer, 3, () -> app.summerTimeList);
            // Summer time goes off first, so the Cairo and Mecca times differ only by zone and
            // longitude; recalculate waits for the background computation each pick starts.
            recalculate(app, app.summerTimeList, 1); // summer time off
            open(prayer, 4, () -> app.asrMethodList);
            recalculate(app, app.asrMethodList, 0); // Shafii

            // Country and city: Cairo (UTC+2, 31.24 E), then Mecca (UTC+3, 39.83 E).
            pick(prayer, 0);
            // countryList is null until the pick's handler builds it, so it is checked before the
            // comparison.
            AppHarness.waitFor(() -> prayer.countryList != null && AppHarness.current() == prayer.countryList);
            CityListScreen countries = prayer.countryList;
            city(countries, "Egypt", "Cairo");
            // Cairo's six times in minutes, kept to compare its Dhuhr with Mecca's.
            int[] cairo = today(app);
            app.createQiblaList();
            // Row 0 of the Qibla list opens the compass, whose degreeNorthValue text holds the
            // bearing in whole degrees.
            pick(app.qiblaList, 0);
            AppHarness.waitFor(() -> AppHarness.current() == app.compassCanvas);
            assertEquals(136.1, Integer.parseInt(app.degreeNorthValue), 1.5); // bearing Cairo -> Kaaba
            city(countries, "Saudi", "Mecca");
            // Same sun: an hour later by the zone, 8.59 degrees * 4 min earlier by the longitude.
            int noonGap = today(app)[2] - cairo[2];
            assertTrue("Dhuhr Mecca - Cairo " + noonGap, noonGap >= 25 && noonGap <= 26);
            // Back: cities -> countries (the country selected) -> prayer list
            AppHarness.command(countries.cityList.backCommand, countries.cityList);
            AppHarness.waitFor(() -> AppHarness.current() == countries);
            assertEquals("Saudi", countries.getString(countries.getSelectedIndex()));
            back(countries, prayer);
            // Going back stores the picked rows in selectedCountry and selectedCity; Mecca is row
            // 0 of its country's city list.
            assertEquals(10, app.selectedCountry); // Saudi's row
            assertEquals(0, app.selectedCity);

            open(prayer, 1, () -> app.calcMethodList);
            recalculate(app, app.calcMethodList, 0); // Umm al-Qura: Isha 90 minutes after Maghrib
            int[] ummAlQura = today(app);
            // In the array today returns, index 5 is Isha and index 4 is Maghrib.
            assertEquals(90, ummAlQura[5] - ummAlQura[4]);
            open(prayer, 1, () -> app.calcMethodList);
            recalculate(app, app.calcMethodList, 3); // North American: Fajr at 15 degrees, not 19
            int[] northAmerican = today(app);
            // A smaller Fajr depression angle puts Fajr later; the 12 to 35 minute band leaves
            // room for whatever date the test runs on.
            assertTrue(northAmerican[0] - ummAlQura[0] >= 12 && northAmerican[0] - ummAlQura[0] <= 35);

            open(prayer, 4, () -> app.asrMethodList);
            recalculate(app, app.asrMethodList, 1); // Hanafi: shadow twice the object, Asr later
            int[] hanafi = today(app);
            assertTrue(hanafi[3] - northAmerican[3] >= 30 && hanafi[3] - northAmerican[3] <= 100);
            // Dhuhr, index 2, must not move with the Asr method.
            assertEquals(northAmerican[2], hanafi[2]);

            open(prayer, 3, () -> app.summerTimeList);
            recalculate(app, app.summerTimeList, 0); // summer time on: every time an hour later
            assertEquals(hanafi[2] + 60, today(app)[2]);
        } finally {
            // Restore the six settings, save them and recalculate, so the stored times match the
            // restored city and methods.
            app.selectedCountry = saved[0]; app.selectedCity = saved[1]; app.savedCountry = saved[2];
            app.summerTimeIndex = saved[3]; app.calcMethodIndex = saved[4]; app.asrMethodIndex = saved[5];
            app.saveAll();
            app.startCalculation();
            AppHarness.mainMenu();
        }
    }

    /** Task 10 moves a stored note by the change of the correction, across month and year ends. */
    @Test
    public void hijriCorrectionMovesAStoredNote() throws Exception {
        hijri app = AppHarness.mainMenu();
        // The first note bucket is serialised so finally can put the real notes back after the
        // test swaps in an empty store.
        byte[] notes = app.buckets[0].serialize();
        int count = app.eventCount, adjustment = app.dayAdjustment, shift = app.category;
        try {
            open(settings(app), 4, () -> app.correctionList);
            app.buckets[0] = new EventStore();
            app.eventCount = 0;
            // Row 2 is no correction (category 0), so the note added below starts unshifted.
            correct(app, 2);
            Settings note = new Settings();
            // The chained assignment sets type, hasAlarm, alarmDay and alarmMonth to 1, giving an
            // alarm on 1/1/1447.
            note.type = note.hasAlarm = note.alarmDay = note.alarmMonth = 1;
            note.startDay = note.endDay = 10;
            note.startMonth = note.endMonth = 5;
            note.startYear = note.endYear = 1446;
            note.alarmYear = 1447;
            app.buckets[0].add(note);
            app.eventCount = 1;
            // Kept by reference: the asserts below read this same record after each correction, so
            // the correction changes it in place.
            Settings stored = app.buckets[0].records[0];
            correct(app, 1); // one day back; Dhu al-Hijja 1446 (year 6 of the cycle) has 29 days
            assertDate(9, 5, 1446, stored.startDay, stored.startMonth, stored.startYear);
            assertDate(9, 5, 1446, stored.endDay, stored.endMonth, stored.endYear);
            // Worked number: 1/1/1447 minus one day is the last day of month 12 of 1446, the 29th.
            assertDate(29, 12, 1446, stored.alarmDay, stored.alarmMonth, stored.alarmYear);
            correct(app, 4); // from -1 to +2: three days on
            assertDate(12, 5, 1446, stored.startDay, stored.startMonth, stored.startYear);
            // Worked number: 29/12/1446 plus three days passes the year end, 1/1, 2/1, then
            // 3/1/1447, while 9/5 becomes 12/5.
            assertDate(3, 1, 1447, stored.alarmDay, stored.alarmMonth, stored.alarmYear);
            // The note's category matches the correction now applied, 4 - 2 = 2.
            assertEquals(2, stored.category);
            // With an empty store before loadSettings, the record found afterwards can only come
            // from storage.
            app.buckets[0] = new EventStore();
            app.loadSettings(); // the moved note was saved
            stored = app.buckets[0].records[0];
            assertDate(12, 5, 1446, stored.startDay, stored.startMonth, stored.startYear);
            assertEquals(4, app.dayAdjustment);
        } finally {
            // Notes, count, correction and category restored and saved, then computeToday runs
            // again under the restored correction.
            app.buckets[0].deserialize(notes);
            app.eventCount = count;
            app.dayAdjustment = adjustment;
            app.category = shift;
            app.saveAll();
            app.computeToday();
            AppHarness.mainMenu();
        }
    }

    /** Changes overwrite records 1 to 13 in place; loading reads each back into its own field. */
    @Test
    public void changesKeepTheSettingRecordsAndLoadReadsThemInOrder() throws Exception {
        hijri app = AppHarness.mainMenu();
        // Record count before any change; it must be the same at the end, since the changes
        // overwrite records instead of adding them.
        int records = app.recordStore.getNumRecords();
        // Snapshot of all 13 settings in record order, used for the flips below and for finally.
        int[] saved = fields(app);
        try {
            SettingsList settings = settings(app);
            open(settings, 0, () -> app.calendarList);
            assertEquals(saved[4], app.calendarList.getSelectedIndex());
            // calendarMode (index 4) and azanIndex (index 5) are flipped between rows 0 and 1, so
            // each must start as one of them.
            pick(app.calendarList, 1 - saved[4]);
            back(app.calendarList, settings);
            PrayerSettingsList prayer = prayerSettings(settings);
            open(prayer, 2, () -> app.azanList);
            pick(app.azanList, 1 - saved[5]);
            back(app.azanList, prayer);
            AppHarness.command(prayer.backCommand, prayer);
            AppHarness.waitFor(() -> AppHarness.current() == settings);
            // Volume set to 50 before opening so the key presses give known values: 50 - 10 - 10 =
            // 30, then 30 + 10 = 40.
            app.volume = 50;
            // The screen lambda gives null until the volume canvas is current, so open keeps
            // waiting.
            open(settings, 5, () -> AppHarness.current() instanceof VolumeCanvas ? AppHarness.current() : null);
            VolumeCanvas volume = (VolumeCanvas) AppHarness.current();
            AppHarness.key(volume.getKeyCode(Canvas.LEFT));
            AppHarness.key(volume.getKeyCode(Canvas.LEFT));
            AppHarness.waitFor(() -> app.volume == 30); // 10 a step
            AppHarness.key(volume.getKeyCode(Canvas.RIGHT));
            AppHarness.waitFor(() -> app.volume == 40);
            // Shown again after another screen, the volume screen draws its bars again.
            app.display.setCurrent(settings);
            AppHarness.waitFor(() -> AppHarness.current() == settings);
            app.display.setCurrent(volume);
            AppHarness.waitFor(() -> AppHarness.current() == volume);
            volume.serviceRepaints();
            // bluePixels reads the image the emulator drew, so a count above zero shows the bars
            // were painted again after redisplay.
            AppHarness.waitFor(() -> bluePixels() > 0);
            AppHarness.command(volume.backCommand, volume);
            AppHarness.waitFor(() -> AppHarness.current() == settings);
            assertEquals(records, app.recordStore.getNumRecords());
            int[] want = fields(app);
            assertEquals(1 - saved[4], want[4]);
            assertEquals(1 - saved[5], want[5]);
            // Record id holds field id - 1 as decimal text; for example record 12 holds the
            // volume, "40".
            for (int id = 1; id <= 13; id++) {
                assertEquals("record " + id, want[id - 1], Integer.parseInt(new String(app.recordStore.getRecord(id))));
            }
            // With every field at -1, a field loadSettings leaves unread shows up as a mismatch,
            // unless its saved value is -1 too.
            setFields(app, new int[] {-1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1});
            app.loadSettings();
            for (int i = 0; i < 13; i++) {
                assertEquals("field " + (i + 1), want[i], fields(app)[i]);
            }
        } finally {
            setFields(app, saved);
            app.saveAll();
            AppHarness.mainMenu();
        }
    }

    /**
     * Switches the language to the other value and back, checking each time that the language
     * list, settings menu and main menu titles follow the chosen language.
     */
    @Test
    public void languageRebuildsTheScreensAndBackLeadsToTheMainMenu() throws Exception {
        hijri app = AppHarness.mainMenu();
        int old = hijri.language;
        try {
            // Two passes, to 1 - old and back to old, so a passing run ends in the starting
            // language; it relies on the languages being 0 and 1.
            for (int language : new int[] {1 - old, old}) {
                open(settings(app), 2, () -> app.languageList);
                List before = app.languageList;
                pick(before, language);
                assertEquals(language, hijri.language);
                // The pick replaces languageList with a new List, so the old reference must
                // differ.
                assertTrue(app.languageList != before); // rebuilt in the new language
                assertEquals(language, app.languageList.getSelectedIndex());
                assertEquals(language == 0 ? "Language" : "\u0627\u0644\u0644\u063a\u0629", app.languageList.getTitle());
                // Read after the pick, so the check covers the settings menu the main menu holds
                // at this point.
                SettingsList settings = app.mainMenuList.settingsMenu;
                back(app.languageList, settings);
                assertEquals(language == 0 ? "Settings" : " \u0627\u0644\u0636\u0628\u0637 ", settings.getTitle());
                AppHarness.command(settings.backCommand, settings);
                AppHarness.waitFor(() -> AppHarness.current() == app.mainMenuList);
                assertEquals(language == 0 ? "Calendar" : "\u0627\u0644\u062a\u0642\u0648\u064a\u0645", app.mainMenuList.getTitle());
            }
        } finally {
            // Only needed when a pass failed midway: restore the language, its texts and a fresh
            // main menu titled "Calendar".
            if (hijri.language != old) {
                hijri.language = old;
                app.setupLanguage(old);
                app.mainMenuList = new MainMenu(app, app, "Calendar");
            }
            app.saveAll();
            AppHarness.mainMenu();
        }
    }

    /**
     * A screen looked up each time it is polled, since the pick that shows it may also create it;
     * the lookup may throw, like waitFor's conditions.
     */
    interface Screen {
        Displayable get() throws Exception;
    }

    /** Pixels in the volume bars' blue on the phone's screen, as the phone last drew it. */
    private static int bluePixels() throws Exception {
        // The device display keeps its EmulatorContext in a private field named context, reached
        // by reflection to get the image the emulator last drew.
        Object display = DeviceFactory.getDevice().getDeviceDisplay();
        Field context = display.getClass().getDeclaredField("context");
        context.setAccessible(true);
        BufferedImage screen = (BufferedImage) ((J2SEMutableImage) ((EmulatorContext) context.get(display))
                .getDisplayComponent().getDisplayImage()).getImage();
        int n = 0;
        for (int x = 0; x < screen.getWidth(); x++) {
            for (int y = 0; y < screen.getHeight(); y++) {
                // Alpha is masked off, so only pixels whose RGB matches the bars' colour exactly
                // are counted.
                n += (screen.getRGB(x, y) & 0xffffff) == 0x75b7fa ? 1 : 0;
            }
        }
        return n;
    }

    /**
     * Starts from the main menu so it works from any screen; main menu row 3 opens the settings
     * list.
     */
    private static SettingsList settings(hijri app) throws Exception {
        AppHarness.mainMenu();
        pick(app.mainMenuList, 3);
        AppHarness.waitFor(() -> AppHarness.current() == app.mainMenuList.settingsMenu);
        return app.mainMenuList.settingsMenu;
    }

    private static PrayerSettingsList prayerSettings(SettingsList settings) throws Exception {
        pick(settings, 1);
        AppHarness.waitFor(() -> AppHarness.current() == settings.prayerSettingsList);
        return settings.prayerSettingsList;
    }

    /** Opens a row of a settings list and waits for the screen it shows. */
    private static void open(List list, int row, Screen screen) throws Exception {
        pick(list, row);
        // The screen is looked up on each poll; a null means it is not built yet, and otherwise it
        // must be the current screen.
        AppHarness.waitFor(() -> screen.get() != null && AppHarness.current() == screen.get());
    }

    private static void back(List list, Displayable to) throws Exception {
        // City lists carry their own back command; every other list here goes back through the
        // app's shared one.
        AppHarness.command(list instanceof CityListScreen ? ((CityListScreen) list).backCommand
                : AppHarness.app().backCommand, list);
        AppHarness.waitFor(() -> AppHarness.current() == to);
    }

    private static void city(CityListScreen countries, String country, String city) throws Exception {
        // Country first, then the city in that country's city list, each found by its exact text.
        pick(countries, row(countries, country));
        pick(countries.cityList, row(countries.cityList, city));
    }

    /**
     * Index of the first row whose text equals name; with no match the test fails with an
     * AssertionError carrying the name.
     */
    private static int row(List list, String name) {
        for (int i = 0; i < list.size(); i++) {
            if (list.getString(i).equals(name)) {
                return i;
            }
        }
        throw new AssertionError(name);
    }

    /** Picks a correction row and waits for task 10 to show the rebuilt list. */
    private static void correct(hijri app, int row) throws Exception {
        // The old list is kept so the wait can tell when a new correction list has been built and
        // shown.
        List before = app.correctionList;
        pick(before, row);
        AppHarness.waitFor(() -> app.correctionList != before && AppHarness.current() == app.correctionList);
        // Row r sets dayAdjustment to r and category to r - 2: row 2 is no correction, row 1 one
        // day back, row 4 two days on.
        assertEquals(row, app.dayAdjustment);
        assertEquals(row - 2, app.category);
    }

    /** Picks a row of a prayer list; its handler recomputes today's times in the background. */
    private static void recalculate(hijri app, List list, int row) throws Exception {
        pick(list, row);
        // The wait ends when calcThread.done is set, so times read next reflect the pick.
        AppHarness.waitFor(() -> app.calcThread.done);
    }

    /** Today's six times, in minutes after midnight, as Prayer times - Today shows them. */
    private static int[] today(hijri app) {
        // buildTimesView(true) fills the six time strings read below.
        app.buildTimesView(true);
        String[] shown = {app.fajrTime, app.shrookTime, app.dhuhrTime, app.asrTime, app.maghribTime, app.ishaTime};
        int[] out = new int[6];
        for (int i = 0; i < 6; i++) {
            // Each string is read as HH:MM, e.g. "12:34" gives 12 * 60 + 34 = 754; it needs a
            // two-digit hour for the split to work.
            out[i] = Integer.parseInt(shown[i].substring(0, 2)) * 60 + Integer.parseInt(shown[i].substring(3));
        }
        return out;
    }

    private static void assertDate(int d, int m, int y, int day, int month, int year) {
        assertEquals(d + "/" + m + "/" + y, day + "/" + month + "/" + year);
    }

    /** The settings in the order of records 1 to 13. */
    private static int[] fields(hijri app) {
        return new int[] {hijri.language, app.eventCount, app.selectedCountry, app.selectedCity, app.calendarMode,
            app.azanIndex, app.asrMethodIndex, app.calcMethodIndex, app.summerTimeIndex, app.weekStart,
            app.dayAdjustment, app.volume, app.category};
    }

    private static void setFields(hijri app, int[] f) {
        hijri.language = f[0];
        app.eventCount = f[1];
        app.selectedCountry = f[2];
        app.selectedCity = f[3];
        app.calendarMode = f[4];
        app.azanIndex = f[5];
        app.asrMethodIndex = f[6];
        app.calcMethodIndex = f[7];
        app.summerTimeIndex = f[8];
        app.weekStart = f[9];
        app.dayAdjustment = f[10];
        app.volume = f[11];
        app.category = f[12];
    }

    private static void pick(List list, int row) throws Exception {
        // Selecting the row and then sending SELECT_COMMAND to the list runs the list's command
        // handling as a user's select would.
        list.setSelectedIndex(row, true);
        AppHarness.command(List.SELECT_COMMAND, list);
    }
}
