/*
 * Gathers small Rx operator bodies into one enum. Each constant is passed on as a BiFunction,
 * Function or Predicate, and the method that gets called switches on the constant to pick its
 * branch. A constant that a method does not list falls into that method's else branch. Each branch
 * casts its input, so a value of another type throws ClassCastException.
 */
package app.call2

import app.call.CallContainer
import app.call.CallController
import app.callflow.CallFeature
import app.callflow.CallInfo2
import com.telvafen.vce.SipDialogIdentifier
import java.util.Optional
import kotlin.jvm.optionals.getOrNull
import telecom.AudioRoute
import telecom.AudioState
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Predicate
import io.reactivex.rxjava3.functions.Function

internal enum class CallPipelineFunction :
    BiFunction<Any, Any, Any>,
    Function<Any, Any>,
    Predicate<Any> {
    UPDATE_CALL_SET,
    TO_CALL_INFO,
    GET_STATE_VALUE,
    // List
    MERGE_LISTS,
    NON_EMPTY_LIST,
    NON_EMPTY_CALLS,
    IS_TRUE,
    // Wrappers
    WRAP_OPTIONAL,
    GET_SERVICE_ID,
    // String
    NON_EMPTY_STRING,
    GET_DISPLAY_NAME,
    NON_BLANK,
    GET_NUMBER,
    GET_NUMBER_FROM_OPTIONAL,
    IS_PRESENT_MAPPER,
    GET_STATE_FROM_CALL,
    IS_PRESENT,
    IS_PRESENT_DIRECT,
    UNWRAP_OPTIONAL,
    HAS_VALUE,
    IS_FLAG_SET,
    IS_DISCONNECTED,
    IS_ANY_PRESENT,
    UNWRAP_ACCOUNT,
    HAS_ACCOUNT,
    UNWRAP_SESSION,
    WRAP_STATE,
    MAP_CALL_STATE,
    // Predicates
    HAS_TRANSFER;

    @Suppress("UNCHECKED_CAST")
    override fun apply(t: Any, u: Any): Any {
        return when (this) {
            // Folds AudioDeviceListener events into the running device set. For example, {A,B}
            // with (Add,{B,C}) gives {A,B,C}, and with (Substract,{B}) gives {A}.
            UPDATE_CALL_SET -> {
                t as Set<Any?>
                (u as Pair<AudioDeviceChange, Set<Any?>>).let { (type, calls) ->
                    when (type) {
                        AudioDeviceChange.Add -> t + calls
                        AudioDeviceChange.Substract -> t - calls
                    }
                }
            }
            else -> {
                // Merges a reported app.call.CallState2 into the local CallState2. An empty
                // Optional, or a local DISCONNECTED, keeps the local state. A reported RINGING
                // while the local state is ACTIVATION also keeps ACTIVATION.
                var defaultState = t as CallState2
                val optionalCallState = u as Optional<app.call.CallState2>
                if (optionalCallState.isPresent && defaultState != CallState2.DISCONNECTED) {
                    if (optionalCallState.get() == app.call.CallState2.RINGING && defaultState == CallState2.ACTIVATION) {
                        return CallState2.ACTIVATION
                    }
                    // the reported state is mapped onto the local one by its position
                    defaultState = when (optionalCallState.get().ordinal) {
                        0 -> CallState2.RINGING
                        1 -> CallState2.DIALING
                        2 -> CallState2.ACTIVE
                        3 -> CallState2.HOLDING
                        4 -> CallState2.HELD
                        // For example, reported ordinal 2 gives ACTIVE. Once ordinal 5 has given
                        // DISCONNECTED, the check above ignores every later report.
                        5 -> CallState2.DISCONNECTED
                        else -> throw NoWhenBranchMatchedException()
                    }
                }
                defaultState
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun apply(t: Any): Any {
        return when (this) {
            TO_CALL_INFO -> {
                // When the route is empty the device set is dropped and AudioState.EMPTY is
                // returned.
                val (route, devices) = t as Pair<Optional<AudioRoute>, Set<AudioRoute>>
                val currentRoute = route.getOrNull()
                if (currentRoute != null) AudioState(currentRoute, devices.toList()) else AudioState.EMPTY
            }
            GET_STATE_VALUE -> (t as AudioState).availableDevices
            MERGE_LISTS -> {
                val (first, second) = t as Pair<List<Any?>, List<Any?>>
                // The second list comes first: ([a],[b]) gives [b,a].
                second + first
            }
            NON_EMPTY_CALLS -> (t as List<Any?>).isNotEmpty()
            WRAP_OPTIONAL -> Optional.of(t as SipDialogIdentifier)
            // Optional.get throws NoSuchElementException on an empty Optional. The same holds for
            // the two lines after this one.
            UNWRAP_OPTIONAL -> (t as Optional<*>).get() as CallContainer
            UNWRAP_SESSION -> (t as Optional<*>).get() as CallInfo2
            UNWRAP_ACCOUNT -> (t as Optional<*>).get() as CallInfo2
            GET_SERVICE_ID -> (t as ServerInfo).callData.serviceId
            // Returns the conference owner's extension only when it differs from myExtNumber. For
            // example, owner 101 with my extension 101 gives "", and missing confData also gives
            // "".
            GET_DISPLAY_NAME -> {
                val serverInfo = t as ServerInfo
                serverInfo.confData
                    ?.takeUnless { t.confData?.ownerExtension == t.myExtNumber }
                    ?.ownerExtension
                    ?: ""
            }
            // Gives "" when the handle is empty or is not a CallConnection.
            GET_NUMBER -> ((t as Optional<CallHandle>).orElse(null) as? CallConnection)?.initialData?.number ?: ""
            GET_NUMBER_FROM_OPTIONAL -> (t as Optional<CallConnection>).orElse(null)?.initialData?.number ?: ""

            IS_PRESENT_MAPPER -> (t as Optional<*>).isPresent
            GET_STATE_FROM_CALL -> (t as CallController).session.state()

            else -> Optional.of(t as app.call.CallState2)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun test(t: Any): Boolean {
        // A constant not listed here, such as HAS_TRANSFER, reaches else. That branch checks
        // whether the CallInfo2 in the pair's second slot has the Transfer feature.
        return when (this) {
            IS_TRUE -> t as Boolean
            NON_EMPTY_LIST -> (t as List<Any?>).isNotEmpty()
            HAS_VALUE -> (t as Optional<*>).isPresent
            IS_PRESENT -> (t as Optional<*>).isPresent
            IS_PRESENT_DIRECT -> (t as Optional<*>).isPresent
            IS_ANY_PRESENT -> (t as Optional<*>).isPresent
            HAS_ACCOUNT -> (t as Optional<*>).isPresent
            NON_EMPTY_STRING -> (t as String).isNotEmpty()
            IS_FLAG_SET -> {
                // An empty Optional, or a conference flag that is false, gives false.
                val conf = (t as Optional<*>).orElse(null) as ConferenceInfo?
                conf?.isConference == true
            }
            // Only emptiness is tested, as in NON_EMPTY_STRING.
            NON_BLANK -> (t as String).isNotEmpty()
            IS_DISCONNECTED -> t == CallState2.DISCONNECTED
            else -> (t as Pair<Any?, CallInfo2>).second.features.contains(CallFeature.Transfer)
        }
    }
}
