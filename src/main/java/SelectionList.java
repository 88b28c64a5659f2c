import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;
import javax.microedition.midlet.MIDlet;

/**
 * Country or city picker with a Back command whose label follows hijri.language: 0 English, 1
 * Arabic, 2 French.
 */
public final class SelectionList extends List implements CommandListener
{
     Command backCommand;
     hijri app;

     public SelectionList(hijri app, MIDlet mmL, String t)
     {
          // As an IMPLICIT list, picking an item delivers SELECT_COMMAND to commandAction.
          super(t, List.IMPLICIT);
          this.app = app;

          if (hijri.language == 0)
               backCommand = new Command("Back", Command.BACK, 1);
          else if (hijri.language == 1)
               backCommand = new Command("رجوع", Command.BACK, 1);
          else if (hijri.language == 2)
               backCommand = new Command("Retour", Command.BACK, 1);

          addCommand(backCommand);
          setCommandListener(this);
     }

     public final void commandAction(Command com, Displayable dis)
     {
          byte 		i;

          // On selection, asrMethod (the city) is taken from the chosen position and set before
          // saveAll is called. retries (the saved country) is updated only here, never on Back.
          if (com == SELECT_COMMAND)
          {
               this.app.calendarView.settingsMenu.prayerSettingsList.countryList.savedIndex = this.app.latitude;
               if (hijri.language == 0)
                    this.app.showAlert("Selection", "Selected");
               else if (hijri.language == 1)
                    this.app.showAlert("الأختيار", "تم الأختيار");
               else if (hijri.language == 2)
                    this.app.showAlert("Choix", "Choisi");

               this.app.asrMethod = getSelectedIndex();
               this.app.saveAll();
               this.app.retries = this.app.latitude;
          }
          else if (com == this.backCommand)
          {
               // go back to the country list with the current country selected
               if (hijri.language == 0)
                    for (i = 0; i < 100; i++)
                    {
                         this.app.owner.calendarView.settingsMenu.prayerSettingsList.countryList.setSelectedIndex(this.app.latitude, true);
                         if (CityListScreen.cityIndexEn[i] == this.app.latitude)
                         {
                              this.app.owner.calendarView.settingsMenu.prayerSettingsList.countryList.setSelectedIndex(i, true);
                              break;
                         }
                    }
               else if (hijri.language == 1)
                    this.app.owner.calendarView.settingsMenu.prayerSettingsList.countryList.setSelectedIndex(this.app.latitude, true);
               else if (hijri.language == 2)
                    for (i = 0; i < 100; i++)
                    {
                         this.app.owner.calendarView.settingsMenu.prayerSettingsList.countryList.setSelectedIndex(
                                  this.app.latitude, true);
                         if (CityListScreen.cityIndexFr[i] == this.app.latitude)
                         {
                              this.app.owner.calendarView.settingsMenu.prayerSettingsList.countryList.setSelectedIndex(i, true);
                              break;
                         }
                    }

               this.app.display.setCurrent(this.app.calendarView.settingsMenu.prayerSettingsList.countryList);
          }
     } // end Of function
} // end of class
