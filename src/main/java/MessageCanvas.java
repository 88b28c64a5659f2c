/*
 * Shows a title and a message in dark red on a white screen and returns to whatever screen was
 * current when show() was called once the select key is pressed. Its Back command is the owner's
 * shared command, handled by the hijri listener.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

final class MessageCanvas extends Canvas
{
    private int width;
    private int height;
    private hijri owner;
    private String message;
    public Displayable previous;
    public String title;
    /**
     * Platform key code for the FIRE game action, looked up when the canvas is created.
     */
    int selectKeyCode=getKeyCode(Canvas.FIRE);

    MessageCanvas(hijri hijriObj)
    {
            width = getWidth();
            height = getHeight();
            owner = hijriObj;
            addCommand(owner.backCommand);
            setCommandListener(hijriObj);
    }

    public final void show(String titleText,String messageText)
    {
            message = messageText;
            title=titleText;
            previous=owner.display.getCurrent();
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
            // Title top sits two line heights down and message top four; with a 21-pixel font that
            // is y=40 and y=80, leaving a blank line between them.
            g.drawString(title, getWidth() / 2, lineHeight*2, Graphics.TOP | Graphics.HCENTER);
            g.drawString(message, getWidth() / 2, lineHeight*4, Graphics.TOP | Graphics.HCENTER);
    }

    public final void keyPressed(int keyCode)
    {
        String keyName=getKeyName(keyCode);
        // Select is recognised by key name in English or Arabic, by the FIRE code, or by code -5;
        // other keys are ignored.
        if ((keyName.compareTo("Select")==0)||(keyCode==selectKeyCode)||(keyName.compareTo("اختيار")==0)||(keyCode==-5))
                    {

                        owner.display.setCurrent(previous);
                    }
    }
}
