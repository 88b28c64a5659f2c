/*
 * Shows a ten-step volume control and writes the chosen level back to the owning object. The
 * constructor remembers the screen that was showing, adds a Back command labelled by
 * `hijri.language`, turns `owner.volume` (a percentage) into a level from 0 to 10 and makes itself
 * current. `paint` runs up to three passes, chosen by static flags: a full pass draws the title,
 * the percent label and ten stepped bars, coloring the first `volume` of them blue. An increase
 * pass colors only the bar just reached, and a decrease pass greys only the bar just left.
 * `keyReleased` changes the level, sets a flag, forces an immediate paint, then stores `volume *
 * 10` in the owner and calls `saveAll`. `showNotify` and `sizeChanged` request a full pass, and
 * Back restores the remembered screen.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * The three repaint flags below are static, so every instance shares them. Each is a one-shot
 * request: the pass that honours it clears it again at its end.
 */
public final class VolumeCanvas
extends Canvas
implements CommandListener
{
    /**
     * Supplies `display`, the stored `volume` percentage and `saveAll`, all used by this canvas.
     */
    hijri owner;
    /**
     * Captured in the constructor before this canvas becomes current, so Back can return to
     * whatever screen opened it.
     */
    Displayable previousScreen;
    /**
     * Level from 0 to 10, where each step is 10 percent. `keyReleased` keeps it inside that range,
     * and the `paint` switches handle exactly these eleven values.
     */
    public int volume;
    /**
     * Key codes of the LEFT and RIGHT game actions, looked up when the instance is built, so both
     * the key name and these codes are accepted.
     */
    int leftKey = this.getKeyCode(Canvas.LEFT);
    int rightKey = this.getKeyCode(Canvas.RIGHT);
    /**
     * Its label depends on `hijri.language`, and `commandAction` identifies it by reference.
     */
    Command backCommand;
    /**
     * The full pass draws everything and clears this flag, so later key presses only need the
     * cheaper partial passes.
     */
    public static boolean fullRepaint = true;
    /**
     * Set by a Right key release. It tells `paint` that the previous frame showed one bar fewer
     * than `volume`.
     */
    public static boolean increaseRepaint = false;
    /**
     * Set by a Left key release. It tells `paint` that the previous frame showed one bar more than
     * `volume`.
     */
    public static boolean decreaseRepaint = false;

    public VolumeCanvas(hijri app) {
        owner = app;
        // Must be read before `setCurrent(this)` below; read afterwards, it would return this
        // canvas and Back would do nothing.
        previousScreen = owner.display.getCurrent();
        // Reset here because the flag is static, and an earlier instance will have left it false
        // after its own full pass.
        fullRepaint = true;
        if (hijri.language == 0) {
            backCommand = new Command("Back", Command.BACK, 1);
        } else if (hijri.language == 1) {
            backCommand = new Command("\u0631\u062c\u0648\u0639", Command.BACK, 1);
        } else if (hijri.language == 2) {
            backCommand = new Command("Retour", Command.BACK, 1);
        }
        this.addCommand(backCommand);
        this.setCommandListener(this);
        // Integer division drops the units digit. A stored 75 becomes level 7, the screen shows
        // 70%, and the next key press saves a multiple of ten.
        volume = owner.volume / 10;
        owner.display.setCurrent(this);
    }

    public final void paint(Graphics g) {
        // All bar geometry scales with the canvas size. On a 240×320 canvas, barX is 6, barXStep
        // is 23 and barBaseWidth is 16, while barY is 255, barHeightStart is 33 and barYStep is
        // 17.
        int barX = this.getWidth() * 10 / 352;
        // Bar i has its top at barY − barYStep·i and a height of barHeightStart + barYStep·i. Its
        // bottom is therefore always barY + barHeightStart (288 in the example), so the bars share
        // one baseline and rise like stairs.
        int barY = this.getHeight() * 1000 / 1252;
        int barHeightStart = this.getHeight() * 10 / 96;
        int barXStep = this.getWidth() * 1000 / 10352;
        int barYStep = this.getHeight() / 18;
        int barBaseWidth = this.getWidth() * 10 / 146;
        Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
        g.setFont(font);
        // The title is drawn at fontHeight/2 and the percent label at fontHeight·3. The partial
        // passes erase a band fontHeight+1 tall at that same label row.
        int fontHeight = font.getHeight() - 1;
        g.setStrokeStyle(Graphics.SOLID);
        // The full pass clears the whole canvas to white before drawing, so nothing left from an
        // earlier layout or another screen survives.
        if (fullRepaint) {
            g.setColor(255, 255, 255);
            g.fillRect(0, 0, this.getWidth(), this.getHeight());
            g.setColor(180, 0, 0);
            if (hijri.language == 0) {
                g.drawString("Sound control", this.getWidth() / 2, fontHeight / 2, Graphics.HCENTER | Graphics.TOP);
            } else if (hijri.language == 1) {
                g.drawString("\u062a\u062d\u0643\u0645 \u0627\u0644\u0635\u0648\u062a", this.getWidth() / 2, fontHeight / 2, Graphics.HCENTER | Graphics.TOP);
            } else if (hijri.language == 2) {
                g.drawString("Contr\u00f4le du son", this.getWidth() / 2, fontHeight / 2, Graphics.HCENTER | Graphics.TOP);
            }
            g.setColor(0, 0, 200);
            // The partial passes redraw this label at the same spot.
            g.drawString(volume * 10 + "%", 5, fontHeight * 3, Graphics.TOP | Graphics.LEFT);
            // All ten bars are first drawn grey, then the first `volume` of them are painted over
            // in blue. The grey track therefore always stays visible above the current level.
            g.setColor(220, 218, 218);
            g.fillRoundRect(barX, barY, barBaseWidth, barHeightStart, 20, 20);
            g.fillRoundRect(barX + barXStep * 1, barY - barYStep * 1, barBaseWidth, barHeightStart + barYStep * 1, 20, 20);
            g.fillRoundRect(barX + barXStep * 2, barY - barYStep * 2, barBaseWidth, barHeightStart + barYStep * 2, 20, 20);
            g.fillRoundRect(barX + barXStep * 3, barY - barYStep * 3, barBaseWidth, barHeightStart + barYStep * 3, 20, 20);
            g.fillRoundRect(barX + barXStep * 4, barY - barYStep * 4, barBaseWidth, barHeightStart + barYStep * 4, 20, 20);
            g.fillRoundRect(barX + barXStep * 5, barY - barYStep * 5, barBaseWidth, barHeightStart + barYStep * 5, 20, 20);
            g.fillRoundRect(barX + barXStep * 6, barY - barYStep * 6, barBaseWidth, barHeightStart + barYStep * 6, 20, 20);
            g.fillRoundRect(barX + barXStep * 7, barY - barYStep * 7, barBaseWidth, barHeightStart + barYStep * 7, 20, 20);
            g.fillRoundRect(barX + barXStep * 8, barY - barYStep * 8, barBaseWidth, barHeightStart + barYStep * 8, 20, 20);
            g.fillRoundRect(barX + barXStep * 9, barY - barYStep * 9, barBaseWidth, barHeightStart + barYStep * 9, 20, 20);
            g.setColor(117, 183, 250);
            // Case n fills bars 0 through n−1. For example, level 3 fills the bars at x offsets 0,
            // 23 and 46 in the 240-wide example. Level 0 leaves every bar grey.
            switch (volume) {
                case 0: {
                    break;
                }
                case 1: {
                    g.fillRoundRect(barX, barY, barBaseWidth, barHeightStart, 20, 20);
                    break;
                }
                case 2: {
                    g.fillRoundRect(barX, barY, barBaseWidth, barHeightStart, 20, 20);
                    g.fillRoundRect(barX + barXStep * 1, barY - barYStep * 1, barBaseWidth, barHeightStart + barYStep * 1, 20, 20);
                    break;
                }
                case 3: {
                    g.fillRoundRect(barX, barY, barBaseWidth, barHeightStart, 20, 20);
                    g.fillRoundRect(barX + barXStep * 1, barY - barYStep * 1, barBaseWidth, barHeightStart + barYStep * 1, 20, 20);
                    g.fillRoundRect(barX + barXStep * 2, barY - barYStep * 2, barBaseWidth, barHeightStart + barYStep * 2, 20, 20);
                    break;
                }
                case 4: {
                    g.fillRoundRect(barX, barY, barBaseWidth, barHeightStart, 20, 20);
                    g.fillRoundRect(barX + barXStep * 1, barY - barYStep * 1, barBaseWidth, barHeightStart + barYStep * 1, 20, 20);
                    g.fillRoundRect(barX + barXStep * 2, barY - barYStep * 2, barBaseWidth, barHeightStart + barYStep * 2, 20, 20);
                    g.fillRoundRect(barX + barXStep * 3, barY - barYStep * 3, barBaseWidth, barHeightStart + barYStep * 3, 20, 20);
                    break;
                }
                case 5: {
                    g.fillRoundRect(barX, barY, barBaseWidth, barHeightStart, 20, 20);
                    g.fillRoundRect(barX + barXStep * 1, barY - barYStep * 1, barBaseWidth, barHeightStart + barYStep * 1, 20, 20);
                    g.fillRoundRect(barX + barXStep * 2, barY - barYStep * 2, barBaseWidth, barHeightStart + barYStep * 2, 20, 20);
                    g.fillRoundRect(barX + barXStep * 3, barY - barYStep * 3, barBaseWidth, barHeightStart + barYStep * 3, 20, 20);
                    g.fillRoundRect(barX + barXStep * 4, barY - barYStep * 4, barBaseWidth, barHeightStart + barYStep * 4, 20, 20);
                    break;
                }
                case 6: {
                    g.fillRoundRect(barX, barY, barBaseWidth, barHeightStart, 20, 20);
                    g.fillRoundRect(barX + barXStep * 1, barY - barYStep * 1, barBaseWidth, barHeightStart + barYStep * 1, 20, 20);
                    g.fillRoundRect(barX + barXStep * 2, barY - barYStep * 2, barBaseWidth, barHeightStart + barYStep * 2, 20, 20);
                    g.fillRoundRect(barX + barXStep * 3, barY - barYStep * 3, barBaseWidth, barHeightStart + barYStep * 3, 20, 20);
                    g.fillRoundRect(barX + barXStep * 4, barY - barYStep * 4, barBaseWidth, barHeightStart + barYStep * 4, 20, 20);
                    g.fillRoundRect(barX + barXStep * 5, barY - barYStep * 5, barBaseWidth, barHeightStart + barYStep * 5, 20, 20);
                    break;
                }
                case 7: {
                    g.fillRoundRect(barX, barY, barBaseWidth, barHeightStart, 20, 20);
                    g.fillRoundRect(barX + barXStep * 1, barY - barYStep * 1, barBaseWidth, barHeightStart + barYStep * 1, 20, 20);
                    g.fillRoundRect(barX + barXStep * 2, barY - barYStep * 2, barBaseWidth, barHeightStart + barYStep * 2, 20, 20);
                    g.fillRoundRect(barX + barXStep * 3, barY - barYStep * 3, barBaseWidth, barHeightStart + barYStep * 3, 20, 20);
                    g.fillRoundRect(barX + barXStep * 4, barY - barYStep * 4, barBaseWidth, barHeightStart + barYStep * 4, 20, 20);
                    g.fillRoundRect(barX + barXStep * 5, barY - barYStep * 5, barBaseWidth, barHeightStart + barYStep * 5, 20, 20);
                    g.fillRoundRect(barX + barXStep * 6, barY - barYStep * 6, barBaseWidth, barHeightStart + barYStep * 6, 20, 20);
                    break;
                }
                case 8: {
                    g.fillRoundRect(barX, barY, barBaseWidth, barHeightStart, 20, 20);
                    g.fillRoundRect(barX + barXStep * 1, barY - barYStep * 1, barBaseWidth, barHeightStart + barYStep * 1, 20, 20);
                    g.fillRoundRect(barX + barXStep * 2, barY - barYStep * 2, barBaseWidth, barHeightStart + barYStep * 2, 20, 20);
                    g.fillRoundRect(barX + barXStep * 3, barY - barYStep * 3, barBaseWidth, barHeightStart + barYStep * 3, 20, 20);
                    g.fillRoundRect(barX + barXStep * 4, barY - barYStep * 4, barBaseWidth, barHeightStart + barYStep * 4, 20, 20);
                    g.fillRoundRect(barX + barXStep * 5, barY - barYStep * 5, barBaseWidth, barHeightStart + barYStep * 5, 20, 20);
                    g.fillRoundRect(barX + barXStep * 6, barY - barYStep * 6, barBaseWidth, barHeightStart + barYStep * 6, 20, 20);
                    g.fillRoundRect(barX + barXStep * 7, barY - barYStep * 7, barBaseWidth, barHeightStart + barYStep * 7, 20, 20);
                    break;
                }
                case 9: {
                    g.fillRoundRect(barX, barY, barBaseWidth, barHeightStart, 20, 20);
                    g.fillRoundRect(barX + barXStep * 1, barY - barYStep * 1, barBaseWidth, barHeightStart + barYStep * 1, 20, 20);
                    g.fillRoundRect(barX + barXStep * 2, barY - barYStep * 2, barBaseWidth, barHeightStart + barYStep * 2, 20, 20);
                    g.fillRoundRect(barX + barXStep * 3, barY - barYStep * 3, barBaseWidth, barHeightStart + barYStep * 3, 20, 20);
                    g.fillRoundRect(barX + barXStep * 4, barY - barYStep * 4, barBaseWidth, barHeightStart + barYStep * 4, 20, 20);
                    g.fillRoundRect(barX + barXStep * 5, barY - barYStep * 5, barBaseWidth, barHeightStart + barYStep * 5, 20, 20);
                    g.fillRoundRect(barX + barXStep * 6, barY - barYStep * 6, barBaseWidth, barHeightStart + barYStep * 6, 20, 20);
                    g.fillRoundRect(barX + barXStep * 7, barY - barYStep * 7, barBaseWidth, barHeightStart + barYStep * 7, 20, 20);
                    g.fillRoundRect(barX + barXStep * 8, barY - barYStep * 8, barBaseWidth, barHeightStart + barYStep * 8, 20, 20);
                    break;
                }
                case 10: {
                    g.fillRoundRect(barX, barY, barBaseWidth, barHeightStart, 20, 20);
                    g.fillRoundRect(barX + barXStep * 1, barY - barYStep * 1, barBaseWidth, barHeightStart + barYStep * 1, 20, 20);
                    g.fillRoundRect(barX + barXStep * 2, barY - barYStep * 2, barBaseWidth, barHeightStart + barYStep * 2, 20, 20);
                    g.fillRoundRect(barX + barXStep * 3, barY - barYStep * 3, barBaseWidth, barHeightStart + barYStep * 3, 20, 20);
                    g.fillRoundRect(barX + barXStep * 4, barY - barYStep * 4, barBaseWidth, barHeightStart + barYStep * 4, 20, 20);
                    g.fillRoundRect(barX + barXStep * 5, barY - barYStep * 5, barBaseWidth, barHeightStart + barYStep * 5, 20, 20);
                    g.fillRoundRect(barX + barXStep * 6, barY - barYStep * 6, barBaseWidth, barHeightStart + barYStep * 6, 20, 20);
                    g.fillRoundRect(barX + barXStep * 7, barY - barYStep * 7, barBaseWidth, barHeightStart + barYStep * 7, 20, 20);
                    g.fillRoundRect(barX + barXStep * 8, barY - barYStep * 8, barBaseWidth, barHeightStart + barYStep * 8, 20, 20);
                    g.fillRoundRect(barX + barXStep * 9, barY - barYStep * 9, barBaseWidth, barHeightStart + barYStep * 9, 20, 20);
                }
            }
            // The full pass has already drawn the current label and bars. Clearing the flag here
            // means a later key press repaints only the part that changed.
            fullRepaint = false;
        }
        // This pass relies on the screen already showing `volume`−1 blue bars. It erases and
        // redraws the label, then fills only the bar at index `volume`−1.
        if (increaseRepaint) {
            g.setColor(255, 255, 255);
            // The erase box starts at x=4, one pixel left of the text at x=5. It is as wide as the
            // new label, which is never narrower than the old one after an increase: going from
            // 90% to 100% it covers the wider "100%".
            g.fillRect(4, fontHeight * 3, g.getFont().stringWidth(volume * 10 + "%"), fontHeight + 1);
            g.setColor(0, 0, 200);
            g.drawString(volume * 10 + "%", 5, fontHeight * 3, Graphics.TOP | Graphics.LEFT);
            g.setColor(117, 183, 250);
            switch (volume) {
                case 0: {
                    break;
                }
                // Case n colors the bar at index n−1. At level 10, pressing Right again keeps the
                // level at 10 and simply recolors bar 9, so the screen does not change.
                case 1: {
                    g.fillRoundRect(barX, barY, barBaseWidth, barHeightStart, 20, 20);
                    break;
                }
                case 2: {
                    g.fillRoundRect(barX + barXStep * 1, barY - barYStep * 1, barBaseWidth, barHeightStart + barYStep * 1, 20, 20);
                    break;
                }
                case 3: {
                    g.fillRoundRect(barX + barXStep * 2, barY - barYStep * 2, barBaseWidth, barHeightStart + barYStep * 2, 20, 20);
                    break;
                }
                case 4: {
                    g.fillRoundRect(barX + barXStep * 3, barY - barYStep * 3, barBaseWidth, barHeightStart + barYStep * 3, 20, 20);
                    break;
                }
                case 5: {
                    g.fillRoundRect(barX + barXStep * 4, barY - barYStep * 4, barBaseWidth, barHeightStart + barYStep * 4, 20, 20);
                    break;
                }
                case 6: {
                    g.fillRoundRect(barX + barXStep * 5, barY - barYStep * 5, barBaseWidth, barHeightStart + barYStep * 5, 20, 20);
                    break;
                }
                case 7: {
                    g.fillRoundRect(barX + barXStep * 6, barY - barYStep * 6, barBaseWidth, barHeightStart + barYStep * 6, 20, 20);
                    break;
                }
                case 8: {
                    g.fillRoundRect(barX + barXStep * 7, barY - barYStep * 7, barBaseWidth, barHeightStart + barYStep * 7, 20, 20);
                    break;
                }
                case 9: {
                    g.fillRoundRect(barX + barXStep * 8, barY - barYStep * 8, barBaseWidth, barHeightStart + barYStep * 8, 20, 20);
                    break;
                }
                case 10: {
                    g.fillRoundRect(barX + barXStep * 9, barY - barYStep * 9, barBaseWidth, barHeightStart + barYStep * 9, 20, 20);
                }
            }
            increaseRepaint = false;
        }
        // After a decrease, the old label `(volume+1)*10` can be the wider one: from 100% to 90%,
        // the box must cover "100%". That is why its width is measured on the previous value.
        if (decreaseRepaint) {
            g.setColor(255, 255, 255);
            g.fillRect(4, fontHeight * 3, g.getFont().stringWidth((volume + 1) * 10 + "%"), fontHeight + 1);
            g.setColor(0, 0, 200);
            g.drawString(volume * 10 + "%", 5, fontHeight * 3, Graphics.TOP | Graphics.LEFT);
            g.setColor(220, 218, 218);
            // Case n greys the bar at index n, the one just above the new level. Going from 6 to 5
            // greys bar 5, the sixth bar. At level 0, pressing Left greys bar 0, which was already
            // grey.
            switch (volume) {
                case 0: {
                    g.fillRoundRect(barX, barY, barBaseWidth, barHeightStart, 20, 20);
                    break;
                }
                case 1: {
                    g.fillRoundRect(barX + barXStep * 1, barY - barYStep * 1, barBaseWidth, barHeightStart + barYStep * 1, 20, 20);
                    break;
                }
                case 2: {
                    g.fillRoundRect(barX + barXStep * 2, barY - barYStep * 2, barBaseWidth, barHeightStart + barYStep * 2, 20, 20);
                    break;
                }
                case 3: {
                    g.fillRoundRect(barX + barXStep * 3, barY - barYStep * 3, barBaseWidth, barHeightStart + barYStep * 3, 20, 20);
                    break;
                }
                case 4: {
                    g.fillRoundRect(barX + barXStep * 4, barY - barYStep * 4, barBaseWidth, barHeightStart + barYStep * 4, 20, 20);
                    break;
                }
                case 5: {
                    g.fillRoundRect(barX + barXStep * 5, barY - barYStep * 5, barBaseWidth, barHeightStart + barYStep * 5, 20, 20);
                    break;
                }
                case 6: {
                    g.fillRoundRect(barX + barXStep * 6, barY - barYStep * 6, barBaseWidth, barHeightStart + barYStep * 6, 20, 20);
                    break;
                }
                case 7: {
                    g.fillRoundRect(barX + barXStep * 7, barY - barYStep * 7, barBaseWidth, barHeightStart + barYStep * 7, 20, 20);
                    break;
                }
                case 8: {
                    g.fillRoundRect(barX + barXStep * 8, barY - barYStep * 8, barBaseWidth, barHeightStart + barYStep * 8, 20, 20);
                    break;
                }
                case 9: {
                    g.fillRoundRect(barX + barXStep * 9, barY - barYStep * 9, barBaseWidth, barHeightStart + barYStep * 9, 20, 20);
                }
            }
            decreaseRepaint = false;
        }
    }

    protected final void keyReleased(int key) {
        // Matching either the key's name or the game-action code stored in `rightKey` or `leftKey`
        // lets both kinds of key mapping move the level.
        String keyName = null;
        if ((keyName = this.getKeyName(key)).compareTo("Right") == 0 || key == rightKey) {
            // The level is clamped at 10, but the increase flag is still set, so the partial pass
            // redraws the same bar and label.
            if (volume != 10) {
                ++volume;
            }
            increaseRepaint = true;
        } else if (keyName.compareTo("Left") == 0 || key == leftKey) {
            // The level is clamped at 0, and as with Right, the flag is still set.
            if (volume != 0) {
                --volume;
            }
            decreaseRepaint = true;
        } else {
            // Any other key returns before the repaint and before saving, so the stored value is
            // untouched.
            return;
        }
        // `serviceRepaints` blocks until `paint` has run. The flag set above is therefore used up
        // before the level is saved and before the next key can move the level again.
        this.repaint();
        this.serviceRepaints();
        // The level is turned back into a percentage, so the owner always holds a multiple of ten
        // between 0 and 100. It is stored before `saveAll` is called.
        owner.volume = volume * 10;
        owner.saveAll();
    }

    public final void commandAction(Command c, Displayable d) {
        // Only the Back command is handled; any other command is ignored.
        if (c == backCommand) {
            // Shows the screen captured when this canvas was built, leaving `volume` and the
            // owner's value as they were last saved.
            owner.display.setCurrent(previousScreen);
        }
    }

    /**
     * Shown again after another screen, the canvas holds none of its drawing, so the next paint is
     * a full one.
     */
    protected final void showNotify() {
        fullRepaint = true;
    }

    public final void sizeChanged(int w, int h) {
        // The bar positions and sizes come from the canvas size. Only a full pass redraws
        // everything at the new scale.
        fullRepaint = true;
        // Pending partial passes are cancelled because they would draw single bars at coordinates
        // computed for the new size over an unrepainted old layout.
        increaseRepaint = false;
        decreaseRepaint = false;
        this.repaint();
    }
}
