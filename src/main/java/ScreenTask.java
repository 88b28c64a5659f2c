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

    public ScreenTask(hijri app, MIDlet midlet) {
        this.midlet = midlet;
        this.app = app;
    }

    /**
     * Does one job chosen by app.taskCode. For most screens, a set taskCancelled flag means the
     * screen is prepared but not shown, and the flag is cleared so only one run is skipped. For
     * tasks 1, 2 and 25, a set flag stays set.
     */
    public final void run() {
        SunTimesCalculator sunTimes = new SunTimesCalculator();
        HijriCalendar now = new HijriCalendar(app, midlet);
        now.setFromTime();

        // With taskCancelled set, tasks 1 and 2 do nothing at all.
        if (this.app.taskCode == 1) {
            if (!this.app.taskCancelled) {
                this.app.buildTimesView(true);
                return;
            }

        } else if (this.app.taskCode == 2) {
            if (!this.app.taskCancelled) {
                this.app.buildTimesView(false);
                return;
            }
        } else if (this.app.taskCode == 3) { // direction from north
            this.app.createCompassCanvas();
            FixedNumber reducedAngle;
            FixedNumber shownAngle;
            FixedNumber needleEndX, needleEndY;
            FixedNumber deg90 = new FixedNumber(90L);
            FixedNumber deg360 = new FixedNumber(360L);

            sunTimes
                    .calculateDay(
                            this.app.selectedCountry,
                            this.app.selectedCity,
                            (short) 2003,
                            (short) 12,
                            (short) 12,
                            this.app.summerTimeIndex, this.app.calcMethodIndex, this.app.asrMethodIndex,
                            true);

            reducedAngle = FixedNumber.reduce(sunTimes.qiblaBearing);
            reducedAngle = reducedAngle.addValue(10L);
            FixedNumber.normalize(reducedAngle);

            shownAngle = FixedNumber.normalize(sunTimes.qiblaBearing);
            if (shownAngle.isBelow(0L)) { // negative angles are shown as a full turn more
                this.app.degreeNorthValue = shownAngle.add(deg360).toString();
            } else {
                this.app.degreeNorthValue = shownAngle.toString();
            }
            System.out.println("Degree From North" + shownAngle);

            // The needle angle is 90 minus the heading, counted anticlockwise from east and wrapped
            // into 0..360. Example: a heading of 30 gives 60, so the needle ends at x = 50 cos 60
            // right of and y = 50 sin 60 above the centre, with north up.
            needleEndX = deg90.subtract(shownAngle);
            if (needleEndX.isBelow(0L)) {
                needleEndX = needleEndX.add(deg360);
            }
            FixedNumber radians = needleEndX.times(FixedNumber.RADIAN_FACTOR);
            // needle end point on a radius of 50
            needleEndX = FixedNumber.normalize(FixedNumber.cos(radians).scale(50));
            System.out.println("temp3" + needleEndX);

            needleEndY = FixedNumber.sin(radians);
            needleEndY = FixedNumber.normalize(needleEndY.scale(50));
            System.out.println("temp4" + needleEndY);

            this.app.needleX = (short) needleEndX.mantissa;
            if (needleEndX.exponent > 0) {
                this.app.needleX = (short) (this.app.needleX * 10);
            }

            this.app.needleY = (short) needleEndY.mantissa;
            if (needleEndY.exponent > 0) {
                this.app.needleY = (short) (this.app.needleY * 10);
            }

            if (this.app.taskCancelled) {
                this.app.taskCancelled = false;
            } else {
                this.app.display
                        .setCurrent(this.app.compassCanvas);
            }
        } else if (this.app.taskCode == 4) { // Sunset
            this.app.createSunCanvas();
            FixedNumber exactAngle;
            FixedNumber bearingPlusAzimuth;
            FixedNumber shownAngle;
            FixedNumber needleEndY, needleEndX;
            FixedNumber deg90 = new FixedNumber(90L);
            FixedNumber deg360 = new FixedNumber(360L);
            FixedNumber deg180 = new FixedNumber(180L);

            sunTimes
                    .calculateDay(
                            this.app.selectedCountry,
                            this.app.selectedCity,
                            (short) 2003,
                            (short) 12,
                            (short) 12,
                            this.app.summerTimeIndex, this.app.calcMethodIndex, this.app.asrMethodIndex,
                            true);

            // sunTimes.qiblaBearing and sunTimes.solarAzimuth are read only after this call, which
            // uses the date and time taken from now.setFromTime().
            sunTimes
                    .computeSunAzimuth(
                            this.app.selectedCountry,
                            this.app.selectedCity,
                            (short) now.year,
                            (short) now.month,
                            (short) now.day,
                            (short) now.hour,
                            (short) now.minute,
                            this.app.summerTimeIndex == 0 ? 1 : 0); // hours of summer time: 1 when On (row 0)
            // The shown angle is the Qibla bearing plus the sun's azimuth plus 180. Example: 100 + 5 + 180 = 285.
            bearingPlusAzimuth = new FixedNumber(sunTimes.qiblaBearing);
            bearingPlusAzimuth = bearingPlusAzimuth.add(sunTimes.solarAzimuth);
            exactAngle = bearingPlusAzimuth.add(deg180);
            shownAngle = FixedNumber.normalize(exactAngle);
            // keep the shown angle within 0..360
            if (shownAngle.isBelow(0L)) {
                this.app.degreeSunValue = shownAngle.add(deg360).toString();
            }
            else if (shownAngle.exceeds(deg360))
                this.app.degreeSunValue = shownAngle.subtract(deg360).toString();
            else
                this.app.degreeSunValue = shownAngle.toString();

            // As in the direction screen, the needle uses the shown angle minus 90, wrapped into
            // 0..360, here on a radius of 56. The canvas adds needleY, so the sun's side is up.
            needleEndX = shownAngle.subtract(deg90);
            if (needleEndX.isBelow(0L)) {
                needleEndX = needleEndX.add(deg360);
            }
            else if (needleEndX.exceeds(deg360))
                needleEndX = needleEndX.subtract(deg360);

            FixedNumber radians = needleEndX.times(FixedNumber.RADIAN_FACTOR);
            // needle end point on a radius of 56
            needleEndX = FixedNumber.normalize(FixedNumber.cos(radians).scale(56));
            System.out.println("temp3 " + needleEndX);

            needleEndY = FixedNumber.sin(radians);
            needleEndY = FixedNumber.normalize(needleEndY.scale(56));
            System.out.println("temp4 " + needleEndY);

            this.app.needleX = (short) needleEndX.mantissa;
            if (needleEndX.exponent > 0) {
                this.app.needleX = (short) (this.app.needleX * 10);
            }
            this.app.needleY = (short) needleEndY.mantissa;
            if (needleEndY.exponent > 0) {
                this.app.needleY = (short) (this.app.needleY * 10);
            }

            if (this.app.taskCancelled) {
                this.app.taskCancelled = false;
            } else {
                this.app.display
                        .setCurrent(this.app.sunCanvas);
            }
        } else if (this.app.taskCode == 5) { // language changed
            this.app.setupLanguage(hijri.language);
            if (!this.app.taskCancelled) {
                this.app.display
                        .setCurrent(this.app.mainMenuList.settingsMenu);
            } else {
                this.app.taskCancelled = false;
            }
        } else if (this.app.taskCode == 6) {
            if (!this.app.taskCancelled) {
                this.app.display
                        .setCurrent(this.app.mainMenuList);
            } else {
                this.app.taskCancelled = false;
            }
        } else if (this.app.taskCode == 8) { // calendar
            this.app.computeToday();
            this.app.showCalendar();
            // calendarMode 0 takes today's Hijri date into the canvas and the shown Hijri month.
            // Any other value takes today's Gregorian date and fills the shown Gregorian fields
            // instead.
            if (this.app.calendarMode == 0) {
                this.app.calendarCanvas.selectedDay = this.app.todayDay;
                this.app.month = this.app.todayMonth;
                this.app.calendarYear = this.app.todayYear;
            } else {
                this.app.calendarCanvas.selectedDay = this.app.currentDay;
                this.app.gregMonth = this.app.currentMonth;
                this.app.gregorianYear = this.app.currentYear;
            }
            this.app.listMode = 0;
            this.app.calendarCanvas.addCommand(this.app.makeNoteCommand);
            this.app.calendarCanvas.addCommand(this.app.goToDateCommand);
            this.app.calendarCanvas.addCommand(this.app.hijriToGregorianCommand);
            this.app.calendarCanvas.addCommand(this.app.gregToHijriCommand);
            this.app.calendarCanvas.addCommand(this.app.syncCommand);
            this.app.calendarCanvas.addCommand(this.app.islamicEventsCommand);
            this.app.calendarCanvas.addCommand(this.app.todayCommand);
            this.app.calendarCanvas.addCommand(this.app.deleteNotesCommand);
            this.app.calendarCanvas.addCommand(this.app.backCommand);
            this.app.calendarCanvas
                    .setCommandListener(this.app);
            if (!this.app.taskCancelled) {
                this.app.display
                        .setCurrent(this.app.calendarCanvas);
            } else {
                this.app.taskCancelled = false;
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
        } else if (this.app.taskCode == 9) { // show add
            this.app.buildNoteMenu();
            if (!this.app.taskCancelled) {
                this.app.display
                        .setCurrent(this.app.alarmTypeList);
            } else {
                this.app.taskCancelled = false;
            }
        } else if (this.app.taskCode == 10)
        {
            // Example: 25 records give 3 pages, and 20 records give 2.
            int pageCount; // number of pages, ten records per page
            if (this.app.eventCount % 10 == 0)
                pageCount = this.app.eventCount / 10;
            else
                pageCount = (this.app.eventCount / 10) + 1;

            for (int i = 0; i < pageCount; i++) {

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
                        if (this.app.buckets[i].records[j].hasAlarm == 1) // if he checked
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
            if (this.app.taskCancelled) {
                this.app.taskCancelled = false;
            } else {
                this.app.createCorrectionList();
                this.app.correctionList.setSelectedIndex(this.app.dayAdjustment, true);
                this.app.display
                        .setCurrent(this.app.correctionList);
            }

        } else if (this.app.taskCode == 12) {
            this.app.handleDeleteChoice();
            this.app.saveAll();
            try {
                sleep(1000L);
            } catch (InterruptedException e) {
                System.out.println("============.12======");
            }
            this.app.display.setCurrent(this.app.deleteMenu);
        } else if (this.app.taskCode == 13) {
            this.app.deleteNote();
            this.app.saveAll();

            try {
                sleep(2000L);
            } catch (InterruptedException e) {
                System.out.println("============.13======");
            }
            if (this.app.listMode == 1) {
                this.app.display
                        .setCurrent(this.app.hourEventList);
            } else {
                this.app.display
                        .setCurrent(this.app.eventList);
            }
        } else if (this.app.taskCode == 14) {
            this.app.deleteAllNotes();
            this.app.saveAll();
            try {
                sleep(2000L);
            } catch (InterruptedException e) {
                System.out.println("============.14======");
            }
            if (this.app.listMode == 1) {
                this.app.display
                        .setCurrent(this.app.hourEventList);
            } else {
                this.app.display
                        .setCurrent(this.app.eventList);
            }
        } else if (this.app.taskCode == 15) {
            this.app.startUp();
        } else if (this.app.taskCode == 20) {
            if (hijri.language == 0) {
                this.app.mainMenuList.settingsMenu.prayerSettingsList.countryList =
                        new CityListScreen(this.app, midlet, "Select country");
                // Selects selectedCountry (the country row) first. For English and French, the loop then
                // looks for the position in the language table that holds it. If none of the 100
                // positions holds it, the first selection stays.
                this.app.mainMenuList.settingsMenu.prayerSettingsList.countryList.setSelectedIndex(
                        this.app.selectedCountry, true);
                for (int i = 0; i < 100; i++) {
                    if (CityListScreen.cityIndexEn[i] ==
                            this.app.selectedCountry) {
                        this.app.mainMenuList.settingsMenu.prayerSettingsList.countryList.setSelectedIndex(i,
                                true);
                        break;
                    }
                }
            } else if (hijri.language == 1) {
                this.app.mainMenuList.settingsMenu.prayerSettingsList.countryList =
                        new CityListScreen(this.app, midlet, "اختار البلد");
                this.app.mainMenuList.settingsMenu.prayerSettingsList.countryList.setSelectedIndex(
                        this.app.selectedCountry, true);
            } else if (hijri.language == 2) {
                this.app.mainMenuList.settingsMenu.prayerSettingsList.countryList =
                        new CityListScreen(this.app, midlet, "Choisir le pays");
                this.app.mainMenuList.settingsMenu.prayerSettingsList.countryList.setSelectedIndex(
                        this.app.selectedCountry, true);
                for (int i = 0; i < 100; i++) {
                    if (CityListScreen.cityIndexFr[i] ==
                            this.app.selectedCountry) {
                        this.app.mainMenuList.settingsMenu.prayerSettingsList.countryList.setSelectedIndex(i,
                                true);
                        break;
                    }
                }
            }
            if (!this.app.taskCancelled) {
                this.app.display
                        .setCurrent(this.app.mainMenuList.settingsMenu.prayerSettingsList.countryList);
            } else {
                this.app.taskCancelled = false;
            }
        } else if (this.app.taskCode == 21) {
            try {
                sleep(200L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            this.app.pauseApp();
        } else if (this.app.taskCode == 22) {
            // from two days ago up to one week after that, on the phone's event thread, so that
            // no paint of the calendar runs between its steps
            final long windowStart =
                    new Date().getTime() - 172800000L;
            this.app.display.callSerially(new Runnable() {
                public void run() {
                    app.markRange(windowStart, windowStart +
                            604800000L);
                    app.loadRange(windowStart, windowStart +
                            604800000L);
                }
            });
        } else if (this.app.taskCode == 23) {
            try {
                sleep(2000L);
            } catch (InterruptedException e) {
            }
            this.app.calendarCanvas.repaint();
            this.app.taskCancelled = false;
            this.app.display
                    .setCurrent(this.app.calendarCanvas);
        } else if (this.app.taskCode == 24) {
            // The canvas is shown before the 100 ms wait.
            this.app.display.setCurrent(this.app.calendarCanvas);
            try {
                sleep(100L);
            } catch (InterruptedException e) {
            }
        } else if (this.app.taskCode == 25) {
            this.app.saveEvent();
            this.app.listMode = 0;
            this.app.calendarCanvas.repaint();
            // alarmTypeList is released only when the calendar canvas is shown. With taskCancelled set,
            // the form is kept and the flag is left set.
            if (!this.app.taskCancelled) {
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
        // save the shown Hijri and Gregorian dates and restore them afterwards
        int oldHijriDay = app.calendarDay;
        int oldHijriMonth = app.month;
        int oldHijriYear = app.calendarYear;
        int oldGregDay = app.gregDay;
        int oldGregMonth = app.gregMonth;
        int oldGregYear = app.gregorianYear;
        // The date fields saved above are written back at the end, so lookups made here (which
        // overwrite the shown Gregorian date) leave the app's state as it was before the call.
        HijriCalendar calendar = new HijriCalendar(app, this.app.midlet);
        int monthLength = calendar.hijriMonthLength(month, year);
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
                day = day + delta + (month > 1 ? calendar.hijriMonthLength(month - 1, year)
                        : calendar.hijriMonthLength(12, year - 1));
                if (month > 1)
                    month = month - 1;
                else { // previous year
                    month = 12;
                    year = year - 1;
                }
            }
        }

        app.calendarDay = oldHijriDay;
        app.month = oldHijriMonth;
        app.calendarYear = oldHijriYear;
        app.gregDay = oldGregDay;
        app.gregMonth = oldGregMonth;
        app.gregorianYear = oldGregYear;
    }

    public final void commandAction(Command command, Displayable displayable) {
        // Every command on a screen using this listener goes to the MIDlet's commandAction,
        // whichever command it is.
        app.commandAction(command, displayable);
    }
}
