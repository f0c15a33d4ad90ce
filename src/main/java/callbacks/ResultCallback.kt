package callbacks

/**
 * The activity-result callback that routes a result by case (4: the cropped picture of the
 * add-contact form); the same as app.settings.CallbackDispatcher.
 */
typealias ResultCallback = app.settings.CallbackDispatcher
