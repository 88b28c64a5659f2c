/*
 * Shows one title line in dark red, centred near the top of a white screen, with Details and Back
 * commands whose presses go to the owning hijri object as command listener. show() stores the
 * title and a Settings value, records which screen Back should return to, then makes the canvas
 * current and repaints it.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

final class DetailCanvas extends Canvas
{
    public Command backCommand;
    private int width;
    private int height;
    public String text;
    public Displayable previous;
    public Settings detail;
    public  Command detailsCommand;
    private hijri owner;

    DetailCanvas(hijri hijriObj)
    {
        width = getWidth();
        height = getHeight();

        owner = hijriObj;

        // Command labels are chosen by owner.language, English for 0 and Arabic for 1.
        if(hijriObj.language==0)
        {
            backCommand = new Command("Back", Command.BACK, 1);
            detailsCommand = new Command("Details", Command.ITEM, 1);
        }
        else if(hijriObj.language==1)
        {
            backCommand = new Command("رجوع", Command.BACK, 1);
            detailsCommand = new Command("التفاصيل", Command.ITEM, 1);
        }

        addCommand(detailsCommand);
        addCommand(backCommand);
        setCommandListener(hijriObj);

    }

    public final void show(String title, Settings detail)
    {
        text = title;
        this.detail = detail;
        // While an alert is showing, the screen it covered is taken from owner, so going back
        // skips the alert.
        if(owner.display.getCurrent()==owner.alert)
        {
            previous = owner.screenBeforeAlert;
        }
        else
        {
            // If this canvas is already current, previous is left as it was, so showing it again
            // never makes it its own back target.
            if(owner.display.getCurrent()==owner.detailCanvas)
            {  }
            else
            {
                //alarm is not came
                previous = owner.display.getCurrent();
                // Coming from the start form, Back goes to the main menu instead.
                if(previous==owner.startForm)
                    previous = owner.mainMenuList;
            }
        }

        owner.display.setCurrent(this);
        repaint();

    }

    public final void paint(Graphics g)
    {
        Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_LARGE);
        g.setFont(font);
        int lineHeight = font.getHeight() - 1;
        g.setColor(255, 255, 255);
        g.fillRect(0, 0, width, height);
        g.setColor(255, 255, 255);
        g.setColor(180, 0, 0);
        // The text is centred horizontally, with its top half a line down; with a 21-pixel font,
        // lineHeight is 20 and the top is at y=10.
        g.drawString(text, getWidth() / 2, lineHeight / 2, Graphics.TOP | Graphics.HCENTER);
    }

    public final void keyPressed(int keyCode)
    {
    }
}
