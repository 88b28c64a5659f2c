/*
 * Shows a list of cities that handles its own commands, with a Back command labelled in the
 * current language. Picking a row stores its position as the selected city, saves settings, shows
 * a confirmation and records the current country as saved. Back returns to the country list with
 * the current country highlighted, looked up in the English or French position table when that
 * language is active.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;
import javax.microedition.midlet.MIDlet;

public final class SelectionList extends List implements CommandListener
{
     Command backCommand;
     hijri app;

     public SelectionList(hijri app, MIDlet midlet, String title)
     {
          // IMPLICIT means a tap on a row sends SELECT_COMMAND straight to commandAction, so no
          // separate OK command is needed.
          super(title, List.IMPLICIT);
          this.app = app;

          // The label follows hijri.language: 0, 1 and 2 give the English, Arabic and French text.
          if (hijri.language == 0)
               backCommand = new Command("Back", Command.BACK, 1);
          else if (hijri.language == 1)
               backCommand = new Command("رجوع", Command.BACK, 1);
          else if (hijri.language == 2)
               backCommand = new Command("Retour", Command.BACK, 1);

          addCommand(backCommand);
          setCommandListener(this);
     }

     public final void commandAction(Command c, Displayable displayable)
     {
          // A byte is enough here because both loops stop at 100, below the byte maximum of 127.
          byte 		i;

          // On selection, selectedCity is taken from the chosen position and set before
          // saveAll is called. savedCountry is updated only here, never on Back.
          if (c == SELECT_COMMAND)
          {
               // savedIndex takes the country row that is current when the city is chosen.
               this.app.mainMenuList.settingsMenu.prayerSettingsList.countryList.savedIndex = this.app.selectedCountry;
               if (hijri.language == 0)
                    this.app.showAlert("Selection", "Selected");
               else if (hijri.language == 1)
                    this.app.showAlert("الأختيار", "تم الأختيار");
               else if (hijri.language == 2)
                    this.app.showAlert("Choix", "Choisi");

               this.app.selectedCity = getSelectedIndex();
               this.app.saveAll();
               this.app.savedCountry = this.app.selectedCountry;
          }
          else if (c == this.backCommand)
          {
               // go back to the country list with the current country selected
               if (hijri.language == 0)
                    for (i = 0; i < 100; i++)
                    {
                         // The current country is selected again on every pass, so if no table
                         // position matches it, that row stays selected. Example: selectedCountry
                         // 5 found at position 12 selects 12 and ends the loop.
                         this.app.owner.mainMenuList.settingsMenu.prayerSettingsList.countryList.setSelectedIndex(this.app.selectedCountry, true);
                         if (CityListScreen.cityIndexEn[i] == this.app.selectedCountry)
                         {
                              this.app.owner.mainMenuList.settingsMenu.prayerSettingsList.countryList.setSelectedIndex(i, true);
                              break;
                         }
                    }
               else if (hijri.language == 1)
                    this.app.owner.mainMenuList.settingsMenu.prayerSettingsList.countryList.setSelectedIndex(this.app.selectedCountry, true);
               else if (hijri.language == 2)
                    for (i = 0; i < 100; i++)
                    {
                         this.app.owner.mainMenuList.settingsMenu.prayerSettingsList.countryList.setSelectedIndex(
                                  this.app.selectedCountry, true);
                         if (CityListScreen.cityIndexFr[i] == this.app.selectedCountry)
                         {
                              this.app.owner.mainMenuList.settingsMenu.prayerSettingsList.countryList.setSelectedIndex(i, true);
                              break;
                         }
                    }

               // Back only changes the screen and the highlight; selectedCity and the saved
               // settings stay as they were.
               this.app.display.setCurrent(this.app.mainMenuList.settingsMenu.prayerSettingsList.countryList);
          }
     } // end Of function
} // end of class
