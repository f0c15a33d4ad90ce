package app.session

import app.desktop.Profile

/** The profile's voicemail extension (the provisioned "Voicemail" setting), shown while connected. */
val Profile.voicemailInternal: String
    get() = prefs.getString("account.vmailExt", "") ?: ""
