package app.desktop

/**
 * The launcher's error indicator state, combined from three flags (ActionMapper's three-argument
 * form): errors waiting to be shown, whether the main screen is showing with a scheduled check,
 * and errors that hold for the whole app.
 */
data class ErrorIndicatorState(
    val hasPendingErrors: Boolean,
    val isScheduledShowingMain: Boolean,
    val hasGlobalErrors: Boolean,
)
