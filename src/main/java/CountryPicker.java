/*
 * Implicit list screen that, on selection, records the chosen country and city on the shared hijri
 * object and saves them. On Back it reselects the current country in the country list and shows
 * that list again. The constructor makes this object its own command listener, so both the
 * implicit select and the back command arrive in commandAction.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;
import javax.microedition.midlet.MIDlet;

/* Selection list that stores the chosen index and returns to the country list on Back
 */
public final class CountryPicker extends List implements CommandListener {

    /**
     * Shared main object; every read and write of language, selections and screens in this class
     * goes through it.
     */
    hijri hijriObj;
    /*
     * Define the backCommand object
     */
    Command backCommand;

    /**
     * Creates the implicit list with a back command labelled in the current
     * language.
     */
    public CountryPicker(hijri theHijriObj, MIDlet midlet, String title) {
        super(title, List.IMPLICIT);
        this.hijriObj = theHijriObj;

        // Language values 0, 1 and 2 give an English, Arabic and French Back label.
        if (hijriObj.language == 0) {
            backCommand = new Command("Back", Command.BACK, 1);
        } else if (hijriObj.language == 1) {
            backCommand = new Command("رجوع", Command.BACK, 1);
        } else if (hijriObj.language == 2) {
            backCommand = new Command("Retour", Command.BACK, 1);
        }
        addCommand(backCommand);
        setCommandListener(this);
    }

    /**
     * Handles the selection and the back command.
     *
     * @param c command
     * @param displayable the Displayabletype
     */
    public final void commandAction(Command c, Displayable displayable) {
        // SELECT_COMMAND is the implicit select of List, sent when an item is chosen; the alert
        // text follows the language, and the stored city is this list's selected index.
        if (c == SELECT_COMMAND) {
            hijriObj.mainMenuList.settingsMenu.prayerSettingsList.countryList.savedIndex = hijriObj.selectedCountry;
            if (hijriObj.language == 0) {
                hijriObj.showAlert("Selection", "Selected");
            } else if (hijriObj.language == 1) {
                hijriObj.showAlert("الأختيار", "تم الأختيار");
            } else if (hijriObj.language == 2) {
                hijriObj.showAlert("Choix", "Choisi");
            }

            hijriObj.selectedCity = this.getSelectedIndex();
            hijriObj.saveAll();
            // savedCountry is updated only after the settings are saved.
            hijriObj.savedCountry = hijriObj.selectedCountry;
        } else if (c == backCommand) {
            // For languages 0 and 2 the list order differs, so the position k among the first 100
            // whose cityIndexEn or cityIndexFr entry equals selectedCountry is selected; e.g. if
            // entry 3 matches, position 3 is selected. Each pass first selects selectedCountry
            // itself, and that selection stays if no entry matches. Language 1 selects
            // selectedCountry directly as the position.
            if (hijriObj.language == 0) {
                for (int k = 0; k < 100; k++) {
                    hijriObj.owner.mainMenuList.settingsMenu.prayerSettingsList.countryList.setSelectedIndex(hijriObj.selectedCountry, true);
                    if (CityListScreen.cityIndexEn[k] == hijriObj.selectedCountry) {
                        hijriObj.owner.mainMenuList.settingsMenu.prayerSettingsList.countryList.setSelectedIndex(k, true);
                        break;
                    }
                }
            } else if (hijriObj.language == 1) {
                hijriObj.owner.mainMenuList.settingsMenu.prayerSettingsList.countryList.setSelectedIndex(hijriObj.selectedCountry, true);
            } else if (hijriObj.language == 2) {
                for (int k = 0; k < 100; k++) {
                    hijriObj.owner.mainMenuList.settingsMenu.prayerSettingsList.countryList.setSelectedIndex(hijriObj.selectedCountry, true);
                    if (CityListScreen.cityIndexFr[k] == hijriObj.selectedCountry) {
                        hijriObj.owner.mainMenuList.settingsMenu.prayerSettingsList.countryList.setSelectedIndex(k, true);
                        break;
                    }
                }
            }
            hijriObj.display.setCurrent(hijriObj.mainMenuList.settingsMenu.prayerSettingsList.countryList);
        }
    }
}
