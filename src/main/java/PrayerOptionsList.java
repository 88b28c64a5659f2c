/*
 * Shows an implicit settings menu of four entries (country, calculation method, summer time and
 * Asr method), with labels and commands in English for language 0 or Arabic for language 1. The
 * list is its own command listener, and the selected position picks the action, so the order of
 * menuItems and the index checks in commandAction must stay in step. Choosing the country starts a
 * background task behind the owner's wait form. The other three entries each open the owner's
 * matching sub-list with its stored choice preselected, and Back returns to the settings menu.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;
import javax.microedition.midlet.MIDlet;

 public final class PrayerOptionsList extends List implements CommandListener
 {
        Command   openCommand;
        public Command backCommand;

        public String calcMethodLabel, asrMethodLabel, countryLabel;
        public String summerTimeLabel;
        public String[] menuItems;
        hijri owner;
        CountryList countryList;

        public PrayerOptionsList(hijri owner, MIDlet midlet, String title) {
            super(title, List.IMPLICIT);

            // These defaults only size and first fill menuItems; every slot is overwritten below
            // with the language-specific labels.
            calcMethodLabel = "طريقة حساب الصلاة";
            asrMethodLabel = "Asr method";
            countryLabel = "Select country";
            summerTimeLabel = "Summer time";
            menuItems = new String[] {
                                countryLabel,
                                calcMethodLabel,
                                summerTimeLabel,
                                asrMethodLabel};

            this.owner = owner;

            if (owner.language == 0) {
              calcMethodLabel = "Calculation method";
              asrMethodLabel = "Asr method";
              countryLabel = "Select country";
              summerTimeLabel = "Summer time";
              backCommand = new Command("Back", Command.BACK, 1);
              openCommand = new Command("Open", Command.SCREEN, 1);
            } else if (owner.language == 1) {
              calcMethodLabel = " طريقة حساب الصلاة ";
              asrMethodLabel = "      فقه العصر       ";
              countryLabel = "        اختار البلد        ";
              summerTimeLabel = "    التوقيت الصيفي     ";
              backCommand = new Command("رجوع", Command.BACK, 1);
             openCommand = new Command("فتح", Command.SCREEN, 1);
            }

            // The slot order here fixes the indexes 0 to 3 that commandAction tests.
            menuItems[0] = countryLabel;
            menuItems[1] = calcMethodLabel;
            menuItems[2] = summerTimeLabel;
            menuItems[3] = asrMethodLabel;

            for (int i = 0; i < menuItems.length; i++) {
                  append(menuItems[i], null);
            }
            // Wrapping lets long labels, such as the space-padded Arabic ones, continue onto
            // further lines instead of being truncated.
            this.setFitPolicy(List.TEXT_WRAP_ON);

            addCommand(openCommand);
            addCommand(backCommand);
            setCommandListener(this);
        }

        public final void commandAction(Command c, Displayable d) {

        // An implicit list reports an item pick as SELECT_COMMAND, so a direct select and the Open
        // command take the same path.
        if ((c == SELECT_COMMAND) || (c == openCommand)) {
            if (getSelectedIndex() == 0) {
              // The current screen is kept in the owner before the wait form replaces it.
              owner.screenBeforeWait = owner.display.getCurrent();
              owner.display.setCurrent(owner.waitForm);
              owner.advanceTimesRequest();
              ScreenTask screenTask = new ScreenTask(owner,
                                             owner.midlet);
              // The cancel flag is cleared and code 20 is set before start() is called, so both
              // are in place when the task begins.
              owner.taskCancelled = false;
              owner.taskCode = 20;
              screenTask.start();
            } else if (getSelectedIndex() == 1) {

                  owner.createCalcMethodList();
                  // The stored index must lie within the freshly built list, or setSelectedIndex
                  // throws IndexOutOfBoundsException.
                  owner.calcMethodList.setSelectedIndex(owner.calcMethodIndex, true);
                  owner.display.setCurrent(owner.calcMethodList);
            } else if (getSelectedIndex() == 2) {

                  owner.createSummerTimeList();
                  owner.summerTimeList.setSelectedIndex(owner.summerTimeIndex, true);
                  owner.display.setCurrent(owner.summerTimeList);
            } else if (getSelectedIndex() == 3) {

                  owner.createAsrMethodList();
                  owner.asrMethodList.setSelectedIndex(owner.asrMethodIndex, true);
                  owner.display.setCurrent(owner.asrMethodList);
            }
        } else if (c == backCommand) {

            owner.display.setCurrent(owner.mainMenuList.settingsMenu);
        }
    }

 }
