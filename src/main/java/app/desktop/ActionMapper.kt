/*
 * Bundles many small stream operators into one class. Each instance carries a kind number, and
 * whichever RxJava method a stream calls switches on that kind: the one-argument map, the two- or
 * three-argument combine, or the filter test. The same kind means different things in each method,
 * and a kind that a method does not list falls to that method's else arm. Inputs arrive as Any and
 * are cast, so a value of the wrong type fails with ClassCastException.
 */
package app.desktop

import app.rx.RxSchedulers
import io.reactivex.rxjava3.subjects.BehaviorSubject
import app.call.VideoState
import app.chats.data.MyPhoneState
import app.chats.data.MyPhoneStateMappers
import app.dialog.DialogContentType
import app.dialog.DialogResult
import app.dialog.InputDialogData
import app.session.ConnectedState
import app.session.ConnectingState
import app.session.ConnectionState
import app.session.ErrorType
import app.session.MyPhoneError
import app.call2.CallState2 as CallState
import app.call2.CallConnection as SipCall
import com.telvafen.myphone.proto.MyExtensionInfo
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Function3
import io.reactivex.rxjava3.functions.Predicate
import java.util.Optional

class ActionMapper(val kind: Int) : Function<Any, Any>, BiFunction<Any, Any, Any>, Function3<Any, Any, Any, Any>, Predicate<Any> {
    override fun apply(o: Any): Any {
        when (kind) {
            1 -> {
                val enabled = o as Boolean
                // The flag picks one of two resource ids and is also passed on unchanged as the
                // first DialogResult argument.
                val textRes = if (enabled) 2132018448 else 2132018447
                return DialogResult(enabled, textRes, 2132017361, 38)
            }
            2 -> {
                val state = o as MyPhoneState
                // A missing profile or message gives an empty string, and surrounding whitespace
                // is trimmed, so "  Away " opens the dialog as "Away".
                val text = state.forwardingProfile?.customMessage?.trim() ?: ""
                return InputDialogData(2132017783, text, DialogContentType.Text)
            }
            3 -> {
                val state = o as MyPhoneState
                // Returns an observable rather than a value: the state's store subject is cast to
                // BehaviorSubject and its emissions are mapped through MyPhoneStateMappers.
                return (state.store.subject as BehaviorSubject<*>).map(MyPhoneStateMappers.STATE_0)
            }
            4 -> {
                val (connectionState, count) = o as Pair<*, *>
                // Counts only while connecting or connected: (ConnectedState, 3) gives 3, and any
                // other state gives 0 whatever the count.
                return if (connectionState == ConnectingState || connectionState is ConnectedState) count as Int else 0
            }
            5 -> return (o as ForwardingMenuItems).secondIcon
            7 -> return (o as ForwardingMenuItems).firstIcon
            8 -> return (o as NavigationHeaderViews).headerView
            9 -> return (o as ForwardingMenuItems).thirdItem
            11 -> return !(o as List<*>).isEmpty()
            14 -> return (o as BottomInsets).isKeyboardShown
            15 -> return (o as VideoState).enabled
            19 -> {
                // Accepts only a MyPhoneError and always maps it to true; kind 21 likewise maps
                // any ConnectionState to false.
                o as MyPhoneError
                return true
            }
            21 -> {
                o as ConnectionState
                return false
            }
            22 -> {
                val state = o as MyPhoneState
                // Drops consecutive equal results, so subscribers see only transitions.
                return state.changes.map(MyPhoneStateMappers.STATE_2).distinctUntilChanged()
            }
            24 -> {
                val (enabled, extensionInfo) = o as Pair<*, *>
                // (true, info) yields the missed call count; a false flag yields 0 without casting
                // or reading the info.
                return if (enabled as Boolean) (extensionInfo as MyExtensionInfo).missedCallsCount else 0
            }
            25 -> {
                val (destination, calls, hasPending) = o as Triple<*, *, *>
                destination as DestinationInfo
                // One destination id always yields true. For any other id, a RINGING call gives
                // true, and otherwise the pending flag decides. For example, another id with no
                // ringing call and hasPending false gives false.
                if (destination.id != 2131363131) {
                    // a ringing call keeps the destination active
                    if ((calls as List<*>).any { (it as SipCall).state == CallState.RINGING }) {
                        return true
                    }
                    return hasPending as Boolean
                }
                return true
            }
            else -> {
                // Every kind without its own arm lands here. An Optional profile becomes its
                // title, and an empty Optional or a null title gives an empty string.
                val optional = o as Optional<*>
                val profile = (if (optional.isPresent) optional.get() else null) as ForwardingProfileItem?
                return profile?.title ?: ""
            }
        }
    }

    /**
     * Kind 6 only sets the status item's visibility and returns Unit. Every other kind yields the
     * custom message while enabled and an empty string otherwise, so (false, "Back soon") gives
     * "".
     */
    override fun apply(o: Any, o1: Any): Any {
        when (kind) {
            6 -> {
                val views = o as NavigationHeaderViews
                views.statusItem.setVisible(o1 as Boolean)
                return Unit
            }
            else -> {
                val enabled = o as Boolean
                val customMessage = o1 as String
                return if (!enabled) "" else customMessage
            }
        }
    }

    /**
     * Argument order differs from the constructor order: the second and first inputs are swapped
     * when building ErrorIndicatorState.
     */
    override fun apply(isScheduledShowingMain: Any, hasPendingErrors: Any, hasGlobalErrors: Any): Any {
        // Ignores kind, so every instance builds the same ErrorIndicatorState.
        return ErrorIndicatorState(hasPendingErrors as Boolean, isScheduledShowingMain as Boolean, hasGlobalErrors as Boolean)
    }

    /**
     * Kinds without an arm, such as 23, pass only a false Boolean, because the else arm negates
     * the input.
     */
    override fun test(o: Any): Boolean {
        when (kind) {
            0 -> {
                val (_, second) = o as Pair<*, *>
                return !(second as Optional<*>).isPresent
            }
            10 -> return o as Boolean
            12 -> return (o as Optional<*>).isPresent
            13 -> return o as Boolean
            16 -> {
                val (first, second) = o as Pair<*, *>
                // Compares as nullable Booleans, so a pair passes when its values differ,
                // including null against a value; (true, true) is dropped.
                return (first as Boolean?) != (second as Boolean?)
            }
            17 -> return o as Boolean
            18 -> return (o as MyPhoneError).type != ErrorType.REVOKED_ACCESS
            20 -> {
                val state = o as ConnectionState
                return state == ConnectingState || state is ConnectedState
            }
            26 -> {
                val destination = o as DestinationInfo
                val id = destination.id
                return !(id == 2131363160 || id == 2131363161)
            }
            else -> return !(o as Boolean)
        }
    }

    companion object {
        /**
         * There is one instance for each kind from 0 to 29. A kind still falls to a method's else
         * arm when that method does not list it.
         */
        val STATE_0: ActionMapper = ActionMapper(0)
        val STATE_1: ActionMapper = ActionMapper(1)
        val STATE_2: ActionMapper = ActionMapper(2)
        val STATE_3: ActionMapper = ActionMapper(3)
        val STATE_4: ActionMapper = ActionMapper(4)
        val STATE_5: ActionMapper = ActionMapper(5)
        val STATE_6: ActionMapper = ActionMapper(6)
        val STATE_7: ActionMapper = ActionMapper(7)
        val STATE_8: ActionMapper = ActionMapper(8)
        val STATE_9: ActionMapper = ActionMapper(9)
        val STATE_10: ActionMapper = ActionMapper(10)
        val STATE_11: ActionMapper = ActionMapper(11)
        val STATE_12: ActionMapper = ActionMapper(12)
        val STATE_13: ActionMapper = ActionMapper(13)
        val STATE_14: ActionMapper = ActionMapper(14)
        val STATE_15: ActionMapper = ActionMapper(15)
        val STATE_16: ActionMapper = ActionMapper(16)
        val STATE_17: ActionMapper = ActionMapper(17)
        val STATE_18: ActionMapper = ActionMapper(18)
        val STATE_19: ActionMapper = ActionMapper(19)
        val STATE_20: ActionMapper = ActionMapper(20)
        val STATE_21: ActionMapper = ActionMapper(21)
        val STATE_22: ActionMapper = ActionMapper(22)
        val STATE_23: ActionMapper = ActionMapper(23)
        val STATE_24: ActionMapper = ActionMapper(24)
        val STATE_25: ActionMapper = ActionMapper(25)
        val STATE_26: ActionMapper = ActionMapper(26)
        val STATE_27: ActionMapper = ActionMapper(27)
        val STATE_28: ActionMapper = ActionMapper(28)
        val STATE_29: ActionMapper = ActionMapper(29)

        // The launcher view model's names for its kinds (MainScreenVm)
        val IS_RELEVANT_EVENT: ActionMapper = STATE_18
        val EVENT_TO_STATE: ActionMapper = STATE_19
        val IS_RELEVANT_CONNECTION: ActionMapper = STATE_20
        val CONNECTION_TO_STATE: ActionMapper = STATE_21
        val NETWORK_SOURCE: ActionMapper = STATE_22
        /**
         * Kind 23 negates a Boolean in test, and in the one-argument apply it reads an Optional
         * profile title.
         */
        val IS_NETWORK_OK: ActionMapper = STATE_23
        val TO_CONNECT_STATE: ActionMapper = STATE_24
        val TO_RECORDING_STATE: ActionMapper = STATE_25
        val TO_DIAL_PAD_STATE: ActionMapper = STATE_27
        val TO_SELECTED_PROFILE: ActionMapper = STATE_28
    }
}
