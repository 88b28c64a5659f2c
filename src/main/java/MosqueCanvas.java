import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/*
 * Shows two lines of text over the mosque image
 * 
 */
final class MosqueCanvas extends Canvas {
	private int width;
	private int height;
	private Image image = null;
	public String title;
	private String message;
	public Displayable returnScreen;
	/**
	 * The FIRE key code is looked up once, when the field is initialized, and compared in
	 * keyPressed.
	 */
	int selectKeyCode = this.getKeyCode(Canvas.FIRE);
	private hijri owner;

	MosqueCanvas(hijri owner) {
		// The size is read once here. paint fills only this area but centres the text on the
		// current getWidth().
		width = this.getWidth();
		height = this.getHeight();
		this.owner = owner;
		try {
			image = Image.createImage("/masajed.png");
		} catch (Exception ex) {
			// Unable to load image from file.
			System.err.println("Problem loading image " + ex); //$NON-NLS-1$
		}
		addCommand(owner.backCommand);
		this.setCommandListener(owner);
	}

	public final void show(String title, String message) {
		this.message = message;
		this.title = title;
		// The screen shown before this one is kept so that a select key press returns to it.
		returnScreen = owner.display.getCurrent();
		owner.display.setCurrent(this);
		repaint();
	}

	/*
	 * Draws the mosque image and both text lines in a large bold system font
	 * on a white background.
	 */
	public final void paint(Graphics g) {
		final Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD,
				Font.SIZE_LARGE);
		g.setFont(font);
		int lineHeight = font.getHeight() - 1;

		g.setColor(0xffffff);
		g.fillRect(0, 0, width, height);
		g.setColor(0xffffff);
		g.drawImage(image, 0, 0, Graphics.LEFT | Graphics.TOP);
		g.setColor(0xB40000);
		// title's top is two line heights down and message's is four, e.g. lineHeight 20 gives y 40 and y
		// 80.
		g.drawString(title, this.getWidth() / 2, lineHeight * 2,
				Graphics.HCENTER | Graphics.TOP);
		g.drawString(message, this.getWidth() / 2, lineHeight * 4,
				Graphics.HCENTER | Graphics.TOP);
	}

	public final void keyPressed(int keyCode) {
		String keyName = this.getKeyName(keyCode);
		// Select or fire key, also under its Arabic key name, returns to the previous screen
		if (keyName.compareTo("Select") == 0 || keyCode == selectKeyCode //$NON-NLS-1$
				|| keyName.compareTo("\u0627\u062e\u062a\u064a\u0627\u0631") == 0 || keyCode == -5) { //$NON-NLS-1$
			// Any other key leaves this canvas shown.
			this.owner.display.setCurrent(returnScreen);
		}
	}
}
