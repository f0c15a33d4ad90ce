package app.selection

/** A FancyButton's text size, named as its textSize attribute spells it. */
@Suppress("EnumEntryName")
enum class TextSize {
    small,
    regular,
    medium,
    big,
}
