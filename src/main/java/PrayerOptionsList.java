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
        hijri app;
        CountryList countryList;

        public PrayerOptionsList(hijri app, MIDlet midlet, String title) {
            super(title, List.IMPLICIT);

            calcMethodLabel = "طريقة حساب الصلاة";
            asrMethodLabel = "Asr method";
            countryLabel = "Select country";
            summerTimeLabel = "Summer time";
            menuItems = new String[] {
                                countryLabel,
                                calcMethodLabel,
                                summerTimeLabel,
                                asrMethodLabel};

            this.app = app;

            if (app.language == 0) {
              calcMethodLabel = new String("Calculation method");
              asrMethodLabel = new String("Asr method");
              countryLabel = new String("Select country");
              summerTimeLabel = new String("Summer time");
              backCommand = new Command("Back", Command.BACK, 1);
              openCommand = new Command("Open", Command.SCREEN, 1);
            } else if (app.language == 1) {
              calcMethodLabel = new String(" طريقة حساب الصلاة ");
              asrMethodLabel = new String("      فقه العصر       ");
              countryLabel = new String("        اختار البلد        ");
              summerTimeLabel = new String("    التوقيت الصيفي     ");
              backCommand = new Command("رجوع", Command.BACK, 1);
             openCommand = new Command("فتح", Command.SCREEN, 1);
            }

            menuItems[0] = new String(countryLabel);
            menuItems[1] = new String(calcMethodLabel);
            menuItems[2] = new String(summerTimeLabel);
            menuItems[3] = new String(asrMethodLabel);

            for (int i = 0; i < menuItems.length; i++) {
                  append(menuItems[i], null);
            }
            this.setFitPolicy(List.TEXT_WRAP_ON);

            addCommand(openCommand);
            addCommand(backCommand);
            setCommandListener(this);
        }

        public final void commandAction(Command c, Displayable d) {

        if ((c == SELECT_COMMAND) || (c == openCommand)) {
            if (getSelectedIndex() == 0) {
              app.screenBeforeWait = app.display.getCurrent();
              app.display.setCurrent(app.waitForm);
              app.advanceTimesRequest();
              ScreenTask screenTask = new ScreenTask(app,
                                             app.midlet);
              app.taskCancelled = false;
              app.taskCode = 20;
              screenTask.start();
            } else if (getSelectedIndex() == 1) {

                  app.createCalcMethodList();
                  app.calcMethodList.setSelectedIndex(app.calcMethodIndex, true);
                  app.display.setCurrent(app.calcMethodList);
            } else if (getSelectedIndex() == 2) {

                  app.createSummerTimeList();
                  app.summerTimeList.setSelectedIndex(app.summerTimeIndex, true);
                  app.display.setCurrent(app.summerTimeList);
            } else if (getSelectedIndex() == 3) {

                  app.createAsrMethodList();
                  app.asrMethodList.setSelectedIndex(app.asrMethodIndex, true);
                  app.display.setCurrent(app.asrMethodList);
            }
        } else if (c == backCommand) {

            app.display.setCurrent(app.mainMenuList.settingsMenu);
        }
    }

 }
