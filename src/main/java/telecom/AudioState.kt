/*
 * Holds the route in use, null when there is none, and the routes on offer; EMPTY has neither.
 */
package telecom

data class AudioState(
    val activeDevice: AudioRoute?,
    val availableDevices: List<AudioRoute>,
) {
    companion object {
        val EMPTY = AudioState(
            activeDevice = null,
            availableDevices = listOf(),
        )
    }
}
