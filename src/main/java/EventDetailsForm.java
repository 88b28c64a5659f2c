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

            if (app.language == 0) {

               subject = new StringBuffer().append(" Subject :\n  ").append(event.title).toString();
               startTime = new StringBuffer().append(
                "\n Start time :\n  ").
                append(event.startHour).append(":").append(event.startMinute).toString();
               startDate = new StringBuffer().append(
                "\n Start date :\n  ").
                append(startDay).append("-").append(startMonth).append("-").append(startYear).toString();
               endDate = new StringBuffer().append(
                "\n End date :\n  ").
                                           append(endDay).append("-").append(endMonth).append("-").append(endYear).toString();

              endTime = new StringBuffer().append(
                "\n End time :\n  ").
                                           append(event.endHour).append(":").append(event.endMinute).toString();

            } else if (app.language == 1) {

               subject = new StringBuffer().append(
                "الموضوع :\n  ").
                 append(event.title).toString();
               startTime = new StringBuffer().append(
                "\nوقت البدء :\n  ").
                append(event.startHour).append(":").append(event.startMinute).toString();
               startDate = new StringBuffer().append(
                "\nتاريح البدء :\n  ").
                append(startDay).append("-").append(startMonth).append("-").append(startYear).toString();
               endDate = new StringBuffer().append(
                "\nتاريخ الإنهاء :\n  ").
                                           append(endDay).append("-").append(endMonth).append("-").append(endYear).toString();

              endTime = new StringBuffer().append(
                "\nوقت الإنهاء :\n  ").

                                           append(event.endHour).append(":").append(event.endMinute).toString();

            }

            append(subject);
            append(startDate);
            append(startTime);
            append(endDate);
            append(endTime);



            this.addCommand(app.backCommand);
            setCommandListener(app);

            app.display.setCurrent(this);
        }

    }
