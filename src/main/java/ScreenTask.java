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
     * Does one job chosen by app.startOffset. For most screens, a set finished flag means the
     * screen is prepared but not shown, and the flag is cleared so only one run is skipped. For
     * tasks 1, 2 and 25, a set flag stays set.
     */
    public final void run() {
        SunTimesCalculator dC = new SunTimesCalculator();
        HijriCalendar daT = new HijriCalendar(app, midlet);
        daT.setFromTime();

        // With finished set, tasks 1 and 2 do nothing at all.
        if (this.app.startOffset == 1) {
            if (!this.app.finished) {
                this.app.buildTimesView(true);
                return;
            }

        } else if (this.app.startOffset == 2) {
            if (!this.app.finished) {
                this.app.buildTimesView(false);
                return;
            }
        } else if (this.app.startOffset == 3) { // direction from north
            this.app.createCompassCanvas();
            boolean until30MinutesAfterSunset = false;
            FixedNumber hijricaldegree = new FixedNumber();
            FixedNumber degreeLocation = new FixedNumber();
            FixedNumber degreeLatitude = new FixedNumber(140L);
            FixedNumber temp1 = new FixedNumber(140L);
            FixedNumber temp2;
            FixedNumber temp3, temp4;
            FixedNumber givenLuna = new FixedNumber(90L);
            FixedNumber givenLunaDegre = new FixedNumber(360L);

            dC
                    .calculateDay(
                            this.app.latitude,
                            this.app.asrMethod,
                            (short) 2003,
                            (short) 12,
                            (short) 12,
                            this.app.calcMethod, this.app.calcMethodIndex, this.app.daylightSaving,
                            true);

            temp1 = FixedNumber.reduce(dC.declinationTerm);
            temp1 = temp1.addValue(10L);
            FixedNumber.normalize(temp1);

            temp2 = FixedNumber.normalize(dC.declinationTerm);
            if (temp2.isBelow(0L)) { // negative angles are shown as a full turn more
                this.app.degreeNorthValue = temp2.add(givenLunaDegre).toString();
            } else {
                this.app.degreeNorthValue = temp2.toString();
            }
            System.out.println("Degree From North" + temp2);

            // The needle angle is 90 minus the heading, counted anticlockwise from east and wrapped
            // into 0..360. Example: a heading of 30 gives 60, so the needle ends at x = 50 cos 60
            // right of and y = 50 sin 60 above the centre, with north up.
            temp3 = givenLuna.subtract(temp2);
            if (temp3.isBelow(0L)) {
                temp3 = temp3.add(givenLunaDegre);
            }
            FixedNumber radians = temp3.times(FixedNumber.RADIAN_FACTOR);
            // needle end point on a radius of 50
            temp3 = FixedNumber.normalize(FixedNumber.cos(radians).scale(50));
            System.out.println("temp3" + temp3);

            temp4 = FixedNumber.sin(radians);
            temp4 = FixedNumber.normalize(temp4.scale(50));
            System.out.println("temp4" + temp4);

            this.app.offsetX = (short) temp3.mantissa;
            if (temp3.exponent > 0) {
                this.app.offsetX = (short) (this.app.offsetX * 10);
            }

            this.app.height = (short) temp4.mantissa;
            if (temp4.exponent > 0) {
                this.app.height = (short) (this.app.height * 10);
            }

            if (this.app.finished) {
                this.app.finished = false;
            } else {
                this.app.display
                        .setCurrent(this.app.detailListA);
            }
        } else if (this.app.startOffset == 4) { // Sunset
            this.app.createSunCanvas();
            boolean until30MinutesAfterSunset = false;
            FixedNumber hijricaldegree = new FixedNumber();
            FixedNumber temp1 = new FixedNumber(140L);
            FixedNumber temp2 = new FixedNumber(140L);
            FixedNumber temp3, temp4;
            FixedNumber givenLuna = new FixedNumber(90L);
            FixedNumber givenLunaDegre = new FixedNumber(360L);
            FixedNumber deg180 = new FixedNumber(180L);
            FixedNumber spareDeg180 = new FixedNumber(180L); // unused

            dC
                    .calculateDay(
                            this.app.latitude,
                            this.app.asrMethod,
                            (short) 2003,
                            (short) 12,
                            (short) 12,
                            this.app.calcMethod, this.app.calcMethodIndex, this.app.daylightSaving,
                            true);

            // dC.declinationTerm and dC.timeCorrection are read only after this call, which uses the
            // date and time taken from daT.setFromTime().
            dC
                    .computeTimes(
                            this.app.latitude,
                            this.app.asrMethod,
                            (short) daT.year,
                            (short) daT.month,
                            (short) daT.day,
                            (short) daT.hour,
                            (short) daT.minute,
                            this.app.calcMethod == 0 ? 1 : 0); // hours of summer time: 1 when On (row 0)
            // The shown angle is longitude plus correction plus 180. Example: 100 + 5 + 180 = 285.
            temp1 = new FixedNumber(dC.declinationTerm);
            temp1 = temp1.add(dC.timeCorrection);
            hijricaldegree = temp1.add(deg180);
            temp2 = FixedNumber.normalize(hijricaldegree);
            // keep the shown angle within 0..360
            if (temp2.isBelow(0L)) {
                this.app.degreeSunValue = temp2.add(givenLunaDegre).toString();
            }
            else if (temp2.exceeds(givenLunaDegre))
                this.app.degreeSunValue = temp2.subtract(givenLunaDegre).toString();
            else
                this.app.degreeSunValue = temp2.toString();

            // As in the direction screen, the needle uses the shown angle minus 90, wrapped into
            // 0..360, here on a radius of 56. The canvas adds height, so the sun's side is up.
            temp4 = temp2.subtract(givenLuna);
            if (temp4.isBelow(0L)) {
                temp4 = temp4.add(givenLunaDegre);
            }
            else if (temp4.exceeds(givenLunaDegre))
                temp4 = temp4.subtract(givenLunaDegre);

            FixedNumber radians = temp4.times(FixedNumber.RADIAN_FACTOR);
            // needle end point on a radius of 56
            temp4 = FixedNumber.normalize(FixedNumber.cos(radians).scale(56));
            System.out.println("temp3 " + temp4);

            temp3 = FixedNumber.sin(radians);
            temp3 = FixedNumber.normalize(temp3.scale(56));
            System.out.println("temp4 " + temp3);

            this.app.offsetX = (short) temp4.mantissa;
            if (temp4.exponent > 0) {
                this.app.offsetX = (short) (this.app.offsetX * 10);
            }
            this.app.height = (short) temp3.mantissa;
            if (temp3.exponent > 0) {
                this.app.height = (short) (this.app.height * 10);
            }

            if (this.app.finished) {
                this.app.finished = false;
            } else {
                this.app.display
                        .setCurrent(this.app.detailListB);
            }
        } else if (this.app.startOffset == 5) { // compass
            this.app.setupLanguage(hijri.language);
            if (!this.app.finished) {
                this.app.display
                        .setCurrent(this.app.calendarView.settingsMenu);
            } else {
                this.app.finished = false;
            }
        } else if (this.app.startOffset == 6) {
            if (!this.app.finished) {
                this.app.display
                        .setCurrent(this.app.calendarView);
            } else {
                this.app.finished = false;
            }
        } else if (this.app.startOffset == 8) { // Reminder
            this.app.computeToday();
            this.app.showCalendar();
            // calendarMode 0 takes today's Hijri date into the canvas and the shown Hijri month.
            // Any other value takes today's Gregorian date and fills the shown Gregorian fields
            // instead.
            if (this.app.calendarMode == 0) {
                this.app.calendarCanvas.selectedDay = this.app.inputDay;
                this.app.month = this.app.savedMonth;
                this.app.day = this.app.savedDay;
            } else {
                this.app.calendarCanvas.selectedDay = this.app.currentDay;
                this.app.gregMonth = this.app.currentMonth;
                this.app.gregorianYear = this.app.currentYear;
            }
            this.app.autoFill = 0;
            this.app.calendarCanvas.addCommand(this.app.commandO);
            this.app.calendarCanvas.addCommand(this.app.cancelCommand2);
            this.app.calendarCanvas.addCommand(this.app.dateCommand);
            this.app.calendarCanvas.addCommand(this.app.gregToHijriCommand);
            this.app.calendarCanvas.addCommand(this.app.cmdLa);
            this.app.calendarCanvas.addCommand(this.app.cmdLb);
            this.app.calendarCanvas.addCommand(this.app.confirmCommand);
            this.app.calendarCanvas.addCommand(this.app.deleteNotesCommand);
            this.app.calendarCanvas.addCommand(this.app.backCommand);
            this.app.calendarCanvas
                    .setCommandListener(this.app);
            if (!this.app.finished) {
                this.app.display
                        .setCurrent(this.app.calendarCanvas);
            } else {
                this.app.finished = false;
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
        } else if (this.app.startOffset == 9) { // show add
            this.app.buildNoteMenu();
            if (!this.app.finished) {
                this.app.display
                        .setCurrent(this.app.alarmTypeList);
            } else {
                this.app.finished = false;
            }
        } else if (this.app.startOffset == 10)
        {
            // Example: 25 records give 3 pages, and 20 records give 2.
            int s; // number of pages, ten records per page
            if (this.app.eventCount % 10 == 0)
                s = this.app.eventCount / 10;
            else
                s = (this.app.eventCount / 10) + 1;

            for (int i = 0; i < s; i++) {

                for (int j = 0; j < this.app.buckets[i].count; j++) {
                    // The shift value is dayAdjustment - 2, so delta is the step from the current
                    // shift to the new one. Example: selection 4 with category 1 gives delta 1.
                    // category is only updated after the loop, so every entry moves by the same
                    // delta.
                    delta = (this.app.dayAdjustment - 2)
                            - this.app.category;

                    // Only live entries (deleted 0) not entered in Hijri mode (hijriEntry 0) have
                    // their dates moved, so they stay on their Gregorian day; stored types run 1 to 4
                    // and never 0. Every entry gets the new shift value below.
                    if (this.app.buckets[i].records[j].deleted == 0
                            && this.app.buckets[i].records[j].hijriEntry == 0) {
                        day = this.app.buckets[i].records[j].startDay; // day from old shift
                        month = this.app.buckets[i].records[j].startMonth;
                        year = this.app.buckets[i].records[j].startYear;
                        this.advanceDate(); // year, month day are set inside

                        this.app.buckets[i].records[j].startDay=  (byte) day; //day of new shift
                        this.app.buckets[i].records[j].startMonth=  (byte) month;
                        this.app.buckets[i].records[j].startYear=year;

                        day = this.app.buckets[i].records[j].endDay; // day from old
                        month = this.app.buckets[i].records[j].endMonth;
                        year = this.app.buckets[i].records[j].endYear;
                        this.advanceDate(); // year, month day are set inside

                        this.app.buckets[i].records[j].endDay=  (byte) day;
                        this.app.buckets[i].records[j].endMonth=  (byte) month;
                        this.app.buckets[i].records[j].endYear=year;

                        // The alarm date is moved only when the alarm is set to 1.
                        if (this.app.buckets[i].records[j].hasAlarm == (byte) 1) // if he checked
                        {
                            day = this.app.buckets[i].records[j].alarmDay; // day from old shift
                            month = this.app.buckets[i].records[j].alarmMonth;
                            year = this.app.buckets[i].records[j].alarmYear;
                            this.advanceDate(); // year, month day are set
                            // inside

                            this.app.buckets[i].records[j].alarmDay =
                            		 (byte) day; //day of new shift
                            this.app.buckets[i].records[j].alarmMonth=  (byte) month;
                            this.app.buckets[i].records[j].alarmYear=year;
                        }
                    }
                    this.app.buckets[i].records[j].category = (this.app.dayAdjustment - 2); // shift no
                }
            }
            this.app.category = this.app.dayAdjustment - 2;
            // shift no
            this.app.saveAll();
            System.out.println("=======hijriObj.Shift_NO=========" + this.app.category);
            if (this.app.finished) {
                this.app.finished = false;
            } else {
                this.app.createCorrectionList();
                this.app.correctionList.setSelectedIndex(this.app.dayAdjustment, true);
                this.app.display
                        .setCurrent(this.app.correctionList);
            }

        } else if (this.app.startOffset == 12) {
            this.app.handleDeleteChoice();
            this.app.saveAll();
            try {
                sleep(1000L);
            } catch (InterruptedException e) {
                System.out.println("============.12======");
            }
            this.app.display.setCurrent(this.app.dayList);
        } else if (this.app.startOffset == 13) {
            this.app.deleteNote();
            this.app.saveAll();

            try {
                sleep(2000L);
            } catch (InterruptedException e) {
                System.out.println("============.13======");
            }
            if (this.app.autoFill == 1) {
                this.app.display
                        .setCurrent(this.app.eventListC);
            } else {
                this.app.display
                        .setCurrent(this.app.eventList);
            }
        } else if (this.app.startOffset == 14) {
            this.app.deleteAllNotes();
            this.app.saveAll();
            try {
                sleep(2000L);
            } catch (InterruptedException e) {
                System.out.println("============.14======");
            }
            if (this.app.autoFill == 1) {
                this.app.display
                        .setCurrent(this.app.eventListC);
            } else {
                this.app.display
                        .setCurrent(this.app.eventList);
            }
        } else if (this.app.startOffset == 15) {
            this.app.startUp();
        } else if (this.app.startOffset == 20) {
            if (hijri.language == 0) {
                this.app.calendarView.settingsMenu.prayerSettingsList.countryList =
                        new CityListScreen(this.app, midlet, "Select country");
                // Selects latitude (the country row) first. For English and French, the loop then
                // looks for the position in the language table that holds it. If none of the 100
                // positions holds it, the first selection stays.
                this.app.calendarView.settingsMenu.prayerSettingsList.countryList.setSelectedIndex(
                        this.app.latitude, true);
                for (int i = 0; i < 100; i++) {
                    if (CityListScreen.cityIndexEn[i] ==
                            this.app.latitude) {
                        this.app.calendarView.settingsMenu.prayerSettingsList.countryList.setSelectedIndex(i,
                                true);
                        break;
                    }
                }
            } else if (hijri.language == 1) {
                this.app.calendarView.settingsMenu.prayerSettingsList.countryList =
                        new CityListScreen(this.app, midlet, "اختار البلد");
                this.app.calendarView.settingsMenu.prayerSettingsList.countryList.setSelectedIndex(
                        this.app.latitude, true);
            } else if (hijri.language == 2) {
                this.app.calendarView.settingsMenu.prayerSettingsList.countryList =
                        new CityListScreen(this.app, midlet, "Choisir le pays");
                this.app.calendarView.settingsMenu.prayerSettingsList.countryList.setSelectedIndex(
                        this.app.latitude, true);
                for (int i = 0; i < 100; i++) {
                    if (CityListScreen.cityIndexFr[i] ==
                            this.app.latitude) {
                        this.app.calendarView.settingsMenu.prayerSettingsList.countryList.setSelectedIndex(i,
                                true);
                        break;
                    }
                }
            }
            if (!this.app.finished) {
                this.app.display
                        .setCurrent(this.app.calendarView.settingsMenu.prayerSettingsList.countryList);
            } else {
                this.app.finished = false;
            }
        } else if (this.app.startOffset == 21) {
            try {
                sleep(200L);
            } catch (InterruptedException e2) {
                e2.printStackTrace();
            }
            this.app.pauseApp();
        } else if (this.app.startOffset == 22) {
            // from two days ago up to one week after that, on the phone's event thread, so that
            // no paint of the calendar runs between its steps
            final long _millisecInterval =
                    new Date().getTime() - 172800000L;
            this.app.display.callSerially(new Runnable() {
                public void run() {
                    app.markRange(_millisecInterval, _millisecInterval +
                            604800000L);
                    app.loadRange(_millisecInterval, _millisecInterval +
                            604800000L);
                }
            });
        } else if (this.app.startOffset == 23) {
            try {
                sleep(2000L);
            } catch (InterruptedException e4) {
            }
            this.app.calendarCanvas.repaint();
            this.app.finished = false;
            this.app.display
                    .setCurrent(this.app.calendarCanvas);
        } else if (this.app.startOffset == 24) {
            // The canvas is shown before the 100 ms wait.
            this.app.display.setCurrent(this.app.calendarCanvas);
            try {
                sleep(100L);
            } catch (InterruptedException e) {
            }
        } else if (this.app.startOffset == 25) {
            this.app.saveEvent();
            this.app.autoFill = 0;
            this.app.calendarCanvas.repaint();
            // alarmTypeList is released only when the calendar canvas is shown. With finished set,
            // the form is kept and the flag is left set.
            if (!this.app.finished) {
                this.app.display
                        .setCurrent(this.app.calendarCanvas);
                this.app.alarmTypeList = null;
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

        // save the shown Hijri and Gregorian dates and restore them afterwards
        int old_monthLengthYear = app.hijriYear;
        int old_monthLengthCumulated = app.month;
        int old_monthLength = app.day;
        int old_oldmonthLengthYear = app.gregDay;
        int old_oldmonthLengthCumulated = app.gregMonth;
        int old_oldmonthLength = app.gregorianYear;
        // The date fields saved above are written back at the end, so lookups made here (which
        // overwrite the shown Gregorian date) leave the app's state as it was before the call.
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
                // before month 1 the previous month is month 12 of the year before
                day = day + delta + (month > 1 ? temp_daT.hijriMonthLength(month - 1, year)
                        : temp_daT.hijriMonthLength(12, year - 1));
                if (month > 1)
                    month = month - 1;
                else { // previous year
                    month = 12;
                    year = year - 1;
                }
            }
        }

        app.hijriYear = old_monthLengthYear;
        app.month = old_monthLengthCumulated;
        app.day = old_monthLength;
        app.gregDay = old_oldmonthLengthYear;
        app.gregMonth = old_oldmonthLengthCumulated;
        app.gregorianYear = old_oldmonthLength;
    }

    public final void commandAction(Command command, Displayable displayable) {
        // Every command on a screen using this listener goes to the MIDlet's commandAction,
        // whichever command it is.
        app.commandAction(command, displayable);
    }
}
