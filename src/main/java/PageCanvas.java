/*
 * Displays a single message page. show stores a title and message, remembers whichever screen was
 * current and makes this canvas current. paint draws both strings centred over a background image,
 * and a select key press returns to the remembered screen. Its only command is the owner's exit
 * command, and the owner is the listener that handles it.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

final class PageCanvas extends Canvas {
   
    private hijri owner;
    private Image image = null;
    private String message;
    public String title;
    private int width;
    private int height;
    public Displayable previous;
    /**
     * The FIRE key code is resolved once, when the canvas is built, and compared against raw key
     * codes in keyPressed.
     */
    int selectKeyCode = getKeyCode(Canvas.FIRE);
    int leftKeyCode = getKeyCode(Canvas.LEFT);
    int rightKeyCode = getKeyCode(Canvas.RIGHT);
    int upKeyCode = getKeyCode(Canvas.UP);
    int downKeyCode = getKeyCode(Canvas.DOWN);
  
    
    PageCanvas(hijri owner) {
        width = getWidth();
        height = getHeight();
        this.owner = owner;
       
        
        try {
            image = Image.createImage("/masajed.png");
            
        } catch (Exception e) {
            System.err.println("Problem loading image " + e);
        }
        
        addCommand(owner.exitAppCommand);
        setCommandListener(owner);
    }

    public void show(String title, String message) {
     
        this.message = message;
        this.title=title;
        // previous is captured before the switch, so calling show while this page is already
        // current makes the page its own return target.
        previous=owner.display.getCurrent();
        owner.display.setCurrent(this);
        repaint();
    }

    public void paint(Graphics g) {
        Font font=Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD,Font.SIZE_LARGE); 
        g.setFont(font);
        int lineHeight=font.getHeight()-1;
        g.setColor(255, 255, 255); //background color
        g.fillRect(0, 0, width, height);        
        g.setColor(255, 255, 255);
		g.drawImage(image, 0, 0, g.TOP | g.LEFT);
        g.setColor(180, 0, 0);
        // The title sits two line heights from the top and the message four, each centred on the
        // screen width; neither string is wrapped.
        g.drawString(title, (getWidth() / 2), 2*lineHeight, g.TOP
                | g.HCENTER);
        g.drawString(message, (getWidth() / 2), 4*lineHeight, g.TOP
                | g.HCENTER);
    }

    public void keyPressed(int keyCode) {
        // any select key returns to the previous screen
        String keyName = null;
        String selectKeyName = "Select";
        String arabicSelectKeyName = "\u0627\u062E\u062A\u064A\u0627\u0631";
        // A press counts as select when its key name matches the English or Arabic name, or its
        // code equals the FIRE code or the raw value -5; every other key is ignored.
        int centerKeyCode = -5;

        keyName = getKeyName(keyCode);
        if (keyName.compareTo(selectKeyName) == 0 || keyCode == selectKeyCode
               || keyName.compareTo(arabicSelectKeyName) == 0 || keyCode == centerKeyCode ) { 
                owner.display.setCurrent(previous);
        }
    }
}
