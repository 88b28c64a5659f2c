/*
 * Shows a paged help text in one of two languages on a Canvas, for twelve topics numbered 0 to 11.
 * paint picks a static string array from topicIndex and app.language, draws seven of its entries
 * as one page, and adds small red arrows when further pages lie below or above. keyPressed and
 * commandAction only change pageIndex or topicIndex and call repaint, so these fields are the sole
 * link between input and drawing. The page bound used by the DOWN key relies on lines and
 * linesPerPage, which only paint sets, so at least one paint must run before paging works. The
 * Back command returns to previousScreen, which the owner sets.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * One instance keeps its topic between showings: topicIndex starts at 0 only once, and nothing
 * here resets it except the wrap-around at the ends of the topic range.
 */
public final class HelpCanvas extends Canvas implements CommandListener{

	/**
	 * Builds the three commands in the language that app.language holds at construction time.
	 * paint reads app.language again on every call, so if the language changes later the help text
	 * follows it but these command labels do not.
	 */
	public HelpCanvas(hijri owner) 
	{
		super();
		// app must be assigned before the language test below reads app.language. The screenWidth
		// and screenHeight initializers have already run by this point, after super() and before
		// this body.
		app = owner;		
		// language 0 is English, 1 is Arabic
		if(app.language == 0)
		{
			// Back uses the BACK type so the device can map it to its own back key. Next and
			// Previous are SCREEN commands with the same priority, so the device decides how they
			// are placed.
			this.backCommand     =     new Command("Back", Command.BACK, 1);
			this.nextCommand     =     new Command("Next", Command.SCREEN, 1);   
			this.previousCommand =     new Command("Previous",Command.SCREEN,  1);
		}
		else
			if(app.language == 1)
			{
				// Same command types and priorities as the English set; only the label text
				// differs, so commandAction behaves the same for both languages.
				this.backCommand     =     new Command("\u0631\u062c\u0648\u0639", javax.microedition.lcdui.Command.BACK, 1);
				this.nextCommand     =     new Command("\u062a\u0627\u0644\u0649", javax.microedition.lcdui.Command.SCREEN, 1);   
				this.previousCommand =     new Command("\u0633\u0627\u0628\u0642", javax.microedition.lcdui.Command.SCREEN,  1);

			}
		// Each command is later recognised in commandAction by reference, so these exact objects
		// must stay the ones that are added.
		this.addCommand(backCommand);
		this.addCommand(nextCommand);
		this.addCommand(previousCommand);
		this.setCommandListener(this);
		// Starts on the first page. topicIndex is left at its default of 0, so the first paint
		// shows the introduction topic.
		pageIndex = 0;
	}

	/**
	 * Chooses the text for the current topic and language, clears the whole canvas, then draws
	 * rows pageIndex*7 through pageIndex*7+6 of that text. For example, topic 8 in English on page
	 * 1 draws entries 7 to 13 of qiblaHelpEn.
	 */
	protected final void paint(Graphics g)
	{
		if(app.language == 0)
		{
			// Topic numbers map in a fixed order: 0 intro, 1 month view, 2 day view, 3 meeting, 4
			// memo, 5 reminder, 6 anniversary, 7 prayer times, 8 qibla, 9 prayer settings, 10
			// language, 11 Hijri correction. The Arabic switch uses the same order, and the
			// wrap-around in keyPressed and commandAction assumes 11 is the last number.
			switch(topicIndex)
			{
			case 0:
				// The title is set only for topic 0. Every other topic keeps whatever title was
				// last set, so after the intro has been shown once, later topics still show this
				// title.
				this.setTitle("Help");
				this.lines = introHelpEn;
				break;
			case 1:
				this.lines = monthViewHelpEn;
				break;
			case 2:
				this.lines = dayViewHelpEn;
				break;
			case 3:
				this.lines = meetingHelpEn;
				break;
			case 4:
				this.lines = memoHelpEn;
				break;
			case 5:
				this.lines = reminderHelpEn;
				break;
			case 6:
				this.lines = anniversaryHelpEn;
				break;
			case 7:
				this.lines = prayerTimesHelpEn;
				break;
			case 8:
				this.lines = qiblaHelpEn;
				break;
			case 9:
				this.lines = prayerSettingsHelpEn;
				break;
			case 10:
				this.lines = languageHelpEn;
				break;
			case 11:
				this.lines = hijriCorrectionHelpEn;
				break;

			}

		}
		// This is a second independent if, not an else branch. For a language value other than 0
		// or 1, neither switch runs and lines keeps its previous array.
		if(app.language == 1)
		{

			switch(topicIndex)
			{
			case 0:
				// Same role as the English "Help" title, with the language-1 text, and likewise
				// set only for topic 0.
				this.setTitle("\u062a\u0639\u0644\u064a\u0645\u0627\u062a   ");
				this.lines = introHelpAr;
				break;
			case 1:
				this.lines = monthViewHelpAr;
				break;
			case 2:
				this.lines = dayViewHelpAr;
				break;
			case 3:
				this.lines = meetingHelpAr;
				break;
			case 4:
				this.lines = memoHelpAr;
				break;
			case 5:
				this.lines = reminderHelpAr;
				break;
			case 6:
				this.lines = anniversaryHelpAr;
				break;
			case 7:
				this.lines = prayerTimesHelpAr;
				break;
			case 8:
				this.lines = qiblaHelpAr;
				break;
			case 9:
				this.lines = prayerSettingsHelpAr;
				break;
			case 10:
				this.lines = languageHelpAr;
				break;
			case 11:
				this.lines = hijriCorrectionHelpAr;
				break;

			}

		}

		// The language-1 text is drawn one size larger than English. Only the row spacing follows
		// from the font; the page size stays fixed at seven rows whatever the screen height.
		Font font;
		if(app.language == 1)
			font = Font.getFont(Font.FACE_SYSTEM,
					Font.STYLE_BOLD,
					Font.SIZE_MEDIUM);
		else
			font = Font.getFont(Font.FACE_SYSTEM,
					Font.STYLE_BOLD,
					Font.SIZE_SMALL);
		g.setFont(font);
		// One extra pixel of gap between rows. For example, with a font height of 14, rows step by
		// 15 and start at y = 2, 17, 32, 47, 62, 77 and 92 for lineIndex 0 to 6.
		int fontHeight = (font.getHeight()+1);
		// This is assigned here rather than in the constructor, so it is 0 until the first paint.
		// keyPressed divides by it when checking the DOWN bound.
		linesPerPage = 7;
		// The size is read at each paint, since commands or the display can change it.
		screenHeight = getHeight();
		screenWidth = getWidth();
		// A Canvas is not erased between paints, so the white fill removes the previous page
		// before the new rows are drawn.
		g.setColor(255, 255, 255);
		g.fillRect(0, 0, screenWidth, screenHeight);
		// The loop counter is the field lineIndex, not a local variable, so its value survives
		// after paint returns.
		for(lineIndex = 0; lineIndex < linesPerPage; ++lineIndex)
		{
			// The entry index is linesPerPage*pageIndex + lineIndex. For example, page 1, row 3
			// reads entry 7*1+3 = 10. The chosen array must hold at least 7*(pageIndex+1) entries
			// for every page the bounds below allow.
			String line = this.lines[(linesPerPage * pageIndex) + lineIndex];			
			// After the loop, currentLine holds the last row drawn on the page, which is entry
			// 7*pageIndex+6.
			currentLine= line;				
			if(app.language == 1)
			{
				g.setColor(0, 0, 0);
				// The RIGHT anchor puts the right end of the text 2 pixels inside the right edge,
				// so language-1 rows line up on the right. drawString does not wrap, so each array
				// entry is exactly one screen row, and trailing spaces push the visible text to
				// the left.
				g.drawString(line, screenWidth - 2, 2 + (lineIndex * fontHeight), g.TOP | g.RIGHT);

			}
			else
			{
				g.setColor(0, 0, 0);
				// English rows are anchored on the left 3 pixels in. Leading spaces in an entry,
				// such as in the titles, indent that row.
				g.drawString(line, 3, 2 + (lineIndex * fontHeight), g.TOP | g.LEFT);
			}

		}
		// red arrow pointing down when more pages follow
		if(pageIndex < ((lines.length / linesPerPage)-1))
		{
			// The last page index is lines.length/7 - 1, using integer division. A 21-entry array
			// gives pages 0 to 2, a 14-entry array gives 0 to 1, and a 7-entry array gives only
			// page 0, so no arrow is drawn. Entries past the last full multiple of seven are never
			// drawn.
			g.setColor(255, 0, 0);
			// Four rows that are 7, 5, 3 and 1 pixels wide, going down from screenHeight-8 to
			// screenHeight-5, make a small triangle at the lower left with its tip pointing down.
			g.drawLine(2, screenHeight - 8, 8, screenHeight - 8);
			g.drawLine(3, screenHeight - 7, 7, screenHeight - 7);
			g.drawLine(4, screenHeight - 6, 6, screenHeight - 6);
			g.drawLine(5, screenHeight - 5, 5, screenHeight - 5);
		}
		// red arrow pointing up when earlier pages exist
		if(pageIndex > 0)
		{
			g.setColor(255, 0, 0);
			// The mirror of the down arrow: widths 7, 5, 3 and 1 going up from screenHeight-10 to
			// screenHeight-13, with the tip pointing up. It sits just above the down arrow, so
			// both can be drawn at once on a middle page.
			g.drawLine(2, screenHeight - 10, 8, screenHeight - 10);
			g.drawLine(3, screenHeight - 11, 7, screenHeight - 11);
			g.drawLine(4, screenHeight - 12, 6, screenHeight - 12);
			g.drawLine(5, screenHeight - 13, 5, screenHeight - 13);
		}
	}

	/**
	 * Works from game actions rather than raw key codes, so whatever keys the device maps to UP,
	 * DOWN, LEFT and RIGHT all act here. UP and DOWN move between pages, and LEFT and RIGHT move
	 * between topics.
	 */
	public final void keyPressed(int keyCode)
	{
		int gameAction = getGameAction(keyCode);
		switch(gameAction)
		{
		case Canvas.UP:
			// On page 0 the key does nothing and no repaint is requested.
			if(pageIndex > 0)
			{
				pageIndex--;
				repaint();
			}
			break;
		case Canvas.DOWN:
			// Uses the same last-page formula as the arrow test in paint, so the down arrow is
			// shown exactly when this branch can advance. Both lines and linesPerPage come from
			// the last paint.
			if(pageIndex < ((lines.length / linesPerPage)-1))
			{
				pageIndex++;
				repaint();
			}
			break;

		case Canvas.RIGHT:
			// Topics wrap around, so RIGHT on 11 goes back to 0. This is the same step as the Next
			// command.
			if(topicIndex == 11)
				topicIndex = 0;
			else
				topicIndex++;
			// The page is reset because the new topic may have fewer pages. For example, staying
			// on page 2 of a 21-entry topic and then moving to a 7-entry topic would ask paint for
			// entries 14 to 20.
			pageIndex = 0;
			// The new topic's array is picked inside paint, so the repaint both chooses the new
			// text and draws it.
			repaint();
			break;

		case Canvas.LEFT:
			// Going left from topic 0 wraps to 11, the last entry in both switches. This is the
			// same step as the Previous command.
			if(topicIndex == 0)
				topicIndex = 11;
			else
				topicIndex--;
			pageIndex = 0;
			repaint();
			break;
		}
	}	

	/**
	 * Commands are matched by reference against the three created in the constructor. Any other
	 * command falls through every branch and nothing happens.
	 */
	public final void commandAction(Command c, Displayable d) {
		if(c == backCommand)
		{
			// Shows whatever Displayable the owner stored in previousScreen. This canvas does not
			// set that field itself.
			app.display.setCurrent(previousScreen);
		}
		else
			if(c == nextCommand)
			{
				// Same wrap and page reset as the RIGHT game action, so the softkey and the
				// joystick move through topics identically.
				if(topicIndex == 11)
					topicIndex = 0;
				else
					topicIndex++;
				pageIndex = 0;
				repaint();


			}
			else
				if(c == previousCommand)
				{
					// Same wrap from 0 to 11 and page reset as the LEFT game action.
					if(topicIndex == 0)
						topicIndex = 11;
					else
						topicIndex--;
					pageIndex = 0;
					repaint();


				}
	}
	/**
	 * Public so the code that opens help can record the screen that Back should return to.
	 */
	public Displayable previousScreen;
	/**
	 * Read once during construction, before the canvas is shown. paint overwrites both values on
	 * every call, so drawing always uses the current size.
	 */
	int screenHeight = getHeight();
	int screenWidth = getWidth();
	/**
	 * Written by paint with each row it draws; nothing in this class reads it back.
	 */
	String currentLine;
	/**
	 * Zero-based page within the current topic, kept between 0 and lines.length/7 - 1 by
	 * keyPressed. It is reset to 0 whenever the topic changes.
	 */
	int pageIndex;
	/**
	 * Fixed at 7 by paint. keyPressed uses it for the last-page bound.
	 */
	int linesPerPage;
	int lineIndex;
	/**
	 * Current topic, kept within 0 to 11 by the wrap-around logic. It selects the array in both
	 * language switches.
	 */
	int topicIndex;
	/**
	 * Points at one of the static arrays below, not at a copy. It is reassigned on every paint.
	 */
	public String []lines;
	/**
	 * The owning application object, which supplies the language flag and the display that Back
	 * switches.
	 */
	hijri app;

	/**
	 * Created in the constructor and compared by identity in commandAction.
	 */
	javax.microedition.lcdui.Command backCommand;
	javax.microedition.lcdui.Command nextCommand;
	javax.microedition.lcdui.Command previousCommand; 
	/**
	 * Topic 0 text for language 1. It has 14 entries, so it spans pages 0 and 1. The empty strings
	 * take up a row each without drawing anything.
	 */
	public static final String[] introHelpAr = {
		"",
		"\u0625\u0646 \u0647\u062f\u0641 \u0647\u0630\u0627 \u0627\u0644\u062a\u0637\u0628\u064a\u0642 ",
		"\u0647\u0648 \u0645\u0633\u0627\u0639\u062f\u0629  \u0627\u0644\u0645\u0633\u0644\u0645\u064a\u0646    ",
		"\u0643\u0627\u0641\u0629 \u0641\u064a \u062a\u0646\u0638\u064a\u0645  \u0623\u0648\u0642\u0627\u062a\u0647\u0645  ",
		"\u0627\u0633\u062a\u0646\u0627\u062f\u0627 \u0639\u0644\u0649 \u0627\u0644\u062a\u0642\u0648\u064a\u0645 ",
		"\u0627\u0644\u0647\u062c\u0631\u064a.     ",
		"",
		"\u0646\u0635\u064a\u062d\u0629: \u064a\u062a\u0645 \u062d\u0633\u0627\u0628 \u0645\u0648\u0627\u0642\u064a\u062a ",
		"\u0627\u0644\u0635\u0644\u0627\u0629 \u0648\u0627\u062a\u062c\u0627\u0647 \u0627\u0644\u0642\u0628\u0644\u0629 \u0648",
		"\u0627\u0644\u062a\u0642\u0648\u064a\u0645 \u0627\u0644\u0647\u062c\u0631\u064a \u0645\u0646 \u062e\u0644\u0627\u0644 ",
		"\u0637\u0631\u0642 \u0631\u064a\u0627\u0636\u064a\u0629. \u0641\u064a \u0628\u0639\u0636 ",
		"\u0627\u0644\u062d\u0627\u0644\u0627\u062a\u060c \u0644\u0627 \u062a\u062a\u0637\u0627\u0628\u0642 \u0647\u0630\u0647 ",
		"\u0627\u0644\u0637\u0631\u0642 \u0645\u0639 \u0627\u0644\u0642\u064a\u0645 \u0627\u0644\u0645\u0633\u062a\u062e\u062f\u0645\u0629",
		" \u0641\u0639\u0644\u064a\u064b\u0627 \u0641\u064a \u0627\u0644\u0639\u0627\u0644\u0645."
	};
	/**
	 * Topic 1 text for language 1. Each element is one right-aligned row, so text must be split
	 * into pieces short enough for one line on the screen.
	 */
	public static final String[] monthViewHelpAr = {
		"   \u0639\u0631\u0636 \u0627\u0644\u0634\u0647\u0631",
		"\u0644\u0644\u0642\u064a\u0627\u0645 \u0628\u062a\u062d\u0631\u064a\u0631 \u0648\u0627\u0644\u062d\u0641\u0627\u0638 \u0639\u0644\u0649", 
		"\u0645\u0633\u0627\u0631 \u062c\u062f\u0648\u0644\u0643 \u060c \u0627\u0630\u0647\u0628 \u0625\u0644\u0649 ", 
		"\u0627\u0644\u0642\u0627\u0626\u0645\u0629  > \u0627\u0644\u062a\u0642\u0648\u064a\u0645 .  ",
		"",
		"\u0646\u0635\u064a\u062d\u0629: \u0639\u0646\u062f \u0627\u0644\u0636\u063a\u0637 \u0639\u0644\u0649",
		"\u0627\u0644\u062a\u0642\u0648\u064a\u0645 \u0641\u0649 \u0627\u0644\u062a\u0637\u0628\u064a\u0642 \u064a\u0642\u0648\u0645",
		"\u0627\u0644\u062a\u0637\u0628\u064a\u0642 \u0628\u0642\u0631\u0627\u0626\u0629 \u0627\u0644\u0645\u0644\u0627\u062d\u0638\u0627\u062a",
		"\u0627\u0644\u0645\u062d\u0641\u0648\u0638\u0629 \u0641\u0649 \u062a\u0642\u0648\u064a\u0645 \u0627\u0644\u062c\u0647\u0627\u0632",
		"\u062e\u0644\u0627\u0644 \u0645\u062f\u0629 \u0623\u0633\u0628\u0648\u0639 (\u064a\u0648\u0645\u0627\u0646 ",
		"\u0642\u0628\u0644 \u0648 \u062e\u0645\u0633\u0629 \u0623\u064a\u0627\u0645 \u0628\u0639\u062f) ",
		"\u0645\u0646 \u0627\u0644\u0648\u0642\u062a \u0627\u0644\u062d\u0627\u0644\u064a\u060c \u0648\u0630\u0644\u0643",
		"\u0644\u062a\u062d\u0642\u064a\u0642 \u0627\u0644\u062a\u0632\u0627\u0645\u0646 \u0628\u064a\u0646 ",
		"\u0627\u0644\u0645\u0644\u0627\u062d\u0638\u0627\u062a \u0627\u0644\u0645\u0648\u062c\u0648\u062f\u0629 \u0641\u064a ",
		"\u0627\u0644\u062a\u0637\u0628\u064a\u0642 \u0648 \u0627\u0644\u0645\u0644\u0627\u062d\u0638\u0627\u062a ",
		"\u0627\u0644\u0645\u0648\u062c\u0648\u062f\u0629 \u0641\u064a \u062a\u0642\u0648\u064a\u0645 \u0627\u0644\u062c\u0647\u0627\u0632. ",
		"\u064a\u0645\u0643\u0646\u0643 \u0623\u064a\u0636\u0627 \u0639\u0645\u0644",
		" \u0627\u0644\u062a\u0632\u0627\u0645\u0646 \u064a\u062f\u0648\u064a\u0627, \u0628\u0627\u0644\u0636\u063a\u0637 ",
		"\u0639\u0644\u0649 \u062e\u064a\u0627\u0631\u0627\u062a\u060c \u062b\u0645 \u062a\u062d\u062f\u064a\u062b.",
		"", " \u0644\u0639\u0631\u0636 \u0627\u0644\u064a\u0648\u0645 \u0648\u0645\u062f\u062e\u0644\u0627\u062a ",
		"\u0627\u0644\u062a\u0642\u0648\u064a\u0645 \u0627\u0644\u0645\u0644\u062d\u0642\u0629 \u0628\u0647 \u0628\u0627\u0644\u062a\u0641\u0635\u064a\u0644",
		" \u0627\u0646\u062a\u0642\u0644 \u0625\u0644\u0649 \u0627\u0644\u064a\u0648\u0645 \u0648\u0627\u0636\u063a\u0637 ",
		"\u0627\u0639\u0631\u0636.    ",
		"",
		"\u0644\u0639\u0631\u0636 \u0642\u0627\u0626\u0645\u0629 \u0628\u0623\u0647\u0645 \u0627\u0644\u0623\u062d\u062f\u0627\u062b",
		" \u0648 \u0627\u0644\u062a\u0648\u0627\u0631\u064a\u062e \u0627\u0644\u0625\u0633\u0644\u0627\u0645\u064a\u0629 \u0645\u0639 ",
		"\u062a\u0639\u0631\u064a\u0641 \u0645\u0628\u0633\u0637 \u0644\u0643\u0644 \u0645\u0646\u0647\u0627,",
		" \u0627\u0636\u063a\u0637 \u062e\u064a\u0627\u0631\u0627\u062a\u060c \u062b\u0645 \u0627\u0644\u0623\u062d\u062f\u0627\u062b",
		" \u0627\u0644\u0627\u0633\u0644\u0627\u0645\u064a\u0629.",
		"",
		"\u0644\u0639\u0645\u0644 \u0645\u062f\u062e\u0644 \u0644\u0644\u062a\u0642\u0648\u064a\u0645 \u0627\u0636\u063a\u0637",
		"\u062e\u064a\u0627\u0631\u0627\u062a \u0648\u0628\u0639\u062f\u0647\u0627 \u062f\u0648\u0646  ",
		" \u0645\u0644\u0627\u062d\u0638\u0629 >  \u0625\u062c\u062a\u0645\u0627\u0639 \u0623\u0648 ",
		"\u0645\u0630\u0643\u0631\u0629 \u0623\u0648 \u062a\u0630\u0643\u064a\u0631 \u0623\u0648 ",
		" \u0630\u0643\u0631\u064a \u0633\u0646\u0648\u064a\u0629 . ",
		"\u0646\u0635\u064a\u062d\u0629 : \u0645\u062d\u0631\u0631 \u0627\u0644\u0627 \u062c\u062a\u0645\u0627\u0639 ",
		"\u064a\u0641\u062a\u062d \u0639\u0646\u062f\u0645\u0627 \u062a\u0642\u0648\u0645 \u0628\u0627\u0644\u0636\u063a\u0637 ",
		"\u0639\u0644\u0649 \u062e\u064a\u0627\u0631\u0627\u062a \u0648\u0627\u062e\u062a\u064a\u0627\u0631 ",
		" \u0627\u062c\u062a\u0645\u0627\u0639 \u0648\u0628\u0647\u0630\u0627 \u0641\u0625\u0646 \u0645\u062d\u0631\u0631 ",
		" \u0627\u0644\u0627\u062c\u062a\u0645\u0627\u0639 \u0633\u0648\u0641 \u064a\u0641\u062a\u062d   ",
		" \u062a\u0644\u0642\u0627\u0626\u064a\u0627\u064b .",
		"\u0644\u0625\u0644\u063a\u0627\u0621 \u0645\u062f\u062e\u0644\u0627\u062a \u0627\u0644\u062a\u0642\u0648\u064a\u0645 ",
		"\u0627\u0636\u063a\u0637 \u062e\u064a\u0627\u0631\u0627\u062a \u0648\u0628\u0639\u062f\u0647\u0627 ",
		"\u0645\u0633\u062d \u0645\u0644\u062d\u0648\u0638\u0627\u062a  \u062b\u0645 \u0627\u062e\u062a\u0631",
		"\u0645\u0633\u062d \u0627\u0644\u0643\u0644 \u0623\u0648 \u0645\u0633\u062d",
		"\u0645\u0627 \u0642\u0628\u0644 \u0627\u0644\u064a\u0648\u0645.",
		"\u0644\u0644\u0627\u0646\u062a\u0642\u0627\u0644 \u0627\u0644\u0649 \u0634\u0647\u0631 \u0622\u062e\u0631",
		"\u0627\u062e\u062a\u0631\u0627\u0644\u0630\u0647\u0627\u0628 \u0625\u0644\u0649 \u0627\u0644\u062a\u0627\u0631\u064a\u062e.",
		"\u0627\u062f\u062e\u0644  \u0627\u0644\u062a\u0627\u0631\u064a\u062e ",
		"\u0641\u064a \u0627\u0644\u0634\u0647\u0631\u0627\u0644\u0645\u0637\u0644\u0648\u0628 ",
		"\u0648\u0627\u0636\u063a\u0637 \u0632\u0631 \u0627\u0644\u0627\u0646\u062a\u0642\u0627\u0644 .",
		"\u0646\u0635\u064a\u062d\u0629 : \u064a\u0645\u0643\u0646\u0643 \u0636\u063a\u0637 ",
		"\u0645\u0641\u062a\u0627\u062d \u0627\u0644\u0627\u0646\u062a\u0642\u0627\u0644 \u0625\u0644\u0649 \u0623\u0639\u0644\u0649 ",
		"\u0648\u0625\u0644\u0649 \u0623\u0633\u0641\u0644 \u0644\u0644\u0627\u0646\u062a\u0642\u0627\u0644 \u0625\u0644\u0649 ",
		"\u0627\u0644\u0634\u0647\u0631 \u0627\u0644\u0633\u0627\u0628\u0642 \u0623\u0648",
		"\u0627\u0644\u0634\u0647\u0631 \u0627\u0644\u062a\u0627\u0644\u064a .",
		"\u064a\u0645\u0643\u0646\u0643 \u0623\u064a\u0636\u0627\u064b \u062a\u062d\u0648\u064a\u0644 ",
		"\u0627\u0644\u062a\u0627\u0631\u064a\u062e \u0627\u0644\u0645\u062d\u062f\u062f \u0645\u0646 \u0627\u0644\u0634\u0647\u0631",
		"\u0627\u0644\u0647\u062c\u0631\u064a \u0625\u0644\u0649 \u0627\u0644\u0634\u0647\u0631 ",
		"\u0627\u0644\u0645\u064a\u0644\u0627\u062f\u064a \u060c \u0627\u0636\u063a\u0637 \u062e\u064a\u0627\u0631\u0627\u062a ",
		"\u0648\u0627\u062e\u062a\u0631 \u0645\u0646 \u0627\u0644\u0647\u062c\u0631\u064a \u0625\u0644\u0649 ",
		"\u0627\u0644\u0645\u064a\u0644\u0627\u062f\u064a .",
		"",
		"\u0646\u0635\u064a\u062d\u0629: \u0644\u062a\u063a\u064a\u064a\u0631 \u0628\u062f\u0627\u064a\u0629 ",
		"\u0627\u0644\u0623\u0633\u0628\u0648\u0639,\u0627\u0630\u0647\u0628 \u0627\u0644\u0649 \u0627\u0644\u0642\u0627\u0626\u0645\u0629",
		" \u0627\u0644\u0631\u0626\u064a\u0633\u064a\u0629 > \u0627\u0644\u0636\u0628\u0637 >",
		"\u0628\u062f\u0627\u064a\u0629 \u0627\u0644\u0623\u0633\u0628\u0648\u0639, ",
		"\u0627\u062e\u062a\u0631 \u0627\u0644\u0633\u0628\u062a \u0623\u0648 \u0627\u0644\u0627\u062b\u0646\u064a\u0646.",
		""
	};
	/**
	 * Topic 2 text for language 1. The empty strings at the end pad the array so later pages are
	 * filled with rows.
	 */
	public static final String[] dayViewHelpAr = {
		"   \u0639\u0631\u0636 \u0627\u0644\u064a\u0648\u0645",

		" \u0644\u0639\u0631\u0636 \u0627\u0644\u064a\u0648\u0645 \u0648\u0645\u062f\u062e\u0644\u0627\u062a ",
		"\u0627\u0644\u062a\u0642\u0648\u064a\u0645 \u0627\u0644\u0645\u0644\u062d\u0642\u0629 \u0628\u0647 \u0628\u0627\u0644\u062a\u0641\u0635\u064a\u0644",  
		" \u0627\u0646\u062a\u0642\u0644 \u0625\u0644\u0649 \u0627\u0644\u064a\u0648\u0645 \u0648\u0627\u0636\u063a\u0637 ",
		"\u0627\u0639\u0631\u0636.    ",
		"\u0648\u0644\u0644\u062a\u0639\u062f\u064a\u0644 \u0641\u0649 \u0645\u062f\u062e\u0644\u0627\u062a \u0623\u0649",  
		"\u0645\u0646 \u0627\u0644\u0645\u0644\u0627\u062d\u0638\u0627\u062a \u0641\u0649 \u0647\u0630\u0627 \u0627\u0644\u064a\u0648\u0645",
		"\u0642\u0645 \u0627\u062e\u062a\u064a\u0627\u0631 \u0627\u0644\u0645\u0644\u0627\u062d\u0638\u0629 \u0627\u0644\u062a\u0649", 
		"\u062a\u0631\u064a\u062f \u0627\u0644\u062a\u0639\u062f\u064a\u0644 \u0628\u0647\u0627",
		"\u0648\u0628\u0639\u062f \u0627\u0644\u0627\u0646\u062a\u0647\u0627\u0621 \u0645\u0646 \u0627\u0644\u062a\u0639\u062f\u064a\u0644" ,
		"\u0627\u0636\u063a\u0637 \u062e\u064a\u0627\u0631\u0627\u062a > \u062d\u0641\u0638 .",
		"\u0644\u062d\u0630\u0641 \u0627\u0644\u0645\u0644\u0627\u062d\u0638\u0627\u062a \u0641\u0649" ,
		"\u0647\u0630\u0627 \u0627\u0644\u064a\u0648\u0645",
		"\u0627\u0636\u063a\u0637 \u062e\u064a\u0627\u0631\u0627\u062a > \u062b\u0645 \u0627\u062e\u062a\u0631",
		"\u0645\u0633\u062d \u0645\u0644\u062d\u0648\u0638\u0629 \u0623\u0648" ,
		" \u0645\u0633\u062d \u0627\u0644\u0643\u0644.",
		"",
		"",
		"",
		"",
		"",

	};
	/**
	 * Topic 3 text for language 1, drawn seven entries per page with pageIndex selecting the group
	 * of seven.
	 */
	public static final String[] meetingHelpAr = {
		"   \u0645\u062f\u062e\u0644\u0627\u062a \u0627\u0644\u0627\u062c\u062a\u0645\u0627\u0639",
		" \u0644\u0644\u0642\u064a\u0627\u0645 \u0628\u062d\u062c\u0632 \u062a\u0648\u0642\u064a\u062a \u0641\u064a ", 
		" \u0627\u0644\u062a\u0642\u0648\u064a\u0645 \u0627\u0644\u062e\u0627\u0635 \u0628\u0643 \u060c \u0645\u064a\u0639\u0627\u062f ", 
		" \u0623\u0648 \u0627\u062c\u062a\u0645\u0627\u0639 \u0623\u0648 \u0623\u064a \u0627\u062d\u062f\u0627\u062b ",
		"\u0645\u0647\u0645\u0629 \u0627\u0630\u0647\u0628 \u0625\u0644\u0649 \u0627\u0644\u0642\u0627\u0626\u0645\u0629 > ",
		"\u062e\u064a\u0627\u0631\u0627\u062a > \u062f\u0648\u0646 \u0645\u0644\u0627\u062d\u0638\u0629 >  "  , 
		" \u0627\u062c\u062a\u0645\u0627\u0639 .",
		"\u0644\u0644\u0642\u064a\u0627\u0645 \u0628\u0639\u0645\u0644 \u0623\u0648 \u062a\u062d\u0631\u064a\u0631 " ,
		"\u0645\u062f\u062e\u0644 \u0627\u0644\u0627\u062c\u062a\u0645\u0627\u0639 :        ",
		"- \u0627\u062f\u062e\u0644 \u0645\u0648\u0636\u0648\u0639 \u0627\u0644\u0627\u062c\u062a\u0645\u0627\u0639 .      ",
		"-\u0627\u062f\u062e\u0644 \u062a\u0648\u0642\u064a\u062a \u0628\u062f\u0621 \u0627\u0644\u0627\u062c\u062a\u0645\u0627\u0639 .   ", 
		"- \u0627\u062f\u062e\u0644 \u062a\u0627\u0631\u064a\u062e \u0628\u062f\u0621 \u0627\u0644\u0627\u062c\u062a\u0645\u0627\u0639 .    ",
		"- \u0627\u062f\u062e\u0644 \u062a\u0648\u0642\u064a\u062a \u0627\u0646\u062a\u0647\u0627\u0621.  ",
		"\u0627\u0644\u0627\u062c\u062a\u0645\u0627\u0639 ",
		"-\u0627\u062f\u062e\u0644 \u062a\u0627\u0631\u064a\u062e \u0627\u0646\u062a\u0647\u0627\u0621 \u0627\u0644\u0627\u062c\u062a\u0645\u0627\u0639 .",
		"\u0644\u0644\u0642\u064a\u0627\u0645 \u0628\u062a\u0630\u0643\u064a\u0631\u0643 \u0628\u062a\u0648\u0642\u064a\u062a ", 
		"\u0627\u0644\u062d\u062c\u0632 \u0627\u0646\u062a\u0642\u0644 \u0625\u0644\u0649 \u0627\u0644\u0645\u0646\u0628\u0647 ",
		"\u0648\u0627\u0636\u063a\u0637 \u0645\u0641\u062a\u0627\u062d \u0627\u0644\u0627\u0646\u062a\u0642\u0627\u0644 \u0648\u0642\u0645 ",
		"\u0628\u062a\u063a\u064a\u064a\u0631\u0647 \u0625\u0644\u0649 \u0648\u0636\u0639 \u0627\u0644\u062a\u0634\u063a\u064a\u0644. ",
		"\u0627\u062f\u062e\u0644 \u062a\u0627\u0631\u064a\u062e \u0648\u062a\u0648\u0642\u064a\u062a \u0627\u0644\u0645\u0646\u0628\u0647. " ,
		"\u0646\u0635\u064a\u062d\u0629: \u0639\u0646\u062f \u0642\u064a\u0627\u0645\u0643 ",
		"\u0628\u062a\u0634\u063a\u064a\u0644 \u0627\u0644\u0645\u0646\u0628\u0647 \u0633\u0648\u0641 ",
		"\u062a\u062d\u0635\u0644 \u0639\u0644\u0649 \u062a\u0627\u0631\u064a\u062e \u0627\u0644\u0628\u062f\u0621 ",
		"\u062a\u0644\u0642\u0627\u0626\u064a\u0627 . \u0644\u062d\u0641\u0638",
		" \u0645\u062f\u062e\u0644 \u062c\u062f\u064a\u062f \u0644\u0644\u0627\u062c\u062a\u0645\u0627\u0639  ",
		"\u0627\u0648 \u0644\u062a\u062d\u0631\u064a\u0631\u0647 \u0648\u0627\u0644\u0639\u0648\u062f\u0629 \u0625\u0644\u0649 ",
		" \u0627\u0644\u0639\u0631\u0636 \u0627\u0644\u0633\u0627\u0628\u0642 \u0627\u0636\u063a\u0637   ",
		" \u062e\u064a\u0627\u0631\u0627\u062a > \u062d\u0641\u0638 ."
	};
	/**
	 * Topic 4 text for language 1. Rows are drawn in array order, so moving an entry changes which
	 * page it appears on.
	 */
	public static final String[] memoHelpAr = {
		"   \u0645\u062f\u062e\u0644\u0627\u062a \u0645\u0630\u0643\u0631\u0629",
		"\u0644\u0644\u0642\u064a\u0627\u0645 \u0628\u062d\u062c\u0632 \u062a\u0648\u0642\u064a\u062a \u0641\u064a ", 
		"\u0627\u0644\u062a\u0642\u0648\u064a\u0645 \u0627\u0644\u062e\u0627\u0635 \u0628\u0643 \u060c \u0623\u062c\u0627\u0632\u0627\u062a ",
		" \u0623\u0648 \u0631\u062d\u0644\u0627\u062a \u0623\u0648 \u0623\u064a \u0627\u062d\u062f\u0627\u062b ", 
		" \u0623\u062e\u0631\u0649 \u0645\u0631\u062a\u0628\u0637\u0629  \u0628\u062a\u0648\u0627\u0631\u064a\u062e ",
		"\u0645\u0639\u064a\u0646\u0629 \u0648\u0644\u0643\u0646 \u0644\u064a\u0633 \u0644\u0647\u0627 ",
		"\u062a\u0648\u0642\u064a\u062a\u0627\u062a \u0645\u062d\u062f\u062f\u0629\u0627\u0630\u0647\u0628 \u0625\u0644\u0649 ",
		"\u0627\u0644\u0642\u0627\u0626\u0645\u0629 > \u062e\u064a\u0627\u0631\u0627\u062a \u0627\u0644\u062a\u0642\u0648\u064a\u0645",
		">  \u062f\u0648\u0646 \u0645\u0644\u0627\u062d\u0638\u0629 >   \u0645\u0630\u0643\u0631\u0629 .  ",
		"\u0644\u0644\u0642\u064a\u0627\u0645 \u0628\u0639\u0645\u0644 \u0623\u0648 \u062a\u062d\u0631\u064a\u0631  " ,
		"\u0645\u062f\u062e\u0644 \u0645\u0630\u0643\u0631\u0629 :      ",
		"- \u0627\u062f\u062e\u0644 \u0645\u0648\u0636\u0648\u0639 \u0645\u0630\u0643\u0631\u0629.  ",
		"- \u0627\u062f\u062e\u0644 \u062a\u0627\u0631\u064a\u062e \u0628\u062f\u0621 \u0645\u0630\u0643\u0631\u0629.  ",
		"- \u0627\u062f\u062e\u0644 \u062a\u0627\u0631\u064a\u062e \u0627\u0644\u0627\u0646\u062a\u0647\u0627\u0621.        ",
		"\u0644\u062a\u0630\u0643\u064a\u0631\u0643 \u0628\u062a\u0648\u0642\u064a\u062a \u0627\u0644\u062d\u062c\u0632 ",
		"\u0627\u0646\u062a\u0642\u0644 \u0625\u0644\u0649 \u0627\u0644\u0645\u0646\u0628\u0647 \u0648\u0627\u0636\u063a\u0637 ",
		"\u0645\u0641\u062a\u0627\u062d \u0627\u0644\u0627\u0646\u062a\u0642\u0627\u0644 \u0648\u0642\u0645 \u0628\u062a\u063a\u064a\u064a\u0631\u0647 ",
		" \u0625\u0644\u0649 \u0648\u0636\u0639 \u0627\u0644\u062a\u0634\u063a\u064a\u0644. \u0627\u062f\u062e\u0644 ",
		" \u062a\u0627\u0631\u064a\u062e \u0648\u062a\u0648\u0642\u064a\u062a \u0627\u0644\u0645\u0646\u0628\u0647.",
		"\u0644\u062d\u0641\u0638 \u0645\u062f\u062e\u0644 \u062c\u062f\u064a\u062f \u0644\u0644\u0627\u062c\u062a\u0645\u0627\u0639      ",
		" \u0627\u0648 \u0644\u062a\u062d\u0631\u064a\u0631\u0647 \u0648\u0627\u0644\u0639\u0648\u062f\u0629 \u0625\u0644\u0649     ",
		" \u0627\u0644\u0639\u0631\u0636 \u0627\u0644\u0633\u0627\u0628\u0642 \u0627\u0636\u063a\u0637 ",
		" \u062e\u064a\u0627\u0631\u0627\u062a > \u062d\u0641\u0638 .",
		"",
		"",
		"",
		"",
		""

	};
	/**
	 * Topic 5 text for language 1, shown when topicIndex is 5 and app.language is 1.
	 */
	public static final String[] reminderHelpAr = {
		"   \u0645\u062f\u062e\u0644\u0627\u062a \u062a\u0630\u0643\u064a\u0631",
		"\u0644\u0644\u0642\u064a\u0627\u0645 \u0628\u062d\u062c\u0632 \u062a\u0648\u0642\u064a\u062a \u0641\u064a ", 
		"\u0627\u0644\u062a\u0642\u0648\u064a\u0645 \u0627\u0644\u062e\u0627\u0635 \u0628\u0643 \u060c \u0623\u062c\u0627\u0632\u0627\u062a ",
		"\u0623\u0648 \u0631\u062d\u0644\u0627\u062a \u0623\u0648 \u0623\u064a \u0627\u062d\u062f\u0627\u062b ",
		"\u0623\u062e\u0631\u0649 \u0645\u0631\u062a\u0628\u0637\u0629 \u0628\u062a\u0648\u0627\u0631\u064a\u062e ",
		"\u0645\u0639\u064a\u0646\u0629 \u0648\u0644\u0643\u0646 \u0644\u0647\u0627","\u062a\u0648\u0642\u064a\u062a\u0627\u062a \u0645\u062d\u062f\u062f\u0629 \u0627\u0630\u0647\u0628", 
		" \u0625\u0644\u0649 \u0627\u0644\u0642\u0627\u0626\u0645\u0629 >  \u062e\u064a\u0627\u0631\u0627\u062a  " ,
		"> \u062f\u0648\u0646  \u0645\u0644\u0627\u062d\u0638\u0629 >\u062a\u0630\u0643\u064a\u0631 .   ", 
		"\u0644\u0644\u0642\u064a\u0627\u0645 \u0628\u0639\u0645\u0644 \u0623\u0648 \u062a\u062d\u0631\u064a\u0631       ",
		" \u0645\u062f\u062e\u0644  \u062a\u0630\u0643\u064a\u0631  :       ",
		"- \u0627\u062f\u062e\u0644 \u0645\u0648\u0636\u0648\u0639 \u0627\u0644\u062a\u0630\u0643\u064a\u0631  .        ",
		"- \u0627\u062f\u062e\u0644 \u062a\u0648\u0642\u064a\u062a \u0628\u062f\u0621 \u0627\u0644\u062a\u0630\u0643\u064a\u0631  .       ",
		"- \u0627\u062f\u062e\u0644 \u062a\u0627\u0631\u064a\u062e \u0628\u062f\u0621 \u0627\u0644\u062a\u0630\u0643\u064a\u0631  .        ",
		"\u0644\u0644\u0642\u064a\u0627\u0645 \u0628\u062a\u0630\u0643\u064a\u0631\u0643 \u0628\u062a\u0648\u0642\u064a\u062a ",
		"\u0627\u0644\u062d\u062c\u0632 \u0627\u0646\u062a\u0642\u0644 \u0625\u0644\u0649 \u0627\u0644\u0645\u0646\u0628\u0647 ",
		"\u0648\u0627\u0636\u063a\u0637 \u0645\u0641\u062a\u0627\u062d \u0627\u0644\u0627\u0646\u062a\u0642\u0627\u0644 \u0648\u0642\u0645 ",
		"\u0628\u062a\u063a\u064a\u064a\u0631\u0647 \u0625\u0644\u0649 \u0648\u0636\u0639 \u0627\u0644\u062a\u0634\u063a\u064a\u0644. ",
		"\u0627\u062f\u062e\u0644 \u062a\u0627\u0631\u064a\u062e \u0648\u062a\u0648\u0642\u064a\u062a \u0627\u0644\u0645\u0646\u0628\u0647. ",
		"\u0644\u062d\u0641\u0638 \u0645\u062f\u062e\u0644 \u062c\u062f\u064a\u062f \u0644\u0644\u062a\u0630\u0643\u064a\u0631 ",
		"\u0627\u0648 \u0644\u062a\u062d\u0631\u064a\u0631\u0647\u0627 \u0648\u0627\u0644\u0639\u0648\u062f\u0629 \u0625\u0644\u0649     ",
		"\u0627\u0644\u0639\u0631\u0636 \u0627\u0644\u0633\u0627\u0628\u0642 \u0627\u0636\u063a\u0637  ",
		"\u062e\u064a\u0627\u0631\u0627\u062a > \u062d\u0641\u0638 . ",
		"",
		"",
		"",
		"",
		""
	};
	/**
	 * Topic 6 text for language 1. The trailing empty strings add blank rows and count toward the
	 * length/7 page bound.
	 */
	public static final String[] anniversaryHelpAr = {
		"  \u0645\u062f\u062e\u0644\u0627\u062a \u0630\u0643\u0631\u064a \u0633\u0646\u0648\u064a\u0629",
		"\u0644\u0644\u0642\u064a\u0627\u0645 \u0628\u0625\u0636\u0627\u0641\u0629 \u0645\u0630\u0643\u0631\u0627\u062a \u0625\u0644\u0649",
		"\u0627\u0644\u062a\u0642\u0648\u064a\u0645 \u0627\u0644\u062e\u0627\u0635 \u0628\u0643 \u060c \u0623\u0639\u064a\u0627\u062f ", 
		"\u0645\u064a\u0644\u0627\u062f \u0623\u0648 \u0630\u0643\u0631\u064a\u0627\u062a \u0633\u0646\u0648\u064a\u0629 \u0623\u0648 ",
		" \u0623\u064a \u0627\u062d\u062f\u0627\u062b \u0633\u0646\u0648\u064a\u0629 \u0623\u062e\u0631\u0649 ",
		" \u0627\u0630\u0647\u0628 \u0625\u0644\u0649 \u0627\u0644\u0642\u0627\u0626\u0645\u0629 >   ",
		"\u062e\u064a\u0627\u0631\u0627\u062a \u0627\u0644\u062a\u0642\u0648\u064a\u0645 > \u062f\u0648\u0646   ",
		"\u0645\u0644\u0627\u062d\u0638\u0629 > \u0645\u0630\u0643\u0631\u0629 \u0633\u0646\u0648\u064a\u0629 .",
		"\u0644\u0644\u0642\u064a\u0627\u0645 \u0628\u0639\u0645\u0644 \u0623\u0648 \u062a\u062d\u0631\u064a\u0631 ",
		"\u0645\u062f\u062e\u0644 \u0627\u0644\u0645\u0630\u0643\u0631\u0629 \u0627\u0644\u0633\u0646\u0648\u064a\u0629: ",
		"- \u0627\u062f\u062e\u0644 \u0645\u0648\u0636\u0648\u0639 \u0627\u0644\u0645\u0630\u0643\u0631\u0629 ",
		" \u0627\u0644\u0633\u0646\u0648\u064a\u0629.",
		"- \u0627\u062f\u062e\u0644 \u062a\u0627\u0631\u064a\u062e \u0628\u062f\u0621",
		"\u0627\u0644\u0645\u0630\u0643\u0631\u0629 \u0627\u0644\u0633\u0646\u0648\u064a\u0629.    ",
		"",
		"\u0644\u062a\u0630\u0643\u064a\u0631\u0643 \u0628\u062a\u0648\u0642\u064a\u062a \u0627\u0644\u062d\u062c\u0632",
		"\u0627\u0646\u062a\u0642\u0644 \u0625\u0644\u0649 \u0627\u0644\u0645\u0646\u0628\u0647 \u0648\u0627\u0636\u063a\u0637 ",
		"\u0645\u0641\u062a\u0627\u062d \u0644\u0627\u0646\u062a\u0642\u0627\u0644 \u0648\u0642\u0645 \u0628\u062a\u063a\u064a\u064a\u0631\u0647",
		"\u0625\u0644\u0649 \u0648\u0636\u0639 \u0627\u0644\u062a\u0634\u063a\u064a\u0644. \u0627\u062f\u062e\u0644  ",
		"\u062a\u0627\u0631\u064a\u062e \u0648\u062a\u0648\u0642\u064a\u062a \u0627\u0644\u0645\u0646\u0628\u0647.", 
		"\u0644\u062d\u0641\u0638 \u0645\u062f\u062e\u0644 \u062c\u062f\u064a\u062f ",
		"\u0644\u0644\u0645\u0630\u0643\u0631\u0629 \u0627\u0644\u0633\u0646\u0648\u064a\u0629 \u0627\u0648",
		"\u0644\u062a\u062d\u0631\u064a\u0631\u0647 \u0648 \u0627\u0644\u0639\u0648\u062f\u0629  \u0625\u0644\u0649 ",
		"\u0627\u0644\u0639\u0631\u0636 \u0627\u0644\u0633\u0627\u0628\u0642  \u0627\u0636\u063a\u0637",
		" \u062e\u064a\u0627\u0631\u0627\u062a > \u062d\u0641\u0638 .  ",

		"",
		"",
		""

	};
	/**
	 * Topic 7 text for language 1, paged seven entries at a time.
	 */
	public static final String[] prayerTimesHelpAr =
	{
		"\u0645\u0648\u0627\u0642\u064a\u062a \u0627\u0644\u0635\u0644\u0627\u0629", 
		"\u0646\u0635\u064a\u062d\u0629: \u064a\u062a\u0645 \u062d\u0633\u0627\u0628 \u0645\u0648\u0627\u0642\u064a\u062a",
		" \u0627\u0644\u0635\u0644\u0627\u0629 \u0628\u0637\u0631\u0642 \u0631\u064a\u0627\u0636\u064a\u0629 ", 
		"\u0648\u0645\u0646 \u0627\u0644\u0645\u0645\u0643\u0646 \u0623\u0646 \u062a\u062e\u062a\u0644\u0641 ",
		"\u0639\u0646 \u0627\u0644\u0645\u0648\u0627\u0642\u064a\u062a \u0627\u0644\u0641\u0639\u0644\u064a\u0629 ",
		"\u0628\u0632\u064a\u0627\u062f\u0629 \u0623\u0648 \u0646\u0642\u0635\u0627\u0646 \u0639\u062f\u0629 ", 
		"\u062f\u0642\u0627\u0626\u0642. \u0628\u0631\u062c\u0627\u0621 \u0623\u062e\u0630 \u0630\u0644\u0643",
		"\u0641\u0649 \u0627\u0644\u0627\u0639\u062a\u0628\u0627\u0631. \u0644\u0645\u0639\u0631\u0641\u0629",
		"\u062a\u0648\u0642\u064a\u062a \u0627\u0644\u0635\u0644\u0627\u0629 \u0641\u064a \u0623\u064a",
		 "\u0648\u0642\u062a \u0641\u064a \u0627\u0644\u064a\u0648\u0645 \u0627\u0630\u0647\u0628 \u0625\u0644\u0649",
		"\u0627\u0644\u0642\u0627\u0626\u0645\u0629 > \u062a\u0648\u0642\u064a\u062a\u0627\u062a \u0627\u0644\u0635\u0644\u0627\u0629  ",
		"\u0627\u062e\u062a\u0631 \u062a\u0648\u0642\u064a\u062a \u0627\u0644\u064a\u0648\u0645 .   ",
		"",""
	};

	/**
	 * Topic 8 text for language 1. It has 14 entries, which gives two full pages.
	 */
	public static final String[] qiblaHelpAr = 
	{

		"   \u0627\u062a\u062c\u0627\u0647 \u0627\u0644\u0642\u0628\u0644\u0629", 
		"\u0644\u0645\u0633\u0627\u0639\u062f\u062a\u0643 \u0641\u064a \u0627\u0644\u062d\u0635\u0648\u0644 \u0639\u0644\u0649",
		"\u0627\u062a\u062c\u0627\u0647 \u0627\u0644\u0642\u0628\u0644\u0629 \u0641\u064a \u0627\u064a \u0645\u0643\u0627\u0646 \u0627\u0648 ", 
		"\u0623\u064a \u0648\u0642\u062a  \u0641\u0625\u0646 \u0627\u0644\u0645\u0646\u0638\u0645 \u064a\u0633\u0627\u0639\u062f\u0643 ",
		"\u0641\u064a \u062a\u062d\u062f\u064a\u062f  \u0627\u062a\u062c\u0627\u0647 \u0627\u0644\u0642\u0628\u0644\u0629 . ", 
		"\u0627\u0630\u0647\u0628 \u0625\u0644\u0649 \u0627\u0644\u0642\u0627\u0626\u0645\u0629 > \u0627\u062a\u062c\u0627\u0647 " ,
		"\u0627\u0644\u0642\u0628\u0644\u0629 \u0648\u0627\u062e\u062a\u0631 \u0648\u0641\u0642 \u0627\u062a\u062c\u0627\u0647 ", 
		" \u0627\u0644\u0634\u0645\u0627\u0644 \u0625\u0646 \u0643\u0646\u062a \u062a\u0639\u0644\u0645 ", 
		" \u0627\u062a\u062c\u0627\u0647 \u0627\u0644\u0634\u0645\u0627\u0644 .",
		"\u0646\u0635\u064a\u062d\u0629 : \u064a\u0645\u0643\u0646\u0643 \u0627\u062e\u062a\u064a\u0627\u0631 ",
		"\u0648\u0641\u0642 \u0627\u062a\u062c\u0627\u0647 \u0627\u0644\u0634\u0645\u0633 \u0625\u0646 \u0643\u0646\u062a ",
		"\u062a\u0639\u0644\u0645 \u0627\u062a\u062c\u0627\u0647 \u0627\u0644\u0634\u0645\u0633.    " ,
		"", ""
	};

	/**
	 * Topic 9 text for language 1. Its length decides, through integer division by seven, how far
	 * the DOWN key can page.
	 */
	public static final String[] prayerSettingsHelpAr = 
	{
		"\u0636\u0628\u0637 \u0627\u0644\u0642\u0628\u0644\u0629 \u0648 \u0627\u0644\u0645\u0648\u0627\u0642\u064a\u062a",
		" \u0644\u0644\u0642\u064a\u0627\u0645 \u0628\u0639\u0631\u0636 \u0627\u0644\u062a\u0648\u0642\u064a\u062a\u0627\u062a",    

		"\u0627\u0644\u0645\u062e\u062a\u0644\u0641\u0629 \u0644\u0644\u0635\u0644\u0627\u0629 \u0644\u0644\u062f\u0648\u0644 ", 
		"\u0627\u0644\u0645\u062e\u062a\u0644\u0641\u0629 \u062d\u0648\u0644 \u0627\u0644\u0639\u0627\u0644\u0645 \u0627\u0630\u0647\u0628 ", 
		" \u0625\u0644\u0649 \u0627\u0644\u0642\u0627\u0626\u0645\u0629 \u0627\u0644\u0631\u0626\u064a\u0633\u064a\u0629 >",
		"\u0627\u0644\u0636\u0628\u0637 > \u0636\u0628\u0637 \u0627\u0644\u0642\u0628\u0644\u0629 \u0648 ", 
		" \u0627\u0644\u0645\u0648\u0627\u0642\u064a\u062a \u0627\u0636\u063a\u0637 \u0627\u062e\u062a\u0627\u0631 ",
		"\u0627\u0644\u0628\u0644\u062f . ",
		"\u0627\u062e\u062a\u0631 \u0627\u0644\u062f\u0648\u0644\u0629 \u0627\u0644\u062a\u064a \u062a\u0631\u064a\u062f",
		" \u0645\u0639\u0631\u0641\u0629 \u062a\u0648\u0642\u064a\u062a\u0627\u062a \u0627\u0644\u0635\u0644\u0627\u0629 \u0628\u0647\u0627 .",
		"\u0646\u0635\u064a\u062d\u0629: \u064a\u0645\u0643\u0646\u0643 \u0627\u062e\u062a\u064a\u0627\u0631 \u0637\u0631\u0642"  ,
		"\u062d\u0633\u0627\u0628 \u062a\u0648\u0642\u064a\u062a\u0627\u062a \u0627\u0644\u0635\u0644\u0627\u0629 . ",
		"\u0627\u0630\u0647\u0628 \u0625\u0644\u0649 \u0627\u0644\u0642\u0627\u0626\u0645\u0629 \u0627\u0644\u0631\u0626\u064a\u0633\u064a\u0629 ",
		">  \u0636\u0628\u0637 \u0627\u0644\u0642\u0628\u0644\u0629 \u0648 \u0627\u0644\u0645\u0648\u0627\u0642\u064a\u062a ", 
		"> \u0637\u0631\u064a\u0642\u0629 \u0627\u0644\u062d\u0633\u0627\u0628 \u062b\u0645 \u0627\u062e\u062a\u0631 ", 
		" \u0627\u0644\u0637\u0631\u064a\u0642\u0629 \u0645\u0646 \u0627\u0644\u0642\u0627\u0626\u0645\u0629 .", 

		"\u0644\u0644\u0642\u064a\u0627\u0645 \u0628\u062a\u062b\u0628\u064a\u062a \u062a\u0648\u0642\u064a\u062a ",
		"\u0627\u0644\u0635\u064a\u0641 \u0644\u064a\u0643\u0648\u0646 \u0641\u064a \u0648\u0636\u0639 ",
		"\u0627\u0644\u062a\u0634\u063a\u064a\u0644 \u0623\u0648 \u0648\u0636\u0639 ",
		"\u0627\u0644\u0627\u064a\u0642\u0627\u0641 \u0627\u0630\u0647\u0628 \u0625\u0644\u0649 ", 
		"\u0627\u0644\u0642\u0627\u0626\u0645\u0629 \u0627\u0644\u0631\u0626\u064a\u0633\u064a\u0629 > ",
		"\u0627\u0644\u0636\u0628\u0637 > \u0636\u0628\u0637 \u0627\u0644\u0642\u0628\u0644\u0629 \u0648 ",
		"\u0627\u0644\u0645\u0648\u0627\u0642\u064a\u062a > \u062a\u0648\u0642\u064a\u062a ", 
		"\u0627\u0644\u0635\u064a\u0641 \u0627\u062e\u062a\u0631 \u0648\u0636\u0639  ",
		"\u0627\u0644\u062a\u0634\u063a\u064a\u0644 \u0623\u0648 \u0648\u0636\u0639 ",
		"\u0627\u0644\u0627\u064a\u0642\u0627\u0641 .",
		"","",""

	};
	/**
	 * Topic 10 text for language 1. It has exactly 7 entries, so it is a single page and neither
	 * arrow appears.
	 */
	public static final String[] languageHelpAr = {
		"   \u0636\u0628\u0637 \u0627\u0644\u0644\u063a\u0629",
		"   \u0647\u0630\u0627 \u0627\u0644\u062e\u064a\u0627\u0631 \u064a\u0633\u0627\u0639\u062f\u0643 \u0641\u064a",
		"\u0627\u062e\u062a\u064a\u0627\u0631  \u0644\u063a\u0629 \u0627\u0644\u0645\u0646\u0638\u0645 \u060c \u0627\u0630\u0647\u0628 ", 
		"\u0625\u0644\u0649 \u0627\u0644\u0642\u0627\u0626\u0645\u0629 \u0627\u0644\u0631\u0626\u064a\u0633\u064a\u0629 > " ,
		"\u0627\u0644\u0636\u0628\u0637 > \u0636\u0628\u0637  \u0627\u0644\u0644\u063a\u0629  ", 
		" \u0627\u062e\u062a\u0631 \u0627\u0644\u0644\u063a\u0629 \u0627\u0644\u0627\u0646\u062c\u0644\u064a\u0632\u064a\u0629  ", 
		" \u0627\u0648 \u0627\u0644\u0644\u063a\u0629 \u0627\u0644\u0639\u0631\u0628\u064a\u0629 ."

	};

	/**
	 * Topic 11 text for language 1, the last topic before the wrap back to 0.
	 */
	public static final String[] hijriCorrectionHelpAr = {

		"  \u062a\u0635\u062d\u064a\u062d \u0627\u0644\u062a\u0627\u0631\u064a\u062e \u0627\u0644\u0647\u062c\u0631\u064a",
		"  \u0644\u062c\u0639\u0644 \u0627\u0644\u0634\u0647\u0648\u0631 \u0627\u0644\u0647\u062c\u0631\u064a\u0629 ", 
		"\u0645\u062a\u0648\u0627\u0641\u0642\u0629 \u0645\u0639 \u0627\u0644\u0634\u0647\u0648\u0631 ", 
		"\u0627\u0644\u0645\u064a\u0644\u0627\u062f\u064a\u0629 \u0627\u0630\u0647\u0628 \u0625\u0644\u0649  ",
		"\u0627\u0644\u0642\u0627\u0626\u0645\u0629 \u0627\u0644\u0631\u0626\u064a\u0633\u064a\u0629 > ", 
		"\u0627\u0644\u0636\u0628\u0637  > \u062a\u0635\u062d\u064a\u062d \u0627\u0644\u062a\u0627\u0631\u064a\u062e ", 
		"\u0627\u0644\u0647\u062c\u0631\u064a \u060c \u0627\u062e\u062a\u0631 \u0645\u0646 \u0627\u0644\u0642\u0627\u0626\u0645\u0629 ", 
		"\u0627\u0644\u062a\u0635\u062d\u064a\u062d \u0627\u0644\u0630\u064a \u062a\u0648\u062f \u0639\u0645\u0644\u0647  ", 
		"\u0644\u0644\u0634\u0647\u0648\u0631 \u0627\u0644\u0647\u062c\u0631\u064a\u0629 .    ",  
		"", "", "", "", ""
	};

	/**
	 * Topic 0 English text, shown first because topicIndex starts at 0. It has 14 entries, so it
	 * spans two pages.
	 */
	public static final String[] introHelpEn = {
		"The   aim   of  the   ",
		"application is to help  ",
		"all  Muslims  in different    ",
		"countries to  schedule    ",
		"their times according to ",
		" Hijri calendar.",
		"Note:Prayer times,Qeblla ",
		"direction and Hijri ",
		"calendar are calculated  ",
		"through mathematical  ",
		"methods,in some cases   ",
		"these may not be   ",
		"identical to real ",
		"world values.  "
	};

	/**
	 * Topic 1 English text, the longest array here. Each entry is one left-anchored row, so
	 * sentences are broken across many short strings.
	 */
	public static final String[] monthViewHelpEn = {
		"   Month view",
		"To  edit  and  keep  ", 
		"track Of your schedule", 
		"go  to  menu ", 
		" > Calendar.  ",
		"",
		"Tip: To have the ",
		"notes in the application",
		"synchronized with the ",
		"notes in the embedded ",
		"calendar, so when you ", 
		"open the application's ",
		"calendar it retrieves ", 
		"the events from the ",
		"embedded calendar in ",
		"a week period (2 days", 
		"before and 5 days ",
		"after)  from the ",
		"current time of the ", 
		"device.You can also",
		"make synchronization",
		"manually; press Options,",
		"and then Synchronise.",
		"",
		"To view a day and",
		"the calendar entries ",
		"attached to it in ",
		"details, scroll   ",
		"to the day and press  ",
		"View command. ",
		"",
		"To display a list ", 
		"of the most important ", 
		"Islamic events and ",
		"dates with a brief ", 
		"summary for each ",
		"event; press Options,",
		"and then Islamic Events.",
		"", 
		"To create a calendar   ",
		"entry, press options   ",
		"then make a note  >", 
		"choose  meeting , ",
		"memo  ,  reminder  or",
		"anniversary.",
		"",
		"Tip:The meeting editor ",
		"opens when you, press  ",
		"options and select  ",
		"meeting then the   ",
		"meeting editor opens ",
		"automatically.",
		"To  remove  calendar  ",
		"entries, press options  ",
		"then select delete notes > ",
		"delete before today or ",
		"delete all notes.  ",
		"To view a different ", 
		"month, press options   ",
		"and select Go to date. ",
		"Key in a date in that  ",
		"month and press the ",
		"scroll key.",
		"Tip: you can press the ",
		"scroll key upwards or  ",
		"downwards to scroll to ", 
		"previous or  next  month.",
		"You can also convert a ",
		"specific date in the Hijri",
		"month into Gregorian , ", 
		"press options and select ",
		"Hijri to Gregorian .      ",
		"You can also convert a ",
		"specific date in the ",
		"Gregorian month into  ", 
		"Hijri ,press   option",
		"and  select Gregorian ", 
		"to Hijri.          ",
		"Tip: To change the ", 
		"first day of the week,",
		"go to Main Menu > ", 
		"Settings  > Week Starts", 
		"On, then select ",
		"Saturday or Monday."
	};


	/**
	 * Topic 2 English text, with empty strings at the end that fill out the final page.
	 */
	public static final String[] dayViewHelpEn = {
		"   Day view",

		"To view a day and",  
		"the calendar entries ",
		"attached to it in ",
		"details, scroll   ",
		"to the day and press  ",
		"View command. ",
		"To edit the details",
		"of a specified note", 
		"select the note you",
		"want to edit, go ",
		"to Options > save.",
		"To delete a note",
		"in this day go to", 
		"Options > then select",
		"delete note or ", 
		"delete all.", 
		"",
		"",
		"",
		"",


	};

	/**
	 * Topic 3 English text. Its entries follow the same one-row-per-string layout as the other
	 * topics.
	 */
	public static final String[] meetingHelpEn = {
		"   Meeting entries",
		"To  reserve in your  ", 
		"calendar for appointments ", 
		", meeting, and another    ", 
		"important events, go to ",
		"menu > options > make    ", 
		"a note >  meeting.      ",
		"To create or edit   ", 
		"a meeting entry :",
		"* Key in the subject of   ",
		"the meeting.",
		"* Key in the start time  ",
		"of the meeting.",
		"* Key in the start date  ",
		"of the meeting.",
		"* Key  in  the end time  ",
		"of the meeting.",
		"* Key  in  the end  date  ", 
		"of the meeting.",
		"* To  remind you of the ",
		"time reservation, scroll ",
		"to alarm and  press  the  ",
		"scroll key and change it ",
		"to on. Key  in the alarm", 
		"date and time.",
		"Tip: When you activate  ", 
		"the alarm you  will get ", 
		"the start date",
		"automatically.         ",
		"To save the new or ",
		"edited meeting entry  ",
		"and return to the  ", 
		"pervious view, press ",
		"options > save.",
		"",
	};
	//memo

	public static final String[] memoHelpEn = {
		"   Memo entries",
		"To    reserve   time  in", 
		"your calendar for ", 
		"holidays, trips, and other ",
		"events connected to", 
		"certain dates but not", 
		"to specific times,  go ",
		"to menu  > calendar  ",
		"options > make a note", 
		">  memo.",
		"To create or edit a ", 
		"memo entry:",
		"* Key in the subject of ", 
		"the memo.",
		"* Key in the start date ",
		"of the memo.",
		"* Key in the end date ",
		"of the memo.",
		"* To remind you of the ", 
		"time reservation, scroll",
		"to alarm and press the ",
		"scroll key to change it ", 
		"to on. Key in the alarm ",
		"date and time.",

		"To save the new or ", 
		"edited memo entry and", 
		"return to the pervious ", 
		"view,press option >save.",
		"",
		"",
		"",
		"",
		""
	};

	//reminder
	public static final String[] reminderHelpEn = {
		"   Reminder entries",	
		"To reserve time in your ",
		"calendar for    holidays ,", 
		"trips, and other events ",
		"connected to certain   ",
		"dates with specific", 
		"time, go  to menu >   ",
		"calendar options > make ", 
		"a note > reminder.",
		"To create or edit a ", 
		"reminder entry:",
		"* Key in the subject of ", 
		"the reminder.",
		"* Key in the start time ", 
		"of the reminder.",
		"* Key in the start date ",
		"of the reminder.",
		"* To remind you of the ", 
		"time reservation, scroll ",
		"to alarm and press the  ",
		"scroll key  to  change ",
		"it to on.Key in the ",
		"alarm date and time.",
		"To save the new or",
		"edited reminder entry ",
		"and return to the ", 
		"pervious view , press",
		" options > save."
	};

	/**
	 * Topic 6 English text, paged seven rows at a time with the three trailing empty entries drawn
	 * as blank rows.
	 */
	public static final String[] anniversaryHelpEn = {
		"   Anniversary entries",
		"To add reminder to your", 
		"calendar for birthdays,", 
		"anniversaries, and ", 
		"other annual events, go ",
		"to menu > calendar  ", 
		"options > make a note >  ", 
		"anniversaries.",
		"To create or edit an ", 
		"anniversary entry:",
		"* Key in the subject of ",
		"the anniversary.",
		"* Key in the start date ",
		"of the anniversary.",
		"* To remind you of the",
		"time reservation, scroll",
		"to alarm and press the ",
		"scroll key to change ", 
		"it to on. Key in the ",
		"alarm date and time.",
		"To save the new or ",
		"edited anniversary entry   ",
		"and return to the  ", 
		"pervious view,  press ",
		"options >  save.",
		"",
		"",
		"",
	};


	/**
	 * Topic 7 English text. It has 14 entries, so pages 0 and 1.
	 */
	public static final String[] prayerTimesHelpEn = {
		"   Prayer times",
		"Note: prayer times ", 
		"are calculated through ",
		"mathematical methods, ", 
		"this can differ from ",
		"real actual times within",
		" + or - few minutes. ", 
		"Please take this into ",
		"consideration.",
		"To know the prayer's  ",
		"time at any time of the", 
		"current day , go  to   ",
		"menu > prayer times ", 
		"select Today."
	};

	/**
	 * Topic 8 English text. It has 21 entries, so pages 0 to 2, and its last page ends in five
	 * blank rows.
	 */
	public static final String[] qiblaHelpEn = {
		"   Qeblla direction",
		"To help you to get the ", 
		"direction of the qeblla ", 
		"at any place or time,   ", 
		"the Organizer helps you  ", 
		"to determine the  ", 
		"direction of qeblla   ", 
		"Go to menu > direction ", 
		"of qeblla, select the  ", 
		"according to north if  ",
		"you know  the direction ",
		"of the  north .", 
		"Tip: you can select  ", 
		"according to sun if you ",
		"know the direction ",
		"of the sun.",
		"", 
		"", 
		"", 
		"", 
		"" 
	};

	/**
	 * Topic 9 English text. Because the page count uses integer division, only entries up to the
	 * last full group of seven are drawn.
	 */
	public static final String[] prayerSettingsHelpEn = 
	{
		"Qeblla & Prayer settings", 
		"To view different  ",
		"prayer's times for  ", 
		"different countries of ", 
		"the world, go to main  ", 
		"menu > settings > Qeblla", 
		"& prayer settings, select ", 
		"country.", 
		"Choose the country that ", 
		"you want to know its ", 
		"prayer times.", 
		"Tip : you can choose   ", 
		"other methods to  ", 
		"calculate the prayers ", 
		"times.Go to main menu >  ", 
		"settings > Qeblla &    ",
		"prayer settings > calculation ", 
		"method. Then select a  ", 
		"method from the list.", 
		"To set the summer time  ",
		"option to be on or off , ", 
		"Go to main menu > ",
		"settings > Qeblla & prayer ", 
		"settings > summer time.", 
		"Select on or off.",
		"Tip: To know the ways of ",
		"ASR calculation, go to ",
		"main menu > settings >  ",
		"Qeblla & prayer settings ",
		"> ASR method ,select  ",
		"shafii or hanafi .",
		"",
		"",
		"",
		""
	};

	/**
	 * Topic 10 English text. It has exactly 7 entries, so it is one page and no arrows are drawn.
	 */
	public static final String[] languageHelpEn = {
		"  Language settings",
		"This option helps you to", 
		"choose the language of ", 
		"the organizer, go to ", 
		"main menu > settings > ", 
		"language settings, select ",  
		" English or Arabic.  "
	};

	/**
	 * Topic 11 English text. It has 14 entries, so two pages, with the second ending in blank
	 * rows. RIGHT or Next from here wraps back to topic 0.
	 */
	public static final String[] hijriCorrectionHelpEn = {
		"   Hijri date correction",
		"To make hijri months", 
		"compatible with   the ", 
		"Gregorian  months, go to", 
		" main menu > settings  > ", 
		"Hijri date correction, ",
		"select from the list  ", 
		"the correction that you ",
		"want to make  for the ",
		"hijri months.",
		"",
		"", 
		"", 
		""
	};

}
