package app.notifications

/**
 * How a notification channel is made: its name and description resources, its importance, its
 * sound, whether its light is on and whether it vibrates.
 */
data class ChannelConfig(
    val nameRes: Int,
    val descriptionRes: Int,
    val importance: Int,
    val soundKind: SoundKind,
    val enableLights: Boolean,
    val enableVibration: Boolean,
)

/**
 * The sound of a channel: DEFAULT plays the default ringtone with ringtone audio attributes,
 * STREAM leaves the channel silent (the app plays through its own stream), NONE keeps the
 * system's default notification sound.
 */
enum class SoundKind {
    DEFAULT,
    STREAM,
    NONE,
}

/**
 * Vibration shared by the channels that vibrate: a short pause, then three pulses.
 */
object ConfigFactory {
    val vibrationPattern: LongArray = longArrayOf(0L, 250L, 250L, 250L, 250L, 250L)
}
