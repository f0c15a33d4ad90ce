package app.call2

/**
 * How a ringing call wants to alert, weakest first; CallStateBuilder keeps the strongest among the
 * ringing calls (None when none rings).
 */
enum class MaxRingingBehavior {
    None,
    Vibrate,
    Ring,
}
