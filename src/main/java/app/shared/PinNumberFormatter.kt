package app.shared

/** Dial strings that reach a conference by its number and PIN. */
object PinNumberFormatter {
    /**
     * The number to dial, a pause, then the PIN as tones ("number,pin"); without a PIN, the
     * number alone.
     */
    @JvmStatic
    fun combine(pin: String, number: String): String = if (pin.isEmpty()) number else "$number,$pin"
}
