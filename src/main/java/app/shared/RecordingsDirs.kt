/*
 * Resolves a profile's recordings directory as a subfolder of its data directory.
 */
package app.shared

import android.content.Context
import java.io.File

fun getRecordingsDir(context: Context, profileGuid: String): File {
  return File(getProfileDataDir(context, profileGuid), "recordings")
}
