package app.speeddial

/**
 * Provider of the mini speed dial home screen widget (the list only, [WidgetStyle.Mini]); the
 * drawing is done by [SpeedDialWidgetUpdater].
 */
class MiniSpeedDialWidget : SpeedDialWidgetProvider(mini = true)
