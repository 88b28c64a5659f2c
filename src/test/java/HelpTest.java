import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.StringItem;

import org.junit.Test;

public class HelpTest {
    /** The twelve English topics in the order the help presents them. */
    private static final String[][] TOPICS = {HelpCanvas.introHelpEn, HelpCanvas.monthViewHelpEn,
        HelpCanvas.dayViewHelpEn, HelpCanvas.meetingHelpEn, HelpCanvas.memoHelpEn, HelpCanvas.reminderHelpEn,
        HelpCanvas.anniversaryHelpEn, HelpCanvas.prayerTimesHelpEn, HelpCanvas.qiblaHelpEn,
        HelpCanvas.prayerSettingsHelpEn, HelpCanvas.languageHelpEn, HelpCanvas.hijriCorrectionHelpEn};

    @Test
    public void helpPagesAndTopicsInOrderThenBackToTheMenu() throws Exception {
        hijri app = AppHarness.mainMenu();
        HelpCanvas help = openHelp(app);
        // A page shows seven lines: the introduction's first page ends with its seventh line, and
        // its second (last) page with its fourteenth.
        assertEquals("Note:Prayer times,Qeblla ", lastLineShown(help));
        press(help, Canvas.DOWN);
        assertEquals("world values.  ", lastLineShown(help));
        press(help, Canvas.DOWN);
        assertEquals("world values.  ", lastLineShown(help));
        press(help, Canvas.UP);
        assertEquals("Note:Prayer times,Qeblla ", lastLineShown(help));
        // Next walks the twelve topics, each from its first page, and comes round to the first.
        press(help, Canvas.DOWN);
        for (int i = 1; i <= 12; i++) {
            AppHarness.command(help.nextCommand, help);
            lastLineShown(help);
            assertSame(TOPICS[i % 12], help.lines);
            assertEquals(0, help.pageIndex);
        }
        press(help, Canvas.LEFT);
        lastLineShown(help);
        assertSame(HelpCanvas.hijriCorrectionHelpEn, help.lines);
        AppHarness.command(help.previousCommand, help);
        lastLineShown(help);
        assertSame(HelpCanvas.languageHelpEn, help.lines);
        press(help, Canvas.RIGHT);
        press(help, Canvas.RIGHT);
        lastLineShown(help);
        assertSame(HelpCanvas.introHelpEn, help.lines);
        AppHarness.command(help.backCommand, help);
        AppHarness.waitFor(() -> AppHarness.current() == app.mainMenuList);

        // In Arabic the same canvas shows the Arabic texts.
        try {
            hijri.language = 1;
            help = openHelp(app);
            lastLineShown(help);
            assertSame(HelpCanvas.introHelpAr, help.lines);
            AppHarness.command(help.nextCommand, help);
            lastLineShown(help);
            assertSame(HelpCanvas.monthViewHelpAr, help.lines);
            AppHarness.command(help.backCommand, help);
            AppHarness.waitFor(() -> AppHarness.current() == app.mainMenuList);
        } finally {
            hijri.language = 0;
        }
    }

    @Test
    public void aboutShowsTheVersionAndGoesBack() throws Exception {
        hijri app = AppHarness.mainMenu();
        pick(app.mainMenuList, 5);
        AppHarness.waitFor(() -> AppHarness.current() instanceof Form);
        Form about = (Form) AppHarness.current();
        boolean version = false;
        for (int i = 0; i < about.size(); i++) {
            version |= about.get(i) instanceof StringItem
                    && ((StringItem) about.get(i)).getText().indexOf("Version : 3.00.27") >= 0;
        }
        assertTrue(version);
        AppHarness.command(app.mainMenuList.backCommand, about);
        AppHarness.waitFor(() -> AppHarness.current() == app.mainMenuList);
    }

    private static HelpCanvas openHelp(hijri app) throws Exception {
        pick(app.mainMenuList, 4);
        AppHarness.waitFor(() -> AppHarness.current() instanceof HelpCanvas);
        return (HelpCanvas) AppHarness.current();
    }

    private static void pick(List list, int row) throws Exception {
        list.setSelectedIndex(row, true);
        AppHarness.command(List.SELECT_COMMAND, list);
    }

    /** Presses a key and waits until the phone has handed it to the canvas (keys are queued). */
    private static void press(HelpCanvas help, int gameAction) throws Exception {
        AppHarness.key(help.getKeyCode(gameAction));
        final boolean[] handled = {false};
        Display.getDisplay(AppHarness.app()).callSerially(() -> handled[0] = true);
        AppHarness.waitFor(() -> handled[0]);
    }

    /** Paints the page the canvas is on and gives the last of the lines it drew. */
    private static String lastLineShown(HelpCanvas help) {
        help.paint(Image.createImage(help.getWidth(), help.getHeight()).getGraphics());
        return help.currentLine;
    }
}
