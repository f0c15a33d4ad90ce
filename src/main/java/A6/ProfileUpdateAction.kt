package A6

import app.desktop.Profile
import app.session.PbxVersion
import io.reactivex.rxjava3.functions.Action

/**
 * Profile updates that run as steps of a flow, picked by kind. Kind 16 remembers the server
 * version the session was opened with in the profile (the "PbxVersion" setting).
 */
class ProfileUpdateAction(val profile: Profile, val kind: Int, val captured: Any?) : Action {

    override fun run() {
        when (kind) {
            16 -> {
                val version = captured as PbxVersion
                profile.edit { putString("profile.last_server_version", version.toString()) }
            }
            else -> throw IllegalStateException("Unknown profile step $kind")
        }
    }
}
