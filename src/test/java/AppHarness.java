import java.util.Calendar;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts the MIDlet once per test JVM in MicroEmulator's Headless phone, with the system class
 * loader so that tests reach the hijri instance the phone runs, and drives it as a user would.
 */
final class AppHarness {
    private static hijri app;
    /** The first-run notice, and the screen that its dismissal brought up. */
    static Displayable startNotice, afterNotice;

    static synchronized hijri app() throws Exception {
        if (app == null) {
            Thread phone = new Thread(() -> Headless.main(new String[] {"--usesystemclassloader", "hijri"}));
            phone.setDaemon(true);
            phone.start();
            waitFor(() -> MIDletBridge.getCurrentMIDlet() instanceof hijri
                    && ((hijri) MIDletBridge.getCurrentMIDlet()).clockTask != null);
            app = (hijri) MIDletBridge.getCurrentMIDlet();
            startNotice = current();
            if (startNotice instanceof Alert) {
                command(Alert.DISMISS_COMMAND, startNotice);
                waitFor(() -> !(current() instanceof Alert));
            }
            afterNotice = current();
        }
        return app;
    }

    /** Puts the main menu on screen. */
    static hijri mainMenu() throws Exception {
        final hijri midlet = app();
        midlet.display.setCurrent(midlet.mainMenuList);
        waitFor(() -> current() == midlet.mainMenuList);
        return midlet;
    }

    /** The calendar's "Go to date" form, the date field set to day/month/year (null: empty), View. */
    static void goTo(final hijri app, Integer day, int month, int year) throws Exception {
        command(app.goToDateCommand, app.calendarCanvas);
        waitFor(() -> current() == app.goToDateForm);
        Calendar date = Calendar.getInstance();
        date.clear();
        date.set(year, month - 1, day == null ? 1 : day);
        app.goToDateField.setDate(day == null ? null : date.getTime());
        command(app.goToCommand, app.goToDateForm);
        waitFor(() -> current() != app.goToDateForm);
        painted(app);
    }

    /** Lets the calendar's repaint land. */
    static void painted(hijri app) throws Exception {
        app.calendarCanvas.serviceRepaints();
        Thread.sleep(300);
    }

    /** Waits until no ScreenTask runs and what they handed to the phone's event thread is done. */
    static void tasksDone() throws Exception {
        waitFor(() -> Thread.getAllStackTraces().keySet().stream()
                .noneMatch(t -> t instanceof ScreenTask && t.isAlive()));
        final boolean[] done = {false};
        Display.getDisplay(app()).callSerially(() -> done[0] = true);
        waitFor(() -> done[0]);
    }

    static Displayable current() throws Exception {
        return Display.getDisplay(app()).getCurrent();
    }

    /** Picks a command on a screen: the phone hands it to the screen's own listener. */
    static void command(Command c, Displayable d) throws Exception {
        MIDletBridge.getMIDletAccess(app()).getDisplayAccess().commandAction(c, d);
    }

    /** Presses and releases a key on the current screen. */
    static void key(int keyCode) throws Exception {
        MIDletBridge.getMIDletAccess(app()).getDisplayAccess().keyPressed(keyCode);
        MIDletBridge.getMIDletAccess(app()).getDisplayAccess().keyReleased(keyCode);
    }

    interface Check {
        boolean ok() throws Exception;
    }

    static void waitFor(Check check) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (!check.ok()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            Thread.sleep(50);
        }
    }
}
