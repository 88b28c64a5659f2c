/*
 * Builds the top settings menu as an implicit list of six entries whose labels follow
 * hijri.language, and routes its own commands. Choosing an entry or pressing Open opens the screen
 * for that index. Most indices show one of the owner's lists, preselected from a stored value.
 * Index 1 builds a fresh PrayerSettingsList, and index 5 creates a VolumeCanvas. Back replaces
 * owner.mainMenuList with a new MainMenu and shows it.
 */
import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;
import javax.microedition.midlet.MIDlet;

/**
 * Settings List
 * 
 */
public final class SettingsList extends List implements CommandListener {
	hijri owner;
	MIDlet midlet;
	public Command backCommand;
	Command openCommand;
	PrayerSettingsList prayerSettingsList;
	/**
	 * These defaults are replaced per language in the constructor. The six positions match the
	 * indices handled in commandAction.
	 */
	public String[] menuItems = { "Calendar settings", "Qeblla&Prayer settings", "Language settings", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			"Week starts on", "Hijri date correction", "Sound control" }; //$NON-NLS-1$ //$NON-NLS-2$

	public SettingsList(hijri owner, MIDlet midlet, String title) {
		super(title, List.IMPLICIT);
		this.owner = owner;
		this.midlet = midlet;
		if (hijri.language == 0) {
			// Wrapping lets long labels run over several lines instead of being cut off.
			this.setFitPolicy(Choice.TEXT_WRAP_ON);
			menuItems[0] = "Calendar settings"; //$NON-NLS-1$
			menuItems[1] = "Qeblla & Prayer settings"; //$NON-NLS-1$
			menuItems[2] = "Language settings"; //$NON-NLS-1$
			menuItems[3] = "Week starts on"; //$NON-NLS-1$
			menuItems[4] = "Hijri date correction"; //$NON-NLS-1$
			menuItems[5] = "Sound control"; //$NON-NLS-1$
			openCommand = new Command("Open", Command.OK, 1); //$NON-NLS-1$
			this.backCommand = new Command("Back", Command.BACK, 1); //$NON-NLS-1$
		} else if (hijri.language == 1) {
			this.setFitPolicy(Choice.TEXT_WRAP_ON);
			menuItems[0] = "      \u0636\u0628\u0637 \u0627\u0644\u062a\u0642\u0648\u064a\u0645        "; //$NON-NLS-1$
			menuItems[1] = "\u0636\u0628\u0637 \u0627\u0644\u0642\u0628\u0644\u0629 \u0648 \u0627\u0644\u0645\u0648\u0627\u0642\u064a\u062a"; //$NON-NLS-1$
			menuItems[2] = "        \u0636\u0628\u0637 \u0627\u0644\u0644\u063a\u0629         "; //$NON-NLS-1$
			menuItems[3] = "      \u0628\u062f\u0627\u064a\u0629 \u0627\u0644\u0623\u0633\u0628\u0648\u0639        "; //$NON-NLS-1$
			menuItems[4] = "   \u062a\u0635\u062d\u064a\u062d \u0627\u0644\u062a\u0627\u0631\u064a\u062e \u0627\u0644\u0647\u062c\u0631\u064a  "; //$NON-NLS-1$
			menuItems[5] = "      \u062a\u062d\u0643\u0645 \u0627\u0644\u0635\u0648\u062a         "; //$NON-NLS-1$
			openCommand = new Command("\u0641\u062a\u062d", Command.OK, 1); //$NON-NLS-1$
			this.backCommand = new Command("\u0631\u062c\u0648\u0639", Command.BACK, 1); //$NON-NLS-1$
		} else if (hijri.language == 2) {
			this.setFitPolicy(Choice.TEXT_WRAP_ON);
			menuItems[0] = "Param. du calendrier"; //$NON-NLS-1$
			menuItems[1] = "Param\u00e8tres de la pri\u00e8re&Qibla"; //$NON-NLS-1$
			menuItems[2] = "Param. de la langue"; //$NON-NLS-1$
			menuItems[3] = "D\u00e9but de semaine"; //$NON-NLS-1$
			menuItems[4] = "Correction de la date h\u00e9girienne"; //$NON-NLS-1$
			menuItems[5] = "Contr\u00f4le du son"; //$NON-NLS-1$
			this.backCommand = new Command("Retour", Command.BACK, 1); //$NON-NLS-1$
			openCommand = new Command("Ouvrir", Command.OK, 1); //$NON-NLS-1$
		}
		for (int i = 0; i < menuItems.length; i++) {
			append(menuItems[i], null);
		}
		addCommand(openCommand);
		this.addCommand(backCommand);
		// Commands from this list are handled here, not by the owner.
		this.setCommandListener(this);

	}

	public final void commandAction(Command c, Displayable s) {
		if (c == SELECT_COMMAND || c == openCommand) {
			if (this.getSelectedIndex() == 0) {
				owner.createCalendarList();
				// calendarMode is used directly as the list index, so mode 0 preselects the first
				// entry.
				owner.calendarList.setSelectedIndex(owner.calendarMode, true);
				owner.display.setCurrent(owner.calendarList);
			}

			else if (this.getSelectedIndex() == 1) {
				// A new PrayerSettingsList is built each time this entry is opened, so its labels
				// and title follow the current language. The one held in prayerSettingsList before
				// is replaced.
				if (hijri.language == 0) {
					this.prayerSettingsList = new PrayerSettingsList(owner,
							midlet, "Qeblla&Prayer settings"); //$NON-NLS-1$
				} else if (hijri.language == 1) {
					this.prayerSettingsList = new PrayerSettingsList(owner,
							midlet, " \u0636\u0628\u0637 \u0627\u0644\u0642\u0628\u0644\u0629&\u0627\u0644\u0645\u0648\u0627\u0642\u064a\u062a"); //$NON-NLS-1$
				} else if (hijri.language == 2) {
					this.prayerSettingsList = new PrayerSettingsList(owner,
							midlet, "Param\u00e8tres de la pri\u00e8re&Qibla"); //$NON-NLS-1$
				}
				owner.display.setCurrent(prayerSettingsList);
			} else if (this.getSelectedIndex() == 2) {
				owner.createLanguageList();
				owner.languageList.setSelectedIndex(hijri.language, true);
				owner.display.setCurrent(owner.languageList);
			} else if (this.getSelectedIndex() == 3) {
				owner.createWeekStartList();
				owner.weekStartList.setSelectedIndex(owner.weekStart, true);
				owner.display.setCurrent(owner.weekStartList);
			} else if (this.getSelectedIndex() == 4) {
				owner.createCorrectionList();
				// dayAdjustment is used directly as an index, so a value of 2 preselects the third
				// correction entry.
				owner.correctionList.setSelectedIndex(
						owner.dayAdjustment, true);
				owner.display.setCurrent(owner.correctionList);
			} else if (this.getSelectedIndex() == 5) {
				// The VolumeCanvas is created with the owner and is not kept by this list.
				new VolumeCanvas(owner);

			}
		} else if (c == this.backCommand) {
			if (hijri.language == 0) {
				// Back builds a new MainMenu titled for the current language and stores it in
				// owner.mainMenuList, so a language change made in the meantime shows up in the
				// menu. PrayerSettingsList's Back later reads settingsMenu from this same field.
				owner.mainMenuList = new MainMenu(owner, midlet, "Calendar"); //$NON-NLS-1$
			} else if (hijri.language == 1) {
				owner.mainMenuList = new MainMenu(owner, midlet, "\u0627\u0644\u062a\u0642\u0648\u064a\u0645"); //$NON-NLS-1$
			} else if (hijri.language == 2) {
				owner.mainMenuList = new MainMenu(owner, midlet, "Calendrier"); //$NON-NLS-1$
			}
			owner.display.setCurrent(owner.mainMenuList);

		}
	}
}
