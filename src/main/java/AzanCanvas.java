/*
 * Shows a full-screen alert: a white background, an optional image at the top-left and one bold
 * line of text centred near the top. sizeChanged decides portrait or landscape from the width and
 * stores the result in app.portrait. It then loads the matching image, so the image stays null
 * until a size change arrives.
 */
import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

final class AzanCanvas extends Canvas {

	Image image;
	Font  font;

		String text 	= null;
		private final 	hijri app;		
		
	public AzanCanvas(hijri parent, String message) { 
	app = parent;
	image = null;
	text = message;
	
	font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);
	}	

	public final void clear() {
	    image = null;
	    text = null;  
	}

	private void loadImage() {

		// If the resource is missing or unreadable, image keeps its old value, which is null on
		// the first load, and paint then skips the image.
		try {	
			if(app.portrait==true)
				image = Image.createImage("/Portrait/azan.png");
			else			
				image = Image.createImage("/Landscape/azan.png");
		} catch (IOException e)
		{
		}
	}

	public final void paint(Graphics g) {
	
		g.setColor(255, 255, 255);
		g.fillRect(0, 0, getWidth(), getHeight());

		g.setColor(0, 0, 0);

		if (image != null)
			g.drawImage(image, 0, 0, g.TOP | g.LEFT);

		g.setFont(font);
		g.drawString(text, getWidth()/2, 5, g.TOP | g.HCENTER);


	}

	public final void sizeChanged(int w, int h) {
		
		int width = getWidth();
			// A width of exactly 352 sets app.portrait and selects the Portrait image. Every other width
			// selects Landscape.
			if(352 == width)
				app.portrait=true;
			else
				app.portrait=false;
		
		loadImage();
	}


}
