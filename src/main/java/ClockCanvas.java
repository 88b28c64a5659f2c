import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Canvas showing the clock image with a line of text.
 */
final class ClockCanvas extends Canvas {
	private int width;
	private int height;
	private Image clockImage = null;
	public Command backCommand;
	public Command detailsCommand;
	public Settings detail;
	public Displayable previous;
	public String text;

	ClockCanvas(hijri owner) {
		// The size is read once here. paint fills only this area but centres the text on the
		// current getWidth().
		width = this.getWidth();
		height = this.getHeight();
		try {
			// If loading fails, clockImage stays null and the canvas is still built.
			clockImage = Image.createImage("/clock.png");
		} catch (Exception ex) {
			// Unable to load image from file.
			System.err.println("Problem loading image " + ex); //$NON-NLS-1$
		}
		// Only language values 0, 1 and 2 create the commands added below.
		if (hijri.language == 0) {
			backCommand = new Command("Back", Command.BACK, 1); //$NON-NLS-1$
			detailsCommand = new Command("View details", Command.OK, //$NON-NLS-1$
					1);
		} else if (hijri.language == 1) {
			backCommand = new Command("\u0631\u062c\u0648\u0639", Command.BACK, 1); //$NON-NLS-1$
			detailsCommand = new Command("\u0623\u0646\u0638\u0631 \u0627\u0644\u062a\u0641\u0627\u0635\u064a\u0644", Command.OK, 1); //$NON-NLS-1$
		} else if (hijri.language == 2) {
			detailsCommand = new Command("Voir d\u00e9tails", Command.OK, 1); //$NON-NLS-1$
			backCommand = new Command("Retour", Command.BACK, 1); //$NON-NLS-1$
		}
		this.addCommand(detailsCommand);
		this.addCommand(backCommand);
		this.setCommandListener(owner);
	}

	/*
	 * Draws the clock image and the text in a large bold system font on a
	 * white background.
	 */
	public final void paint(Graphics g) {
		final Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD,
				Font.SIZE_LARGE);
		g.setFont(font);
		// The text's top sits half a line below the top edge, e.g. a font 21 pixels high gives lineHeight 20
		// and y 10.
		final int lineHeight = font.getHeight() - 1;
		g.setColor(0xffffff);
		g.fillRect(0, 0, width, height);
		g.setColor(0xffffff);
		g.drawImage(clockImage, 0, 0, Graphics.LEFT | Graphics.TOP);
		g.setColor(0xB40000);
		// text must be assigned before the first paint.
		g.drawString(text, this.getWidth() / 2, lineHeight / 2,
				Graphics.HCENTER | Graphics.TOP);
	}

	/**
	 * Keys are ignored; the canvas is left only through the commands the owner handles.
	 */
	public final void keyPressed(int keyCode) {
		return;
	}
}
