/*
 * Takes a file for a transfer state; kind 0 requires the owner to be a SendFileState and any other
 * kind a ReceiveFileState, else the cast throws ClassCastException.
 */
package app.chat2

import java.io.File

class FileCallback(
    private val owner: AttendantTransferState,
    private val kind: Int
) : y7.j_2<File, Any> {
    override fun apply(t: File): Any {
        when (kind) {
            0 -> {
                owner as SendFileState
                throw NullPointerException()
            }
            else -> {
                owner as ReceiveFileState
                throw NullPointerException()
            }
        }
    }
}
