package app.desktop;

/** The looping ringtone player (the RingtoneLoop feature): the tag its media errors are logged under. */
public final class RingtoneLoop {
    public static final String tag = "SoftPhone." + "RingtoneLoop";

    private RingtoneLoop() {
    }
}
