/*
 * Builds a call-recording control request from call info and the user's own extension. It then
 * sends the request through the controller's connect call and wraps the result.
 */
package app.callflow

import com.telvafen.myphone.proto.RecordingAction
import com.telvafen.myphone.proto.RequestControlCallRecording
import com.telvafen.myphone.proto.RequestControlCallRecordingKt
import io.reactivex.rxjava3.functions.Function

class RecordingRequestMapper(val manager: MfCallManager, val profile: CallInfo2, val resume: Boolean) : Function<Any, Any> {
    override fun apply(obj: Any): Any {
        val myExtension = obj as String
        val myPhoneController = manager.mfController
        val builder = RequestControlCallRecording.newBuilder()
        val dsl = RequestControlCallRecordingKt.Dsl(builder)
        val duration = profile.duration
        dsl.setDuration(duration)
        dsl.setCallId(myExtension)
        // Enabled is true only when the call's participant is on the user's own extension.
        dsl.setEnabled(profile.participant.extension == myExtension)
        // With resume false the action is Pause. With resume true, a PAUSED recording gets Resume
        // and any other state gets Start.
        dsl.setAction(if(resume)
                        if (profile.recordingState == RecordingState.PAUSED) {
                            RecordingAction.Resume
                        }
                        else RecordingAction.Start
        else RecordingAction.Pause)

        return D7.f_2(5, myPhoneController.connect(dsl.build()))
    }
}
