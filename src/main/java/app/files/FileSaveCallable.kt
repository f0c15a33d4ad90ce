package app.files

import android.content.ContentValues
import android.content.Context
import android.provider.MediaStore
import io.reactivex.rxjava3.functions.Action
import java.io.File
import java.io.IOException

/** Saves a copy of [file] under [filename] in the device's public Downloads folder. */
class FileSaveCallable(private val context: Context, private val file: File, private val filename: String) : Action {
    override fun run() {
        val resolver = context.contentResolver
        val values = ContentValues()
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, filename)
        val uri = resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values)
            ?: throw IOException("cannot create $filename in Downloads")
        val output = resolver.openOutputStream(uri) ?: throw IOException("cannot write $uri")
        output.use { out -> file.inputStream().use { it.copyTo(out) } }
    }
}
