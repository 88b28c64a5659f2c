/*
 * Checks the start-up order the harness recorded: an Alert shown first, the main menu as the
 * screen after it, with six rows from "Calendar" to "About product".
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.List;

import org.junit.Test;

public class StartTest {
    @Test
    public void startUpShowsTheNoticeThenTheMainMenu() throws Exception {
        hijri app = AppHarness.app();
        assertTrue(AppHarness.startNotice instanceof Alert);
        assertSame(app.mainMenuList, AppHarness.afterNotice);
        List menu = app.mainMenuList;
        assertEquals(6, menu.size());
        assertEquals("Calendar", menu.getString(0));
        assertEquals("About product", menu.getString(5));
    }
}
