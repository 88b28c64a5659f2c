public final class Event2 {

    public byte status;
    public int count;
    public byte type;
    public byte sequence;
    public int value;
    public byte valueUnit;
    public byte valueKind;
    public int total;
    public byte totalMode;
    public byte totalStep;
    public byte totalUnit;
    public byte totalKind;
    public byte markUnit;
    public byte markKind;
    public String text ="";
    public byte extraKind;
    public int extra;
    public byte extraUnit;
    public byte extraStep;
    public byte extraMode;
    public byte extraState;
    public String name = "";

    public Event2() {

        type = 1;
    }
}
