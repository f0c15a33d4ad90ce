package app.voicemail

import app.session.ConnectedState
import app.shared.getVoicemailDir
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function
import java.io.File

/**
 * The file check before a voicemail download: for the open session, the profile's voicemail
 * folder is made if missing and the voicemail's file in it is the result.
 */
class VoicemailFileFunction(
    val service: VoicemailService,
    val filename: String?
) : Function<Any, SingleSource<File>> {

    override fun apply(session: Any): SingleSource<File> = Single.fromCallable {
        val dir = getVoicemailDir(service.context, (session as ConnectedState).profileGuid)
        if (!dir.isDirectory && !dir.mkdirs()) {
            throw RuntimeException("failed to create voicemail directory")
        }
        File(dir, filename ?: "")
    }
}
