package app.session

import app.callflow.ForwardState
import app.http.UrlSet as ActiveUrlsHolder

data class ConnectedState(
    val profileGuid: String,
    val myExtension: String,
    val activeUrls: ActiveUrlsHolder,
    val features: ForwardState,
    val vmailNumber: String
) : ConnectionState {
    /**
     * The explicit toString keeps the CONNECTED label in the log line written by
     * setConnectionState.
     */
    override fun toString(): String =
        "CONNECTED(profileGuid=$profileGuid, myExtension=$myExtension, activeUrls=$activeUrls, features=$features, vmailNumber=$vmailNumber)"

    /**
     * The session's recording settings (PipelineStep arm 22): enabled lets a recording show its
     * summary and transcription. Servers the app accepts support both (see ForwardState).
     */
    val settings: RecordingSettings get() = RecordingSettings(true)

    data class RecordingSettings(val enabled: Boolean)
}
