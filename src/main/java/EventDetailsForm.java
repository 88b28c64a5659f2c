/*
 * Builds a read-only screen listing one event's subject, start date, start time, end date and end
 * time, with English labels when the app's language is 0 or Arabic labels when it is 1. The
 * constructor does all the work and ends by making the form current, so creating the form is
 * enough to show it.
 */
import javax.microedition.lcdui.Form;

 public final class EventDetailsForm extends Form {
    private String startTime;
    private String endTime;
    private String startDate;
    private String endDate;
    private String subject;

    public EventDetailsForm(hijri app, Settings event) {
        super(app.detailCanvas.text);

        byte startDay = event.startDay;
        byte endDay = event.endDay;
        byte startMonth = event.startMonth;
        byte endMonth = event.endMonth;
        int startYear = event.startYear;
        int endYear = event.endYear;

            // Hour and minute are joined as plain numbers without padding, so an hour of 9 and a
            // minute of 5 appear as 9:5.
            if (app.language == 0) {

               subject = " Subject :\n  " + event.title;
               startTime = "\n Start time :\n  " + event.startHour + ":" + event.startMinute;
               startDate = "\n Start date :\n  " + startDay + "-" + startMonth + "-" + startYear;
               endDate = "\n End date :\n  " + endDay + "-" + endMonth + "-" + endYear;

              endTime = "\n End time :\n  " + event.endHour + ":" + event.endMinute;

            } else if (app.language == 1) {

               subject = "الموضوع :\n  " + event.title;
               startTime = "\nوقت البدء :\n  " + event.startHour + ":" + event.startMinute;
               startDate = "\nتاريح البدء :\n  " + startDay + "-" + startMonth + "-" + startYear;
               endDate = "\nتاريخ الإنهاء :\n  " + endDay + "-" + endMonth + "-" + endYear;

              endTime = "\nوقت الإنهاء :\n  " + event.endHour + ":" + event.endMinute;

            }

            // The display order is fixed here, not by the order in which the strings were built
            // above.
            append(subject);
            append(startDate);
            append(startTime);
            append(endDate);
            append(endTime);



            this.addCommand(app.backCommand);
            // Commands from this form, including Back, are handled by the app object, not by the
            // form.
            setCommandListener(app);

            app.display.setCurrent(this);
        }

    }
