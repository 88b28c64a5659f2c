/*
 * Wraps a body string into lines that fit the screen, then paints a title, a divider and a window
 * of those lines on a blue background. The constructor does all the wrapping up front into
 * wrappedLines and sizes the window from the screen height. paint draws lines from
 * firstVisibleLine up to visibleEnd, right-aligned for Arabic. keyPressed slides that window by
 * one line per Up or Down press and sets the arrow flags that paint consumes. The static
 * showOkButton flag must be set before construction to add an Ok command handled by the owner.
 */
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// Scrollable page that shows a title and a word-wrapped body text
public final class TextPage extends Canvas implements CommandListener {

    String title = "";
    String body = "";
    int lineY = 0;
    int visibleLines = 0;
    int firstVisibleLine = 0;
    /**
     * Because the field is static, all pages share this flag; it is read only in the constructor.
     */
    static boolean showOkButton = false;
    Vector wrappedLines;
    Font font;
  hijri owner;
    int visibleEnd;
     boolean showUpArrow=false;
    boolean showDownArrow=false;

    TextPage(String title, String source, Image image, hijri owner) {
        this.owner= owner;
        this.title = title;
        try {
            body = source;
        } catch (Exception e) {
            System.out.println("body initilization " + e.toString());
        }
    wrappedLines = new Vector();

 font =Font.getFont(Font.FACE_PROPORTIONAL,Font.STYLE_ITALIC,Font.SIZE_MEDIUM);
        String remainder = "";
        boolean linesLoaded = false;
        // split the body at spaces into lines that fit the screen width; a word wider than the
        // screen keeps a line of its own
        while (!linesLoaded) {
            // Each pass moves the last word, together with its leading space, from body to the
            // front of remainder. This repeats until body fits in the screen width minus 20 pixels
            // or has no space after its first character. Example: if "aa bb cc" is too wide but
            // "aa bb" fits, remainder becomes " cc", "aa bb" is added, and wrapping restarts on "
            // cc".
            if (font.stringWidth(body) > getWidth()-20 && body.lastIndexOf(' ') > 0) {
                try {
                    remainder = body.substring(body.lastIndexOf(' ')) + remainder;
                    body = body.substring(0, body.lastIndexOf(' '));
                } catch (StringIndexOutOfBoundsException e) {
                    System.out.println("str111 " + remainder);
                    remainder = "";

                }
            } else {
                // This strips the single leading space that a split leaves on a carried-over line.
                if (body.startsWith(" ")) {
                    body = body.substring(1);
                }
                wrappedLines.addElement(body);
                // An empty remainder means the last line was just added; otherwise the carried
                // text becomes the next body to wrap. An empty source still yields one empty line.
                if (remainder.equals("")) {
                    linesLoaded = true;
                } else {
                    body = remainder;
                    remainder = "";
                }
            }
        }


        if (showOkButton) {
            this.addCommand(new Command("Ok", Command.OK, 1));
            this.setCommandListener(owner);
        }

        // Three font heights are reserved for the area above the body. A 320-pixel screen with a
        // 20-pixel font gives (320 - 60) / 20 = 13 visible lines.
        visibleLines = (this.getHeight() - (font.getHeight() * 3)) / font.getHeight();
      // visibleEnd is the exclusive end index for drawing, so it moves with firstVisibleLine
      // when scrolling.
      visibleEnd = wrappedLines.size();
        if(visibleEnd> visibleLines) {
          visibleEnd = visibleLines;
          showDownArrow = true;
        }
    }

    public void commandAction(Command c, Displayable d) {
    }

 public void paint(Graphics g) {
        // The title is drawn at one font height, the 2-pixel divider at two, and the body lines
        // from three font heights down, one font height apart.
        lineY = font.getHeight();

        g.setColor(0x106DD6); //background color
        g.fillRect(0, 0, getWidth(), getHeight());
        g.setColor(0xffffff); //body color

        if (hijri.language == 1) {
            g.drawString(title, getWidth() - 5, lineY, Graphics.TOP | Graphics.RIGHT);
        } else {
            g.drawString(title, 5, lineY, Graphics.TOP | Graphics.LEFT);
        }
        g.setColor(0x000000);
        lineY += lineY;
        g.fillRect(5, lineY, getWidth() - 10, 2);
           g.setColor(0xffffff);
        lineY += font.getHeight();
        g.setFont(font);
        try {
            if (hijri.language == 1) {
              // Both loops rely on visibleEnd minus firstVisibleLine staying equal to the window
              // size; keyPressed keeps this by always moving both values together.
              for (int i = firstVisibleLine; i < visibleEnd; i++) {
                g.drawString((String) wrappedLines.elementAt(i), getWidth() - 5, lineY, Graphics.TOP | Graphics.RIGHT);
                lineY += font.getHeight();
              }
            } else {
              for (int i = firstVisibleLine; i < visibleEnd; i++) {
               g.drawString((String) wrappedLines.elementAt(i), 5, lineY, Graphics.TOP | Graphics.LEFT);
               lineY += font.getHeight();
              }
            }

         } catch (Exception ex) {
            ex.printStackTrace();
         }

      if(showDownArrow) {
        drawDownArrow(g);
      }
      if(showUpArrow) {
        drawUpArrow(g);
      }

    }

   private void drawUpArrow(Graphics g) {
        g.setColor(0x000000);
    if (hijri.language == 1) {
          g.fillTriangle(0,0,0,0,0,0);
        } else {
          g.fillTriangle(getWidth()-9, getHeight()-30, (getWidth() -16), getHeight()-20, (getWidth() - 2), getHeight()-20);
        }
        // The flag is cleared after drawing, so an arrow appears only on a paint that follows its
        // being set, either by the constructor or by a key press.
        showUpArrow = false;
      }

   private void drawDownArrow(Graphics g) {
        g.setColor(0x000000);
    if (hijri.language == 1) {
          g.fillTriangle(0,0,0,0,0,0);
        } else {
          g.fillTriangle(getWidth()-9, getHeight()-5, (getWidth() -16), getHeight()-15, (getWidth() - 2), getHeight()-15);
        }
        showDownArrow = false;
      }

   public void keyPressed(int keyCode) {
        // Up moves the window only while lines above are hidden, and Down only while lines below
        // are. With 20 lines and a 13-line window, Down stops at firstVisibleLine 7.
        switch(getGameAction(keyCode)) {
          case Canvas.UP :
          if (firstVisibleLine > 0) {
            firstVisibleLine--;
            visibleEnd--;
            showDownArrow=true;
            // After an Up move the down arrow is always shown, since a line has just left the
            // bottom; the up arrow is shown only if lines remain above.
            if(firstVisibleLine>0) {
              showUpArrow=true;
            }
            repaint();
          }
          break;
          case Canvas.DOWN:
          if(firstVisibleLine+visibleLines < wrappedLines.size()){
            firstVisibleLine++;
            visibleEnd++;
            showUpArrow=true;
            if(firstVisibleLine+visibleLines < wrappedLines.size()) {
              showDownArrow=true;
            }
            repaint();
          }
          break;
        }
    }



}
