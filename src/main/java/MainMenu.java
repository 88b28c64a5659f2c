/*
 * Main list screen of the MIDlet. It builds six entries, four commands and an about form in one of
 * three languages chosen by hijri.language, then sends each selection to a screen kept on app.
 * Calendar shows app.waitForm and starts a ScreenTask with taskCode 8; prayer times and settings
 * build new screens on each selection; qibla goes through app.createQiblaList; help calls
 * app.showProgressCanvas. Exit registers the alarm, saves and destroys the app, and Hide starts a
 * ScreenTask with taskCode 21.
 */
import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.StringItem;
import javax.microedition.midlet.MIDlet;

/*
 * Main menu including: 
 * calendar
 * azan times
 * qibla
 * settings
 * help
 * about
 */
public final class MainMenu extends List implements CommandListener {

	/**
	 * Default labels, overwritten in place by the constructor's language branch.
	 */
	String[] 		menuItems = { "Calendar", "Prayer times", "Direction of qeblla", "Settings", "Help", "About" };
    //screens
    public SettingsList 	settingsMenu; //settings screen

    //commands
    Command              backCommand;      //returns to previous screen
   	Command              exitCommand;      //exit application
   	Command              hideCommand;      // hide application
   	Command              openCommand;      //open selected screen

   	hijri         		  app;             //main midlet class
	MIDlet					midlet;
		//screens
	Form aboutForm; //information about product
	/**
	 * hijriMidlet holds the shared state and screens; midlet is kept for notifyDestroyed and
	 * passed on when screens are built.
	 */
	public MainMenu(hijri hijriMidlet, MIDlet midlet, String title) {
		
		// IMPLICIT makes picking an entry fire SELECT_COMMAND, which commandAction handles
		// together with openCommand.
		super(title, Choice.IMPLICIT);

		app = hijriMidlet;
		this.midlet = midlet;
		// Built once before the hijri.language branch, then appended to whichever aboutForm that branch
		// creates.
		StringItem aboutHeading = new StringItem(null, "       Organizer        ");
		aboutHeading.setFont(Font.getFont(Font.FACE_PROPORTIONAL,Font.STYLE_BOLD,Font.SIZE_LARGE)); 

		 // hijri.language is read only once, here, so a later language change does not relabel
		 // this list or its commands. The commands and aboutForm are created only inside these
		 // branches.
		 if(hijri.language ==0){
			menuItems[0] = "Calendar";
			menuItems[1] = "Prayer times";
			menuItems[2] = "Direction of qeblla";
			menuItems[3] = "Settings";
			menuItems[4] = "Help";
			menuItems[5] = "About product";


			backCommand = new Command("Back",    Command.BACK, 1);
			exitCommand = new Command("Exit",    Command.OK, 1);
			hideCommand = new Command("Hide",    Command.BACK, 1);
			openCommand = new Command("Open",  Command.OK, 1);

			aboutForm = new Form("About product");
			aboutForm.append(aboutHeading);
			aboutForm.append("\nVersion : 3.00.27 \nDate: 31 July 2006 \nCopyright \u00A9 2003-2006 by Sample Soft Ltd, Mobile solutions.\nhttp://www.samplesoft.example \n\nEmail: info@samplesoft.example");
		}
		else if(hijri.language ==1){
			menuItems[0] = "        \u0627\u0644\u062A\u0642\u0648\u064A\u0645          ";
			menuItems[1] = "     \u0645\u0648\u0627\u0642\u064A\u062A \u0627\u0644\u0635\u0644\u0627\u0629       ";
			menuItems[2] = "      \u0627\u062A\u062C\u0627\u0647 \u0627\u0644\u0642\u0628\u0644\u0629       ";
			menuItems[3] = "        \u0627\u0644\u0636\u0628\u0637           ";
			menuItems[4] = "        \u0645\u0633\u0627\u0639\u062F\u0629          ";
			menuItems[5] = "    \u0639\u0646 \u0627\u0644\u0628\u0631\u0646\u0627\u0645\u062C        ";

			backCommand = new Command("\u0631\u062C\u0648\u0639",    Command.BACK, 1);
			exitCommand = new Command("\u062E\u0631\u0648\u062C",    Command.OK, 1);
			hideCommand = new Command("\u0625\u062E\u0641\u0627\u0621",    Command.BACK, 1);
			openCommand = new Command("\u0641\u062A\u062D",  Command.OK, 1);

			aboutForm = new Form("    \u0639\u0646 \u0627\u0644\u0628\u0631\u0646\u0627\u0645\u062C        ");
			aboutForm.append(aboutHeading);
			aboutForm.append(" \n\u0627\u0644\u0627\u0635\u062f\u0627\u0631: 3.00.27\n\u0627\u0644\u062a\u0627\u0631\u064A\u062e: 31 \u064A\u0648\u0644\u064A\u0648  2006 \n\u062D\u0642\u0648\u0642 \u0627\u0644\u0637\u0628\u0639 \u0645\u062D\u0641\u0648\u0638\u0629 \u0644\u062F\u0649 \u0634\u0631\u0643\u0629 Sample Soft \u00A92003-2006\nhttp://www.samplesoft.example \n\u0627\u0644\u0628\u0631\u064A\u062F\u0627\u0644\u0627\u0644\u0643\u062A\u0631\u0648\u0646\u064A:       \n info@samplesoft.example \n");
		}
		else if(hijri.language ==2){
			menuItems[0] = "Calendrier";
			menuItems[1] = "Heures de pri\u00e8re";
			menuItems[2] = "Direction de la Qibla";
			menuItems[3] = "Param\u00e8tres";
			menuItems[4] = "Aide";
			menuItems[5] = "A propos du produit";

			backCommand = new Command("Retour",    Command.BACK, 1);
			exitCommand = new Command("Sortir",    Command.OK, 1);
			hideCommand = new Command("Cacher",    Command.BACK, 1);
			openCommand = new Command("Ouvrir",  Command.OK, 1);

			aboutForm = new Form("A propos du produit");
			aboutForm.append(aboutHeading);
			aboutForm.append("\nVersion : 3.00.27 \nDate: 31 Juillet 2006 \nCopyright \u00A9 2003-2006 par Sample Soft Ltd, Mobile solutions.\nhttp://www.samplesoft.example \n\n Courriel :  info@samplesoft.example");
		}
	   	// Entries are appended after the branch so they carry the chosen labels. Their order, 0 to
	   	// 5, is what commandAction matches with getSelectedIndex.
	   	for (int i = 0; i < menuItems.length; i++)
			append(menuItems[i], null);

		// aboutForm has only Back and shares this listener, so commandAction tells the two screens
		// apart by s.
		aboutForm.addCommand(backCommand);
	    
		addCommand(openCommand);
		addCommand(exitCommand);
		addCommand(hideCommand);
		setCommandListener(this);
		aboutForm.setCommandListener(this);

	}

    public void commandAction(Command c, Displayable s) {

 		// SELECT_COMMAND comes from the IMPLICIT list and openCommand from the soft key; both act
 		// on the selected index.
 		if(c == SELECT_COMMAND || c==openCommand) {

  			//calendar
    		if(getSelectedIndex() == 0) {
					try{ 

						// app.screenBeforeWait records the current screen before waitForm covers
						// it.
						app.screenBeforeWait = app.display.getCurrent();
						app.waitForm.addCommand(app.backCommand);
						app.display.setCurrent(app.waitForm);
						// computeToday and advanceTimesRequest run on this UI thread, before the
						// task is started.
						app.computeToday();
						app.advanceTimesRequest();
						// The thread is only created here. taskCancelled and taskCode are set before start() so it
						// sees them.
						Thread screenTask = new ScreenTask(app,app.midlet);
						app.taskCancelled=false;
						app.taskCode=8;
					
						screenTask.start();		
					}
					catch(Exception e)
					{
						// On any exception in these steps, this list is shown again in place of
						// waitForm.
						System.gc();
						app.display.setCurrent(this);			
					}
    		}
    		//azan times menu
    		else if(getSelectedIndex() == 1) {

				// A new PrayerTimesMenu is built on each selection, so its labels follow the
				// current hijri.language.
				if(hijri.language ==0){
					app.prayerTimesMenu = new PrayerTimesMenu(app,midlet, "Prayer times");
				}
				else if(hijri.language ==1){
					app.prayerTimesMenu = new PrayerTimesMenu(app, midlet, "\u0645\u0648\u0627\u0642\u064A\u062A \u0627\u0644\u0635\u0644\u0627\u0629");
				}
				else if(hijri.language ==2){
					app.prayerTimesMenu = new PrayerTimesMenu(app, midlet, "Heures de pri\u00e8re");
				}

    			// The new menu is shown at once, and the previous instance in app.prayerTimesMenu
    			// is replaced.
    			app.display.setCurrent(app.prayerTimesMenu);
    			// app.cityListScreen is replaced after the switch to app.prayerTimesMenu.
    			app.cityListScreen   = new CityListScreen(app,midlet, "");	    	
    		}
		 	//qibla
    		else if(getSelectedIndex() == 2) {
    			// createQiblaList fills app.qiblaList, which the next line displays.
    			app.createQiblaList();
    			app.display.setCurrent( app.qiblaList);

    			// As for prayer times, app.cityListScreen is rebuilt after switching screens.
    			app.cityListScreen  = new CityListScreen(app, midlet, "");
    		}
			//settings
			else if(getSelectedIndex() == 3) {

				if(hijri.language ==0){
					// The settings screen is rebuilt on each selection with a title matching
					// hijri.language.
					settingsMenu = new SettingsList(app,midlet, "Settings");
				}
				else if(hijri.language ==1){
					settingsMenu = new SettingsList(app, midlet, " \u0627\u0644\u0636\u0628\u0637 ");
				}
				else if(hijri.language ==2){
					settingsMenu = new SettingsList(app, midlet, "Param\u00e8tres");
				}

				app.display.setCurrent( settingsMenu);
			}
			//help
			else if(getSelectedIndex() == 4) {
				// Help is handled entirely by app.showProgressCanvas.
				app.showProgressCanvas();
			}
			//about product
			else if(getSelectedIndex() == 5) {

				app.display.setCurrent(aboutForm);

			}
		}
   		else if (c == exitCommand) {

			// Exit is acted on only when it comes from this list.
			if(s == this) {	//exit command				
				System.out.println("pushing now");
				// app.registerAlarm and app.saveAll run before destroyApp. destroyApp is called here directly
				// because notifyDestroyed does not call it.
				app.registerAlarm();
				System.out.println("pushing finished");
					
				app.saveAll();

				app.destroyApp(false);
				midlet.notifyDestroyed( );	
			}
		}
		else if (c == hideCommand) {
			// taskCode is set before start() so the task sees 21.
			Thread screenTask = new ScreenTask(app,midlet);
			app.taskCode=21;	
			screenTask.start();
		}
		else if (c ==  backCommand && s == aboutForm ) {
    		// Back from aboutForm goes to app.mainMenuList rather than to a saved earlier screen.
    		app.display.setCurrent( app.mainMenuList );
		}
    }
}
