package sheets

/**
 * What a bottom sheet's inset handling needs to know: the sheet's behaviour, whose paddings and
 * margins follow the window insets, and whether the gesture insets are applied too.
 */
class SheetInsetsCallback(@JvmField val behavior: Any?, @JvmField val handleGestureInsets: Boolean)
