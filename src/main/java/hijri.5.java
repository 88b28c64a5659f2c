import java.util.Calendar;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.ItemCommandListener;
import javax.microedition.lcdui.ItemStateListener;
import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;
import javax.microedition.midlet.MIDlet;

public class hijri extends MIDlet implements CommandListener,
		PlayerListener, ItemStateListener, ItemCommandListener {

	hijri shareApp;
	public Display display;

	public int language = 0;

	public EventGroup[] buckets;
	public int eventCount;

	EventRecord eventRecord;

	Alert alert;
	public AlarmSettings eventCatalog;
	/**
	 * Nothing is shown when an Alert is already current or no screen is set. The notice is then
	 * dropped rather than queued.
	 */
	public final synchronized void showAlert(String title, String notice) {
		currentScreen2 = display.getCurrent();
		if ((!(currentScreen2 instanceof Alert)) && (currentScreen2 != null)) {
			alert = new Alert(title, notice, null, AlertType.CONFIRMATION);
			display.setCurrent(alert);

		}
	}

	public final synchronized void showWarning(String title, String notice) {
		currentScreen2 = display.getCurrent();
		if ((!(currentScreen2 instanceof Alert)) && (currentScreen2 != null)) {
			alert = new Alert(title, notice, null, AlertType.WARNING);
			display.setCurrent(alert);

		}
	}

	public boolean accessDenied = false;

	public final synchronized void showAlertThen(String title, String notice,
			Displayable nextScreen) {
		currentScreen2 = display.getCurrent();
		if ((!(currentScreen2 instanceof Alert))
				&& (currentScreen2 != null)) {
			alert = new Alert(title, notice, null, AlertType.CONFIRMATION);
			display.setCurrent(alert, nextScreen);

		}
	}

	public Displayable currentScreen2;

	String title;
	long startTime;
	long endTime;
	int count;

	public MIDlet midlet;

	public void playerUpdate(Player player, String event, Object eventData) {
		if (event == PlayerListener.STARTED)
			return;
		if (event == PlayerListener.VOLUME_CHANGED)
			return;
		// Counts finished plays while an alarm is active, stopping at 30. notifyNote resets the
		// count to 0.
		if (event == PlayerListener.END_OF_MEDIA && alarmActive == true) {
			if (languageIndex < 30)
				languageIndex++;
			return;
		}
	}

	public int volume = 100;
	public int languageIndex;
	public long alarmTime2 = -1;

	public int checkedCount = 0;
	public int currentMinute = 0;

	public int currentYear2 = 0, currentDay2 = 0;
	public int counter = 0;
	public long timestamp;
	Calendar calendar = Calendar.getInstance();

	public String appName = "aaaaaaaaa";

	/**
	 * Returns 1 if any undeleted record's start-to-end range covers the given date, comparing
	 * year, then month, then day, with both ends inclusive. As a side effect, appName gets the
	 * first match's time and text. Text longer than 4 characters is cut with "..", so "Meeting"
	 * becomes "Meet..".
	 */
	public final int hasNoteAt(int day, int month, int year) {
		int count = 0;
		int size = 0;

		// each group holds up to 10 records
		if ((eventCount % 10) == 0) {
			size = (eventCount / 10);
		} else {
			size = (eventCount / 10);
			size++;
		}
		int index, j;
		for (index = 0; index < size; index++) {
			for (j = 0; j < buckets[index].size; j++) {

				if (buckets[index].records[j].deleted == 0
						&& buckets[index].records[j].startYear <= year
						&& buckets[index].records[j].endYear >= year
						&& (!(buckets[index].records[j].startYear == year) || buckets[index].records[j].startMonth <= month)
						&& (!(buckets[index].records[j].endYear == year) || buckets[index].records[j].endMonth >= month)
						&& (!(buckets[index].records[j].startYear == year && buckets[index].records[j].startMonth == month) || buckets[index].records[j].startDay <= day)
						&& (!(buckets[index].records[j].endYear == year && buckets[index].records[j].endMonth == month) || buckets[index].records[j].endDay >= day)) {

					count++;

					if (count < 2) {
						appName = twoDigits(buckets[index].records[j].hour) + ":"
								+ twoDigits(buckets[index].records[j].minute) + " ";
						if (buckets[index].records[j].text.length() > 4)
							appName = appName
									+ buckets[index].records[j].text.substring(0, 4)
									+ "..";
						else
							appName = appName + buckets[index].records[j].text;
					}
					// A second match appends ".more" and stops the scan, so appName only ever
					// describes one record.
					if (count > 1) {
						appName = appName + ".more";
						return 1;
					}

				}

			}

		}
		if (count > 0)
			return 1;
		return 0;
	}

	public boolean alarmActive = false;

	/**
	 * Fires only for the first undeleted record whose alarm matches the exact minute, day, month
	 * and year. Any later matches are not shown in this call.
	 */
	public final int showAlarm(int hr, int mnt, int dy, int mn, int sr) {
		int index, j;
		display.getCurrent();
		int size = 0;
		if ((eventCount % 10) == 0) {
			size = (eventCount / 10);
		} else {
			size = (eventCount / 10);
			size++;
		}
		for (index = 0; index < size; index++) {
			for (j = 0; j < buckets[index].size; j++) {

				if (buckets[index].records[j].deleted == 0
						&& buckets[index].records[j].alarmHour == hr
						&& buckets[index].records[j].alarmMinute == mnt
						&& buckets[index].records[j].alarmDay == dy
						&& buckets[index].records[j].alarmMonth == mn
						&& buckets[index].records[j].alarmYear == sr) {
					// Set before the type switch. A type outside 1 to 4, or a language other than
					// 0 or 1, still returns 1 with alarmActive true but shows nothing.
					alarmActive = true;
					switch (buckets[index].records[j].type) {
					case 1:
						if (language == 0)
							notifyNote("Meeting alert", buckets[index].records[j].text
									+ "," + buckets[index].records[j].hour + ":"
									+ buckets[index].records[j].minute, buckets[index].records[j]);

						else if (language == 1)
							notifyNote("منبه اجتماع", buckets[index].records[j].text
									+ "," + buckets[index].records[j].hour + ":"
									+ buckets[index].records[j].minute, buckets[index].records[j]);
						break;
					case 2:
						if (language == 0)
							notifyNote("Memo alert", buckets[index].records[j].text + ","
									+ buckets[index].records[j].hour + ":"
									+ buckets[index].records[j].minute, buckets[index].records[j]);

						else if (language == 1)
							notifyNote("منبه المذكرة", buckets[index].records[j].text
									+ "," + buckets[index].records[j].hour + ":"
									+ buckets[index].records[j].minute, buckets[index].records[j]);
						break;
					case 3:
						if (language == 0)
							notifyNote("Reminder alert", buckets[index].records[j].text
									+ "," + buckets[index].records[j].hour + ":"
									+ buckets[index].records[j].minute, buckets[index].records[j]);

						else if (language == 1)
							notifyNote("منبه التذكير", buckets[index].records[j].text
									+ "," + buckets[index].records[j].hour + ":"
									+ buckets[index].records[j].minute, buckets[index].records[j]);
						break;
					case 4:
						if (language == 0)
							notifyNote("Anniversary alert", buckets[index].records[j].text
									+ "," + buckets[index].records[j].hour + ":"
									+ buckets[index].records[j].minute, buckets[index].records[j]);

						else if (language == 1)
							notifyNote("منبه الذكرى السنوية", buckets[index].records[j].text
									+ "," + buckets[index].records[j].hour + ":"
									+ buckets[index].records[j].minute, buckets[index].records[j]);
						break;
					}

					Display.getDisplay(midlet).getCurrent();
					return 1;
				}

			}
		}
		startTime = 0;
		return 0;
	}

	/**
	 * Removes notes whose start date falls strictly before the given date, so notes starting on
	 * that day are kept. Records are only flagged as deleted, and group sizes stay unchanged.
	 * Returns 1 if at least one note was removed.
	 */
	public final int removeNotesBefore(int dayNumber, int monthNumber,
			int yearNumber, boolean allowAll) {
		int returnValue = 0;
		if (eventCount == 0)
			return 0;
		int index, j;
		int size = 0;
		if ((eventCount % 10) == 0) {
			size = (eventCount / 10);
		} else {
			size = (eventCount / 10);
			size++;
		}
		// The group count above was computed before eventCount is cleared, so every group is still
		// visited.
		if (allowAll == true) {
			eventCount = 0;
			for (index = 0; index < size; index++) {

				for (j = 0; j < buckets[index].size; j++) {
					returnValue++;
					buckets[index].records[j].deleted = 1;
				}
				buckets[index].size = 0;

			}
			clearEvents();
		} else {
			for (index = 0; index < size; index++) {

				for (j = 0; j < buckets[index].size; j++) {

					if (buckets[index].records[j].deleted == 0
							&& ((buckets[index].records[j].startYear < yearNumber)
									|| (buckets[index].records[j].startYear == yearNumber && buckets[index].records[j].startMonth < monthNumber) || (buckets[index].records[j].startYear == yearNumber && buckets[index].records[j].startMonth == monthNumber && buckets[index].records[j].startDay < dayNumber))) {
						buckets[index].records[j].deleted = 1;
						removeEvents(buckets[index].records[j].type,
								buckets[index].records[j].key);
						returnValue++;

					}

				}
			}
		}
		if (returnValue == 0)
			return 0;
		return 1;
	}

	/**
	 * The sound plays only when the note comes from an alarm and the volume is not 0.
	 */
	public final void notifyNote(String Title, String Message, EventRecord entry) {
		if (alarmActive) {
			if (volume != 0)
				playSound("/alarm.mid", "audio/midi");
			languageIndex = 0;
		}

		eventCatalog.show(Title, entry);
	}

	public Form form;
	public Command okCommand2;
	public Command backCommand;

	public final void buildDeleteForm() {
		form = new Form("");

		if (language == 0) {
			okCommand2 = new Command("Yes", Command.OK, 1);
			form.append("The notes  will  be deleted permanently .");
			form.append("\n  Are you sure?");
		} else if (language == 1) {
			okCommand2 = new Command("نعم", Command.OK, 1);
			form.append("سيتم حذف الملاحظات تماماً.");
			form.append("\nهل أنت متأكد؟  ");
		}
		// Uses whatever backCommand holds when this runs, so it must be created beforehand.
		form.addCommand(backCommand);
		form.addCommand(okCommand2);
		form.setCommandListener(this);
	}

}
