/*
 * Supplies many small RxJava functions and predicates for the schedule screens from one class,
 * with the integer kind choosing what each instance does. The companion holds one shared instance
 * per kind. The single-argument apply, the two-argument apply and test each switch on kind. Kinds
 * without their own branch fall into that method's else case. The two-argument functions change a
 * ScheduleFormState in place, so the order in which a stream calls them decides the resulting
 * state. The four-argument apply ignores kind and builds AddParticipantsArgs.
 */
package app.conference.schedule

import app.tuple.V
import app.tuple.i_2
import app.call2.CallConnection
import app.call2.SessionSource
import app.contacts2.SelectedParticipant
import app.shared.ChatAddressUtils
import com.telvafen.myphone.proto.MyExtensionInfo
import com.telvafen.myphone.proto.ResponseSystemParameters
import io.reactivex.rxjava3.core.Observable
import java.util.Calendar
import java.util.Optional
import mapping.ConferenceInfoMapper
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Predicate
import io.reactivex.rxjava3.functions.Function

/**
 * kind is fixed at construction and picks a branch inside each interface method; the four-argument
 * apply behaves the same for every instance.
 */
class ChatListPresenter(val kind: Int) : Function<Any, Any>, Predicate<Any>, BiFunction<Any, Any, Any>, io.reactivex.rxjava3.functions.Function4<Any, Any, Any, Any, Any> {
    companion object {
        /**
         * One instance per kind from 0 to 29; each holds no state but kind, so the same instance
         * can be reused across streams.
         */
        val TO_SCHEDULE = ChatListPresenter(0)
        val NON_BLANK = ChatListPresenter(1)
        val TO_OPTIONAL = ChatListPresenter(2)
        val TO_PARTICIPANT_LIST = ChatListPresenter(3)
        val IS_PENDING_EMPTY = ChatListPresenter(4)
        val IGNORE_ARG = ChatListPresenter(5)
        val TO_SYSTEM_PARAM_R = ChatListPresenter(6)
        val IS_FLAG_SET = ChatListPresenter(7)
        val NOT_SYSTEM_PARAM_F = ChatListPresenter(8)
        val FLAG_OR_FALSE = ChatListPresenter(9)
        val ADD_PARTICIPANTS = ChatListPresenter(10)
        val MAP_CONFERENCE_INFO = ChatListPresenter(11)
        val CALL_OBSERVABLE = ChatListPresenter(12)
        val PARTICIPANTS_OR_DEFAULT = ChatListPresenter(13)
        val IS_PRESENT = ChatListPresenter(14)
        val TO_NAME_PAIR = ChatListPresenter(15)
        val IS_PRESENT_BOXED = ChatListPresenter(16)
        val TO_ORGANIZER = ChatListPresenter(17)
        val IS_READY = ChatListPresenter(18)
        val REMOVE_PARTICIPANT = ChatListPresenter(19)
        val TO_NUMBER_WRAPPER = ChatListPresenter(20)
        val TO_STATE_FIELD = ChatListPresenter(21)
        val TO_SCHEDULE_FLAG = ChatListPresenter(22)
        val TO_MATCH_CHECK = ChatListPresenter(23)
        val TO_CALL_STATE = ChatListPresenter(24)
        val TO_SCHEDULE_ID = ChatListPresenter(25)
        val TO_SCHEDULE_STATE = ChatListPresenter(26)
        val TO_SCHEDULE_DESCRIPTION = ChatListPresenter(27)
        val TO_SCHEDULE_KEY = ChatListPresenter(28)
        val TO_SCHEDULE_NAME = ChatListPresenter(29)

        // The names the schedule screens use for some of the same functions.
        /** The conference's participants, or none without a conference. */
        val CONFERENCE_PARTICIPANTS = PARTICIPANTS_OR_DEFAULT
        /** The user's own number paired with the user's e-mail. */
        val USER_NUMBERS = TO_NAME_PAIR
        /** Whether the looked-up schedule is there. */
        val SCHEDULE_EXISTS = IS_PRESENT_BOXED
        /** The value wrapped in a present Optional. */
        @Suppress("UNCHECKED_CAST")
        val onSuccess = TO_OPTIONAL as io.reactivex.rxjava3.functions.Function<Any, Optional<Any>>
    }

    /**
     * Kinds 1, 4 and 14 have their own checks; every other kind casts the value to Boolean and
     * passes only when it is false, so a non-Boolean value throws ClassCastException.
     */
    override fun test(t: Any): Boolean =
        when (kind) {
            1 -> (t as String).isNotBlank()
            4 -> {
                val source = t as Pair<*, *>
                val hasData = source.i_2 as Boolean
                val result = source.V as ScheduleListResult
                // Passes only when i_2 is true and the result has no items; a true flag with a
                // non-empty item list fails.
                hasData && result.items.isEmpty()
            }
            14 -> (t as Optional<*>).isPresent
            else -> !(t as Boolean)
        }

    override fun apply(p0: Any, p1: Any): Any =
        when (kind) {
            10 -> {
                val scheduleState = p0 as ScheduleFormState
                @Suppress("UNCHECKED_CAST")
                val selectedParticipants = p1 as List<SelectedParticipant>
                // An empty selection leaves the state untouched, and the same state object is
                // still returned.
                if (!selectedParticipants.isEmpty()) {
                    val updated = selectedParticipants.map { item ->
                        val phoneEntry = item.contact?.communication
                            ?.let {
                                it.asSequence().filter(ScheduleListMappers.SELECT_COMMUNICATION)
                            }
                            ?: emptySequence()

                        // distinct keeps first occurrences in order, so an entry that is both
                        // selected and found on the contact appears once; a null contact or null
                        // communication adds nothing.
                        val existingNumbers =
                            (item.selectedEntries.asSequence() + phoneEntry).distinct().toList()

                        item.copy(selectedEntries = existingNumbers)
                    }

                    // New participants go after the ones already visible; this step does not check
                    // them against existing participants.
                    val finalList = scheduleState.visibleParticipants + updated
                    scheduleState.setParticipants(finalList)
                }
                scheduleState
            }
            18 -> {
                val meetingName = p0 as String
                val state = p1 as ScheduleFormState
                // The state is changed in place, and callers only get Unit back.
                state.meetingName = meetingName
                Unit
            }
            19 -> {
                val participant = p0 as SelectedParticipant
                val state = p1 as ScheduleFormState
                val existing = state.visibleParticipants
                // removed turns true at the first equal item, so removing A from [A, B, A] leaves
                // [B, A].
                var removed = false

                // Only the first matching participant is dropped
                val updated = existing.filter { item ->
                    if (!removed && item == participant) {
                        removed = true
                        false
                    } else {
                        true
                    }
                }

                state.setParticipants(updated)
                Unit
            }
            else -> {
                // Every two-argument kind other than 10, 18 and 19 ends here and stores p0 as
                // isNewSchedule.
                val isNew = p0 as Boolean
                val state = p1 as ScheduleFormState
                state.isNewSchedule = isNew
                Unit
            }
        }

    override fun apply(p1: Any, p2: Any, p3: Any, p4: Any): Any {
        val info = p1 as ScheduleTitle
        val p2b = p2 as Boolean
        val p3b = p3 as Boolean
        val p4b = p4 as Boolean
        // The mode is 11 when p3 is false and p2 or p4 is true, otherwise 8. For example, p2=true,
        // p3=false, p4=false gives 11, while p3=true always gives 8; a null details becomes an
        // empty string.
        val args = AddParticipantsArgs(
            info.details.orEmpty(),
            if (!p3b && (p2b || p4b)) 11 else 8
        )
        return args
    }

    /**
     * Kinds with no branch here, such as 29, wrap the String in JoinConference; a wrong input type
     * throws ClassCastException.
     */
    override fun apply(p1: Any): Any =
        when (kind) {
            0 -> CalendarDateTime(p1 as Calendar)
            2 -> Optional.of(p1 as Any)
            3 -> (p1 as List<*>).toList()
            5 -> Unit
            6 -> (p1 as ResponseSystemParameters).confCallParticipants
            // Kinds 7 and 9 both give true only for a present Conference whose isActive is true;
            // an empty Optional gives false.
            7 -> {
                val optional = p1 as Optional<*>
                (optional.orElse(null) as Conference?)?.isActive == true
            }
            8 -> !(p1 as ResponseSystemParameters).webMeetingIsDisabled
            9 -> ((p1 as Optional<Conference>).orElse(null)?.isActive ?: false)
            // An empty Optional stays empty; a present value is converted by
            // ConferenceInfoMapper(8).
            11 -> (p1 as Optional<*>).map(ConferenceInfoMapper(8))
            12 -> {
                val wrapped = p1 as Optional<SessionSource>
                val source = wrapped.orElse(null)
                // Without a session the stream emits one empty Optional, so downstream still gets
                // a value; otherwise the source must be a CallConnection or the cast throws.
                if (source == null) {
                    Observable.just(Optional.empty<Any>())
                } else {
                    (source as CallConnection).transferTarget.map(MAP_CONFERENCE_INFO)
                }
            }
            13 -> {
                val opt = p1 as Optional<Conference>
                opt.orElse(null)?.participants ?: emptyList<Any>()
            }
            15 -> (p1 as MyExtensionInfo).let { info: MyExtensionInfo -> Pair(info.number, info.email) }
            16 -> (p1 as Optional<*>).isPresent
            17 -> {
                val pair = p1 as Pair<*, *>
                val params = pair.i_2 as ResponseSystemParameters
                val info = pair.V as MyExtensionInfo
                // The display name follows the isLastFirst system parameter; the e-mail is passed
                // along unchanged.
                ScheduleTitle(
                    ChatAddressUtils.displayName(info, params.isLastFirst),
                    info.email
                )
            }
            22 -> {
                val state = p1 as ScheduleFormState
                state.isSaving && state.isFilterEnabled
            }
            24 -> {
                // Only the cast is checked; the Boolean value itself is dropped.
                p1 as Boolean
                Unit
            }
            25 -> {
                val state = p1 as ScheduleFormState
                // endTime.value is cast, so a null or non-Calendar value throws.
                state.endTime.value as Calendar
            }
            26 -> {
                val pair = p1 as Pair<*, *>
                val state = pair.i_2 as ScheduleFormState
                val scheduleId = pair.V as Optional<*>
                // An empty Optional compares as null, so it matches only a null scheduleIdentity.
                scheduleId.orElse(null) == state.scheduleIdentity
            }
            27 -> {
                val state = p1 as ScheduleFormState
                state.scheduleIdentity
            }
            28 -> {
                val state = p1 as ScheduleFormState
                state.isFilterEnabled
            }
            else -> JoinConference(p1 as String)
        }
}
