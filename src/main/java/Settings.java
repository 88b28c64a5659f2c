/**
 * Plain holder of public fields. Both strings start as "" rather than null, and deleted starts at 1.
 */
public final class Settings {
    public int startYear;
    public int category;
    public int endYear;
    public int alarmYear;
    public String title = "";
    public byte startMonth;
    public byte alarmMonth;
    public byte endDay;
    public byte endMonth;
    public byte hijriEntry;
    public byte deleted = 1;
    public byte type;
    public byte alarmHour;
    public byte alarmMinute;
    public byte startHour;
    public byte hasAlarm;
    public byte startMinute;
    public byte endMinute;
    public byte startDay;
    public byte alarmDay;
    public byte endHour;
    public String uid = "";
}
