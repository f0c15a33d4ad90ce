/*
 * Packs many small stream operators into one class: each companion constant is an instance whose
 * id picks a branch in apply (mappings) or test (filters), so a constant can go wherever an
 * app.functions Function or Predicate is expected. Items arrive untyped and each branch casts
 * them, so giving a constant the wrong item type throws ClassCastException. GET_CONFERENCE unwraps
 * an Optional without checking it, so it must come after a presence filter such as IS_PRESENT
 * applied to OPTIONAL_CONFERENCE output. Ids with no branch of their own in apply or test fall
 * through to that method's else branch.
 */
package app.callflow

import app.chats.data.MyPhoneState
import app.desktop.changes
import app.desktop.TextProvider
import app.functions.Function
import app.functions.Predicate
import app.mappers.Mapper
import app.result.DataResult
import app.result.DataResultWrapper
import io.reactivex.rxjava3.core.Single
import app.session.ConnectedState
import app.session.ConnectionState
import app.session.ErrorType
import app.session.MyPhoneError
import app.tuple.TupleFactory
import com.telvafen.myphone.ResponseException
import com.telvafen.myphone.proto.ErrorCodes
import com.telvafen.myphone.proto.GenericMessage
import com.telvafen.myphone.proto.MyExtensionInfo
import com.telvafen.myphone.proto.RequestUpsertScheduledConference
import io.reactivex.rxjava3.core.Observable
import java.util.Optional

/**
 * Shared stream operators for the conference and connection flows; [id] selects
 * which mapping or filter the instance performs.
 */
class ConferenceFunctions(val id: Int) : Function<Any?, Any?>, Predicate<Any?>, TextProvider {

    /**
     * Both texts are empty and the title and subtitle below delegate to them, so every instance
     * reports blank strings.
     */
    override fun primaryText(): String = ""

    /**
     * Each branch casts item to the type it expects and returns one derived value; the result type
     * varies with id, from Optional and Single to String, Boolean and List.
     */
    override fun apply(item: Any?): Any? {
        return when (id) {
            0 -> {
                val message = item as GenericMessage
                // A message without an upsert payload becomes an empty Optional rather than null,
                // so a later IS_PRESENT or HAS_CONFERENCE filter can drop it.
                if (message.hasUpsertScheduledConference()) {
                    Optional.of<Any>(message.upsertScheduledConference)
                } else {
                    Optional.empty<Any>()
                }
            }

            // Returns a Single instead of a plain value: a PIN mismatch resolves to an empty
            // Optional, and any other throwable is re-emitted unchanged as an error.
            1 -> {
                val e = item as Throwable
                // A PIN that no longer matches the conference is treated as "no conference"
                if (e is ResponseException && e.errorCode == ErrorCodes.ConferencePinAndIdDoesNotMatch) {
                    Single.just(Optional.empty<Any>())
                } else {
                    Single.error(e)
                }
            }

            2 -> {
                // Prefixes the extension number with a star, e.g. number "101" gives "*101".
                val info = item as MyExtensionInfo
                "*" + info.number
            }

            4 -> {
                val optional = item as Optional<*>
                // Optional.get throws NoSuchElementException on an empty Optional, so this branch
                // must only see values that passed IS_PRESENT or HAS_CONFERENCE.
                optional.get() as RequestUpsertScheduledConference
            }

            5 -> {
                val message = item as GenericMessage
                // Unlike id 0 there is no presence check; a protobuf getter on an unset field
                // yields the default message.
                message.upsertScheduledConference
            }

            7 -> {
                val conference = item as RequestUpsertScheduledConference
                conference.conference.pin
            }

            8 -> {
                val conference = item as RequestUpsertScheduledConference
                conference.participants
            }

            10 -> {
                val info = item as MyExtensionInfo
                info.options.state
            }

            11 -> {
                val state = item as MyPhoneState
                // Emits a Pair of the latest options state (through INFO_OPTIONS_STATE) and the
                // latest changes value; combineLatest waits until both sources have emitted once,
                // then emits again whenever either does.
                Observable.combineLatest(state.myInfoUpdates.map(INFO_OPTIONS_STATE as Function<Any, Any>), state.changes, TupleFactory.PAIR)
            }

            13 -> {
                val info = item as MyExtensionInfo
                info.currentProfileName
            }

            14 -> {
                val info = item as MyExtensionInfo
                info.displayName
            }

            15 -> {
                val info = item as MyExtensionInfo
                info.number
            }

            16 -> {
                val profileOpt = item as Optional<Any?>
                // Optional.map leaves an empty Optional empty, so Mapper(5) runs only on a present
                // profile; a null result from it also yields empty.
                profileOpt.map(Mapper(5))
            }

            18 -> {
                item as String
                // The string is only type-checked; whatever its content, the result is the same
                // revoked-access error.
                MyPhoneError(ErrorType.REVOKED_ACCESS, 2132017684)
            }

            19 -> {
                val message = item as GenericMessage
                message.response
            }

            20 -> {
                val state = item as ConnectionState
                // A safe cast: any state that is not ConnectedState maps to an empty Optional
                // instead of failing.
                Optional.ofNullable(state as? ConnectedState)
            }

            21 -> {
                val state = item as ConnectionState
                // Same result as the test else branch, returned as a boxed Boolean for map
                // positions.
                state is ConnectedState
            }

            22 -> {
                val state = item as MyPhoneState
                state.myInfo
            }

            23 -> {
                val state = item as MyPhoneState
                // Identical to id 22; both constants map a phone state to its myInfo.
                state.myInfo
            }

            24 -> {
                val state = item as MyPhoneState
                state.changes
            }

            26 -> {
                val state = item as ConnectionState
                // An unchecked cast: a state that is not ConnectedState throws ClassCastException,
                // so this suits only items already passed by a connected-state filter such as
                // CONNECTED_CHECK.
                state as ConnectedState
            }

            27 -> {
                // Accepts null, since the cast target is nullable.
                DataResultWrapper(item as DataResult?)
            }

            else -> {
                // Reached by PARKINGS, PARKING_LIST and any other id without a branch; every
                // element is cast to Parking, so a foreign element throws.
                val array = item as Array<Any?>
                array.map { it as Parking }
            }
        }
    }

    override fun secondaryText(): String = ""

    override fun getTitle(): String = primaryText()

    override fun getSubtitle(): String = secondaryText()

    /**
     * Mirrors apply: the item is cast according to id and the returned Boolean decides whether it
     * passes.
     */
    override fun test(item: Any?): Boolean {
        return when (id) {
            // Ids 3 and 6 behave the same: present Optionals pass, empty ones are dropped.
            3 -> {
                val optional = item as Optional<*>
                optional.isPresent
            }

            6 -> {
                val optional = item as Optional<*>
                optional.isPresent
            }

            12 -> {
                val info = item as MyExtensionInfo
                info.registered
            }

            17 -> {
                val s = item as String
                // Drops only the empty string, e.g. "" fails and "1" passes.
                s.length > 0
            }

            else -> {
                // Every id other than 3, 6, 12 and 17 lands here, including CONNECTED_CHECK; only
                // a ConnectedState passes, and an item that is not a ConnectionState throws
                // ClassCastException.
                val state = item as ConnectionState
                state is ConnectedState
            }
        }
    }

    companion object {
        /**
         * One shared instance per id; the field name states the branch its id selects in apply or
         * test.
         */
        @JvmField val OPTIONAL_CONFERENCE = ConferenceFunctions(0)
        @JvmField val PIN_MISMATCH_AS_EMPTY = ConferenceFunctions(1)
        @JvmField val STAR_NUMBER = ConferenceFunctions(2)
        @JvmField val IS_PRESENT = ConferenceFunctions(3)
        @JvmField val GET_CONFERENCE = ConferenceFunctions(4)
        @JvmField val CONFERENCE = ConferenceFunctions(5)
        @JvmField val HAS_CONFERENCE = ConferenceFunctions(6)
        @JvmField val CONFERENCE_PIN = ConferenceFunctions(7)
        @JvmField val CONFERENCE_PARTICIPANTS = ConferenceFunctions(8)
        @JvmField val PARKINGS = ConferenceFunctions(9)
        @JvmField val INFO_OPTIONS_STATE = ConferenceFunctions(10)
        @JvmField val COMBINED_STATE = ConferenceFunctions(11)
        @JvmField val IS_REGISTERED = ConferenceFunctions(12)
        @JvmField val PROFILE_NAME = ConferenceFunctions(13)
        @JvmField val DISPLAY_NAME = ConferenceFunctions(14)
        @JvmField val NUMBER = ConferenceFunctions(15)
        @JvmField val PROFILE_MAPPED = ConferenceFunctions(16)
        @JvmField val NOT_EMPTY = ConferenceFunctions(17)
        @JvmField val REVOKED_ACCESS_ERROR = ConferenceFunctions(18)
        @JvmField val RESPONSE = ConferenceFunctions(19)
        @JvmField val CONNECTED_OPTIONAL = ConferenceFunctions(20)
        @JvmField val IS_CONNECTED = ConferenceFunctions(21)
        @JvmField val MY_INFO = ConferenceFunctions(22)
        @JvmField val EXTENSION_INFO = ConferenceFunctions(23)
        @JvmField val CHANGES = ConferenceFunctions(24)
        @JvmField val CONNECTED_CHECK = ConferenceFunctions(25)
        @JvmField val AS_CONNECTED = ConferenceFunctions(26)
        @JvmField val WRAP_RESULT = ConferenceFunctions(27)
        @JvmField val PARKING_LIST = ConferenceFunctions(28)

        /** The outbound rules service's name for [CONNECTED_OPTIONAL]: the connected state, or empty. */
        @JvmField val STATE_TO_OPTIONAL_QUERY: io.reactivex.rxjava3.functions.Function<Any, Any> =
            io.reactivex.rxjava3.functions.Function { CONNECTED_OPTIONAL.apply(it)!! }
    }
}
