/**
 * Plain mutable record of public numeric and text fields, with only a constructor; a new instance
 * starts with deleted set to 1, title and uid empty, and every other numeric field zero.
 */
public final class Event2 {

    public byte status;
    public int count;
    public byte deleted;
    public byte sequence;
    public int startYear;
    public byte valueUnit;
    public byte valueKind;
    public int endYear;
    public byte totalMode;
    public byte totalStep;
    public byte totalUnit;
    public byte totalKind;
    public byte markUnit;
    public byte markKind;
    public String title ="";
    public byte extraKind;
    public int extra;
    public byte extraUnit;
    public byte extraStep;
    public byte extraMode;
    public byte extraState;
    public String uid = "";

    public Event2() {

        deleted = 1;
    }
}
