/*
 * Wraps a File as an ImagePreviewSource whose equality, hash code and string form depend only on
 * that File, so two wrappers of equal files compare equal.
 */
package app.chat2

import app.util.ImagePreviewSource
import java.io.File

class StorageFile(val file: File) : ImagePreviewSource() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StorageFile) return false

        if (file != other.file) return false

        return true
    }

    override fun hashCode(): Int {
        return file.hashCode()
    }

    override fun toString(): String {
        return "StorageFile(file=$file)"
    }
}
