/*
 * Builds the prayer settings menu as an implicit list of five entries labelled in the language
 * chosen by hijri.language, and handles its own commands. Choosing an entry or pressing Open
 * dispatches on the selected index. Index 0 shows the owner's wait form and starts a ScreenTask.
 * Indices 1 to 4 each build one of the owner's choice lists, preselect the stored setting and show
 * that list. Back returns to the owner's settings menu.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;
import javax.microedition.midlet.MIDlet;

/**
 * Prayer settings List
 */
public final class PrayerSettingsList extends List implements CommandListener {
	CityListScreen countryList;
	public Command backCommand;
	Command openCommand;
	hijri owner;
	public String calcMethodLabel = "\u0637\u0631\u064a\u0642\u0629 \u062d\u0633\u0627\u0628 \u0627\u0644\u0635\u0644\u0627\u0629"; //$NON-NLS-1$
	public String asrMethodLabel = "Asr method"; //$NON-NLS-1$
	public String azanLabel = "Activate azan"; //$NON-NLS-1$
	public String countryLabel = "Select country"; //$NON-NLS-1$
	public String summerTimeLabel = "Summer time"; //$NON-NLS-1$
	/**
	 * The initializer copies the label references as they stand when the field is set, so
	 * reassigning a label field later leaves the array unchanged. The constructor therefore writes
	 * the entries again after choosing the language.
	 */
	public String[] menuItems = { countryLabel, calcMethodLabel, azanLabel,
			summerTimeLabel, asrMethodLabel };

	public PrayerSettingsList(hijri owner, MIDlet midlet, String title) {
		super(title, List.IMPLICIT);
		this.owner = owner;
		if (hijri.language == 0) {
			calcMethodLabel = "Calculation method"; //$NON-NLS-1$
			asrMethodLabel = "Asr method"; //$NON-NLS-1$
			countryLabel = "Select country"; //$NON-NLS-1$
			azanLabel = "Activate azan"; //$NON-NLS-1$
			summerTimeLabel = "Summer time"; //$NON-NLS-1$
			this.backCommand = new Command("Back", Command.BACK, 1); //$NON-NLS-1$
			openCommand = new Command("Open", Command.OK, 1); //$NON-NLS-1$
		} else if (hijri.language == 1) {
			calcMethodLabel = "   \u0637\u0631\u064a\u0642\u0629 \u062d\u0633\u0627\u0628 \u0627\u0644\u0635\u0644\u0627\u0629   "; //$NON-NLS-1$
			asrMethodLabel = "      \u0641\u0642\u0647 \u0627\u0644\u0639\u0635\u0631       "; //$NON-NLS-1$
			countryLabel = "        \u0627\u062e\u062a\u0627\u0631 \u0627\u0644\u0628\u0644\u062f        "; //$NON-NLS-1$
			azanLabel = "       \u062a\u0634\u063a\u064a\u0644 \u0627\u0644\u0627\u0630\u0627\u0646      "; //$NON-NLS-1$
			summerTimeLabel = "    \u0627\u0644\u062a\u0648\u0642\u064a\u062a \u0627\u0644\u0635\u064a\u0641\u064a     "; //$NON-NLS-1$
			this.backCommand = new Command("\u0631\u062c\u0648\u0639", Command.BACK, 1); //$NON-NLS-1$
			openCommand = new Command("\u0641\u062a\u062d", Command.OK, 1); //$NON-NLS-1$
		} else if (hijri.language == 2) {
			calcMethodLabel = "M\u00e9thode de calcul"; //$NON-NLS-1$
			asrMethodLabel = "M\u00e9thode de Asr"; //$NON-NLS-1$
			countryLabel = "Choisir le pays"; //$NON-NLS-1$
			azanLabel = "Activer Azan"; //$NON-NLS-1$
			summerTimeLabel = "Heure d\u2019\u00e9t\u00e9"; //$NON-NLS-1$
			openCommand = new Command("Ouvrir", Command.OK, 1); //$NON-NLS-1$
			this.backCommand = new Command("Retour", Command.BACK, 1); //$NON-NLS-1$
		}
		// The entry order fixes the indices that commandAction tests: 0 country, 1 calculation
		// method, 2 azan, 3 summer time, 4 Asr method.
		menuItems[0] = countryLabel;
		menuItems[1] = calcMethodLabel;
		menuItems[2] = azanLabel;
		menuItems[3] = summerTimeLabel;
		menuItems[4] = asrMethodLabel;

		for (int i = 0; i < menuItems.length; i++) {
			append(menuItems[i], null);
		}
		addCommand(openCommand);
		this.addCommand(backCommand);
		// The list is its own listener, so the owner does not receive these commands.
		this.setCommandListener(this);
	}

	public final void commandAction(Command c, Displayable s) {
		// SELECT_COMMAND arrives when an entry of this implicit list is chosen, so it is handled
		// the same way as Open.
		if (c == SELECT_COMMAND || c == openCommand) {
			if (this.getSelectedIndex() == 0) {
				// The current screen is stored before the wait form replaces it, and the owner's
				// back command is added to the wait form so the user can leave it.
				owner.screenBeforeWait = owner.display.getCurrent();
				owner.waitForm.addCommand(owner.backCommand);
				owner.display.setCurrent(owner.waitForm);
				owner.advanceTimesRequest();
				final ScreenTask screenTask = new ScreenTask(owner, owner.midlet);
				// taskCancelled is cleared and taskCode set to 20 before the task starts, so the
				// task begins from a not-done state.
				owner.taskCancelled = false;
				owner.taskCode = 20;
				screenTask.start();
			} else if (this.getSelectedIndex() == 1) {
				// Each branch builds the owner's list first, then preselects the entry at the
				// stored index and makes that list current.
				owner.createCalcMethodList();
				owner.calcMethodList.setSelectedIndex(owner.calcMethodIndex,
						true);
				owner.display.setCurrent(owner.calcMethodList);
			} else if (this.getSelectedIndex() == 2) {
				// An azan index above 1 is reset to 0 before it becomes the selection, so a stored
				// 2 preselects the first entry.
				if (owner.azanIndex > 1)
					owner.azanIndex = 0;
				owner.createAzanList();
				owner.azanList.setSelectedIndex(owner.azanIndex, true);
				owner.display.setCurrent(owner.azanList);
			} else if (this.getSelectedIndex() == 3) {
				owner.createSummerTimeList();
				owner.summerTimeList.setSelectedIndex(owner.summerTimeIndex, true);
				owner.display.setCurrent(owner.summerTimeList);
			} else if (this.getSelectedIndex() == 4) {
				owner.createAsrMethodList();
				owner.asrMethodList.setSelectedIndex(owner.asrMethodIndex, true);
				owner.display.setCurrent(owner.asrMethodList);
			}
		} else if (c == this.backCommand) {
			// Back goes to the settings menu held by mainMenuList, not to screenBeforeWait.
			owner.display.setCurrent(owner.mainMenuList.settingsMenu);
		}
	}
}
