package app.conference.schedule

import com.telvafen.myphone.IMyPhoneController
import com.telvafen.myphone.proto.GenericMessage
import com.telvafen.myphone.proto.RequestUpsertScheduledConference
import io.reactivex.rxjava3.core.Single

/** Sends a scheduled conference to the server to be created or updated; the server's answer follows. */
fun IMyPhoneController.upsertConference(request: RequestUpsertScheduledConference): Single<GenericMessage> =
    sendRequest(request)
