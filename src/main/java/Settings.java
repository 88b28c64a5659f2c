/**
 * Plain holder of public fields. Both strings start as "" rather than null, and style starts at 1.
 */
public final class Settings {
    public int position;
    public int duration;
    public int score;
    public int highScore;
    public String playerName = "";
    public byte speed;
    public byte tempo;
    public byte stage;
    public byte lives;
    public byte fontSize;
    public byte style = 1;
    public byte alignment;
    public byte brightness;
    public byte contrast;
    public byte theme;
    public byte orientation;
    public byte language;
    public byte vibration;
    public byte difficulty;
    public byte hint;
    public byte mute;
    public String label = "";
}
