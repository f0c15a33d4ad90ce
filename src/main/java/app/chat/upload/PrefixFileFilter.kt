/*
 * Accepts a file only when its name begins with the prefix, compared case-sensitively.
 */
package app.chat.upload

import java.io.File
import java.io.FileFilter

class PrefixFileFilter(private val prefix: String) : FileFilter {
    override fun accept(file: File): Boolean {
        return file.name.startsWith(prefix)
    }
}
