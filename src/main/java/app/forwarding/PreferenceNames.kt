package app.forwarding

import androidx.preference.DropDownPreference

/*
 * The drop-down preference's members under the names its spinner listener (SpinnerSelectionListener)
 * calls them by: O0 the entry values, P0 the current value, a the change-listener check and C the
 * value setter.
 */

internal val DropDownPreference.O0: Array<CharSequence> get() = entryValues

internal val DropDownPreference.P0: String? get() = value

internal fun DropDownPreference.a(newValue: Any?): Boolean = callChangeListener(newValue)

internal fun DropDownPreference.C(newValue: String) = setValue(newValue)
