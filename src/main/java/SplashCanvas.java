/*
 * Displays one image centered on a full-screen canvas.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

final class SplashCanvas
extends Canvas
{
  Image image;
  
  public SplashCanvas(hijri owner, Image image)
  {
    // Full-screen mode makes getWidth and getHeight cover the whole display.
    setFullScreenMode(true);
    this.image = image;
  }
  
  public final void paint(Graphics g)
  {
    int centerX = getWidth() / 2;
    int centerY = getHeight() / 2;
    //Draw the splash image in the canvas;
    int anchor = Graphics.VCENTER | Graphics.HCENTER;
    // The anchor places the image's center at this point, such as (120, 160) on a 240x320 screen.
    g.drawImage(image, centerX, centerY, anchor);
  }
}
