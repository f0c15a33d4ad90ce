/*
 * Builds the path filesDir/datastore/<name>.preferences_pb from the application context; nothing
 * is created on disk.
 */
@file:JvmName("DataStoreFilesKt")

package app.shared

import android.content.Context
import java.io.File

fun Context.getPreferencesFile(name: String): File {
    val fileName = "$name.preferences_pb"
    val file = File(applicationContext.filesDir, "datastore/" + fileName)
    return file
}
