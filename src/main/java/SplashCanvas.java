import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

final class SplashCanvas
extends Canvas
{
  Image image;
  
  public SplashCanvas(hijri owner, Image image)
  {
    setFullScreenMode(true);
    this.image = image;
  }
  
  public final void paint(Graphics g)
  {
    int w = getWidth() / 2;
    int h = getHeight() / 2;
    //Draw the splash image in the canvas;
    int anchor = 3; //VCENTER | HCENTER;
    g.drawImage(image, w, h, anchor);
  }
}
