package app.ringtone

/**
 * Where the incoming call ringtone comes from, as saved under "settings.ringtone_type": "0" the
 * app's own sound, "1" the system's default ringtone, "2" a sound the user picked.
 */
enum class RingtoneType(val value: String) {
    BuiltIn("0"),
    System("1"),
    Custom("2");

    /** The saved setting's value. */
    val prefValue: String
        get() = value
}
