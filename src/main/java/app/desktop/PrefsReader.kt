/*
 * Reads one profile value from owner.prefs per caseIndex: the last selected contact group, a
 * recordings visibility flag, access token fields or the refresh token. Missing keys fall back to
 * defaults, so no case returns null.
 */
package app.desktop

import groups.ContactGroup

import json.JsonCodec

import java.time.Instant
import java.util.Optional
import java.util.concurrent.Callable

import time.Timestamp

// Reads one stored profile value; caseIndex selects which one.
class PrefsReader(val owner: ProfileStore, val caseIndex: Int) : Callable<Any?> {

	override fun call(): Any? {
		return when (caseIndex) {
			0 -> {
				var stored = owner.prefs.getString("profile.lastSelectedGroup", "")
				var group: ContactGroup? = null
				if (stored != null) {
					// An empty stored string counts as no selection.
					if (stored.length <= 0) stored = null
					if (stored != null) {
						try {
							group = JsonCodec.DEFAULT.decode(ContactGroup.serializer(), stored) as ContactGroup
						} catch (e: Exception) {
							// A value that fails to decode is reported, and an empty Optional is
							// returned.
							owner.reporter.error(ProfileStore.TAG, "Failed to parse the selected group", e)
						}
					}
				}
				Optional.ofNullable(group)
			}
			1 -> owner.prefs.getBoolean("profile.last_recordings_visibility", false)
			2 -> owner.prefs.getString("profile.access_token", null) ?: ""
			// A missing expiration reads as 0, which is the epoch instant.
			3 -> Timestamp(Instant.ofEpochMilli(owner.prefs.getLong("profile.access_token_expiration", 0L)))
			4 -> owner.prefs.getString("profile.access_token_type", "") ?: ""
			else -> owner.prefs.getString("profile.refresh_token", null) ?: ""
		}
	}
}
