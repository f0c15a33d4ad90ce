package app.speeddial

/**
 * Provider of the full speed dial home screen widget (list with the profile name and the call and
 * chat buttons); the drawing is done by [SpeedDialWidgetUpdater].
 */
class FullSpeedDialWidget : SpeedDialWidgetProvider(mini = false)
