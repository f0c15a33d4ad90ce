/*
 * Runs a hold or activate step on a call container's SIP call as an RxJava Action: action 0 holds,
 * and any other value activates. Hold and activate share the container's pendingCancel flag. A
 * successful hold from HELD sets the flag and notifies the call's selfListener, and a later
 * successful retrieve clears it and notifies again. When no SIP call exists yet, activation may
 * postpone or perform a pickup instead.
 */
package app.call

import app.desktop.LogLevel
import app.desktop.ServiceState
import app.assistant.ForegroundState
import app.dispatch4.Feature2
import com.telvafen.vce.CallState
import io.reactivex.rxjava3.functions.Action

class CallStateRunnable(
    private val owner: CallContainer,
    private val action: Int,
) : Action {
    override fun run() {
        if (action == 0) {
            // "hold" action
            val call = owner.call
            if (call != null) {
                // The state is read before hold(), so the check below tests the state the call had
                // when the hold was requested.
                val callState = call.state
                owner.logger.log(level = LogLevel.Info, tag = CallContainer.TAG) {
                    "setOnHold, callState=$callState, id=${owner.callParams.uuid}"
                }

                val holdSuccess = call.hold()
                if (!holdSuccess) {
                    owner.logger.log(level = LogLevel.Warning, tag = CallContainer.TAG) {
                        "setOnHold failed, id=${owner.callParams.uuid}"
                    }
                }

                // The call is held: remember it and notify the call's own listener
                if (holdSuccess && callState == CallState.HELD) {
                    owner.pendingCancel = true
                    owner.call?.selfListener?.hold()
                }
            } else {
                owner.logger.log(level = LogLevel.Warning, tag = CallContainer.TAG) { "setOnHold, call is not set" }
            }
        } else {
            // "activate" action
            val isPickupCall = owner.isPickupCall
            // Missing values fall back to BACKGROUND and Off, and both of these favour postponing
            // a pickup.
            val appState = owner.appStateObserver.appStateSubject.value as ForegroundState? ?: ForegroundState.BACKGROUND
            val serviceState = owner.sipServiceObserver.value ?: ServiceState.Off

            owner.logger.log(level = LogLevel.Info, tag = CallContainer.TAG) {
                "setActive, isPickup=${isPickupCall}, pendingPickup=${owner.pickupPending}" +
                        ", appState=${appState}, serviceState=${serviceState}" +
                        ", id=${owner.callParams.uuid}"
            }

            // Pickup is postponed only when all five conditions hold, e.g. a pickup with no call,
            // the feature on, the app in background and the service Off; pickupPending records
            // this for later.
            val shouldPostponePickup = isPickupCall &&
                    owner.call == null &&
                    owner.featureRegistry.isEnabled(feature = Feature2.FgsTypeBackgroundLimitations) &&
                    appState == ForegroundState.BACKGROUND &&
                    serviceState != ServiceState.Microphone

            if (shouldPostponePickup) {
                // Postpone the pickup while the app is in the background without the microphone service
                owner.logger.log(level = LogLevel.Info, tag = CallContainer.TAG) { "Postponing the pickup" }
                owner.pickupPending = true
                return
            }

            // This check must come after the postpone check, because both start from a pickup call
            // with no SIP call.
            if (isPickupCall && owner.call == null) {
                owner.performPickup()
                return
            }

            val call = owner.call
            if (call == null) {
                owner.logger.log(level = LogLevel.Warning, tag = CallContainer.TAG) {
                    "setActive - it's impossible to activate call now"
                }
                return
            }

            // HELD and HOLD are retrieved, RINGING is answered, and every other state is only
            // logged.
            val callState = call.state
            when (callState) {
                CallState.HELD, CallState.HOLD -> {
                    val success = call.retrieve()
                    owner.logger.log(level = LogLevel.Info, tag = CallContainer.TAG) {
                        "setActive - retrieve, callState=$callState, res=$success"
                    }
                    if (success) {
                        // pendingCancel is consumed only after a successful retrieve, so a failed
                        // retrieve leaves it set for the next attempt.
                        if (owner.pendingCancel) {
                            owner.pendingCancel = false
                            owner.call?.selfListener?.held()
                        }
                    }
                }
                CallState.RINGING -> {
                    val success = call.answer()
                    owner.logger.log(level = LogLevel.Info, tag = CallContainer.TAG) {
                        "setActive - answer, callState=$callState, res=$success"
                    }
                }
                else -> {
                    owner.logger.log(level = LogLevel.Warning, tag = CallContainer.TAG) {
                        "setActive - strange state $callState"
                    }
                }
            }
        }
    }
}
