package app.telephony.lifecycle

/**
 * A service that runs only between [start] and [stop], driven by the application's state (the
 * phonebook observer, the start-up re-provisioning).
 */
interface LifecycleComponent {
    fun start()

    fun stop()
}
