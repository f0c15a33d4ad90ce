package contactlist

/** Whether a list's own filters (flags such as online-only) may be switched by the user. */
enum class FilterState {
    Disabled,
    Enabled
}
