// Stand-in for the minified member names of androidx.preference (AndroidX preference, served only
// from Google's repository) that the code calls: a ListPreference's B (index of a value), P0 (its
// value) and N0 (its entries), and a Preference's i (its context).
package androidx.preference

import android.content.Context

fun ListPreference.B(value: String?): Int = findIndexOfValue(value)

val ListPreference.P0: String? get() = value

val ListPreference.N0: Array<CharSequence>? get() = entries

val Preference.i: Context get() = context
