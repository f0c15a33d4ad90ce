/*
 * Resolves the voicemails folder inside a profile's data directory, for example
 * filesDir/profile-data/<guid>/voicemails.
 */
@file:JvmName("VoicemailFilesKt")

package app.shared

import android.content.Context
import app.desktop.Profile
import java.io.File

fun getVoicemailDir(context: Context, profileGuid: String): File {
    return File(Profile.getProfileDataDir(context, profileGuid), "voicemails")
}
