/*
 * Runnable that calls a LineEventHandler with false for index 0 and true otherwise.
 */
package app.telephony

class RegistrationRunnable(
    private val handler: LineEventHandler,
    private val index: Int
) : Runnable {
    override fun run() {
        when (index) {
            0 -> handler.invoke(false)
            else -> handler.invoke(true)
        }
    }
}
