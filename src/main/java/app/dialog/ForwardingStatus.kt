package app.dialog

import app.recording.DownloadTaskHelper

class ForwardingStatus(
    val type: Int,
    val text: String,
    val inputType: CallHandle
) {
    /** The status whose type and handle a new text is set on (this one). */
    val helper: ForwardingStatus get() = this

    /** The status type, as the text dialog copies it. */
    val value: Int get() = type

    /** The handle the status applies to, as the text dialog copies it. */
    val data: CallHandle get() = inputType

    /**
     * text is dropped here; only type and inputType reach the DownloadTaskHelper.
     */
    fun toInputField():
        DownloadTaskHelper {
        return DownloadTaskHelper(type, inputType)
    }
}
