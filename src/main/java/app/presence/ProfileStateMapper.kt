/*
 * RxJava mapping function bound to one group, with two modes. Type 0 turns an optional profile
 * into a Completable. Any other type turns a MyPhoneState into a stream taken from that state's
 * phone client.
 */
package app.presence

import io.reactivex.rxjava3.core.Completable
import app.chats.data.GroupInfo
import app.chats.data.MyPhoneState
import app.desktop.Profile
import app.tasks.DispatchRunnable2
import io.reactivex.rxjava3.functions.Function
import java.util.Optional
import kotlin.jvm.optionals.getOrNull

class ProfileStateMapper(group: GroupInfo, type: Int) :
    Function<Any, Any> {

    private val group: GroupInfo = group
    private val type2: Int = type

    override fun apply(obj: Any): Any {
        when (type2) {
            0 -> {
                val optionalProfile = obj as Optional<Profile>
                // A present profile yields a Completable that runs a DispatchRunnable2 with the
                // profile, 14 and this group. Because fromAction defers its action, this happens
                // only when the Completable is subscribed.
                return if (optionalProfile.getOrNull() != null) {
                    Completable.fromAction(
                        DispatchRunnable2(
                            optionalProfile.get(),
                            14,
                            group
                        )
                    )
                } else {
                    // An absent profile yields Completable.complete() without building a DispatchRunnable2.
                    Completable.complete()
                }
            }

            else -> {
                val myPhoneState = obj as MyPhoneState
                val phoneClient = myPhoneState.phoneClient
                // The group's bridge number picks the source: an empty one reads observeGroups
                // through GROUPS_MAPPER, and any other reads observeGroupMembers through
                // VALUES_MAPPER.
                if (group.bridgeNumber.length == 0) {
                    return phoneClient.observeGroups().map(PresenceFunctions.GROUPS_MAPPER)
                }
                return phoneClient.observeGroupMembers().map(PresenceFunctions.VALUES_MAPPER)
            }
        }
    }
}
