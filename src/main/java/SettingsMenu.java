/*
 * Shows a five-entry implicit settings list whose labels and Open/Back commands follow
 * owner.language, and routes each choice to the owner. Picking the first entry saves the current
 * screen, shows the wait form and starts a ScreenTask. Each other entry has the owner create a
 * choice list, preselect the stored index and display that list. The owner's display, lists,
 * indexes and task flags are the state shared with it.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;
import javax.microedition.midlet.MIDlet;

public final class SettingsMenu extends List implements CommandListener {

   CountryList countryList;

   public Command backCommand;

   public String calcMethodLabel = "طريقة حساب الصلاة";
   public String asrMethodLabel = "Asr method";
   public String azanLabel = "Activate azan";
   public String countryLabel = "Select country";
   public String summerTimeLabel = "Summer time";

   /**
    * Filled from the default labels when the field is initialised, so later reassigning a label
    * field does not change these slots.
    */
   public String[] menuItems = {countryLabel, calcMethodLabel, azanLabel, summerTimeLabel, asrMethodLabel};

   hijri owner;               //Reference to the main class

   Command openCommand;

   /**
    * owner.language 0, 1 or 2 picks the labels and both commands.
    */
   public SettingsMenu(hijri owner, MIDlet midlet, String title) {
		// IMPLICIT makes a plain selection fire List.SELECT_COMMAND, which commandAction handles
		// the same way as Open.
		super(title, List.IMPLICIT);

       this.owner = owner;

       if (owner.language==0){
       summerTimeLabel = "Summer time";
       calcMethodLabel = "Calculation method";
       azanLabel = "Activate azan";
       asrMethodLabel = "Asr method";
       countryLabel = "Select country";
       backCommand = new Command("Back", Command.BACK, 1);
       openCommand = new Command("Open", Command.OK, 1);
      } else if (owner.language == 1) {

       calcMethodLabel = "   طريقة حساب الصلاة   ";
       asrMethodLabel = "      فقه العصر       ";
       countryLabel = "        اختار البلد        ";
       azanLabel = "       تشغيل الاذان      ";
       summerTimeLabel = "    التوقيت الصيفي     " ;
       backCommand = new Command("رجوع", Command.BACK, 1);
       openCommand = new Command("فتح", Command.OK, 1);

      } else if(owner.language==2){

      calcMethodLabel = "Méthode de calcul";
      asrMethodLabel = "Méthode de Asr";
      countryLabel= "Choisir le pays";
      azanLabel = "Activer Azan";
      summerTimeLabel = "Heure d’été";
      openCommand = new Command("Ouvrir", Command.OK, 1);
      backCommand = new Command("Retour", Command.BACK, 1);
      }

      // Needed because menuItems still holds the initial strings; this slot order also fixes the
      // indexes that commandAction tests.
      menuItems[0] = countryLabel;
      menuItems[1]= calcMethodLabel;
      menuItems[2] = azanLabel;
      menuItems[3] = summerTimeLabel;
      menuItems[4] = asrMethodLabel;


      for (int i = 0; i < menuItems.length; i++) {
       append(menuItems[i], null);
      }
      addCommand(openCommand);
      addCommand(backCommand);

      setCommandListener(this) ;
    }


   //CommandListener Functionality
   public final void commandAction(Command c, Displayable s) {
	  // Index 0 is the country entry, 1 the calculation method, 2 azan, 3 summer time and 4 the
	  // Asr method.
	  if (c == List.SELECT_COMMAND || c == openCommand) {
		    if (getSelectedIndex() == 0) {
                        // Saved before the wait form replaces the current screen, so the screen
                        // shown before waiting is kept.
                        owner.screenBeforeWait = owner.display.getCurrent();
			owner.display.setCurrent(owner.waitForm);
            owner.advanceTimesRequest();
			ScreenTask screenTask = new ScreenTask(owner, owner.midlet);
                        // Both flags are set before start() so they are already in place when the
                        // new thread begins.
                        owner.taskCancelled = false;
                        owner.taskCode = 20;
                        screenTask.start();
		    } else if (getSelectedIndex() == 1) {
			owner.createCalcMethodList();
			owner.calcMethodList.setSelectedIndex(owner.calcMethodIndex, true);
			owner.display.setCurrent(owner.calcMethodList);
		    } else if (getSelectedIndex() == 2) {
			// Keeps the preselected index at 0 or 1; a stored 3, for example, becomes 0 and stays
			// 0 in the owner.
			if (owner.azanIndex>1) owner.azanIndex = 0;
			// The list is created first, then its selection is set, then it is shown; the same
			// order holds for each entry.
			owner.createAzanList();
			owner.azanList.setSelectedIndex(owner.azanIndex, true);
			owner.display.setCurrent(owner.azanList);
		    } else if (getSelectedIndex() == 3) {
			owner.createSummerTimeList();
			owner.summerTimeList.setSelectedIndex(owner.summerTimeIndex, true);
			owner.display.setCurrent(owner.summerTimeList);
                     } else if (getSelectedIndex() == 4) {
			owner.createAsrMethodList();
			owner.asrMethodList.setSelectedIndex(owner.asrMethodIndex, true);
			owner.display.setCurrent(owner.asrMethodList);
                      }
		} else if (c == backCommand) {
				// Back shows owner.mainMenuList.settingsMenu, the settings list screen, and not the
				// main menu.
				owner.display.setCurrent(owner.mainMenuList.settingsMenu);
	    }

	}
}
