import java.util.Calendar;
import java.util.Date;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.ItemCommandListener;
import javax.microedition.lcdui.ItemStateListener;
import javax.microedition.lcdui.List;
import javax.microedition.media.PlayerListener;
import javax.microedition.midlet.MIDlet;

public class hijri extends MIDlet implements CommandListener, PlayerListener, ItemStateListener, ItemCommandListener {

    public boolean denied = false;
    String title;
    long startTime;
    long endTime;
    int count;
    public int minute = 0;
    public int year = 0;
    public int day = 0;
    public Displayable form;
    hijri sp;
    public boolean skipDisplay = false;   // when set, the next list rebuild does not switch the display
    public MIDlet parentMidlet;
    public Command back;
    public Command next;
    Canvas currentCanvas;
    public int language = 0;              // 0 = english, 1 = arabic
    public int daysAdj = 2;               // hijri day correction, stored with an offset of 2
    public int eventCount;
    SunTimesCalculator hCal;
    int probeDay = 0;
    int probeMonth = 0;
    int probeYear = 0;
    public boolean alarm;
    public boolean finished;
    public Command next2;
    public Command next3;
    public List unfilteredList2;
    public List filteredList2;
    public int action;
    public int type;
    public EventGroup[] events_raw;
    public EventRecord[] folders;
    public int counterD;
    public String invalidDateText;
    public int hijriYear;
    public int hijriMonth;
    public int hijriDay;
    public int gregorianYear;
    public int gregMonth;
    public int gregDay;
    public Display display;
    public CalendarCanvas calendarCanvas;
    String fajrLabel;
    String shrookLabel;
    String dhuhrLabel;
    String asrLabel;
    String maghribLabel;
    String ishaLabel;
    String fajrTimeString;
    String shrookTimeString;
    String dhuhrTimeString;
    String asrTimeString;
    String maghribTimeString;
    String ishaTimeString;
    public int method;
    public TimeUpdater tUpdater;

    /**
     * The date is pinned to 1 January 1970 so results compare by time of day only. Hours above 12
     * become PM values in 12-hour form. Seconds and milliseconds keep the current clock values.
     */
    public static Date timeOfDay(int h, int m) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date());
        cal.set(Calendar.MONTH, 0);
        cal.set(Calendar.DAY_OF_MONTH, 1);
        cal.set(Calendar.YEAR, 1970);
        if (h > 12) {
            h = h - 12;
            cal.set(Calendar.AM_PM, Calendar.PM);
        } else {
            cal.set(Calendar.AM_PM, Calendar.AM);
        }

        cal.set(Calendar.HOUR, h);
        cal.set(Calendar.MINUTE, m);
        return cal.getTime();
    }

    // current hour on 1 January 1970, minutes cleared
    public static Date currentHourOnEpochDay() {
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date());
        cal.set(Calendar.MONTH, 0);
        cal.set(Calendar.DAY_OF_MONTH, 1);
        cal.set(Calendar.YEAR, 1970);
        cal.set(Calendar.MINUTE, 0);
        return cal.getTime();
    }

    final void showAlert(String text) {

        // Only the invalidDateText message is translated; any other text is shown as given. text
        // must not be null, since equals is called on it.
        if (language == 0) {
            if (text.equals(invalidDateText)) {
                text = "Invalid date";
            }
        } else if (language == 1) {
            if (text.equals(invalidDateText)) {
                text = "التاريخ خطأ";
            }
        }

        Alert alrt = new Alert("", text, null, AlertType.INFO);
        // Alert.FOREVER keeps the alert up until the user dismisses it.
        alrt.setTimeout(Alert.FOREVER);
        Display dDisp = Display.getDisplay(parentMidlet);
        dDisp.getCurrent();
        dDisp.setCurrent(alrt);
    }

    /**
     * The probe fields end equal to the arguments, the Hijri and Gregorian fields end as they
     * started, and the result is always 1.
     */
    public final int probeDate(int day, int month, int year) {
        this.probeDay = day;
        this.probeMonth = month;
        this.probeYear = year;
        int d0 = 0, m0 = 0, y0 = 0, gd0 = 0, gm0 = 0, gy0 = 0;
        int Lday, Lm, Ly, Lgd, Lgm, Lgy;
        Lday = hijriDay;
        Lm = hijriMonth;
        Ly = hijriYear;
        Lgd = gregDay;
        Lgm = gregMonth;
        Lgy = gregorianYear;
        hijriDay = day;
        hijriMonth = month;
        hijriYear = year;
        this.probeDay = hijriDay;
        this.probeMonth = hijriMonth;
        this.probeYear = hijriYear;
        hijriDay = Lday;
        hijriMonth = Lm;
        hijriYear = Ly;
        gregDay = Lgd;
        gregMonth = Lgm;
        gregorianYear = Lgy;
        return 1;
    }

    /**
     * Only the probe fields change. The Hijri and Gregorian fields end as they started, and the
     * new HijriCalendar is not kept.
     */
    public final void probeWithCalendar(int day, int month, int year) {
        this.probeDay = day;
        this.probeMonth = month;
        this.probeYear = year;
        new HijriCalendar(sp, parentMidlet);
        int d0 = 0, m0 = 0, y0 = 0, gd0 = 0, gm0 = 0, gy0 = 0;
        int Lday, Lm, Ly, Lgd, Lgm, Lgy;
        Lday = hijriDay;
        Lm = hijriMonth;
        Ly = hijriYear;
        Lgd = gregDay;
        Lgm = gregMonth;
        Lgy = gregorianYear;
        hijriDay = day;
        hijriMonth = month;
        hijriYear = year;
        hijriDay = Lday;
        hijriMonth = Lm;
        hijriYear = Ly;
        gregDay = Lgd;
        gregMonth = Lgm;
        gregorianYear = Lgy;
    }

    // Gregorian date to Julian day number
    public static int gregorianToJulian(int day, int month, int year) {
        int julianDay;
        // Integer Gregorian-to-Julian-day formula. It depends on Java division truncating toward
        // zero, so (month - 14) / 12 is -1 for January and February and 0 otherwise. Example: 1
        // January 2000 gives 2483334 + 336 - 51 + 1 - 32075 = 2451545.
        julianDay = (1461 * (year + 4800 + (month - 14) / 12)) / 4 + (367 * (month - 2 - 12 * ((month - 14) / 12))) / 12 - (3 * ((year + 4900 + (month - 14) / 12) / 100)) / 4 + day - 32075;
        return julianDay;
    }

    // Julian day number to Gregorian date, stored in gregDay, gregMonth and gregorianYear
    public final void fromJulianDay(int julianDay1) {
        int julianDay = julianDay1;
        int f, e, g, h;
        int day2, month2, year2;
        // Inverse of gregorianToJulian. Example: 2451545 gives day 1, month 1, year 2000.
        f = julianDay + 68569;
        e = (4 * f) / 146097;
        f = f - (146097 * e + 3) / 4;
        g = (4000 * (f + 1)) / 1461001;
        f = f - (1461 * g) / 4 + 31;
        h = (80 * f) / 2447;
        day2 = f - (2447 * h) / 80;
        f = h / 11;
        month2 = h + 2 - 12 * f;
        year2 = 100 * (e - 49) + g + f;
        gregDay = day2;
        gregMonth = month2;
        gregorianYear = year2;
    }

    // Julian day number to Hijri date, then applies the user's day correction
    public final void fromIslamicDay(int julianDay) {
        int l, n, j, day, month, year;
        // 1948440 is the Julian day that islamicToJulian gives for 1/1/1. 10631 is the length of a
        // 30-year cycle (30 * 354 + 11 leap days). n counts whole cycles, and l becomes the day
        // within the cycle.
        l = (julianDay - 1948440) + 10632;
        n = (l - 1) / 10631;
        l = l - 10631 * n + 354;
        // j is the year within the cycle, and after the next line l is the day within that year.
        // Every division must stay integer for the result to be exact.
        j = ((10985 - l) / 5316) * ((50 * l) / 17719) + (l / 5670) * ((43 * l) / 15238);
        l = l - ((30 - j) / 15) * ((17719 * j) / 50) - (j / 16) * ((15238 * j) / 43) + 29;
        // Months alternate between 30 and 29 days, so 709/24 (about 29.54) days per month splits l
        // into a month and a day.
        month = (24 * l) / 709;
        hijriMonth = month;
        day = l - (709 * hijriMonth) / 24;
        hijriDay = day;
        year = 30 * n + j - 30;
        hijriYear = year;
        adjustByOffset();
    }

    public final void adjustByOffset() {
        int d = 0, m = 0;
        int Lday, Lm, Ly, Lgd, Lgm, Lgy;
        Lday = hijriDay;
        Lm = hijriMonth;
        Ly = hijriYear;
        Lgd = gregDay;
        Lgm = gregMonth;
        Lgy = gregorianYear;
        // daysAdj carries an offset of 2, so 2 means no correction, 0 moves the date back two days
        // and 4 moves it forward two days. Only the Hijri fields change; the Gregorian fields are
        // saved and written back unchanged.
        int offset = daysAdj - 2;
        HijriCalendar qhj = new HijriCalendar(this, parentMidlet);
        int DIM = qhj.daysInMonth(hijriMonth, hijriYear);
        if (offset > 0) {
            // A forward move past the month length wraps into the next month. For example, day 29
            // of a 29-day month with offset +2 becomes day 2. Month 12 wraps to month 1 of the
            // next year.
            if (Lday + offset <= DIM) {
                Lday = Lday + offset;
            } else {
                Lday = Lday + offset - DIM;
                if (Lm < 12) {
                    Lm = Lm + 1;
                } else {
                    Lm = 1;
                    Ly = Ly + 1;
                }
            }
        } else if (offset < 0) {
            if (Lday + offset > 0) {
                Lday = Lday + offset;
            } else {
                // A move back before day 1 borrows the previous month's length. Day 1 with offset
                // -2 and a 30-day previous month becomes day 29.
                Lday = Lday + offset + qhj.daysInMonth(hijriMonth - 1, hijriYear);
                if (Lm > 1) {
                    Lm = Lm - 1;
                } else {
                    Lm = 12;
                    Ly = Ly - 1;
                }
            }
        }
        hijriDay = Lday;
        hijriMonth = Lm;
        hijriYear = Ly;
        gregDay = Lgd;
        gregMonth = Lgm;
        gregorianYear = Lgy;
    }

    // Hijri date to Julian day number
    public static int islamicToJulian(int day, int month, int year) {
        // 30 * month - (month - 1) / 2 grows by 30 and 29 days in turn, and (11 * year + 3) / 30
        // adds the 11 leap days of each 30-year cycle. Example: 1/1/1 gives 1 + 30 + 0 + 354 +
        // 1948440 - 385 = 1948440, the epoch fromIslamicDay uses.
        int  JulianDay = day + 30 * month - ((month - 1) / 2);
        JulianDay += (11 * year + 3) / 30;
        JulianDay += 354 * year + 1948440 - 385;
        return JulianDay;
    }

    // Hijri date to Julian day number, undoing the user's day correction first
    public final int shiftDays(int d, int m, int y) {
        int dd = 0, mm = 0;
        int Lday, Lm, Ly, Lgd, Lgm, Lgy;
        Lday = hijriDay;
        Lm = hijriMonth;
        Ly = hijriYear;
        Lgd = gregDay;
        Lgm = gregMonth;
        Lgy = gregorianYear;
        int offset = daysAdj - 2;
        // The correction is applied in reverse, so a date shown with offset +1 maps back one day.
        int shift = offset * -1;
        HijriCalendar qhj = new HijriCalendar(this, parentMidlet);
        // Month lengths are read from the stored hijriMonth and hijriYear, not from m and y.
        int DIM = qhj.daysInMonth(hijriMonth, hijriYear);
        if (shift > 0) {
            if (d + shift < DIM) {
                d += shift;
            } else {
                d = d + shift - DIM;
                if (m < 12) {
                    m = m + 1;
                } else {
                    m = 1;
                    y = y + 1;
                }
            }
        } else if (shift < 0) {
            if (d + shift > 0) {
                d = d + shift;
            } else {
                // hijriMonth is stepped back here only to read the previous month's length. The
                // saved fields are restored before returning.
                if (hijriMonth > 1) {
                    hijriMonth = hijriMonth - 1;
                } else {
                    hijriMonth = 12;
                    hijriYear = hijriYear - 1;
                }
                d = d + shift + qhj.daysInMonth(hijriMonth, hijriYear);
                if (m > 1) {
                    m = m - 1;
                } else {
                    m = 12;
                    y = y - 1;
                }
            }
        }

        hijriDay = Lday;
        hijriMonth = Lm;
        hijriYear = Ly;
        gregDay = Lgd;
        gregMonth = Lgm;
        gregorianYear = Lgy;
        // Same formula as islamicToJulian, applied to the shifted d, m and y.
        return (11 * y + 3) / 30 + 354 * y + 30 * m - (m - 1) / 2 + d + 1948440 - 385;
    }

    public final void buildTimesView(boolean mode) {
        int a = 0;
        // Snapshot of counterD. The canvas is built only if counterD is unchanged after the wait,
        // so a request superseded in the meantime shows nothing.
        a = counterD;
        if (language == 0) {
            fajrLabel = new String("Fajr:");
            shrookLabel = new String("Shrook:");
            dhuhrLabel = new String("Dhuhr:");
            asrLabel = new String("Asr:");
            maghribLabel = new String("Maghrib:");
            ishaLabel = new String("Isha:");
        } else if (language == 1) {
            fajrLabel = new String("الفجر:");
            shrookLabel = new String("الشروق:");
            dhuhrLabel = new String("الظهر:");
            asrLabel = new String("العصر:");
            maghribLabel = new String("المغرب:");
            ishaLabel = new String("العشاء:");
        }

        // waits until the prayer times have been computed
        boolean localFlag2 = true;
        // Spins without sleeping until tUpdater.done is set, so the caller stays here until the
        // updater finishes.
        while (localFlag2) {
            if (tUpdater.done) {
                localFlag2 = false;
                // The adjusted flag makes the one-hour shift happen once per computed result, so
                // repeated calls do not keep adding hours.
                if (tUpdater.adjusted == 0) {
                    if (method == 0) {
                        // With method 0, each hour moves forward by one and 23 wraps to 0. Minutes
                        // are unchanged and the date does not roll.
                        hCal.hours[0] = (short) (hCal.hours[0] == 23 ? 0 : (short) (hCal.hours[0] + 1));
                        hCal.hours[1] = (short) (hCal.hours[1] == 23 ? 0 : (short) (hCal.hours[1] + 1));
                        hCal.hours[2] = (short) (hCal.hours[2] == 23 ? 0 : (short) (hCal.hours[2] + 1));
                        hCal.hours[3] = (short) (hCal.hours[3] == 23 ? 0 : (short) (hCal.hours[3] + 1));
                        hCal.hours[4] = (short) (hCal.hours[4] == 23 ? 0 : (short) (hCal.hours[4] + 1));
                        hCal.hours[5] = (short) (hCal.hours[5] == 23 ? 0 : (short) (hCal.hours[5] + 1));
                    }
                    tUpdater.adjusted = 1;
                }
                fajrTimeString = twoDigits((int) hCal.hours[0]) + ":" + twoDigits((int) hCal.minutes[0]);
                shrookTimeString = twoDigits((int) hCal.hours[1]) + ":" + twoDigits((int) hCal.minutes[1]);
                dhuhrTimeString = twoDigits((int) hCal.hours[2]) + ":" + twoDigits((int) hCal.minutes[2]);
                asrTimeString = twoDigits((int) hCal.hours[3]) + ":" + twoDigits((int) hCal.minutes[3]);
                maghribTimeString = twoDigits((int) hCal.hours[4]) + ":" + twoDigits((int) hCal.minutes[4]);
                ishaTimeString = twoDigits((int) hCal.hours[5]) + ":" + twoDigits((int) hCal.minutes[5]);
                if (a == counterD) {
                    currentCanvas = new Canvas() {
                        {
                            if (language == 0) {
                                setTitle("Praying times");
                            } else if (language == 1) {
                                setTitle(" مواقيت الصلاة ");
                            }
                        }

                        public final void paint(Graphics g) {
                            g.setGrayScale(255);
                            g.fillRect(0, 0, this.getWidth(), this.getHeight());
                            g.setStrokeStyle(Graphics.SOLID);
                            g.setColor(0, 0, 0);
                            Font  timesFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
                            g.setFont(timesFont);
                            int fontHeight = timesFont.getHeight() + 4;
                            // The time column starts 10 pixels past the width of the Maghrib
                            // label, in both layouts.
                            int labelWidth = timesFont.stringWidth(maghribLabel) + 10;
                            if (language == 0) {
                                g.drawString(fajrLabel, 5, 10, Graphics.TOP | Graphics.LEFT);
                                g.drawString(shrookLabel, 5, 10 + fontHeight, Graphics.TOP | Graphics.LEFT);
                                g.drawString(dhuhrLabel, 5, 10 + 2 * fontHeight, Graphics.TOP | Graphics.LEFT);
                                g.drawString(asrLabel, 5, 10 + 3 * fontHeight, Graphics.TOP | Graphics.LEFT);
                                g.drawString(maghribLabel, 5, 10 + 4 * fontHeight, Graphics.TOP | Graphics.LEFT);
                                g.drawString(ishaLabel, 5, 10 + 5 * fontHeight, Graphics.TOP | Graphics.LEFT);
                                g.drawString(fajrTimeString, 5 + labelWidth, 10, Graphics.TOP | Graphics.LEFT);
                                g.drawString(shrookTimeString, 5 + labelWidth, 10 + fontHeight, Graphics.TOP | Graphics.LEFT);
                                g.drawString(dhuhrTimeString, 5 + labelWidth, 10 + 2 * fontHeight, Graphics.TOP | Graphics.LEFT);
                                g.drawString(asrTimeString, 5 + labelWidth, 10 + 3 * fontHeight, Graphics.TOP | Graphics.LEFT);
                                g.drawString(maghribTimeString, 5 + labelWidth, 10 + 4 * fontHeight, Graphics.TOP | Graphics.LEFT);
                                g.drawString(ishaTimeString, 5 + labelWidth, 10 + 5 * fontHeight, Graphics.TOP | Graphics.LEFT);
                            } else if (language == 1) {
                                // Arabic mirrors the English layout. Labels are right-aligned at
                                // the right edge, and times are right-aligned one column to their
                                // left.
                                g.drawString(fajrLabel, this.getWidth() - 5, 10, Graphics.TOP | Graphics.RIGHT);
                                g.drawString(shrookLabel, this.getWidth() - 5, 10 + fontHeight, Graphics.TOP | Graphics.RIGHT);
                                g.drawString(dhuhrLabel, this.getWidth() - 5, 10 + 2 * fontHeight, Graphics.TOP | Graphics.RIGHT);
                                g.drawString(asrLabel, this.getWidth() - 5, 10 + 3 * fontHeight, Graphics.TOP | Graphics.RIGHT);
                                g.drawString(maghribLabel, this.getWidth() - 5, 10 + 4 * fontHeight, Graphics.TOP | Graphics.RIGHT);
                                g.drawString(ishaLabel, this.getWidth() - 5, 10 + 5 * fontHeight, Graphics.TOP | Graphics.RIGHT);
                                g.drawString(fajrTimeString, this.getWidth() - 5 - labelWidth, 10, Graphics.TOP | Graphics.RIGHT);
                                g.drawString(shrookTimeString, this.getWidth() - 5 - labelWidth, 10 + fontHeight, Graphics.TOP | Graphics.RIGHT);
                                g.drawString(dhuhrTimeString, this.getWidth() - 5 - labelWidth, 10 + 2 * fontHeight, Graphics.TOP | Graphics.RIGHT);
                                g.drawString(asrTimeString, this.getWidth() - 5 - labelWidth, 10 + 3 * fontHeight, Graphics.TOP | Graphics.RIGHT);
                                g.drawString(maghribTimeString, this.getWidth() - 5 - labelWidth, 10 + 4 * fontHeight, Graphics.TOP | Graphics.RIGHT);
                                g.drawString(ishaTimeString, this.getWidth() - 5 - labelWidth, 10 + 5 * fontHeight, Graphics.TOP | Graphics.RIGHT);
                            }
                        }
                    }; //end of currentCanvas in Praying time
                    currentCanvas.addCommand(back);
                    currentCanvas.setCommandListener(this);
                    // sp.finished suppresses one display switch and is then cleared.
                    if (!sp.finished) {
                        display.setCurrent(currentCanvas);
                    } else {
                        sp.finished = false;
                    }
                }
            }
        }
    }

    /**
     * Pads only values up to 9: 7 gives "07" and 12 gives "12". Negative values also get a leading
     * zero.
     */
    public static String twoDigits(int number) {
        if (number > 9) {
            return "" + number;
        } else {
            return "0" + number;
        }
    }

    private void rebuildList() {
        alarm = false;
        int k = 0;
        unfilteredList2.deleteAll(); //delete all entries now
        int size_events_raw;
        // Events are held in groups of ten, so the group count rounds up: 23 events give 3 groups
        // and 20 give 2.
        if ((eventCount % 10) == 0) {
            size_events_raw = eventCount / 10;
        } else {
            size_events_raw = (eventCount / 10);
            size_events_raw++;
        }
        // folders is indexed in step with the list rows. It is cleared first so no record from an
        // earlier build stays behind.
        for (k = 0; k < 50; k++) {
            folders[k] = null;
        }
        // Islamic events fill the first k rows. User events are appended after them, so folders[k]
        // keeps matching the row index.
        k = addIslamicEvents();
        int y = hijriYear;
        int m = hijriMonth;
        int selDay = calendarCanvas.selectedDay;
        for (int l = 0; l < size_events_raw; l++) {
            for (int mm = 0; mm < events_raw[l].count && mm < 50; mm++) {
                // A record matches when its state is 0 and the selected day lies between its start
                // and end dates. Month bounds are checked only in a boundary year, and day bounds
                // only in a boundary year and month.
                if (events_raw[l].records[mm].state == 0
                        && events_raw[l].records[mm].startYear <= y && events_raw[l].records[mm].endYear >= y
                        && (events_raw[l].records[mm].startYear != y || events_raw[l].records[mm].startMonth <= m)
                        && (events_raw[l].records[mm].endYear != y || events_raw[l].records[mm].endMonth >= m)
                        && (events_raw[l].records[mm].startYear != y || events_raw[l].records[mm].startMonth != m || events_raw[l].records[mm].startDay <= selDay)
                        && (events_raw[l].records[mm].endYear != y || events_raw[l].records[mm].endMonth != m || events_raw[l].records[mm].endDay >= selDay)) {
                    int r0 = 0;
                    String labelAR = "";
                    // Converts a 0-23 hour to 12-hour form: 0 shows as 12am and 12 as 12pm. An
                    // hour outside 0-23 shows as 00 with no suffix.
                    if (events_raw[l].records[mm].hour > 0 && events_raw[l].records[mm].hour < 12) {
                        r0 = events_raw[l].records[mm].hour;
                        labelAR = "am";
                    } else if (events_raw[l].records[mm].hour > 12 && events_raw[l].records[mm].hour < 24) {
                        r0 = events_raw[l].records[mm].hour - 12;
                        labelAR = "pm";
                    } else if (events_raw[l].records[mm].hour == 0) {
                        r0 = 12;
                        labelAR = "am";
                    } else if (events_raw[l].records[mm].hour == 12) {
                        r0 = 12;
                        labelAR = "pm";
                    }

                    // Kinds 4 and 2 are listed without a time.
                    if (events_raw[l].records[mm].kind == 4 || events_raw[l].records[mm].kind == 2) {
                        unfilteredList2.append(events_raw[l].records[mm].text + " ", null);
                    } else {
                        unfilteredList2.append(twoDigits(r0) + ":" + twoDigits(events_raw[l].records[mm].minute) + labelAR + " " + events_raw[l].records[mm].text, null);
                    }
                    folders[k] = events_raw[l].records[mm];
                    k++;
                }
            }
        }
        action = 2;
        unfilteredList2.removeCommand(next2);
        unfilteredList2.removeCommand(next3);
        // The two commands are removed first and added back only when the list has at least one
        // row, so they never appear twice.
        if (k > 0) {
            unfilteredList2.addCommand(next2);
            unfilteredList2.addCommand(next3);
        }
        // skipDisplay is one-shot: it suppresses a single display switch and is then reset.
        if (skipDisplay) {
            skipDisplay = false;
        } else {
            display.setCurrent(unfilteredList2);
        }
    }

    // lists the events of the selected day that are active at the given hour
    private void rebuildFilteredList(int type) {
        this.type = type;
        filteredList2.deleteAll();
        alarm = false;
        int l, k = 0;
        int mm = calendarCanvas.selectedDay;
        int t1 = hijriYear;
        int m1 = hijriMonth;
        int type1 = type;
        int size_events_raw;
        if ((eventCount % 10) == 0) {
            size_events_raw = eventCount / 10;
        } else {
            size_events_raw = (eventCount / 10);
            size_events_raw = size_events_raw + 1;
        }

        // Only the first 24 folder slots are cleared here.
        for (int vv = 0; vv < 24; vv++) {
            folders[vv] = null;
        }
        for (l = 0; l < size_events_raw; l++) {
            for (int mm1 = 0; mm1 < events_raw[l].count; mm1++) {
                // Same date test as rebuildList, plus hour bounds. On the start day the start hour
                // must not exceed type, and on the end day endHour must be at least type.
                if (events_raw[l].records[mm1].state == 0
                        && events_raw[l].records[mm1].startYear <= t1 && events_raw[l].records[mm1].endYear >= t1
                        && (events_raw[l].records[mm1].startYear != t1 || events_raw[l].records[mm1].startMonth <= m1)
                        && (events_raw[l].records[mm1].endYear != t1 || events_raw[l].records[mm1].endMonth >= m1)
                        && (events_raw[l].records[mm1].startYear != t1 || events_raw[l].records[mm1].startMonth != m1 || events_raw[l].records[mm1].startDay <= mm)
                        && (events_raw[l].records[mm1].endYear != t1 || events_raw[l].records[mm1].endMonth != m1 || events_raw[l].records[mm1].endDay >= mm)
                        && (events_raw[l].records[mm1].startYear != t1 || events_raw[l].records[mm1].startMonth != m1 || events_raw[l].records[mm1].startDay != mm || events_raw[l].records[mm1].hour <= type1)
                        && (events_raw[l].records[mm1].endYear != t1 || events_raw[l].records[mm1].endMonth != m1 || events_raw[l].records[mm1].endDay != mm || events_raw[l].records[mm1].endHour >= type1)) {
                    int r0 = 0;
                    String labelAR = "";
                    if (events_raw[l].records[mm1].hour > 0 && events_raw[l].records[mm1].hour < 12) {
                        r0 = events_raw[l].records[mm1].hour;
                        labelAR = "am";
                    } else if (events_raw[l].records[mm1].hour > 12 && events_raw[l].records[mm1].hour < 24) {
                        r0 = events_raw[l].records[mm1].hour - 12;
                        labelAR = "pm";
                    } else if (events_raw[l].records[mm1].hour == 0) {
                        r0 = 12;
                        labelAR = "am";
                    } else if (events_raw[l].records[mm1].hour == 12) {
                        r0 = 12;
                        labelAR = "pm";
                    }
                    // Here only kind 4 is listed without a time; kind 2 shows its time.
                    if (events_raw[l].records[mm1].kind == 4) {
                        filteredList2.append(events_raw[l].records[mm1].text + " ", null);
                    } else {
                        filteredList2.append(twoDigits(r0) + ":" + twoDigits(events_raw[l].records[mm1].minute) + labelAR + " " + events_raw[l].records[mm1].text + " ", null);
                    }
                    folders[k] = events_raw[l].records[mm1];
                    k++;
                }
            }
        }
        filteredList2.removeCommand(next2);
        filteredList2.removeCommand(next3);
        if (k > 0) {
            filteredList2.addCommand(next2);
            filteredList2.addCommand(next3);
        }
        action = 2;
        if (skipDisplay) {
            skipDisplay = false;
        } else {
            display.setCurrent(filteredList2);
        }
    }
}
