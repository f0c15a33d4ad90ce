package app.assistant

/**
 * Whether the app's process is in the foreground (an activity started) or in the background;
 * AppStateObserver emits it from the process lifecycle.
 */
enum class ForegroundState {
    FOREGROUND,
    BACKGROUND,
}
