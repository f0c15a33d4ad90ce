package contactlist

/** Whether and how contacts of a list can be picked: not at all, one, or several. */
enum class SelectionMode {
    Disabled,
    Single,
    Multiple
}
