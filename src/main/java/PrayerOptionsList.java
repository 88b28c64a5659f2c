import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;
import javax.microedition.midlet.MIDlet;

 public final class PrayerOptionsList extends List implements CommandListener
 {
        Command   openCommand;
        public Command backCommand;

        public String calculationMethodLabel, asrMethodLabel, countryLabel;
        public String summerTimeLabel;
        public String[] items;
        hijri app;
        CountryList options;

        public PrayerOptionsList(hijri app, MIDlet midlet, String title) {
            super(title, List.IMPLICIT);

            calculationMethodLabel = "طريقة حساب الصلاة";
            asrMethodLabel = "Asr method";
            countryLabel = "Select country";
            summerTimeLabel = "Summer time";
            items = new String[] {
                                countryLabel,
                                calculationMethodLabel,
                                summerTimeLabel,
                                asrMethodLabel};

            this.app = app;

            if (app.language == 0) {
              calculationMethodLabel = new String("Calculation method");
              asrMethodLabel = new String("Asr method");
              countryLabel = new String("Select country");
              summerTimeLabel = new String("Summer time");
              backCommand = new Command("Back", Command.BACK, 1);
              openCommand = new Command("Open", Command.SCREEN, 1);
            } else if (app.language == 1) {
              calculationMethodLabel = new String(" طريقة حساب الصلاة ");
              asrMethodLabel = new String("      فقه العصر       ");
              countryLabel = new String("        اختار البلد        ");
              summerTimeLabel = new String("    التوقيت الصيفي     ");
              backCommand = new Command("رجوع", Command.BACK, 1);
             openCommand = new Command("فتح", Command.SCREEN, 1);
            }

            items[0] = new String(countryLabel);
            items[1] = new String(calculationMethodLabel);
            items[2] = new String(summerTimeLabel);
            items[3] = new String(asrMethodLabel);

            for (int i = 0; i < items.length; i++) {
                  append(items[i], null);
            }
            this.setFitPolicy(List.TEXT_WRAP_ON);

            addCommand(openCommand);
            addCommand(backCommand);
            setCommandListener(this);
        }

        public final void commandAction(Command c, Displayable d) {

        if ((c == SELECT_COMMAND) || (c == openCommand)) {
            if (getSelectedIndex() == 0) {
              app.aboutDisplayable = app.display.getCurrent();
              app.display.setCurrent(app.waitForm);
              app.advanceEventIndex();
              ScreenTask t1 = new ScreenTask(app,
                                             app.midlet);
              app.finished = false;
              app.startOffset = 20;
              t1.start();
            } else if (getSelectedIndex() == 1) {

                  app.createCalcMethodList();
                  app.calcMethodList.setSelectedIndex(app.calcMethodIndex, true);
                  app.display.setCurrent(app.calcMethodList);
            } else if (getSelectedIndex() == 2) {

                  app.createSummerTimeList();
                  app.choiceListA.setSelectedIndex(app.calcMethod, true);
                  app.display.setCurrent(app.choiceListA);
            } else if (getSelectedIndex() == 3) {

                  app.createAsrMethodList();
                  app.asrMethodList.setSelectedIndex(app.daylightSaving, true);
                  app.display.setCurrent(app.asrMethodList);
            }
        } else if (c == backCommand) {

            app.display.setCurrent(app.calendarView.settingsMenu);
        }
    }

 }
