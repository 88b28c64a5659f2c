import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

public final class EventForm extends Form {
	private TextField subjectField;
	private TextField startDateField;
	private TextField startTimeField;
	private TextField endDateField;
	private TextField endTimeField;

	public EventForm(hijri app, Settings event) {
		super(app.detailCanvas.text);
		int startDay, startMonth, startYear, endDay, endMonth, endYear;
		// When calendarMode is 0 the stored day, month and year values are shown as they are; any
		// other value converts both dates with hijriToJulian and fromJulianDay first.
		if (app.calendarMode == 0) {
			startDay = event.startDay;
			endDay = event.endDay;
			startMonth = event.startMonth;
			endMonth = event.endMonth;
			startYear = event.startYear;
			endYear = event.endYear;
		} else {
			// fromJulianDay overwrites the app's gregDay, gregMonth and gregorianYear, so they are
			// saved here and restored once both conversions are read back.
			int savedGregDay = app.gregDay, savedGregMonth = app.gregMonth, savedGregYear = app.gregorianYear;
			// For the start date, startDay is the day, startMonth the month and startYear the year.
			app.fromJulianDay(app.hijriToJulian(event.startDay, event.startMonth,
					event.startYear));
			startDay = app.gregDay;
			startMonth = app.gregMonth;
			startYear = app.gregorianYear;
			// The end date uses endDay, endMonth and endYear in the same day, month, year order.
			app.fromJulianDay(app.hijriToJulian(event.endDay, event.endMonth,
					event.endYear));
			endDay = app.gregDay;
			endMonth = app.gregMonth;
			endYear = app.gregorianYear;
			app.gregDay = savedGregDay;
			app.gregMonth = savedGregMonth;
			app.gregorianYear = savedGregYear;
		}
		// Only language values 0, 1 and 2 create the fields that the appends below need.
		if (hijri.language == 0) {
			subjectField = new TextField("   Subject :\n", event.title,
					64, TextField.UNEDITABLE);
			startTimeField = new TextField("   Start time :\n", event.startHour
					+ ":" + event.startMinute, 64, TextField.UNEDITABLE);
			// Dates are joined with dashes and no zero padding, e.g. day 5, month 3, year 1445
			// gives "5-3-1445".
			startDateField = new TextField("   Start date :\n", startDay + "-"
					+ startMonth + "-" + startYear, 64, TextField.UNEDITABLE);
			endDateField = new TextField("   End date :\n", endDay + "-"
					+ endMonth + "-" + endYear, 64, TextField.UNEDITABLE);
			endTimeField = new TextField("   End time :\n", event.endHour + ":"
					+ event.endMinute, 64, TextField.UNEDITABLE);
		} else if (hijri.language == 1) {
			subjectField = new TextField("\u0627\u0644\u0645\u0648\u0636\u0648\u0639 :", event.title, 64,
					TextField.UNEDITABLE);
			startTimeField = new TextField("\u0648\u0642\u062a \u0627\u0644\u0628\u062f\u0621 :", event.startHour + ":"
					+ event.startMinute, 64, TextField.UNEDITABLE);
			startDateField = new TextField("\u062a\u0627\u0631\u064a\u062d \u0627\u0644\u0628\u062f\u0621 :", startDay + "-"
					+ startMonth + "-" + startYear, 64, TextField.UNEDITABLE);
			endDateField = new TextField("\u062a\u0627\u0631\u064a\u062e \u0627\u0644\u0625\u0646\u0647\u0627\u0621 :", endDay + "-"
					+ endMonth + "-" + endYear, 64, TextField.UNEDITABLE);
			endTimeField = new TextField("\u0648\u0642\u062a \u0627\u0644\u0625\u0646\u0647\u0627\u0621 :", event.endHour + ":"
					+ event.endMinute, 64, TextField.UNEDITABLE);
		} else if (hijri.language == 2) {
			subjectField = new TextField(" Objet :\n", event.title, 64,
					TextField.UNEDITABLE);
			startTimeField = new TextField(" Heure de d\u00e9but :\n",
					event.startHour + ":" + event.startMinute, 64,
					TextField.UNEDITABLE);
			startDateField = new TextField(" Date de d\u00e9but :\n", startDay + "-"
					+ startMonth + "-" + startYear, 64, TextField.UNEDITABLE);
			endDateField = new TextField(" Date de fin :\n",
					endDay + "-" + endMonth + "-" + endYear, 64,
					TextField.UNEDITABLE);
			endTimeField = new TextField(" Heure de fin  :\n", event.endHour
					+ ":" + event.endMinute, 64, TextField.UNEDITABLE);
		}

		// The display order is subject, start date, start time, end date, end time, which differs
		// from the order the fields are built in.
		this.append(subjectField);
		this.append(startDateField);
		this.append(startTimeField);
		this.append(endDateField);
		this.append(endTimeField);
		this.addCommand(app.backCommand);
		this.setCommandListener(app);
		// The form shows itself as soon as it is built, and its commands go to app.
		app.display.setCurrent(this);
	}
}
