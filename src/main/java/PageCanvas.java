import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Full-screen page with a background image, a title and one line of text; the select key returns
 * to whatever screen was current when show() was called.
 */
final class PageCanvas extends Canvas {
   
    private hijri owner;
    private Image image = null;
    private String text;
    public String title;
    private int width;
    private int height;
    public Displayable previous;
    /**
     * Key codes are read once, from this canvas's mapping of game actions to keys.
     */
    int selectKeyCode = getKeyCode(Canvas.FIRE);
    int leftKeyCode = getKeyCode(Canvas.LEFT);
    int rightKeyCode = getKeyCode(Canvas.RIGHT);
    int upKeyCode = getKeyCode(Canvas.UP);
    int downKeyCode = getKeyCode(Canvas.DOWN);
  
    
    PageCanvas(hijri owner) {
        // Size is captured once at construction, and paint clears only this area.
        width = getWidth();
        height = getHeight();
        this.owner = owner;
       
        
        try {
            image = Image.createImage("/masajed.png");
            
        } catch (Exception e) {
            System.err.println("Problem loading image " + e);
        }
        
        addCommand(owner.closeCommand);
        setCommandListener(owner);
    }

    public void show(String title, String text) {
     
        this.text = text;
        this.title=title;
        // previous must be read before setCurrent(this); afterwards it would hold this canvas and
        // leaving it would do nothing.
        previous=owner.display.getCurrent();
        owner.display.setCurrent(this);
        repaint();
    }

    public void paint(Graphics g) {
        Font f=Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD,Font.SIZE_LARGE); 
        g.setFont(f);
        int gap=f.getHeight()-1;
        g.setColor(255, 255, 255); //background color
        g.fillRect(0, 0, width, height);        
        g.setColor(255, 255, 255);
		g.drawImage(image, 0, 0, g.TOP | g.LEFT);
        g.setColor(180, 0, 0);
        g.drawString(title, (getWidth() / 2), 2*gap, g.TOP
                | g.HCENTER);
        g.drawString(text, (getWidth() / 2), 4*gap, g.TOP
                | g.HCENTER);
    }

    public void keyPressed(int keyCode) {
        // any select key returns to the previous screen
        String keyname = null;
        String selectKeysName = "Select";
        String selectKeysName2 = "\u0627\u062E\u062A\u064A\u0627\u0631";
        // -5 is accepted as a centre key code in addition to the mapped FIRE key and the two key
        // names.
        int centerKeysCode = -5;

        keyname = getKeyName(keyCode);
        if (keyname.compareTo(selectKeysName) == 0 || keyCode == selectKeyCode
               || keyname.compareTo(selectKeysName2) == 0 || keyCode == centerKeysCode ) { 
                owner.display.setCurrent(previous);
        }
    }
}
