package app.car

/**
 * Ties the home screen to its own lifecycle: register makes the screen observe it (onStart,
 * onStop, onDestroy), release undoes that when the screen is destroyed.
 */
internal object HomeScreenLifecycleRegistrar {

    fun register(screen: TabbedHomeScreen) {
        screen.lifecycle.addObserver(screen)
    }

    fun release(screen: TabbedHomeScreen) {
        screen.lifecycle.removeObserver(screen)
    }
}
