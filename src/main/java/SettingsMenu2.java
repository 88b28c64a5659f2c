/*
 * Builds the settings menu as an implicit list of six entries, with labels and Open/Back commands
 * localized by hijri.language, and sends each choice to a sub-screen. Entries 0, 2, 3 and 4 call
 * an owner create method, preselect the stored setting in the resulting list and make that list
 * current. Entry 1 builds a fresh SettingsMenu, and entry 5 constructs a SoundControlCanvas. Back
 * rebuilds the main menu in the current language instead of reusing the old one, so a language
 * change made in the meantime shows up there.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;
import javax.microedition.midlet.MIDlet;

public final class SettingsMenu2 extends List implements CommandListener {

    hijri owner;
    MIDlet midlet;
    public Command backCommand;
    Command openCommand;
    SettingsMenu prayerSettingsList;
    /**
     * These English labels are overwritten per language in the constructor; because the array is
     * an instance field initializer, each menu gets its own copy.
     */
    public String[] menuItems = {
        "Calendar settings", "Qeblla&Prayer settings", "Language settings", "Week starts on", "Hijri date correction","Sound control"
    };

    public SettingsMenu2(hijri owner, MIDlet midlet, String title) {
        super(title, List.IMPLICIT);
        this.owner = owner;
        this.midlet = midlet;
        if (hijri.language == 0) {
            // The wrap policy is the device default for English and Arabic and is forced on for
            // French.
            setFitPolicy(List.TEXT_WRAP_DEFAULT);
            menuItems[0] = "Calendar settings";
            menuItems[1] = "Qeblla&Prayer settings";
            menuItems[2] = "Language settings";
            menuItems[3] = "Week starts on";
            menuItems[4] = "Hijri date correction";
             menuItems[5] = "Sound control";

            openCommand = new Command("Open", Command.OK, 1);
            backCommand = new Command("Back", Command.BACK, 1);
        } 
        else if (hijri.language == 1) {
            setFitPolicy(List.TEXT_WRAP_DEFAULT);
            // The Arabic labels carry leading and trailing spaces, and these spaces become part of
            // the list text.
            menuItems[0] = "      \u0636\u0628\u0637 \u0627\u0644\u062A\u0642\u0648\u064A\u0645        ";
            menuItems[1] = "\u0636\u0628\u0637 \u0627\u0644\u0642\u0628\u0644\u0629 \u0648 \u0627\u0644\u0645\u0648\u0627\u0642\u064A\u062A";
            menuItems[2] = "        \u0636\u0628\u0637 \u0627\u0644\u0644\u063A\u0629         ";
            menuItems[3] = "      \u0628\u062F\u0627\u064A\u0629 \u0627\u0644\u0623\u0633\u0628\u0648\u0639        ";
            menuItems[4] = "   \u062A\u0635\u062D\u064A\u062D \u0627\u0644\u062A\u0627\u0631\u064A\u062E \u0627\u0644\u0647\u062C\u0631\u064A  ";
            menuItems[5] = "      \u062A\u062D\u0643\u0645 \u0627\u0644\u0635\u0648\u062A         ";
            
            openCommand = new  Command("\u0641\u062A\u062D", Command.OK, 1);
            backCommand = new Command("\u0631\u062C\u0648\u0639", Command.BACK, 1);
        } 
        else if (hijri.language == 2) {
            setFitPolicy(List.TEXT_WRAP_ON);
            menuItems[0] = "Param. du calendrier";
            menuItems[1] = "Param\u00E8tres de la pri\u00E8re&Qibla";
            menuItems[2] = "Param. de la langue";
            menuItems[3] = "D\u00E9but de semaine";
            menuItems[4] = "Correction de la date h\u00E9girienne";
            menuItems[5] = "Contr\u00F4le du son";
            
            backCommand = new Command("Retour", Command.BACK, 1);
            openCommand = new Command("Ouvrir", Command.OK, 1);
        }

        // Appending in array order makes list index i match menuItems[i], which the index checks in
        // commandAction rely on.
        for (int i = 0; i < menuItems.length; i++) {
            this.append(menuItems[i], null);
        }
        this.addCommand(openCommand);
        this.addCommand(backCommand);
        this.setCommandListener(this);
    }

    public void commandAction(Command c, Displayable s) {
        // SELECT_COMMAND is fired by the implicit list's select key and openCommand by the soft
        // key, so both lead to the same dispatch on the selected index.
        if (c == SELECT_COMMAND || c == openCommand) {
            if (this.getSelectedIndex() == 0) {
                owner.createCalendarList();
                // The stored calendarMode is used directly as an index, so it must be a valid
                // position in the newly created list, or List.setSelectedIndex throws
                // IndexOutOfBoundsException.
                owner.calendarList.setSelectedIndex(owner.calendarMode, true);
                owner.display.setCurrent(owner.calendarList);
            } else if (this.getSelectedIndex() == 1) {
                
                // A new SettingsMenu is built on every open with a title in the current language;
                // for other language values prayerSettingsList keeps its earlier value.
                if (hijri.language == 0) {
                        prayerSettingsList = new SettingsMenu(owner, midlet, "Qeblla&Prayer settings");
                    } else if (hijri.language == 1) {
                        prayerSettingsList = new SettingsMenu(owner, midlet, " \u0636\u0628\u0637 \u0627\u0644\u0642\u0628\u0644\u0629&\u0627\u0644\u0645\u0648\u0627\u0642\u064A\u062A");
                    } else if (hijri.language == 2) {
                        prayerSettingsList = new SettingsMenu(owner, midlet, "Param\u00E8tres de la pri\u00E8re&Qibla");
                    }
                    owner.display.setCurrent(prayerSettingsList);
                    
                
            } else if (this.getSelectedIndex() == 2) {
                owner.createLanguageList();
                // The language list is preselected from the static hijri.language, so its entries
                // must follow the same 0, 1, 2 order used throughout.
                owner.languageList.setSelectedIndex(hijri.language, true);
                owner.display.setCurrent(owner.languageList);
            } else if (this.getSelectedIndex() == 3) {
                owner.createWeekStartList();
                owner.weekStartList.setSelectedIndex(owner.weekStart, true);
                owner.display.setCurrent(owner.weekStartList);
            } else if (this.getSelectedIndex() == 4) {
                owner.createCorrectionList();
                // dayAdjustment is passed straight in as the list index, so it must lie within the
                // correction list's size.
                owner.correctionList.setSelectedIndex(owner.dayAdjustment, true);
                owner.display.setCurrent(owner.correctionList);
            }else if (this.getSelectedIndex() == 5) {
                // Only a SoundControlCanvas is constructed here; no reference is kept, and this
                // method itself does not change the display.
                new SoundControlCanvas(owner);
            }
        } else if (c == backCommand) {
            if (hijri.language == 0) {
                // For language values other than 0, 1 and 2, mainMenuList keeps its earlier value
                // and that menu is shown.
                owner.mainMenuList = new MainMenu(owner, midlet, "Calendar");
            } else if (hijri.language == 1) {
                owner.mainMenuList = new MainMenu(owner, midlet, "\u0627\u0644\u062A\u0642\u0648\u064A\u0645");
            } else if (hijri.language == 2) {
                owner.mainMenuList = new MainMenu(owner, midlet, "Calendrier");
            }
            owner.display.setCurrent(owner.mainMenuList);
        }
    }
}
