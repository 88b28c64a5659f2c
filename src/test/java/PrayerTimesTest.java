import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.List;

import org.junit.Test;

/**
 * Expected times come from the low-precision solar formulas of the Astronomical Almanac (n days
 * from J2000: mean longitude 280.460 + 0.9856474 n, anomaly g = 357.528 + 0.9856003 n, ecliptic
 * longitude L + 1.915 sin g + 0.020 sin 2g, obliquity 23.439 - 0.0000004 n), the sun's centre at
 * -0.833 degrees for Shurooq and Maghrib, at minus the method's angle for Fajr and Isha, and Asr
 * where the shadow is k times the object plus its noon shadow (k 1 Shafii, 2 Hanafi).
 */
public class PrayerTimesTest {
    /** Real latitude, longitude (east positive) and standard hours ahead of UTC. */
    private static final double[] CAIRO = {30.044, 31.236, 2};

    @Test
    public void chosenDateThenTodayForCairo() throws Exception {
        hijri app = AppHarness.mainMenu();
        int[] saved = {app.selectedCountry, app.selectedCity, app.summerTimeIndex, app.calcMethodIndex, app.asrMethodIndex};
        try {
            set(app, 2, 3, 1, 1, 0); // Cairo, summer time off, Egyptian (19.5 / 17.5), Shafii
            pick(app.mainMenuList, 1);
            AppHarness.waitFor(() -> AppHarness.current() == app.prayerTimesMenu);
            pick(app.prayerTimesMenu, 1);
            AppHarness.waitFor(() -> AppHarness.current() == app.dateForm);
            Calendar date = Calendar.getInstance();
            date.set(2024, Calendar.JUNE, 21);
            app.dateField.setDate(date.getTime());
            AppHarness.command(app.calculateCommand, app.dateForm);
            AppHarness.waitFor(() -> AppHarness.current() == app.infoScreen);
            // Worked out: 03:08 04:54 11:57 15:32 18:59 20:33
            assertShows(app, reference(CAIRO, 2024, 6, 21, 19.5, 17.5, 1));
            AppHarness.command(app.backCommand, app.infoScreen);
            AppHarness.waitFor(() -> AppHarness.current() == app.prayerTimesMenu);

            Object june = app.infoScreen;
            pick(app.prayerTimesMenu, 0);
            AppHarness.waitFor(() -> app.infoScreen != june && AppHarness.current() == app.infoScreen);
            Calendar now = Calendar.getInstance();
            assertShows(app, reference(CAIRO, now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1,
                    now.get(Calendar.DAY_OF_MONTH), 19.5, 17.5, 1));
            AppHarness.command(app.backCommand, app.infoScreen);
            AppHarness.waitFor(() -> AppHarness.current() == app.prayerTimesMenu);

            pick(app.prayerTimesMenu, 1);
            AppHarness.waitFor(() -> AppHarness.current() == app.dateForm);
            app.dateField.setDate(null);
            AppHarness.command(app.calculateCommand, app.dateForm);
            AppHarness.waitFor(() -> AppHarness.current() instanceof Alert);
            assertEquals("Invalid date", ((Alert) AppHarness.current()).getString());
        } finally {
            restore(app, saved);
        }
    }

    @Test
    public void eachMethodAsrRuleAndSummerTime() throws Exception {
        hijri app = AppHarness.mainMenu();
        int[] saved = {app.selectedCountry, app.selectedCity, app.summerTimeIndex, app.calcMethodIndex, app.asrMethodIndex};
        // Fajr and Isha angles: Umm al-Qura (Isha 90 min after Maghrib), Egyptian, Karachi, North
        // American, Muslim World League.
        double[][] angles = {{19, 0}, {19.5, 17.5}, {18, 18}, {15, 15}, {18, 17}};
        try {
            for (int method = 0; method < 5; method++) {
                int hanafi = method % 2, summerOn = method == 2 ? 0 : 1;
                set(app, 2, 3, summerOn, method, hanafi);
                int[] expected = times(app, CAIRO, 2024, 12, 21, angles[method][0], angles[method][1], hanafi + 1);
                if (method == 0) {
                    expected[5] = expected[4] + 90;
                }
                for (int i = 0; summerOn == 0 && i < 6; i++) {
                    expected[i] += 60;
                }
                assertShows(app, expected);
            }
        } finally {
            restore(app, saved);
        }
    }

    @Test
    public void southernEasternWesternAndHalfHourZones() throws Exception {
        hijri app = AppHarness.mainMenu();
        int[] saved = {app.selectedCountry, app.selectedCity, app.summerTimeIndex, app.calcMethodIndex, app.asrMethodIndex};
        // row, city; latitude, longitude, zone: Johannesburg and Jakarta (south), Lisbon (west,
        // UTC), Bombay and Colombo (UTC+5:30), Tehran (UTC+3:30), Bulawayo (last row), and the
        // ninth column of row 0 (35 41' N, 0 38' W, UTC+1), which every table holds
        int[][] rows = {{70, 1}, {48, 2}, {30, 0}, {47, 5}, {55, 0}, {17, 1}, {73, 0}, {0, 8}};
        double[][] places = {{-26.204, 28.047, 2}, {-6.2, 106.817, 7}, {38.717, -9.139, 0}, {18.96, 72.82, 5.5},
            {6.927, 79.861, 5.5}, {35.689, 51.389, 3.5}, {-20.15, 28.583, 2}, {35.683, -0.633, 1}};
        try {
            for (int i = 0; i < rows.length; i++) {
                set(app, rows[i][0], rows[i][1], 1, 4, 0);
                assertShows(app, times(app, places[i], 2024, 12, 21, 18, 17, 1));
            }
        } finally {
            restore(app, saved);
        }
    }

    /** Computes through the program's chosen-date path and returns the reference for the same day. */
    private static int[] times(hijri app, double[] place, int y, int m, int d, double fajr, double isha, int k) {
        app.queryYear = y;
        app.queryMonth = m;
        app.queryDay = d;
        app.buildTimesView(false);
        return reference(place, y, m, d, fajr, isha, k);
    }

    /** The six times in minutes after midnight, local standard time. */
    static int[] reference(double[] place, int y, int m, int d, double fajr, double isha, int k) {
        int a = (14 - m) / 12, yy = y + 4800 - a, mm = m + 12 * a - 3;
        double day = d + (153 * mm + 2) / 5 + 365 * yy + yy / 4 - yy / 100 + yy / 400 - 32045 - 2451545.5;
        double phi = Math.toRadians(place[0]);
        double[] altitude = {-fajr, -0.833, 0, 0, -0.833, -isha};
        int[] out = new int[6];
        for (int i = 0; i < 6; i++) {
            double t = 12;
            for (int pass = 0; pass < 3; pass++) { // each time is refined with the sun at that time
                double n = day + (t - place[2]) / 24;
                double l = 280.460 + 0.9856474 * n, g = Math.toRadians(357.528 + 0.9856003 * n);
                double lambda = Math.toRadians(l + 1.915 * Math.sin(g) + 0.020 * Math.sin(2 * g));
                double eps = Math.toRadians(23.439 - 0.0000004 * n);
                double ra = Math.toDegrees(Math.atan2(Math.cos(eps) * Math.sin(lambda), Math.cos(lambda)));
                double dec = Math.asin(Math.sin(eps) * Math.sin(lambda));
                double noon = 12 + place[2] - place[1] / 15 - ((l - ra + 180) % 360 - 180) / 15;
                double h = i == 3 ? Math.atan(1 / (k + Math.tan(Math.abs(phi - dec)))) : Math.toRadians(altitude[i]);
                double hourAngle = Math.toDegrees(Math.acos((Math.sin(h) - Math.sin(phi) * Math.sin(dec))
                        / (Math.cos(phi) * Math.cos(dec)))) / 15;
                t = i == 2 ? noon : noon + (i < 2 ? -hourAngle : hourAngle);
            }
            out[i] = (int) Math.round(t * 60);
        }
        return out;
    }

    private static void assertShows(hijri app, int[] expected) {
        String[] shown = {app.fajrTime, app.shrookTime, app.dhuhrTime, app.asrTime, app.maghribTime, app.ishaTime};
        for (int i = 0; i < 6; i++) {
            int minutes = Integer.parseInt(shown[i].substring(0, 2)) * 60 + Integer.parseInt(shown[i].substring(3));
            assertTrue("time " + i + ": " + shown[i] + " expected " + expected[i] / 60 + ":" + expected[i] % 60,
                    Math.abs(minutes - expected[i]) <= 2);
        }
    }

    private static void set(hijri app, int country, int city, int summerTime, int method, int asr) {
        app.selectedCountry = country;
        app.selectedCity = city;
        app.summerTimeIndex = summerTime;
        app.calcMethodIndex = method;
        app.asrMethodIndex = asr;
    }

    private static void restore(hijri app, int[] saved) throws Exception {
        set(app, saved[0], saved[1], saved[2], saved[3], saved[4]);
        app.startCalculation();
        AppHarness.mainMenu();
    }

    private static void pick(List list, int index) throws Exception {
        list.setSelectedIndex(index, true);
        AppHarness.command(List.SELECT_COMMAND, list);
    }
}
