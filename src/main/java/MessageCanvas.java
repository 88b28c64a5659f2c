import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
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
    int backKey=getKeyCode(Canvas.FIRE);

    MessageCanvas(hijri hijriObj)
    {
            width = getWidth();
            height = getHeight();
            owner = hijriObj;
            addCommand(owner.backCommand);
            setCommandListener(hijriObj);
    }

    public final void show(String t,String m)
    {
            message = m;
            title=t;
            previous=owner.display.getCurrent();
            owner.display.setCurrent(this);
            repaint();
    }

    public final void paint(Graphics g)
    {
            Font font = Font.getFont(0, 1, 16);
            g.setFont(font);
            int n = font.getHeight() - 1;
            g.setColor(255, 255, 255);
            g.fillRect(0, 0, width, height);
            g.setColor(255, 255, 255);
            g.setColor(180, 0, 0);
            g.drawString(title, getWidth() / 2, n*2, Graphics.TOP | Graphics.HCENTER);
            g.drawString(message, getWidth() / 2, n*4, Graphics.TOP | Graphics.HCENTER);
    }

    public final void keyPressed(int keyCode)
    {
        Command command = null;

        String keyname=getKeyName(keyCode);
        if ((keyname.compareTo("Select")==0)||(keyCode==backKey)||(keyname.compareTo("اختيار")==0)||(keyCode==-5))
                    {

                        owner.display.setCurrent(previous);
                    }
    }
}
