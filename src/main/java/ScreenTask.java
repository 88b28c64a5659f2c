import java.io.IOException;
import java.util.Date;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public final class ScreenTask extends Thread implements CommandListener {
    MIDlet midlet;
    hijri app;
    int day, month, year, delta; // needed for advanceDate

    public ScreenTask(hijri app, MIDlet mmL) {
        this.midlet = mmL;
        this.app = app;
    }

    /**
     * Does one job chosen by app.task. For most screens, a set skipDisplay means the screen is
     * prepared but not shown, and the flag is cleared so only one run is skipped. For tasks 1, 2
     * and 25, a set flag stays set.
     */
    public final void run() {
        DateConverter dC = new DateConverter();
        HijriCalendar daT = new HijriCalendar(app, midlet);
        daT.setFromTime();

        // With skipDisplay set, tasks 1 and 2 do nothing at all.
        if (this.app.task == 1) {
            if (!this.app.skipDisplay) {
                this.app.showSettingsForm(true, 12, 12, 2003);
                return;
            }

        } else if (this.app.task == 2) {
            if (!this.app.skipDisplay) {
                this.app
                        .showSettingsForm(
                                false,
                                this.app.formDay,
                                this.app.formMonth,
                                this.app.formYear);
                return;
            }
        } else if (this.app.task == 3) { // direction from north
            this.app.prepareDirectionScreen();
            boolean until30MinutesAfterSunset = false;
            AngleMath hijricaldegree = new AngleMath();
            AngleMath degreeLocation = new AngleMath();
            AngleMath degreeLatitude = new AngleMath(140L);
            AngleMath temp1 = new AngleMath(140L);
            AngleMath temp2;
            AngleMath temp3, temp4;
            AngleMath givenLuna = new AngleMath(90L);
            AngleMath givenLunaDegre = new AngleMath(360L);

            dC
                    .calculate(
                            this.app.countryIndex,
                            this.app.cityIndex,
                            (short) 2003,
                            (short) 12,
                            (short) 12,
                            this.app.timeZone, this.app.offsetHour, this.app.offsetMinute,
                            true);

            temp1 = AngleMath.reduce(dC.longitude);
            temp1 = temp1.addValue(10L);
            AngleMath.normalize(temp1);

            temp2 = AngleMath.normalize(dC.longitude);
            if (temp2.isBelow(0L)) { // negative angles are shown as a full turn more
                this.app.northDegreeText = temp2.add(givenLunaDegre).toString();
            } else {
                this.app.northDegreeText = temp2.toString();
            }
            System.out.println("Degree From North" + temp2);

            // The needle angle is 90 minus the heading, wrapped into 0..360 and then moved back by
            // 180. Example: a heading of 30 gives 60, then -120, before conversion to radians.
            temp3 = givenLuna.subtract(temp2);
            if (temp3.isBelow(0L)) {
                temp3 = temp3.add(givenLunaDegre);
            }
            temp3 = temp3.subtractValue(180L);
            AngleMath radians = temp3.times(AngleMath.RADIAN_FACTOR);
            // needle end point on a radius of 50
            temp3 = AngleMath.normalize(AngleMath.sin(radians).scale(50));
            System.out.println("temp3" + temp3);

            temp4 = AngleMath.cos(radians);
            temp4 = AngleMath.normalize(temp4.scale(50));
            System.out.println("temp4" + temp4);

            this.app.needleX = (short) temp3.whole;
            if (temp3.fraction > 0) {
                this.app.needleX = (short) (this.app.needleX * 10);
            }

            this.app.needleY = (short) temp4.whole;
            if (temp4.fraction > 0) {
                this.app.needleY = (short) (this.app.needleY * 10);
            }

            if (this.app.skipDisplay) {
                this.app.skipDisplay = false;
            } else {
                this.app.display
                        .setCurrent(this.app.directionScreen);
            }
        } else if (this.app.task == 4) { // Sunset
            this.app.prepareSunsetScreen();
            boolean until30MinutesAfterSunset = false;
            AngleMath hijricaldegree = new AngleMath();
            AngleMath temp1 = new AngleMath(140L);
            AngleMath temp2 = new AngleMath(140L);
            AngleMath temp3, temp4;
            AngleMath givenLuna = new AngleMath(90L);
            AngleMath givenLunaDegre = new AngleMath(360L);
            AngleMath deg180 = new AngleMath(180L);
            AngleMath spareDeg180 = new AngleMath(180L); // unused

            dC
                    .calculate(
                            this.app.countryIndex,
                            this.app.cityIndex,
                            (short) 2003,
                            (short) 12,
                            (short) 12,
                            this.app.timeZone, this.app.offsetHour, this.app.offsetMinute,
                            true);

            // dC.longitude and dC.correction are read only after this call, which uses the date
            // and time taken from daT.setFromTime().
            dC
                    .calculateAt(
                            this.app.countryIndex,
                            this.app.cityIndex,
                            (short) daT.year,
                            (short) daT.month,
                            (short) daT.day,
                            (short) daT.hour,
                            (short) daT.minute,
                            this.app.timeZone);
            // The shown angle is longitude plus correction plus 180. Example: 100 + 5 + 180 = 285.
            temp1 = new AngleMath(dC.longitude);
            temp1 = temp1.add(dC.correction);
            hijricaldegree = temp1.add(deg180);
            temp2 = AngleMath.normalize(hijricaldegree);
            // keep the shown angle within 0..360
            if (temp2.isBelow(0L)) {
                this.app.sunsetDegreeText = temp2.add(givenLunaDegre).toString();
            }
            else if (temp2.exceeds(givenLunaDegre))
                this.app.sunsetDegreeText = temp2.subtract(givenLunaDegre).toString();
            else
                this.app.sunsetDegreeText = temp2.toString();

            // As in the direction screen, the needle uses the shown angle minus 90, wrapped into
            // 0..360 and moved back by 180, here on a radius of 56.
            temp4 = temp2.subtract(givenLuna);
            if (temp4.isBelow(0L)) {
                temp4 = temp4.add(givenLunaDegre);
            }
            else if (temp4.exceeds(givenLunaDegre))
                temp4 = temp4.subtract(givenLunaDegre);

            temp4 = temp4.subtractValue(180L);
            AngleMath radians = temp4.times(AngleMath.RADIAN_FACTOR);
            // needle end point on a radius of 56
            temp4 = AngleMath.normalize(AngleMath.sin(radians).scale(56));
            System.out.println("temp3 " + temp4);

            temp3 = AngleMath.cos(radians);
            temp3 = AngleMath.normalize(temp3.scale(56));
            System.out.println("temp4 " + temp3);

            this.app.needleX = (short) temp4.whole;
            if (temp4.fraction > 0) {
                this.app.needleX = (short) (this.app.needleX * 10);
            }
            this.app.needleY = (short) temp3.whole;
            if (temp3.fraction > 0) {
                this.app.needleY = (short) (this.app.needleY * 10);
            }

            if (this.app.skipDisplay) {
                this.app.skipDisplay = false;
            } else {
                this.app.display
                        .setCurrent(this.app.sunsetScreen);
            }
        } else if (this.app.task == 5) { // compass
            this.app.buildCompass(hijri.language);
            if (!this.app.skipDisplay) {
                this.app.display
                        .setCurrent(this.app.countryScreen.compass);
            } else {
                this.app.skipDisplay = false;
            }
        } else if (this.app.task == 6) {
            if (!this.app.skipDisplay) {
                this.app.display
                        .setCurrent(this.app.countryScreen);
            } else {
                this.app.skipDisplay = false;
            }
        } else if (this.app.task == 8) { // Reminder
            this.app.setTimeToLocation();
            this.app.loadReminders();
            // calendarMode 0 takes the primary entry and month-length sets. Any other value takes
            // the secondary ones and fills the oldMonthLength fields instead.
            if (this.app.calendarMode == 0) {
                this.app.reminderCanvas.entries = this.app.primaryEntries;
                this.app.monthLengthCumulated = this.app.primaryCumulated;
                this.app.monthLength = this.app.primaryLength;
            } else {
                this.app.reminderCanvas.entries = this.app.secondaryEntries;
                this.app.oldMonthLengthCumulated = this.app.secondaryCumulated;
                this.app.oldMonthLength = this.app.secondaryLength;
            }
            this.app.viewMode = 0;
            this.app.reminderCanvas
                    .setCommandListener(this.app);
            if (!this.app.skipDisplay) {
                this.app.display
                        .setCurrent(this.app.reminderCanvas);
            } else {
                this.app.skipDisplay = false;
            }
            // load the icons only once
            try {
                if (this.app.handImage == null) {
                    this.app.handImage = Image
                            .createImage("/Hand.png");
                }
                if (this.app.giftImage == null) {
                    this.app.giftImage = Image
                            .createImage("/gift.png");
                }
                if (this.app.memoImage == null) {
                    this.app.memoImage = Image
                            .createImage("/memo.png");
                }
                if (this.app.reminderImage == null) {
                    this.app.reminderImage = Image
                            .createImage("/reminder.png");
                }
            } catch (IOException e) {
            } catch (Exception e) {
            }
        } else if (this.app.task == 9) { // show add
            this.app.prepareAddForm();
            if (!this.app.skipDisplay) {
                this.app.display
                        .setCurrent(this.app.addForm);
            } else {
                this.app.skipDisplay = false;
            }
        } else if (this.app.task == 10)
        {
            // Example: 25 records give 3 pages, and 20 records give 2.
            int s; // number of pages, ten records per page
            if (this.app.recordCount % 10 == 0)
                s = this.app.recordCount / 10;
            else
                s = (this.app.recordCount / 10) + 1;

            for (int i = 0; i < s; i++) {

                for (int j = 0; j < this.app.reminderPages[i].count; j++) {
                    // The shift value is shiftSelection - 2, so delta is the step from the current
                    // shift to the new one. Example: selection 4 with shiftNo 1 gives delta 1.
                    // shiftNo is only updated after the loop, so every entry moves by the same
                    // delta.
                    delta = (this.app.shiftSelection - 2)
                            - this.app.shiftNo;

                    // Only entries with mode 0 and kind 0 have their dates moved. Every entry gets
                    // the new shift value below.
                    if (this.app.reminderPages[i].entries[j].mode == 0
                            && this.app.reminderPages[i].entries[j].kind == 0) {
                        day = this.app.reminderPages[i].entries[j].startDay; // day from old shift
                        month = this.app.reminderPages[i].entries[j].startMonth;
                        year = this.app.reminderPages[i].entries[j].startYear;
                        this.advanceDate(); // year, month day are set inside

                        this.app.reminderPages[i].entries[j].startDay=  (byte) day; //day of new shift
                        this.app.reminderPages[i].entries[j].startMonth=  (byte) month;
                        this.app.reminderPages[i].entries[j].startYear=year;

                        day = this.app.reminderPages[i].entries[j].endDay; // day from old
                        month = this.app.reminderPages[i].entries[j].endMonth;
                        year = this.app.reminderPages[i].entries[j].endYear;
                        this.advanceDate(); // year, month day are set inside

                        this.app.reminderPages[i].entries[j].endDay=  (byte) day;
                        this.app.reminderPages[i].entries[j].endMonth=  (byte) month;
                        this.app.reminderPages[i].entries[j].endYear=year;

                        // The alarm date is moved only when the alarm is set to 1.
                        if (this.app.reminderPages[i].entries[j].alarmSet == (byte) 1) // if he checked
                        {
                            day = this.app.reminderPages[i].entries[j].alarmDay; // day from old shift
                            month = this.app.reminderPages[i].entries[j].alarmMonth;
                            year = this.app.reminderPages[i].entries[j].alarmYear;
                            this.advanceDate(); // year, month day are set
                            // inside

                            this.app.reminderPages[i].entries[j].alarmDay =
                            		 (byte) day; //day of new shift
                            this.app.reminderPages[i].entries[j].alarmMonth=  (byte) month;
                            this.app.reminderPages[i].entries[j].alarmYear=year;
                        }
                    }
                    this.app.reminderPages[i].entries[j].shift = (this.app.shiftSelection - 2); // shift no
                }
            }
            this.app.shiftNo = this.app.shiftSelection - 2;
            // shift no
            this.app.saveSettings();
            System.out.println("=======hijriObj.Shift_NO=========" + this.app.shiftNo);
            if (this.app.skipDisplay) {
                this.app.skipDisplay = false;
            } else {
                this.app.shiftList.setSelectedIndex(this.app.shiftSelection, true);
                this.app.display
                        .setCurrent(this.app.shiftList);
            }

        } else if (this.app.task == 12) {
            this.app.prepareCountryScreen();
            try {
                sleep(1000L);
            } catch (InterruptedException e) {
                System.out.println("============.12======");
            }
        } else if (this.app.task == 13) {
            this.app.buildReminderViews();

            try {
                sleep(2000L);
            } catch (InterruptedException e) {
                System.out.println("============.13======");
            }
            if (this.app.viewMode == 1) {
                this.app.display
                        .setCurrent(this.app.alternateView);
            } else {
                this.app.display
                        .setCurrent(this.app.defaultView);
            }
        } else if (this.app.task == 14) {
            this.app.buildEventViews();
            try {
                sleep(2000L);
            } catch (InterruptedException e) {
                System.out.println("============.14======");
            }
            if (this.app.viewMode == 1) {
                this.app.display
                        .setCurrent(this.app.alternateView);
            } else {
                this.app.display
                        .setCurrent(this.app.defaultView);
            }
        } else if (this.app.task == 15) {
            this.app.processPending();
        } else if (this.app.task == 20) {
            if (hijri.language == 0) {
                this.app.countryScreen.compass.selector.countryList =
                        new CityListScreen(this.app, midlet, "Select country");
                // Selects countryIndex first. For English and French, the loop then looks for the
                // position in the language table that holds countryIndex. If none of the 100
                // positions holds it, the first selection stays.
                this.app.countryScreen.compass.selector.countryList.setSelectedIndex(
                        this.app.countryIndex, true);
                for (int i = 0; i < 100; i++) {
                    if (CityListScreen.cityIndexEn[i] ==
                            this.app.countryIndex) {
                        this.app.countryScreen.compass.selector.countryList.setSelectedIndex(i,
                                true);
                        break;
                    }
                }
            } else if (hijri.language == 1) {
                this.app.countryScreen.compass.selector.countryList =
                        new CityListScreen(this.app, midlet, "اختار البلد");
                this.app.countryScreen.compass.selector.countryList.setSelectedIndex(
                        this.app.countryIndex, true);
            } else if (hijri.language == 2) {
                this.app.countryScreen.compass.selector.countryList =
                        new CityListScreen(this.app, midlet, "Choisir le pays");
                this.app.countryScreen.compass.selector.countryList.setSelectedIndex(
                        this.app.countryIndex, true);
                for (int i = 0; i < 100; i++) {
                    if (CityListScreen.cityIndexFr[i] ==
                            this.app.countryIndex) {
                        this.app.countryScreen.compass.selector.countryList.setSelectedIndex(i,
                                true);
                        break;
                    }
                }
            }
            if (!this.app.skipDisplay) {
                this.app.display
                        .setCurrent(this.app.countryScreen.compass.selector.countryList);
            } else {
                this.app.skipDisplay = false;
            }
        } else if (this.app.task == 21) {
            try {
                sleep(200L);
            } catch (InterruptedException e2) {
                e2.printStackTrace();
            }
            this.app.pauseApp();
        } else if (this.app.task == 22) {
            // from two days ago up to one week after that
            final long _millisecInterval =
                    new Date().getTime() - 172800000L;
            this.app.scheduleAlarms(_millisecInterval, _millisecInterval +
                    604800000L);
            this.app.scheduleEvents(_millisecInterval, _millisecInterval +
                    604800000L);
        } else if (this.app.task == 23) {
            try {
                // reset runs only when the sleep ends normally. repaint and setCurrent below run
                // either way.
                sleep(2000L);
                this.app.reminderCanvas.reset();
            } catch (InterruptedException e4) {
            }
            this.app.reminderCanvas.repaint();
            this.app.skipDisplay = false;
            this.app.display
                    .setCurrent(this.app.reminderCanvas);
        } else if (this.app.task == 24) {
            // nothing to do
        } else if (this.app.task == 25) {
            this.app.addForm.apply();
            this.app.reloadReminders();
            this.app.viewMode = 0;
            this.app.reminderCanvas.reset();
            this.app.reminderCanvas.state = 1;
            this.app.reminderCanvas.repaint();
            // addForm is released only when the reminder canvas is shown. With skipDisplay set,
            // the form is kept and the flag is left set.
            if (!this.app.skipDisplay) {
                this.app.display
                        .setCurrent(this.app.reminderCanvas);
                this.app.addForm = null;
            }
        }
    }

    /**
     * Moves the date held in the day, month and year fields by delta days and writes the result
     * back into the same fields. The date moves by at most one month, so delta is expected to stay
     * within one month length. Example: day 28, delta 3, month length 29 gives day 2 of the next
     * month; from month 12 it becomes month 1 of the next year.
     */
    private void advanceDate() {
        int lowerDay = 0;

        // save the month length state and restore it afterwards
        int old_monthLengthYear = app.monthLengthYear;
        int old_monthLengthCumulated = app.monthLengthCumulated;
        int old_monthLength = app.monthLength;
        int old_oldmonthLengthYear = app.oldMonthLengthYear;
        int old_oldmonthLengthCumulated = app.oldMonthLengthCumulated;
        int old_oldmonthLength = app.oldMonthLength;
        // The month-length fields saved above are written back at the end, so lookups made here
        // leave the app's month-length state as it was before the call.
        HijriCalendar temp_daT = new HijriCalendar(app, this.app.midlet);
        int monthLength = temp_daT.hijriMonthLength(month, year);
        if (delta > 0) {
            if (day + delta <= monthLength)
                day = day + delta;
            else { // next month
                day = day + delta - monthLength;
                if (month < 12)
                    month = month + 1;
                else { // next year
                    month = 1;
                    year = year + 1;
                }
            }
        } else if (delta < 0) { // shift current date into the past
            if (day + delta > 0)
                day = day + delta;
            else {
                day = day + delta + temp_daT.hijriMonthLength(month - 1, year);
                if (month > 1)
                    month = month - 1;
                else { // previous year
                    month = 12;
                    year = year - 1;
                }
            }
        }

        app.monthLengthYear = old_monthLengthYear;
        app.monthLengthCumulated = old_monthLengthCumulated;
        app.monthLength = old_monthLength;
        app.oldMonthLengthYear = old_oldmonthLengthYear;
        app.oldMonthLengthCumulated = old_oldmonthLengthCumulated;
        app.oldMonthLength = old_oldmonthLength;
    }

    public final void commandAction(Command command, Displayable displayable) {
        // Every command on a screen using this listener goes to handleCommand, whichever command
        // it is.
        app.handleCommand();
    }
}
