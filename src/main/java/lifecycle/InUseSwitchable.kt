package lifecycle

/**
 * Something the startup pipeline switches on with [init] and off with [dispose] (the push token
 * updater is one), so its subscriptions run only while the app is in use.
 */
interface InUseSwitchable {
    fun init()

    fun dispose()
}
