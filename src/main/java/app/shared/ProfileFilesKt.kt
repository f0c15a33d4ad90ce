@file:JvmName("ProfileFilesKt")

package app.shared

import android.content.Context
import app.desktop.Profile
import java.io.File

fun Profile.Companion.getProfileDataDir(context: Context, profileGuid: String): File {
    // The guid is used as the path element as it stands.
    return File(context.filesDir, "profile-data/${profileGuid}")
}

/** The same directory, for callers that name it without the Profile receiver. */
fun getProfileDataDir(context: Context, profileGuid: String): File = Profile.getProfileDataDir(context, profileGuid)
