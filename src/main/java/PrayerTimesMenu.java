/*
 * Submenu with two entries, reached from the main menu. Today shows app.waitForm and starts a
 * ScreenTask with taskCode 1. Certain date builds app.dateForm through app.createDateInputForm and
 * shows it. Back returns to app.mainMenuList.
 */
import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;
import javax.microedition.midlet.MIDlet;

/**
 * Two-entry list. Its labels and commands are chosen by hijri.language, which may be 0, 1 or 2.
 */
public final class PrayerTimesMenu extends List implements CommandListener {

    /**
     * Defaults are overwritten by the constructor's language branch. Entry order matters, since
     * commandAction switches on index 0 and 1.
     */
    public String[] menuItems = { "PT for Today", "PT certain date" };
    public  Command      backCommand;      //returns to previous screen
    Command              openCommand;

    hijri                app;

    public PrayerTimesMenu(hijri hijriMidlet, MIDlet midlet, String title) {     
		super(title, Choice.IMPLICIT);
       
		app = hijriMidlet;
		// backCommand and openCommand are created only inside these branches, and the addCommand
		// calls below rely on one branch having run.
		if(hijri.language ==0){
			menuItems[0] = "Today";
			menuItems[1] = "Certain date";
			backCommand = new Command("Back",    Command.BACK, 1);

			openCommand = new Command("Open",  Command.OK, 1);	
		}
		else if(hijri.language ==1){
			menuItems[0] = "     \u0645\u0648\u0627\u0642\u064A\u062A \u0627\u0644\u0635\u0644\u0627\u0629 \u0627\u0644\u064A\u0648\u0645     ";
			menuItems[1] = "   \u0645\u0648\u0627\u0642\u064A\u062A \u0627\u0644\u0635\u0644\u0627\u0629 \u0644\u062A\u0627\u0631\u064A\u062E \u0645\u0627   ";

			backCommand = new Command("\u0631\u062C\u0648\u0639",    Command.BACK, 1);
			openCommand = new Command("\u0641\u062A\u062D",  Command.OK, 1);
		}
		else if(hijri.language ==2){
			menuItems[0] = "Aujourd\u2019hui";
			menuItems[1] = "Date pr\u00e9cise";

			backCommand = new Command("Retour",    Command.BACK, 1);
			openCommand = new Command("Ouvrir",  Command.OK, 1);
		}

	   	for (int i = 0; i < menuItems.length; i++)
			append(menuItems[i], null);

		// The list listens to its own commands, including SELECT_COMMAND from the IMPLICIT choice.
		addCommand(openCommand);
	    addCommand(backCommand);
		setCommandListener(this);	

    }

    public void commandAction(Command c, Displayable s) { 

    	if (c == SELECT_COMMAND || c == openCommand) 
    	{
    		if(getSelectedIndex() == 0)
    		{
					// The screen shown now is kept in app.screenBeforeWait before app.waitForm replaces it.
					app.screenBeforeWait = app.display.getCurrent();
					app.waitForm.addCommand(app.backCommand);
					app.display.setCurrent(app.waitForm);
				
					Thread screenTask = new ScreenTask(app,app.midlet);
					// taskCancelled and taskCode are set before start() so the new thread already sees them when it
					// runs.
					app.taskCancelled=false;
					app.taskCode=1;
					screenTask.start();
				}
			else if(getSelectedIndex() == 1){
	    		// createDateInputForm builds app.dateForm, so it has to run before the form is
	    		// shown.
	    		app.createDateInputForm();
	    		app.display.setCurrent(app.dateForm);
			}

    	}
   		else if (c == backCommand)  {
       		// Back goes to app.mainMenuList, not to a saved previous screen.
       		app.display.setCurrent(app.mainMenuList);
   		}   		   	
   	}    	
}
