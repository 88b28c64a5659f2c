/*
 * Runs one deferred job on a background thread, chosen by the action code in
 * hijriObj.pendingAction, which must be set before the thread starts; codes with no branch run no
 * job. Most branches build or refresh a screen on the shared hijri object and show it with
 * display.setCurrent. If hijriObj.skipDisplay is set, the screen is not shown and the flag is
 * cleared instead. The direction and sun branches turn a computed angle into needle end
 * coordinates stored in pointerX and pointerY. The shift branch moves note dates through
 * shiftDate, which reads and writes the day, month, year and dayOffset fields. Commands received
 * by this listener are handed to hijriObj.handleCommand.
 */
import java.io.IOException;
import java.util.Date;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public final class StateWorker extends Thread implements CommandListener {

    /**
     * Constructor.
     */
    public StateWorker(final hijri hijObj, MIDlet midlet) {
        this.midlet = midlet;
        this.hijriObj = hijObj;
    }

    /**
     * Performs the work for the action code stored in the main object.
     */
    public final void run() {

        Angle needleEndX, needleEndY;

        SunCalculator sunTimes = new SunCalculator();
        // The current date and time are read into now before any branch runs; only action 4 uses
        // them.
        MonthCalendar now = new MonthCalendar(hijriObj, midlet);
        now.readCurrentDate();
        // Action 1 opens the calendar with true and the fixed date 12/12/2003; action 2 passes
        // false with the saved day, month and year.
        if (this.hijriObj.pendingAction == 1) {
            if (!hijriObj.skipDisplay) {
                hijriObj.openCalendar(true, 12, 12, 2003);
            }
        } else if (this.hijriObj.pendingAction == 2) {
            if (!hijriObj.skipDisplay) {
                hijriObj.openCalendar(false, hijriObj.savedDay, hijriObj.savedMonth, hijriObj.savedYear);
            }
        } else if (this.hijriObj.pendingAction == 3) {

            hijriObj.prepareDirectionScreen();
            Angle needleAngle = new Angle();

            Angle deg90 = new Angle(90L);
            Angle deg360 = new Angle(360L);
            // Only sunTimes.angle is used after this call.
            sunTimes.calculate(this.hijriObj.countryIndex, this.hijriObj.cityIndex, (short) 2003, (short) 12, (short) 12, this.hijriObj.latitude, this.hijriObj.longitude, this.hijriObj.timeZone, true);

            needleAngle = Angle.reflect(sunTimes.angle);

            Angle.normalize(needleAngle.add(10L));
            // For the text, a negative normalized angle is raised by 360, so -30 shows as 330.
            Angle shownAngle = Angle.normalize(sunTimes.angle);
            if (shownAngle.lessThan(0L)) {
                hijriObj.directionText = shownAngle.add(deg360).toString();
            } else {
                hijriObj.directionText = shownAngle.toString();
            }
            System.out.println("Degree From North" + shownAngle);

            // 90 - angle, kept within 0..360
            needleAngle = deg90.subtract(shownAngle);
            if (needleAngle.lessThan(0L)) {
                needleAngle = needleAngle.add(deg360);
            }

            // A further 180 degrees is taken off before conversion; e.g. a shown angle of 30 gives
            // 90 - 30 = 60 and then -120.
            needleAngle = needleAngle.subtract(180L);

            // The degree value is converted with Angle.degreeToRadian; its cosine and sine, each
            // passed through scale(75) and normalized, give the X and Y ends of the needle.
            Angle radians = needleAngle.multiply(Angle.degreeToRadian);
            needleEndX = Angle.normalize(Angle.cos(radians).scale(75));
            System.out.println("temp3" + needleEndX);
            needleEndY = Angle.normalize(Angle.sin(radians).scale(75));
            System.out.println("temp4" + needleEndY);

            // Only the whole part is kept. When the fraction is above zero the whole part is
            // multiplied by 10, so whole 7 with a positive fraction becomes 70, while a zero
            // fraction leaves 7.
            hijriObj.pointerX = (short) needleEndX.whole;
            if (needleEndX.fraction > 0) {
                hijriObj.pointerX = (short) (hijriObj.pointerX * 10);
            }
            hijriObj.pointerY = (short) needleEndY.whole;
            if (needleEndY.fraction > 0) {
                hijriObj.pointerY = (short) (hijriObj.pointerY * 10);
            }
            // skipDisplay suppresses a single showing and is cleared here, so the next action
            // displays normally; the text and pointer values are set either way.
            if (hijriObj.skipDisplay) {
                hijriObj.skipDisplay = false;
            } else {
                hijriObj.display.setCurrent(hijriObj.directionScreen);
            }

        } else if (this.hijriObj.pendingAction == 4) {
            hijriObj.prepareSunScreen();
            Angle deg90 = new Angle(90L);
            Angle deg360 = new Angle(360L);
            Angle deg180 = new Angle(180L);

            // calculate runs first with the fixed date, as in the direction branch, and its angle
            // is the base to which the correction from calculateAt is added.
            sunTimes.calculate(this.hijriObj.countryIndex, this.hijriObj.cityIndex, (short) 2003, (short) 12, (short) 12, this.hijriObj.latitude, this.hijriObj.longitude, this.hijriObj.timeZone, true);
            System.out.println("11111111111111sun");
            // Uses the current date and time read into now at the start of run; the correction
            // from this call is added below.
            sunTimes.calculateAt(this.hijriObj.countryIndex, this.hijriObj.cityIndex, (short) now.year, (short) now.month, (short) now.day,
                    (short) now.hour, (short) now.minute, this.hijriObj.latitude);
            System.out.println("222222222222222sun");

            // The needle starts at base angle plus correction plus 180; e.g. base 40 and
            // correction 15 give 235.
            Angle needleAngle = new Angle(sunTimes.angle);
            needleAngle = needleAngle.add(sunTimes.correction);
            needleAngle = needleAngle.add(deg180);

            Angle shownAngle = Angle.normalize(needleAngle);
            // The text is brought into 0..360 with one step of 360 in either direction, so -30
            // shows as 330 and 400 as 40.
            if (shownAngle.lessThan(0L)) {
                hijriObj.sunAngleText = shownAngle.add(deg360).toString();
            } else if (shownAngle.greaterThan(deg360)) {
                hijriObj.sunAngleText = shownAngle.subtract(deg360).toString();
            } else {
                hijriObj.sunAngleText = shownAngle.toString();
            }

            // angle - 90, kept within 0..360
            needleAngle = shownAngle.subtract(deg90);
            if (needleAngle.lessThan(0L)) {
                needleAngle = needleAngle.add(deg360);
            } else if (needleAngle.greaterThan(deg360)) {
                needleAngle = needleAngle.subtract(deg360);
            }
            System.out.println("33333333333333333sun");

            // As in the direction branch, a further 180 is taken off; e.g. a shown angle of 200
            // gives 200 - 90 = 110 and then -70.
            needleAngle = needleAngle.subtract(180L);

            Angle radians = needleAngle.multiply(Angle.degreeToRadian);
            needleEndX = Angle.normalize(Angle.cos(radians).scale(75));
            System.out.println("temp3 " + needleEndX);
            needleEndY = Angle.normalize(Angle.sin(radians).scale(75));
            System.out.println("temp4 " + needleEndY);

            // Same whole-part and times-10 rule as for the direction needle.
            hijriObj.pointerX = (short) needleEndX.whole;
            if (needleEndX.fraction > 0) {
                hijriObj.pointerX = (short) (hijriObj.pointerX * 10);
            }
            hijriObj.pointerY = (short) needleEndY.whole;
            if (needleEndY.fraction > 0) {
                hijriObj.pointerY = (short) (hijriObj.pointerY * 10);
            }
            if (hijriObj.skipDisplay) {
                hijriObj.skipDisplay = false;
            } else {
                hijriObj.display.setCurrent(hijriObj.sunScreen);
            }
        } else if (this.hijriObj.pendingAction == 5) {
            hijriObj.buildMenu(hijriObj.language);
            if (hijriObj.skipDisplay) {
                hijriObj.skipDisplay = false;
            } else {
                hijriObj.display.setCurrent(hijriObj.menuScreen.optionsScreen);
            }
        } else if (this.hijriObj.pendingAction == 6) {
            if (hijriObj.skipDisplay) {
                hijriObj.skipDisplay = false;
            } else {
                hijriObj.display.setCurrent(hijriObj.menuScreen);
            }
        } else if (this.hijriObj.pendingAction == 8) {
            // Notes are loaded and the view initialised before the canvas is set up. calendarMode
            // 0 restores the stored main date and any other mode the stored alternate date, with
            // the day going to calendarCanvas.selectedDay.
            hijriObj.loadNotes();
            hijriObj.initCalendarView();
            try {
                if ((hijriObj.calendarMode == 0)) {
                    hijriObj.calendarCanvas.selectedDay = hijriObj.storedMainDay;
                    hijriObj.mainMonth = hijriObj.storedMainMonth;
                    hijriObj.mainYear = hijriObj.storedMainYear;
                } else {
                    hijriObj.calendarCanvas.selectedDay = hijriObj.storedAltDay;
                    hijriObj.altMonth = hijriObj.storedAltMonth;
                    hijriObj.altYear = hijriObj.storedAltYear;
                }
                hijriObj.noteMode = 0;
                // Nine commands are added, and the canvas listener is hijriObj, so commands on the
                // calendar go to the main object, not to this worker.
                hijriObj.calendarCanvas.addCommand(hijriObj.addNoteCommand);
                hijriObj.calendarCanvas.addCommand(hijriObj.viewNotesCommand);
                hijriObj.calendarCanvas.addCommand(hijriObj.deleteNoteCommand);
                hijriObj.calendarCanvas.addCommand(hijriObj.switchCalendarCommand);
                hijriObj.calendarCanvas.addCommand(hijriObj.gotoDateCommand);
                hijriObj.calendarCanvas.addCommand(hijriObj.settingsCommand);
                hijriObj.calendarCanvas.addCommand(hijriObj.helpCommand);
                hijriObj.calendarCanvas.addCommand(hijriObj.aboutCommand);
                hijriObj.calendarCanvas.addCommand(hijriObj.exitCommand);
                hijriObj.calendarCanvas.setCommandListener(hijriObj);
                hijriObj.calendarCanvas.repaint();
                if (hijriObj.skipDisplay) {
                    hijriObj.skipDisplay = false;
                } else {
                    hijriObj.display.setCurrent(hijriObj.calendarCanvas);
                }
                // The four images load after the canvas may already be shown; a failure on any of
                // them turns the IOException into a RuntimeException thrown out of run.
                hijriObj.handImage = Image.createImage("/Hand.png");
                hijriObj.giftImage = Image.createImage("/gift.png");
                hijriObj.memoImage = Image.createImage("/memo.png");
                hijriObj.reminderImage = Image.createImage("/reminder.png");
            } catch (IOException e) {
                throw new RuntimeException(
                        "Unable to load notes Image: " + e);
            }
        } else if (this.hijriObj.pendingAction == 9) {
            hijriObj.prepareReminderList();
            if (hijriObj.skipDisplay) {
                hijriObj.skipDisplay = false;
            } else {
                hijriObj.display.setCurrent(hijriObj.reminderList);
            }
        } else if (this.hijriObj.pendingAction == 10) {
            // Action 10 applies a newly chosen date shift to every stored note; notes are held in
            // pages of up to ten entries.
            int i = 0;
            int pageCount = 0;
            // number of pages of ten entries
            if ((hijriObj.noteCount % 10) == 0) {
                pageCount = hijriObj.noteCount / 10;
            } else {
                pageCount = (int) (hijriObj.noteCount / 10);
                pageCount++;
            }
            for (i = 0; i < pageCount; i++) {
                for (int j = 0; j < hijriObj.notePages[i].count; j++) {
                    // dayOffset is the change from the shift in force (shiftNo) to the chosen one
                    // (shiftSelection - 2); e.g. selection 3 with shiftNo -1 gives 1 - (-1) = 2
                    // days.
                    this.dayOffset = hijriObj.shiftSelection - 2;
                    this.dayOffset = this.dayOffset - hijriObj.shiftNo;
                    // only entries with both type flags at zero get their dates shifted
                    if ((hijriObj.notePages[i].entries[j].calendarType == 0) && (hijriObj.notePages[i].entries[j].appointmentType == 0)) {
                        // Each date goes through shiftDate via the day, month and year fields and
                        // is read back afterwards; day and month are stored as bytes.
                        this.day = hijriObj.notePages[i].entries[j].startDay;
                        this.month = hijriObj.notePages[i].entries[j].startMonth;
                        this.year = hijriObj.notePages[i].entries[j].startYear;
                        shiftDate();
                        hijriObj.notePages[i].entries[j].startDay = (byte) this.day;
                        hijriObj.notePages[i].entries[j].startMonth = (byte) this.month;
                        hijriObj.notePages[i].entries[j].startYear = this.year;
                        this.day = hijriObj.notePages[i].entries[j].endDay;
                        this.month = hijriObj.notePages[i].entries[j].endMonth;
                        this.year = hijriObj.notePages[i].entries[j].endYear;
                        shiftDate();
                        hijriObj.notePages[i].entries[j].endDay = (byte) this.day;
                        hijriObj.notePages[i].entries[j].endMonth = (byte) this.month;
                        hijriObj.notePages[i].entries[j].endYear = this.year;
                        // The alarm date is moved only when alarmSet is 1.
                        if (hijriObj.notePages[i].entries[j].alarmSet == 1) {

                            this.day = hijriObj.notePages[i].entries[j].alarmDay;
                            this.month = hijriObj.notePages[i].entries[j].alarmMonth;
                            this.year = hijriObj.notePages[i].entries[j].alarmYear;
                            shiftDate();
                            hijriObj.notePages[i].entries[j].alarmDay = (byte) this.day;
                            hijriObj.notePages[i].entries[j].alarmMonth = (byte) this.month;
                            hijriObj.notePages[i].entries[j].alarmYear = this.year;
                        }
                    }
                    // Every entry records the new shift value, whatever its type flags.
                    hijriObj.notePages[i].entries[j].shift = (hijriObj.shiftSelection - 2);
                }

            }
            // shiftNo changes only after all entries are moved, because dayOffset above is
            // measured from the old value and would become 0 otherwise; saveSettings then stores
            // it.
            hijriObj.shiftNo = hijriObj.shiftSelection - 2;
            hijriObj.saveSettings();
            System.out.println(
                    "=======hijriObj.Shift_NO=========" + hijriObj.shiftNo);
            if (hijriObj.skipDisplay) {
                hijriObj.skipDisplay = false;
            } else {
                // The shift list is rebuilt, and shiftSelection is selected in it, only when it
                // will be shown.
                hijriObj.prepareShiftList();
                hijriObj.shiftList.setSelectedIndex(hijriObj.shiftSelection, true);
                hijriObj.display.setCurrent(hijriObj.shiftList);
            }
        } else if (this.hijriObj.pendingAction == 12) {
            // Actions 12 to 14 ignore skipDisplay. Each pauses for 1 or 2 seconds after the note
            // work; an interrupted sleep only prints a message before the screen changes.
            hijriObj.storeNote();
            try {
                sleep(1000);
            } catch (InterruptedException ie) {
                System.out.println("============.12======");
            }
            hijriObj.display.setCurrent(hijriObj.noteStoredScreen);
        } else if (this.hijriObj.pendingAction == 13) {
            hijriObj.submitWrittenNote();
            try {
                sleep(2000);
            } catch (InterruptedException ie) {
                System.out.println("============.13======");
            }
            // After a submission, noteMode 1 returns to the write form and any other mode to the
            // reply form.
            if (hijriObj.noteMode == 1) {
                hijriObj.display.setCurrent(hijriObj.writeNoteForm);
            } else {
                hijriObj.display.setCurrent(hijriObj.replyNoteForm);
            }
        } else if (this.hijriObj.pendingAction == 14) {
            hijriObj.submitReply();
            try {
                sleep(2000);
            } catch (InterruptedException ie) {
                System.out.println("============.14======");
            }
            if (hijriObj.noteMode == 1) {
                hijriObj.display.setCurrent(hijriObj.writeNoteForm);
            } else {
                hijriObj.display.setCurrent(hijriObj.replyNoteForm);
            }
        } else if (this.hijriObj.pendingAction == 15) {
            hijriObj.performPendingTask();
        } else if (this.hijriObj.pendingAction == 20) {
            // A new CountryList replaces the previous one in locationScreen each time, titled in
            // the current language, and countryIndex is selected first as a fallback.
            if (hijriObj.language == 0) {
                hijriObj.menuScreen.optionsScreen.locationScreen.countryList = new CountryList(hijriObj, midlet, "Select country");
                hijriObj.menuScreen.optionsScreen.locationScreen.countryList.setSelectedIndex(hijriObj.countryIndex, true);
                // The English and French lists have their own order, so the position among the
                // first 100 whose englishOrder or frenchOrder entry equals countryIndex is
                // selected instead; the language 1 list uses countryIndex directly as the
                // position.
                for (int k = 0; k < 100; k++) {
                    if (CountryList.englishOrder[k] == hijriObj.countryIndex) {
                        hijriObj.menuScreen.optionsScreen.locationScreen.countryList.setSelectedIndex(k, true);
                        break;
                    }
                }
            } else if (hijriObj.language == 1) {
                hijriObj.menuScreen.optionsScreen.locationScreen.countryList = new CountryList(hijriObj, midlet, "اختار البلد");
                hijriObj.menuScreen.optionsScreen.locationScreen.countryList.setSelectedIndex(hijriObj.countryIndex, true);
            } else if (hijriObj.language == 2) {
                hijriObj.menuScreen.optionsScreen.locationScreen.countryList = new CountryList(hijriObj, midlet, "Choisir le pays");
                hijriObj.menuScreen.optionsScreen.locationScreen.countryList.setSelectedIndex(hijriObj.countryIndex, true);
                for (int k = 0; k < 100; k++) {
                    if (CountryList.frenchOrder[k] == hijriObj.countryIndex) {
                        hijriObj.menuScreen.optionsScreen.locationScreen.countryList.setSelectedIndex(k, true);
                        break;
                    }
                }
            }
            if (hijriObj.skipDisplay) {
                hijriObj.skipDisplay = false;
            } else {
                hijriObj.display.setCurrent(hijriObj.menuScreen.optionsScreen.locationScreen.countryList);
            }
        } else if (this.hijriObj.pendingAction == 21) {
            try {
                // Waits 200 ms before calling pauseApp.
                sleep(200);
            } catch (InterruptedException ie) {
                ie.printStackTrace();
            }
            hijriObj.pauseApp();
        } else if (this.hijriObj.pendingAction == 22) {
            // checkAlerts is set before loading. The window is seven days of 86400000 ms each, and
            // 86400000 * 7 still fits in an int.
            hijriObj.checkAlerts = true;
            // from two days ago to five days ahead
            long today = new Date().getTime();
            today -= 86400000 * 2;
            hijriObj.loadAppointments(today, (today + 86400000 * 7));
            hijriObj.loadReminders(today, (today + 86400000 * 7));
        } else if (this.hijriObj.pendingAction == 24) {
            // Shows the calendar canvas, then waits 100 ms before the thread ends.
            hijriObj.display.setCurrent(hijriObj.calendarCanvas);
            try {
                sleep(100);
            } catch (InterruptedException ie) {
                System.out.println("============.14======");
            }
        }
    }

    /**
     * Moves day, month and year by dayOffset days; the main and alternate
     * dates of hijriObj are restored afterwards.
     */
    private void shiftDate() {
        // Crosses at most one month boundary per call. The length comes from calendar.daysInMonth
        // for the current month when going forward and for the previous month when going back; a
        // dayOffset of 0 leaves the date unchanged.
        int monthLength = 0;
        // The main and alternate dates of hijriObj are saved here and written back at the end, so
        // whatever calendar does leaves them as they were.
        int oldMainDay = hijriObj.mainDay;
        int oldMainMonth = hijriObj.mainMonth;
        int oldMainYear = hijriObj.mainYear;
        int oldAltDay = hijriObj.altDay;
        int oldAltMonth = hijriObj.altMonth;
        int oldAltYear = hijriObj.altYear;
        MonthCalendar calendar = new MonthCalendar(hijriObj, hijriObj.midlet);
        monthLength = calendar.daysInMonth(this.month, this.year);
        if (this.dayOffset > 0) {
            // E.g. day 29 plus 2 in a 30-day month gives 31 > 30, so the day becomes 1 of the next
            // month; from month 12 it wraps to month 1 of the next year.
            if ((this.day + this.dayOffset) <= monthLength) {
                this.day += this.dayOffset;
            } else {
                this.day = (this.day + this.dayOffset) - monthLength;
                if (this.month < 12) {
                    this.month++;
                } else {
                    this.month = 1;
                    this.year++;
                }
            }
        } else if (this.dayOffset < 0) {
            // A result of exactly 0 counts as crossing back, so day 2 minus 2 moves into the
            // previous month.
            if ((this.day + this.dayOffset) > 0) {
                this.day += this.dayOffset;
            } else {
                // Going back uses the length of the previous month, month 12 of the year before
                // for month 1; e.g. day 1 minus 2 with a 29-day previous month gives day 28.
                monthLength = this.month > 1 ? calendar.daysInMonth(this.month - 1, this.year) : calendar.daysInMonth(12, this.year - 1);
                this.day = (this.day + this.dayOffset) + monthLength;
                if (this.month > 1) {
                    this.month--;
                } else {
                    this.month = 12;
                    this.year--;
                }
            }
        }
        hijriObj.mainDay = oldMainDay;
        hijriObj.mainMonth = oldMainMonth;
        hijriObj.mainYear = oldMainYear;
        hijriObj.altDay = oldAltDay;
        hijriObj.altMonth = oldAltMonth;
        hijriObj.altYear = oldAltYear;
    }

    /**
     * The command and screen arguments are ignored; every command is handled by
     * hijriObj.handleCommand.
     */
    public final void commandAction(Command command, Displayable displayable) {
        hijriObj.handleCommand();
    }
    MIDlet midlet;
    hijri hijriObj;
    /**
     * month, day and year hold the date shiftDate reads and writes, and dayOffset the number of
     * days it moves; run sets them before each call.
     */
    int month;
    int day;
    int dayOffset;
    int year;
}
