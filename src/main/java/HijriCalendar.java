import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

import javax.microedition.midlet.MIDlet;

/**
 * computeTime and computeFields do nothing, so setTime followed by getTimeInMillis just returns
 * the stored milliseconds. The public year through minute fields are filled only by the setFrom
 * and setToNow methods.
 */
public final class HijriCalendar extends Calendar {
	public int year;
	public int month;
	public int day;
	/**
	 * 0–23.
	 */
	public int hour; // 24
	public int minute;

	/**
	 * Holds the millisecond time from before the most recent setFrom or setToNow call.
	 */
	long lastTimeMillis = 0;

	public hijri app;
	public HijriCalendar(hijri owner,MIDlet midlet) {
		app = owner;
		// Like Calendar.getInstance(), a new calendar starts at the current time.
		setTimeInMillis(System.currentTimeMillis());
	}

	/**
	 * Does the date arithmetic and field limits java.util.Calendar asks of a subclass, on the
	 * stored milliseconds, with the Gregorian rules.
	 */
	private final GregorianCalendar gregorian = new GregorianCalendar();

	public final void add(int field, int amount) {
		gregorian.setTimeInMillis(getTimeInMillis());
		gregorian.add(field, amount);
		setTimeInMillis(gregorian.getTimeInMillis());
	}

	public final void roll(int field, boolean up) {
		gregorian.setTimeInMillis(getTimeInMillis());
		gregorian.roll(field, up);
		setTimeInMillis(gregorian.getTimeInMillis());
	}

	public final int getMinimum(int field) {
		return gregorian.getMinimum(field);
	}

	public final int getMaximum(int field) {
		return gregorian.getMaximum(field);
	}

	public final int getGreatestMinimum(int field) {
		return gregorian.getGreatestMinimum(field);
	}

	public final int getLeastMaximum(int field) {
		return gregorian.getLeastMaximum(field);
	}

	protected final void computeTime() {

	}

	public final void computeFields() {
	}


	/**
	 * A calendar for the dates fromJulianDay gives: Gregorian rules before 1582 too (the default
	 * one turns Julian there), and GMT, so two dates a month apart lie whole days apart even when
	 * summer time starts or ends between them.
	 */
	private static Calendar gregorianCalendar() {
		GregorianCalendar cal = new GregorianCalendar(TimeZone.getTimeZone("GMT"));
		cal.setGregorianChange(new Date(Long.MIN_VALUE));
		return cal;
	}

	//gives first hijri (month, year) in miladi
	public final Date firstDayOfHijriMonth(Date miladiDate) {

		Calendar remConvertCal = gregorianCalendar();

		remConvertCal.setTime(miladiDate);
		
			// A month outside 1..12 resets gregMonth, gregorianYear and gregDay from currentMonth,
			// currentYear and currentDay before they are used.
			if(app.gregMonth > 12) 
			{		
				app.gregMonth = app.currentMonth;
				app.gregorianYear = app.currentYear;
				app.gregDay = app.currentDay;
			}
			else if(app.gregMonth<1){
				app.gregMonth = app.currentMonth;
				app.gregorianYear = app.currentYear;
				app.gregDay = app.currentDay;
			}
			//day selection
			if(app.calendarMode==0)
				remConvertCal.set(Calendar.DATE, app.gregDay);
			else
				remConvertCal.set(Calendar.DATE, 1);

			//month selection
			remConvertCal.set(Calendar.MONTH, app.gregMonth - 1);
			//year selection
			remConvertCal.set(Calendar.YEAR, app.gregorianYear);
			//am pm selection
			remConvertCal.set(Calendar.AM_PM  , 1);
			setWeekday(remConvertCal.get(Calendar.DAY_OF_WEEK));

		return remConvertCal.getTime();
	}
	//converts the hijri date in a miladi date of the input miladi day (day, month, yr)
	public final Date dateForDay(Date miladiDate) {
		
		Calendar remConvertCal = Calendar.getInstance();
		remConvertCal.setTime(miladiDate);
	
		//day selection
		remConvertCal.set(Calendar.DATE, app.calendarCanvas.selectedDay);
			//month selection
			remConvertCal.set(Calendar.MONTH, app.gregMonth - 1);
			//year selection
			remConvertCal.set(Calendar.YEAR, app.gregorianYear);
			//am pm selection
			remConvertCal.set(Calendar.AM_PM  , 1);
			setWeekday(remConvertCal.get(Calendar.DAY_OF_WEEK));

		return remConvertCal.getTime();
	}
//get week days
	private void setWeekday(int weekday)
	{
		if (weekday == 1){
			app.dayOfWeek = 0;
		}
		else if (weekday == 2){
			app.dayOfWeek = 1;
		}
		if (weekday == 3){
			app.dayOfWeek = 2;
		}
		if (weekday == 4){
			app.dayOfWeek = 3;
		}
		if (weekday == 5){
			app.dayOfWeek = 4;
		}
		if (weekday == 6){
			app.dayOfWeek = 5;
		}
		if (weekday == 7){
			app.dayOfWeek = 6;
		}
	}
	//get time in the UTC
	final void setFromUtc(Date date) {

		// Saves the calendar's own stored time, not the time of the date argument.
		lastTimeMillis = getTimeInMillis();

		Calendar remConvertCal = Calendar.getInstance();
		// Fields are read in GMT, so near midnight day and hour can differ from the local values
		// setFromDate gives.
		remConvertCal.setTimeZone(TimeZone.getTimeZone("GMT"));
		remConvertCal.setTime(date);

		year = remConvertCal.get(Calendar.YEAR);
		month = remConvertCal.get(Calendar.MONTH) + 1;
		day = remConvertCal.get(Calendar.DAY_OF_MONTH);
		hour = remConvertCal.get(Calendar.HOUR_OF_DAY);
		minute = remConvertCal.get(Calendar.MINUTE);

		int weekday = remConvertCal.get(Calendar.DAY_OF_WEEK);
		if (weekday == 1){
			app.dayOfWeek = 0;
		}
		else if (weekday == 2){
			app.dayOfWeek = 1;
		}
		if (weekday == 3){
			app.dayOfWeek = 2;
		}
		if (weekday == 4){
			app.dayOfWeek = 3;
		}
		if (weekday == 5){
			app.dayOfWeek = 4;
		}
		if (weekday == 6){
			app.dayOfWeek = 5;
		}
		if (weekday == 7){
			app.dayOfWeek = 6;
		}

	}

	final void setFromDate(Date date) {
		// Uses the default time zone, unlike setFromUtc.
		lastTimeMillis = getTimeInMillis();
		Calendar tmpCal = Calendar.getInstance();
		tmpCal.setTime(date);

		year    = tmpCal.get(Calendar.YEAR);
		month   = tmpCal.get(Calendar.MONTH   ) + 1;
		day     = tmpCal.get(Calendar.DAY_OF_MONTH);
		hour    = tmpCal.get(Calendar.HOUR_OF_DAY); // 24 hour format
		minute  = (tmpCal.get(Calendar.MINUTE));

		int weekday = tmpCal.get(Calendar.DAY_OF_WEEK);
		if (weekday == 1){
			app.dayOfWeek = 0;
		}
		else if (weekday == 2){
			app.dayOfWeek = 1;
		}
		if (weekday == 3){
			app.dayOfWeek = 2;
		}
		if (weekday == 4){
			app.dayOfWeek = 3;
		}
		if (weekday == 5){
			app.dayOfWeek = 4	;
		}
		if (weekday == 6){
			app.dayOfWeek = 5;
		}
		if (weekday == 7){
			app.dayOfWeek = 6;
		}
	}

	public final void setToNow() {

		// Here lastTimeMillis is the current clock time, not the previously stored time.
		lastTimeMillis = System.currentTimeMillis();

		Date            currentDate = new Date(lastTimeMillis);
		Calendar tmpCal = Calendar.getInstance();
		tmpCal.setTime(currentDate);

		year    = tmpCal.get(Calendar.YEAR);
		month   = tmpCal.get(Calendar.MONTH   ) + 1;
		day     = tmpCal.get(Calendar.DAY_OF_MONTH);

		hour    = tmpCal.get(Calendar.HOUR_OF_DAY); // 24 hour format
		minute  = tmpCal.get(Calendar.MINUTE);

		int weekday = tmpCal.get(Calendar.DAY_OF_WEEK);

		if (weekday == 1){
			app.dayOfWeek = 0;
		}
		else if (weekday == 2){
			app.dayOfWeek = 1;
		}
		if (weekday == 3){
			app.dayOfWeek = 2;
		}
		if (weekday == 4){
			app.dayOfWeek = 3;
		}
		if (weekday == 5){
			app.dayOfWeek = 4;
		}
		if (weekday == 6){
			app.dayOfWeek = 5;
		}
		if (weekday == 7){
			app.dayOfWeek = 6;
		}
	}
	//calculates the lengths of the hijri months in miladi
	public final int hijriMonthLength(int hijriMonth, int year) {

		app.fromJulianDay(hijri.islamicToJulian(1,hijriMonth,year));

		// One Calendar is reused for both dates, so both share the same time of day and the
		// difference is whole days.
		Calendar remConvertCal = gregorianCalendar();

		remConvertCal.set(Calendar.DATE, app.gregDay);
		remConvertCal.set(Calendar.MONTH, app.gregMonth - 1);
		remConvertCal.set(Calendar.YEAR, app.gregorianYear);

		// setTime overwrites the stored time, so getTimeInMillis afterwards returns the last date
		// set here.
		setTime(remConvertCal.getTime());

		long currentMonth = getTimeInMillis();
		long nextMonth;

		int nextMonthNumber = ((hijriMonth == 12)? 1 : (hijriMonth + 1));

		if(hijriMonth==12)
			year = year + 1;

		app.fromJulianDay(hijri.islamicToJulian(1,nextMonthNumber,year));

		remConvertCal.set(Calendar.DATE, app.gregDay);
		remConvertCal.set(Calendar.MONTH, app.gregMonth - 1);
		remConvertCal.set(Calendar.YEAR, app.gregorianYear);

		setTime(remConvertCal.getTime());

		nextMonth = getTimeInMillis();

		// Truncating division by 86,400,000 ms gives days. A 30-day span gives 2,592,000,000 /
		// 86,400,000 = 30.
		return ((int)((nextMonth - currentMonth)/(1000*60*60*24)));

	}
	//calculates the lengths of the miladi months in miladi
	public final int gregorianMonthLength(int miladiMonth, int year) {
		Calendar tmpCal;
		long currentMonth;
		long nextMonth;

		int nextMonthNumber = ((miladiMonth == 12)? 1 : (miladiMonth + 1));
		int nextYear = ((miladiMonth == 12)? (year + 1) : year);

		tmpCal = gregorianCalendar();
		tmpCal.set(Calendar.DATE, 1);
		tmpCal.set(Calendar.MONTH, miladiMonth - 1 );
		tmpCal.set(Calendar.YEAR, year);

		setTime(tmpCal.getTime());

		currentMonth = getTimeInMillis();

		// A second calendar is a few milliseconds later in time of day. The truncating division
		// drops that extra.
		tmpCal = gregorianCalendar();
		tmpCal.set(Calendar.DATE, 1);
		tmpCal.set(Calendar.MONTH, nextMonthNumber - 1 );
		tmpCal.set(Calendar.YEAR, nextYear);

		setTime(tmpCal.getTime());

		nextMonth = getTimeInMillis();

		return ((int)((nextMonth - currentMonth)/(1000*60*60*24)));    
	}
	public final void setFromTime()
	{
		long time =  getTimeInMillis();

		Date convertedDate = new Date(time);

		Calendar cal = Calendar.getInstance();
		cal.setTime(convertedDate);
		year   = cal.get(Calendar.YEAR);
		month  = cal.get(Calendar.MONTH) + 1;
		day    = cal.get(Calendar.DAY_OF_MONTH);
		// HOUR is 0–11. PM adds 12, so 3 PM gives 15.
		hour   = cal.get(Calendar.HOUR);
		if (cal.get(Calendar.AM_PM) == Calendar.AM)
		{
			if(hour == 12)
				this.hour=hour-12;
		}
		else if (cal.get(Calendar.AM_PM) == Calendar.PM)
		{
			if((hour >= 0) & (hour < 12))
				this.hour=hour+12;
		}

		minute = cal.get(Calendar.MINUTE);

		// Same mapping as setWeekday: 1..7 become 0..6.
		int weekday = cal.get(Calendar.DAY_OF_WEEK);
		if (weekday == 1){
			app.dayOfWeek = 0;
		}
		if (weekday == 2){
			app.dayOfWeek = 1;
		}
		if (weekday == 4){
			app.dayOfWeek = 3;
		}
		if (weekday == 5){
			app.dayOfWeek = 4;
		}
		if (weekday == 6){
			app.dayOfWeek = 5;
		}
		if (weekday == 3){
			app.dayOfWeek = 2;
		}
		if (weekday == 7){
			app.dayOfWeek = 6;
		}
	}

}
