package app.dispatch4

/**
 * What a phonebook checkbox of the add-contact screen shows: ticked-able, shown but greyed out,
 * or not shown at all (see ExtensionStateCombiner and app.views.applyCheckboxState).
 */
enum class CheckboxState {
    Enabled,
    Disabled,
    Hidden
}
