/*
 * Gathers many small Rx operators behind one class. The kind given at construction picks the
 * branch in the one-argument apply and in test, while the five-argument apply and the two-argument
 * AND ignore it. The companion holds one shared instance per kind for the launcher screen and the
 * other mappers, and the aliases at its end give some kinds a second name. The work covers
 * top-panel visibility, server lookup, extension state streams, queue checks and deduplication of
 * profile lists.
 */
package app.desktop

import com.telvafen.syronor.R
import io.reactivex.rxjava3.core.Maybe
import app.agentlist.QueueItem as AgentQueue
import app.chats.data.ContactMappers
import app.chats.data.MyPhoneState
import app.mapping.ProfileOptionMapper
import app.session.AuthenticationData
import app.session.ProfileWarning
import com.telvafen.myphone.proto.MyExtensionInfo
import com.telvafen.syronor.dialer.OptionalDataMapper
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate
import io.reactivex.rxjava3.kotlin.Observables
import java.util.Optional

class ProfileMappers(val kind: Int) : Function<Any, Any>, io.reactivex.rxjava3.functions.Function5<Any, Any, Any, Any, Any, Any>,
    BiFunction<Any, Any, Any>, Predicate<Any> {

    /**
     * Returns false unless a call is active or held. It then returns true only when all three
     * hold: the destination is not timers with a current call present, the id is not the single
     * excluded number, and the panel is not hidden. For example, an active call on timers with a
     * current call gives false.
     */
    override fun apply(o: Any, o1: Any, o2: Any, o3: Any, o4: Any): Any {
        val call_active_ = o as Boolean
        val destination_ = o1 as DestinationInfo
        val call_held_ = o2 as Boolean
        val panel_hidden_ = o3 as Boolean
        val currentCallOpt = o4 as Optional<*>

        if (!call_active_ && !call_held_) return false

        val id = destination_.id
        return (id != R.id.dest_timers || !currentCallOpt.isPresent) && id != 2131363160 && !panel_hidden_
    }

    /**
     * Kinds without their own branch, such as 10, 13, 24 and 29, reach the last branch, which
     * expects AuthenticationData and wraps it in an Optional.
     */
    override fun apply(o: Any): Any {
        return when (kind) {
            0 -> {
                val badge_ = o as CallBadgeData
                TopPanelState(Optional.of(badge_), true)
            }
            1 -> {
                val destination_ = o as DestinationInfo
                val id = destination_.id
                // Either of these two ids hides the panel. Any other destination shows it with no
                // badge.
                val is_special_ = id == 2131363160 || id == 2131363161
                TopPanelState(Optional.empty(), !is_special_)
            }
            2 -> {
                val profileOpt = o as Optional<*>
                val profile_ = (if (profileOpt.isPresent) profileOpt.get() else null) as Profile?
                var server_ = ""
                if (profile_ != null) {
                    val prefs = profile_.prefs
                    val serverExt_ = prefs.getString("account.serverExt", "") ?: ""
                    // serverExt wins when it is non-empty. For example, serverExt "" with server
                    // "s" gives "s", and an absent profile gives "".
                    server_ = if (serverExt_.isEmpty()) prefs.getString("account.server", "") ?: "" else serverExt_
                }
                server_
            }
            3 -> {
                val t: MyPhoneState = o as MyPhoneState

                // combineLatest emits only after both sources have emitted once. After that it
                // emits on every change of either source.
                Observables.combineLatest(t.extensionStates, t.systemParamsUpdates)
                    .map(ContactMappers.displayName)
            }
            4 -> (o as MyPhoneState).extensionStates
            5 -> (o as MyExtensionInfo).contactImage
            6 -> {
                // Kinds 6 and 7 exclude the same destinations and differ only in the media flag: 6
                // needs it false and 7 needs it true. For any one input, at most one of them
                // yields true.
                val (is_active_, destination_, is_media_) = o as Triple<Boolean, DestinationInfo, Boolean>
                if (!is_active_) return false
                val id = destination_.id
                // destinations on which this is never shown
                id != 2131363160 && id != 2131363161 && id != 2131362880 && id != 2131362412 &&
                    id != R.id.dest_fav && !is_media_
            }
            7 -> {
                val (is_active_, destination_, is_media_) = o as Triple<Boolean, DestinationInfo, Boolean>
                if (!is_active_) return false
                val id = destination_.id
                // destinations on which this is never shown
                id != 2131363160 && id != 2131363161 && id != 2131362880 && id != 2131362412 &&
                    id != R.id.dest_fav && is_media_
            }
            8 -> if ((o as MyExtensionInfo).queueStatus) R.drawable.ic_status_queued
                else R.drawable.contact
            9 -> {
                val t = o as MyPhoneState
                // Consecutive equal names are dropped, so only a change of name passes.
                t.forwardingProfiles.map(ContactMappers.profileNameOptional).distinctUntilChanged()
            }
            11 -> !(o as List<*>).isEmpty()
            12 -> {
                val agentQueues = o as List<AgentQueue>
                // True when any queue lists an agent marked as this user. An empty list gives
                // false.
                agentQueues.any { queue -> queue.agents.any { it.isMe } }
            }
            14 -> (o as MyPhoneState).extensionStates
            16 -> {
                o as Boolean
                // The input must be a Boolean, but its value is ignored: the result is always
                // Unsupported.
                ProfileWarning.Unsupported
            }
            18 -> (o as Profile).isActive
            19 -> (o as Optional<Profile>).map(ProfileOptionMapper(7))
            20 -> Pair(o as Profile, true)
            21 -> {
                val optional = o as Optional<*>
                if (optional.isPresent) (optional.get() as Profile).accountId else ""
            }
            23 -> {
                // Matching is by subtitle. For example, subtitles [a, b] checked against [b] leave
                // [a], and an empty second list keeps every profile.
                val (profiles_, existing_) = o as Pair<List<Profile>, List<Profile>>
                // keep only profiles not already present in the second list
                profiles_.filter { profile -> existing_.none { it.subtitle == profile.subtitle } }
            }
            25 -> {
                val profiles_ = o as List<Profile>
                // distinctBy keeps the first profile for each subtitle and keeps the order. For
                // example, [a1, b, a2] gives [a1, b].
                profiles_.asSequence().distinctBy { it.subtitle }.toList()
            }
            26 -> {
                val profileOpt = o as Optional<*>
                val profile_ = (if (profileOpt.isPresent) profileOpt.get() else null) as Profile?
                profile_?.let { Maybe.just(it) } ?: Maybe.empty<Profile>()
            }
            27 -> (o as Optional<*>).isPresent
            28 -> {
                // The current optional is emitted first. A present profile is followed by its
                // updates, mapped through OptionalDataMapper. An absent profile completes after
                // that single item.
                val profileOpt = o as Optional<*>
                val profile_ = (if (profileOpt.isPresent) profileOpt.get() else null) as Profile?
                if (profile_ == null) {
                    Observable.just(profileOpt)
                } else {
                    val updates_ = profile_.updates.map(OptionalDataMapper(2, profileOpt))
                    Observable.concat(Observable.just(profileOpt), updates_)
                }
            }
            else -> Optional.of(o as AuthenticationData)
        }
    }

    override fun apply(o: Any, o1: Any): Any {
        val first_ = o as Boolean
        val second_ = o1 as Boolean
        return first_ && second_
    }

    /**
     * Kinds other than 15, 17, 27 and 22 treat the input as a list and pass it only when it is
     * non-empty.
     */
    override fun test(o: Any): Boolean {
        return when (kind) {
            15 -> o as Boolean
            17 -> (o as Profile).isActive
            // As a filter (observeRegistrationStatus), kind 27 lets only a present profile through.
            27 -> (o as Optional<*>).isPresent
            22 -> {
                // Passes when the subtitle differs between the previous and the current profile.
                // Two absent profiles compare null with null and fail, one absent profile passes,
                // and subtitles a then b pass.
                val (previousOpt, currentOpt) = o as Pair<Optional<Profile>, Optional<Profile>>
                val current_ = if (currentOpt.isPresent) currentOpt.get() else null
                val currentId_ = current_?.subtitle
                val previous_ = if (previousOpt.isPresent) previousOpt.get() else null
                currentId_ != previous_?.subtitle
            }
            else -> !(o as List<*>).isEmpty()
        }
    }

    companion object {

        /** A changed profile as the media cache follows it: the profile with its extension guid. */
        @JvmField
        val profilesMapper = Function<Any, Any> { Pair(it as Profile, it.guid) }

        /** Only profiles that name an extension (a guid) keep media in the cache. */
        @JvmField
        val profilesFilter = Predicate<Any> { ((it as Pair<*, *>).second as String).isNotEmpty() }

        @JvmField
        val WRAP_PRESENT = ProfileMappers(0)
        @JvmField
        val NOT_SPECIAL_DEST = ProfileMappers(1)
        @JvmField
        val SERVER_ADDRESS = ProfileMappers(2)
        @JvmField
        val COMBINE_SOURCES = ProfileMappers(3)
        @JvmField
        val FIRST_SOURCE = ProfileMappers(4)
        @JvmField
        val EXTENSION_NUMBER = ProfileMappers(5)
        @JvmField
        val CALL_ACTIVE_CHECK = ProfileMappers(6)
        @JvmField
        val CALL_HELD_CHECK = ProfileMappers(7)
        @JvmField
        val STATUS_ICON = ProfileMappers(8)
        @JvmField
        val STATUS_ICON_STREAM = ProfileMappers(9)
        /**
         * Kind 10 has no branch of its own. As a mapper it wraps AuthenticationData, and as a
         * predicate it passes non-empty lists.
         */
        @JvmField
        val PASS_THROUGH = ProfileMappers(10)
        @JvmField
        val NON_EMPTY_LIST = ProfileMappers(11)
        @JvmField
        val ANY_QUEUE_ENABLED = ProfileMappers(12)
        @JvmField
        val IDENTITY_FIRST = ProfileMappers(13)
        @JvmField
        val FIRST_SOURCE_ONLY = ProfileMappers(14)
        @JvmField
        val IS_TRUE = ProfileMappers(15)

        @JvmField
        val UNSUPPORTED_VALIDITY = ProfileMappers(16)

        @JvmField
        val PROFILE_REGISTERED = ProfileMappers(17)

        @JvmField
        val PROFILE_ENABLED = ProfileMappers(18)

        @JvmField
        val PROFILE_OPT_MAP = ProfileMappers(19)
        @JvmField
        val PROFILE_WITH_TRUE = ProfileMappers(20)

        @JvmField
        val PROFILE_ACCOUNT_ID = ProfileMappers(21)

        @JvmField
        val PROFILE_CHANGED = ProfileMappers(22)
        @JvmField
        val EXCLUDE_DUPLICATES = ProfileMappers(23)
        @JvmField
        val PASS_THROUGH_24 = ProfileMappers(24)
        @JvmField
        val FLATTEN_PROFILES = ProfileMappers(25)
        @JvmField
        val PROFILE_CREDENTIALS = ProfileMappers(26)
        @JvmField
        val IS_PRESENT = ProfileMappers(27)
        @JvmField
        val PROFILE_OBSERVABLE = ProfileMappers(28)

        @JvmField
        val WRAP_OPTIONAL = ProfileMappers(29)

        // The launcher view model's names for its kinds (MainScreenVm)
        @JvmField
        val LOGOUT_SOURCE = STATUS_ICON_STREAM
        @JvmField
        val WARN_FLAG_FILTER = IS_TRUE
        @JvmField
        val WARN_FLAG_MAPPER = UNSUPPORTED_VALIDITY
        @JvmField
        val IS_PRESSED = IDENTITY_FIRST
        @JvmField
        val TO_LAYOUT_STATE = PASS_THROUGH_24
    }
}
