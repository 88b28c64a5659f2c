import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.List;

import org.junit.Test;

public class StartTest {
    @Test
    public void startUpShowsTheNoticeThenTheMainMenu() throws Exception {
        hijri app = AppHarness.app();
        // The first run shows the notice (an Alert leading to the main menu) in its place.
        AppHarness.waitFor(() -> AppHarness.current() instanceof Alert || AppHarness.current() == app.calendarView);
        if (AppHarness.current() instanceof Alert) {
            AppHarness.command(Alert.DISMISS_COMMAND, AppHarness.current());
        }
        AppHarness.waitFor(() -> AppHarness.current() == app.calendarView);
        List menu = (List) AppHarness.current();
        assertEquals(6, menu.size());
        assertEquals("Calendar", menu.getString(0));
        assertEquals("About product", menu.getString(5));
        assertSame(app.calendarView, AppHarness.current());
    }
}
