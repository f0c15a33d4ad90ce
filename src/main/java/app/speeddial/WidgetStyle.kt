package app.speeddial

/**
 * Look of a speed dial widget. The order matters: the stored ordinal
 * ("widget_speed_dial_style") and the layout choice in [SpeedDialWidgetUpdater] both go by it.
 */
enum class WidgetStyle(val displayProfileName: Boolean, val displayButtons: Boolean) {
    FullCentered(true, true),
    FullInline(true, true),
    FullCustom(true, false),
    Mini(false, false);

    companion object {
        val DEFAULT = FullCentered
    }
}
