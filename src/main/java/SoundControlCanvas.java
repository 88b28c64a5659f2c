/*
 * Full-screen volume control drawn as ten rising bars and a percentage, stepping app.volume in
 * tens with the left and right keys. Building one makes it the current screen at once and records
 * the screen it replaced, which Back restores. Each key step changes level, repaints
 * synchronously, then writes level*10 back to app.volume and calls app.saveAll(). paint draws the
 * whole scene each time; two static flags shared by every instance ask it to redraw the text area
 * and one bar on top, and paint clears each flag once used.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class SoundControlCanvas extends Canvas implements CommandListener {

    /**
     * Device key codes for the LEFT and RIGHT game actions, read once at construction and compared
     * in keyReleased.
     */
    int leftKeyCode = getKeyCode(LEFT);
    int rightKeyCode = getKeyCode(RIGHT);
    /**
     * Number of lit bars, 0 to 10; keyReleased keeps it within that range.
     */
    public int level;
    hijri app;
    Command backCommand;
    /**
     * Screen shown before this canvas, returned to by Back.
     */
    Displayable previousScreen;

    /**
     * Static, so setting either flag affects the next paint of any instance; paint resets each to
     * false after acting on it.
     */
    public static boolean redrawSelected = false;
    public static boolean redrawGrey = false;

    public SoundControlCanvas(hijri app) {
        super();
        this.app = app;
        // Captured before setCurrent(this) below, otherwise this canvas itself would be recorded.
        previousScreen = app.display.getCurrent();
        
        if(app.language==0)
           backCommand = new Command("Back", Command.BACK, 1);
        
        else if(app.language==1)
         backCommand = new Command("رجوع", Command.BACK, 1);
        
        addCommand(backCommand);
        setCommandListener(this);
        // Integer division drops the units digit, e.g. volume 73 gives level 7, which the display
        // shows as 70%.
        level = app.volume / 10;
        app.display.setCurrent(this);
    }

    public final void paint(Graphics g) {
        // Baseline for the bars: bar i (0 to 9) sits at x = 10 + 23i, width 15, top barY - 10i,
        // height 20 + 10i, so every bar ends at barY + 20, 20 pixels above the bottom. E.g. the
        // fourth bar is at x 79, top barY - 30, height 50.
        int barY = (getHeight() - 40);
        Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
        g.setFont(font);
        int fontHeight = font.getHeight();
        // One less than the font height; it sets the title y (half of it) and the percentage row
        // at 4 * fontHeight, the strip the redraw blocks clear.
        fontHeight--;
        //paint background
        g.setStrokeStyle(Graphics.SOLID);
        // White fill erases the previous frame before anything is drawn.
        g.setColor(255,255,255);
        g.fillRect(0, 0, getWidth(), getHeight());

        // All ten bars are drawn grey first; the level switch then paints the first level bars
        // blue over them.
        g.setColor(220,218,218);//grey
        g.fillRoundRect(10, barY, 15, 20, 40, 40);
        g.fillRoundRect(33, barY - 10, 15, 30, 40, 40);
        g.fillRoundRect(56, barY - 20, 15, 40, 40, 40);
        g.fillRoundRect(79, barY - 30, 15, 50, 40, 40);
        g.fillRoundRect(102, barY - 40, 15, 60, 40, 40);
        g.fillRoundRect(125, barY - 50, 15, 70, 40, 40);
        g.fillRoundRect(148, barY - 60, 15, 80, 40, 40);
        g.fillRoundRect(171, barY - 70, 15, 90, 40, 40);
        g.fillRoundRect(194, barY - 80, 15, 100, 40, 40);
        g.fillRoundRect(217, barY - 90, 15, 110, 40, 40);
        g.setColor(180, 0, 0);
        if(app.language==0)
          g.drawString("Sound control", getWidth() / 2, fontHeight / 2, Graphics.TOP | Graphics.HCENTER);
        else
         if(app.language==1)
           g.drawString("تحكم الصوت", getWidth() / 2, fontHeight / 2, Graphics.TOP | Graphics.HCENTER);
            
            

        g.setColor(0, 0, 200);
        g.drawString("" + (level * 10) + "%", 5, 4 * fontHeight, Graphics.TOP | Graphics.LEFT);
        g.setColor(117, 183, 250);//sky blue
        // Level 0 matches no case, so all bars stay grey; level 10 lights all ten.
        switch (level) {
            case 1:
                g.fillRoundRect(10, barY, 15, 20, 40, 40);
                break;
            case 2:
                g.fillRoundRect(10, barY, 15, 20, 40, 40);
                g.fillRoundRect(33, barY - 10, 15, 30, 40, 40);
                break;
            case 3:
                g.fillRoundRect(10, barY, 15, 20, 40, 40);
                g.fillRoundRect(33, barY - 10, 15, 30, 40, 40);
                g.fillRoundRect(56, barY - 20, 15, 40, 40, 40);
                break;
            case 4:
                g.fillRoundRect(10, barY, 15, 20, 40, 40);
                g.fillRoundRect(33, barY - 10, 15, 30, 40, 40);
                g.fillRoundRect(56, barY - 20, 15, 40, 40, 40);
                g.fillRoundRect(79, barY - 30, 15, 50, 40, 40);
                break;
            case 5:
                g.fillRoundRect(10, barY, 15, 20, 40, 40);
                g.fillRoundRect(33, barY - 10, 15, 30, 40, 40);
                g.fillRoundRect(56, barY - 20, 15, 40, 40, 40);
                g.fillRoundRect(79, barY - 30, 15, 50, 40, 40);
                g.fillRoundRect(102, barY - 40, 15, 60, 40, 40);
                break;
            case 6:
                g.fillRoundRect(10, barY, 15, 20, 40, 40);
                g.fillRoundRect(33, barY - 10, 15, 30, 40, 40);
                g.fillRoundRect(56, barY - 20, 15, 40, 40, 40);
                g.fillRoundRect(79, barY - 30, 15, 50, 40, 40);
                g.fillRoundRect(102, barY - 40, 15, 60, 40, 40);
                g.fillRoundRect(125, barY - 50, 15, 70, 40, 40);
                break;
            case 7:
                g.fillRoundRect(10, barY, 15, 20, 40, 40);
                g.fillRoundRect(33, barY - 10, 15, 30, 40, 40);
                g.fillRoundRect(56, barY - 20, 15, 40, 40, 40);
                g.fillRoundRect(79, barY - 30, 15, 50, 40, 40);
                g.fillRoundRect(102, barY - 40, 15, 60, 40, 40);
                g.fillRoundRect(125, barY - 50, 15, 70, 40, 40);
                g.fillRoundRect(148, barY - 60, 15, 80, 40, 40);
                break;
            case 8:
                g.fillRoundRect(10, barY, 15, 20, 40, 40);
                g.fillRoundRect(33, barY - 10, 15, 30, 40, 40);
                g.fillRoundRect(56, barY - 20, 15, 40, 40, 40);
                g.fillRoundRect(79, barY - 30, 15, 50, 40, 40);
                g.fillRoundRect(102, barY - 40, 15, 60, 40, 40);
                g.fillRoundRect(125, barY - 50, 15, 70, 40, 40);
                g.fillRoundRect(148, barY - 60, 15, 80, 40, 40);
                g.fillRoundRect(171, barY - 70, 15, 90, 40, 40);
                break;
            case 9:
                g.fillRoundRect(10, barY, 15, 20, 40, 40);
                g.fillRoundRect(33, barY - 10, 15, 30, 40, 40);
                g.fillRoundRect(56, barY - 20, 15, 40, 40, 40);
                g.fillRoundRect(79, barY - 30, 15, 50, 40, 40);
                g.fillRoundRect(102, barY - 40, 15, 60, 40, 40);
                g.fillRoundRect(125, barY - 50, 15, 70, 40, 40);
                g.fillRoundRect(148, barY - 60, 15, 80, 40, 40);
                g.fillRoundRect(171, barY - 70, 15, 90, 40, 40);
                g.fillRoundRect(194, barY - 80, 15, 100, 40, 40);
                break;
            case 10:
                g.fillRoundRect(10, barY, 15, 20, 40, 40);
                g.fillRoundRect(33, barY - 10, 15, 30, 40, 40);
                g.fillRoundRect(56, barY - 20, 15, 40, 40, 40);
                g.fillRoundRect(79, barY - 30, 15, 50, 40, 40);
                g.fillRoundRect(102, barY - 40, 15, 60, 40, 40);
                g.fillRoundRect(125, barY - 50, 15, 70, 40, 40);
                g.fillRoundRect(148, barY - 60, 15, 80, 40, 40);
                g.fillRoundRect(171, barY - 70, 15, 90, 40, 40);
                g.fillRoundRect(194, barY - 80, 15, 100, 40, 40);
                g.fillRoundRect(217, barY - 90, 15, 110, 40, 40);
                break;
        }

        // Partial redraw: blanks a 120 by fontHeight+10 strip under the percentage, rewrites the
        // text, and paints only bar number level blue, the bar that is added when the level rises
        // by one.
        if (redrawSelected) {

            g.setColor(255,255,255);
            g.fillRect(4, 4 * fontHeight, 120, fontHeight + 10);
            g.setColor(0, 0, 200);
            g.drawString("" + (level * 10) + "%", 5, 4 * fontHeight, Graphics.TOP | Graphics.LEFT);
            g.setColor(117, 183, 250);//sky blue

            switch (level) {
                case 1:
                    g.fillRoundRect(10, barY, 15, 20, 40, 40);
                    break;
                case 2:
                    g.fillRoundRect(33, barY - 10, 15, 30, 40, 40);
                    break;
                case 3:
                    g.fillRoundRect(56, barY - 20, 15, 40, 40, 40);
                    break;
                case 4:
                    g.fillRoundRect(79, barY - 30, 15, 50, 40, 40);
                    break;
                case 5:
                    g.fillRoundRect(102, barY - 40, 15, 60, 40, 40);
                    break;
                case 6:
                    g.fillRoundRect(125, barY - 50, 15, 70, 40, 40);
                    break;
                case 7:
                    g.fillRoundRect(148, barY - 60, 15, 80, 40, 40);
                    break;
                case 8:
                    g.fillRoundRect(171, barY - 70, 15, 90, 40, 40);
                    break;
                case 9:
                    g.fillRoundRect(194, barY - 80, 15, 100, 40, 40);
                    break;
                case 10:
                    g.fillRoundRect(217, barY - 90, 15, 110, 40, 40);
                    break;
            }


            redrawSelected = false;
        }

        // Reverse of the block above: bar index level (0-based), the one just above the current
        // level, goes back to grey, e.g. level 4 greys the fifth bar at x 102. Level 10 has no
        // case, so no bar changes.
        if (redrawGrey) {

            g.setColor(255,255,255);
            g.fillRect(4, 4 * fontHeight, 120, fontHeight + 10);

            g.setColor(0, 0, 200);
            g.drawString("" + (level * 10) + "%", 5, 4 * fontHeight, Graphics.TOP | Graphics.LEFT);
            g.setColor(220,218,218);//grey

            switch (level) {
                case 0:
                    g.fillRoundRect(10, barY, 15, 20, 40, 40);
                    break;
                case 1:
                    g.fillRoundRect(33, barY - 10, 15, 30, 40, 40);
                    break;
                case 2:
                    g.fillRoundRect(56, barY - 20, 15, 40, 40, 40);
                    break;
                case 3:
                    g.fillRoundRect(79, barY - 30, 15, 50, 40, 40);
                    break;
                case 4:
                    g.fillRoundRect(102, barY - 40, 15, 60, 40, 40);
                    break;
                case 5:
                    g.fillRoundRect(125, barY - 50, 15, 70, 40, 40);
                    break;
                case 6:
                    g.fillRoundRect(148, barY - 60, 15, 80, 40, 40);
                    break;
                case 7:
                    g.fillRoundRect(171, barY - 70, 15, 90, 40, 40);
                    break;
                case 8:
                    g.fillRoundRect(194, barY - 80, 15, 100, 40, 40);
                    break;
                case 9:
                    g.fillRoundRect(217, barY - 90, 15, 110, 40, 40);
                    break;
            }

            redrawGrey = false;
        }

    }

    
    protected final void keyReleased(int keyCode) {

        String keyName, rightStr = "Right", leftStr = "Left";
        keyName = getKeyName(keyCode);        
        
        // Right is matched three ways, by key name, by the game action code or by the raw code -4,
        // so the key counts if any of them fits.
        if ((keyName.compareTo(rightStr) == 0) || (keyCode == rightKeyCode) || (keyCode == -4)) {

            // Caps level at 10, yet the repaint and save still run on each press.
            if (level != 10) {
                level++;
            }
        this.repaint();
        // Makes the pending paint finish before the volume is stored and saved.
        this.serviceRepaints();
        // Stored as a percentage: level 7 becomes volume 70.
        app.volume =level*10;
        app.saveAll();
        } else if ((keyName.compareTo(leftStr) == 0) || (keyCode == leftKeyCode)||(keyCode == -3)) {
            // Floor at 0, mirroring the cap on the right key.
            if (level != 0) {
                level--;
            }

           this.repaint();
           this.serviceRepaints();
        app.volume =level*10;
        app.saveAll();
        }

    }

    public final void commandAction(Command command, Displayable s) {
        if (command == backCommand) {
            // Returns to the screen captured in the constructor; level changes have already been
            // saved on each key release.
            app.display.setCurrent(previousScreen);
        }        
    }
}
