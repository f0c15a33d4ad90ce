/*
 * Uses one set of identifiers two ways: case 0 writes it under "profile.chatDrafts", and any other
 * case keeps only contacts whose uniqueIdentifier is absent from it.
 */
package app.desktop

import android.content.SharedPreferences

import com.telvafen.syronor.contacts.ImmutableContact

class DraftsPrefsFilter(val caseIndex: Int, val drafts: Set<String>) : (Any?) -> Any? {

	override fun invoke(param1: Any?): Any? {
		return when (caseIndex) {
			0 -> {
				(param1 as SharedPreferences.Editor).putStringSet("profile.chatDrafts", drafts)
				// Returns Unit because this case only edits.
				Unit
			}
			else -> !drafts.contains((param1 as ImmutableContact).uniqueIdentifier)
		}
	}
}
