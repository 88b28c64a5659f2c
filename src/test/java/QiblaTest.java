import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;
import java.util.TimeZone;

import javax.microedition.lcdui.List;

import org.junit.Test;

public class QiblaTest {
    /** Latitude (north positive), longitude (east positive), hours ahead of UTC in winter. */
    private static final double[] CAIRO = {30.0444, 31.2357, 2}, RABAT = {34.0209, -6.8416, 0},
            JOHANNESBURG = {-26.2041, 28.0473, 2}, COLOMBO = {6.9271, 79.8612, 5.5};

    @Test
    public void directionByNorthAndBySunForTheChosenCity() throws Exception {
        hijri app = AppHarness.mainMenu();
        int country = app.selectedCountry, city = app.selectedCity, summerTime = app.summerTimeIndex;
        try {
            app.summerTimeIndex = 1; // summer time off
            pick(app.mainMenuList, 2);
            AppHarness.waitFor(() -> AppHarness.current() == app.qiblaList);
            List list = app.qiblaList;
            int[][] rows = {{2, 3}, {7, 2}};
            double[][] places = {CAIRO, RABAT};
            for (int i = 0; i < 2; i++) {
                app.selectedCountry = rows[i][0];
                app.selectedCity = rows[i][1];
                pick(list, 0);
                AppHarness.waitFor(() -> AppHarness.current() == app.compassCanvas);
                double q = qibla(places[i][0], places[i][1]);
                assertEquals(q, Integer.parseInt(app.degreeNorthValue), 1.0);
                // The canvas draws the marker needleX right of and needleY above the compass centre.
                assertEquals(50 * Math.sin(Math.toRadians(q)), app.needleX, 1.5);
                assertEquals(50 * Math.cos(Math.toRadians(q)), app.needleY, 1.5);
                AppHarness.command(app.backCommand, app.compassCanvas);
                AppHarness.waitFor(() -> AppHarness.current() == list);
            }
            app.selectedCountry = 2;
            app.selectedCity = 3;
            Calendar before = Calendar.getInstance();
            pick(list, 1);
            AppHarness.waitFor(() -> AppHarness.current() == app.sunCanvas);
            Calendar after = Calendar.getInstance();
            int shown = Integer.parseInt(app.degreeSunValue);
            assertTrue(shown >= 0 && shown < 360);
            // The angle turned clockwise from the sun to the Kaaba, read with the phone's clock.
            double s = Math.min(turn(shown, qibla(CAIRO[0], CAIRO[1]) - sunAzimuth(CAIRO, before)),
                    turn(shown, qibla(CAIRO[0], CAIRO[1]) - sunAzimuth(CAIRO, after)));
            assertEquals(0, s, 1.5);
            // The sun is drawn at the centre and ahead; the marker sits needleX right, needleY below.
            assertEquals(56 * Math.sin(Math.toRadians(shown)), app.needleX, 1.5);
            assertEquals(-56 * Math.cos(Math.toRadians(shown)), app.needleY, 1.5);
            AppHarness.command(app.backCommand, app.sunCanvas);
            AppHarness.waitFor(() -> AppHarness.current() == list);
            AppHarness.command(app.backCommand, list);
            AppHarness.waitFor(() -> AppHarness.current() == app.mainMenuList);
        } finally {
            app.selectedCountry = country;
            app.selectedCity = city;
            app.summerTimeIndex = summerTime;
            AppHarness.mainMenu();
        }
    }

    /** solarAzimuth is the sun's azimuth from the south, toward the east when positive. */
    @Test
    public void sunAzimuthAtFixedTimes() {
        // country, city, year, month, day, hour, minute (the city's clock, no summer time)
        int[][] cases = {{2, 3, 2024, 6, 21, 9, 30}, {2, 3, 2023, 12, 21, 15, 10}, {7, 2, 2024, 3, 20, 8, 0},
            {7, 2, 2024, 9, 5, 17, 45}, {70, 1, 2026, 12, 17, 11, 29}, {55, 0, 2026, 12, 17, 11, 27}};
        // Johannesburg's row is southern and Colombo's half an hour ahead of its table entry.
        double[][] places = {CAIRO, CAIRO, RABAT, RABAT, JOHANNESBURG, COLOMBO};
        for (int i = 0; i < cases.length; i++) {
            int[] c = cases[i];
            SunTimesCalculator calc = new SunTimesCalculator();
            calc.computeSunAzimuth(c[0], c[1], (short) c[2], (short) c[3], (short) c[4], (short) c[5], (short) c[6], 0);
            Calendar clock = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
            clock.clear();
            clock.set(c[2], c[3] - 1, c[4], c[5], c[6]);
            double azimuth = sunAzimuth(places[i], clock);
            assertEquals("case " + i, 0,
                    turn(180 - Double.parseDouble(calc.solarAzimuth.toString()), azimuth), 1.0);
        }
    }

    /** Picks a row of a list as the phone's select key does. */
    private static void pick(List list, int row) throws Exception {
        list.setSelectedIndex(row, true);
        AppHarness.command(List.SELECT_COMMAND, list);
    }

    /** Great-circle initial bearing to the Kaaba (21.4225 N, 39.8262 E), degrees from north. */
    private static double qibla(double lat, double lon) {
        double p = Math.toRadians(lat), pk = Math.toRadians(21.4225), dl = Math.toRadians(39.8262 - lon);
        return Math.toDegrees(Math.atan2(Math.sin(dl),
                Math.cos(p) * Math.tan(pk) - Math.sin(p) * Math.cos(dl)));
    }

    /**
     * The sun's azimuth from north, clockwise, with the Astronomical Almanac's low-precision
     * formulas; the clock's fields are read as the place's standard time.
     */
    private static double sunAzimuth(double[] place, Calendar clock) {
        Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        utc.clear();
        utc.set(clock.get(Calendar.YEAR), clock.get(Calendar.MONTH), clock.get(Calendar.DAY_OF_MONTH),
                clock.get(Calendar.HOUR_OF_DAY), clock.get(Calendar.MINUTE));
        double n = (utc.getTimeInMillis() - place[2] * 3600000) / 86400000.0 - 10957.5; // days from J2000.0
        double g = Math.toRadians(357.528 + 0.9856003 * n);
        double lambda = Math.toRadians(280.460 + 0.9856474 * n + 1.915 * Math.sin(g) + 0.020 * Math.sin(2 * g));
        double eps = Math.toRadians(23.439 - 0.0000004 * n);
        double ra = Math.atan2(Math.cos(eps) * Math.sin(lambda), Math.cos(lambda));
        double dec = Math.asin(Math.sin(eps) * Math.sin(lambda));
        double h = Math.toRadians(280.46061837 + 360.98564736629 * n + place[1]) - ra;
        double lat = Math.toRadians(place[0]);
        return Math.toDegrees(Math.atan2(-Math.cos(dec) * Math.sin(h),
                Math.sin(dec) * Math.cos(lat) - Math.cos(dec) * Math.cos(h) * Math.sin(lat)));
    }

    /** The size of the turn between two angles in degrees, 0..180. */
    private static double turn(double a, double b) {
        double d = ((a - b) % 360 + 360) % 360;
        return Math.min(d, 360 - d);
    }
}
