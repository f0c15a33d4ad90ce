package app.selection

/**
 * Where a FancyButton draws its text, named as its textPosition attribute spells it: centred,
 * at the top, or to the right of its icon.
 */
@Suppress("EnumEntryName")
enum class TextPosition {
    center,
    top,
    right_of_icon,
}
