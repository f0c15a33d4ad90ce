package app.dialog

import app.recording.DownloadTaskHelper

class ForwardingStatus(
    val type: Int,
    val text: String,
    val inputType: CallHandle
) {
    /**
     * text is dropped here; only type and inputType reach the DownloadTaskHelper.
     */
    fun toInputField():
        DownloadTaskHelper {
        return DownloadTaskHelper(type, inputType)
    }
}
