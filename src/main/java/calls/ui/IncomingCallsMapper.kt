/*
 * Maps a list of calls, or the user's extension info, to what the incoming-call screen shows, with
 * kind choosing the branch. For kind 0, each call's state stream becomes Optional(call) while
 * ringing, and the latest values are combined into the ringing subset. switchMap then builds one
 * CallItem stream per ringing call and drops the previous streams whenever that subset changes.
 */
package calls.ui

import app.call2.CallConnection as CallInterface2
import com.telvafen.myphone.proto.MyExtensionInfo
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

class IncomingCallsMapper(val viewModel: IncomingCallsViewModel, val kind: Int) : Function<Any, Any> {

    override fun apply(o: Any): Any {
        return when (kind) {
            0 -> {
                // hasCalls below is taken from every call in this list, ringing or not, so it can
                // be true while items is empty.
                val allCalls = o as List<CallInterface2>
                // distinctUntilChanged drops states that map to an equal Optional, so the ringing
                // list is not recomputed for each non-ringing state change.
                val observables = allCalls.map { call ->
                    call.stateChanges
                        .map(CallStateMapper(call, 2))
                        .distinctUntilChanged()
                }
                (if (observables.isEmpty()) Observable.just<Any>(emptyList<Any>())
                else Observable.combineLatest(observables, CallItemMapper.MAP_ARRAY_TO_OPTIONAL_LIST))
                    .map(CallItemMapper.MAP_RINGING_CALLS)
                    .switchMap { ringingCalls ->
                        val itemStreams = (ringingCalls as List<CallInterface2>).map { call ->
                            Observable.combineLatest(
                                call.infoUpdates,
                                call.infoUpdates.switchMap(UserPictureMapper(viewModel)),
                                CallStateMapper(call, 0))
                        }
                        (if (itemStreams.isEmpty()) Observable.just<Any>(emptyList<CallItem>())
                        else Observable.combineLatest(itemStreams, CallItemMapper.MAP_ARRAY_TO_LIST))
                            .map { items -> CallsPresentation(allCalls.isNotEmpty(), items as List<CallItem>) }
                    }
            }
            else -> {
                val my = o as MyExtensionInfo
                val myVoicemailEnabled = viewModel.myPhoneController.settings?.options?.voicemailEnabled ?: false
                // Returns the extension's own voicemail flag when voicemail is enabled, otherwise true.
                if (myVoicemailEnabled) my.vmailEnabled else true
            }
        }
    }

}
