package app.storage

import app.dialog.ContactFieldFactory

/**
 * A byte count as text for reports ("12Mb", "512Kb", "80b"); -1, the "unknown" of the storage
 * and memory queries, stays "unknown".
 */
object SizeFormatter {
    @JvmStatic
    fun format(bytes: Long): String = if (bytes < 0) "unknown" else ContactFieldFactory.formatSize(bytes)
}
