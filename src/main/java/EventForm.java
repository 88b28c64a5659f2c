import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

public final class EventForm extends Form {
	private TextField subjectField;
	private TextField startDateField;
	private TextField startTimeField;
	private TextField endDateField;
	private TextField endTimeField;

	public EventForm(HijriMidlet owner, Settings settings) {
		super(owner.strings.eventTitle);
		int startDay, startMonth, startYear, endDay, endMonth, endYear;
		// When calendarType is 0 the stored day, month and year values are shown as they are; any
		// other value converts both dates with toHijri first.
		if (owner.calendarType == 0) {
			startDay = settings.difficulty;
			endDay = settings.stage;
			startMonth = settings.speed;
			endMonth = settings.lives;
			startYear = settings.position;
			endYear = settings.score;
		} else {
			// applyDate overwrites the owner's hijriDay, hijriMonth and hijriYear, so they are
			// saved here and restored once both conversions are read back.
			int hDay = owner.hijriDay, hMonth = owner.hijriMonth, hYear = owner.hijriYear;
			// For the start date, difficulty is the day, speed the month and position the year.
			owner.applyDate(owner.toHijri(settings.difficulty, settings.speed,
					settings.position));
			startDay = owner.hijriDay;
			startMonth = owner.hijriMonth;
			startYear = owner.hijriYear;
			// The end date uses stage, lives and score in the same day, month, year order.
			owner.applyDate(owner.toHijri(settings.stage, settings.lives,
					settings.score));
			endDay = owner.hijriDay;
			endMonth = owner.hijriMonth;
			endYear = owner.hijriYear;
			owner.hijriDay = hDay;
			owner.hijriMonth = hMonth;
			owner.hijriYear = hYear;
		}
		// Only language values 0, 1 and 2 create the fields that the appends below need.
		if (HijriMidlet.language == 0) {
			subjectField = new TextField("   Subject :\n", settings.playerName,
					64, TextField.UNEDITABLE);
			startTimeField = new TextField("   Start time :\n", settings.theme
					+ ":" + settings.language, 64, TextField.UNEDITABLE);
			// Dates are joined with dashes and no zero padding, e.g. day 5, month 3, year 1445
			// gives "5-3-1445".
			startDateField = new TextField("   Start date :\n", startDay + "-"
					+ startMonth + "-" + startYear, 64, TextField.UNEDITABLE);
			endDateField = new TextField("   End date :\n", endDay + "-"
					+ endMonth + "-" + endYear, 64, TextField.UNEDITABLE);
			endTimeField = new TextField("   End time :\n", settings.mute + ":"
					+ settings.vibration, 64, TextField.UNEDITABLE);
		} else if (HijriMidlet.language == 1) {
			subjectField = new TextField("\u0627\u0644\u0645\u0648\u0636\u0648\u0639 :", settings.playerName, 64,
					TextField.UNEDITABLE);
			startTimeField = new TextField("\u0648\u0642\u062a \u0627\u0644\u0628\u062f\u0621 :", settings.theme + ":"
					+ settings.language, 64, TextField.UNEDITABLE);
			startDateField = new TextField("\u062a\u0627\u0631\u064a\u062d \u0627\u0644\u0628\u062f\u0621 :", startDay + "-"
					+ startMonth + "-" + startYear, 64, TextField.UNEDITABLE);
			endDateField = new TextField("\u062a\u0627\u0631\u064a\u062e \u0627\u0644\u0625\u0646\u0647\u0627\u0621 :", endDay + "-"
					+ endMonth + "-" + endYear, 64, TextField.UNEDITABLE);
			endTimeField = new TextField("\u0648\u0642\u062a \u0627\u0644\u0625\u0646\u0647\u0627\u0621 :", settings.mute + ":"
					+ settings.vibration, 64, TextField.UNEDITABLE);
		} else if (HijriMidlet.language == 2) {
			subjectField = new TextField(" Objet :\n", settings.playerName, 64,
					TextField.UNEDITABLE);
			startTimeField = new TextField(" Heure de d\u00e9but :\n",
					settings.theme + ":" + settings.language, 64,
					TextField.UNEDITABLE);
			startDateField = new TextField(" Date de d\u00e9but :\n", startDay + "-"
					+ startMonth + "-" + startYear, 64, TextField.UNEDITABLE);
			endDateField = new TextField(" Date de fin :\n",
					endDay + "-" + endMonth + "-" + endYear, 64,
					TextField.UNEDITABLE);
			endTimeField = new TextField(" Heure de fin  :\n", settings.mute
					+ ":" + settings.vibration, 64, TextField.UNEDITABLE);
		}

		// The display order is subject, start date, start time, end date, end time, which differs
		// from the order the fields are built in.
		this.append(subjectField);
		this.append(startDateField);
		this.append(startTimeField);
		this.append(endDateField);
		this.append(endTimeField);
		this.addCommand(owner.backCommand);
		this.setCommandListener(owner);
		// The form shows itself as soon as it is built, and its commands go to the owner.
		owner.display.setCurrent(this);
	}
}
