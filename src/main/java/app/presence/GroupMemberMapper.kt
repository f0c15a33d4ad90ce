/*
 * Holds one RxJava mapping step per instance, chosen by kind, that casts its loosely typed input
 * to what that step expects and builds the result from the owner's controller, context, schedulers
 * and stateCache comparator. Sorting and status building are delegated to MemberStatusMapper.
 */
package app.presence

import app.shared.create as createGroupItem
import app.dialog.ContactFieldFactory
import app.chats.data.MyPhoneState
import com.telvafen.myphone.proto.GroupMember
import com.telvafen.myphone.proto.MyExtensionInfo
import com.telvafen.myphone.proto.ResponseSystemParameters
import io.reactivex.rxjava3.functions.Function
import java.util.Optional

/** Mapping steps used by [PresenceService]; [kind] selects the step. */
class GroupMemberMapper(
    val owner: PresenceService,
    val kind: Int,
) : Function<Any, Any> {

    /**
     * A mismatched input fails at the cast with ClassCastException; kinds other than 0 to 6, such
     * as the 7 used by MfStateMapper, take the else branch.
     */
    override fun apply(v: Any): Any = when (kind) {
        0 -> {
            val (extension, sysParams) = v as Pair<String, ResponseSystemParameters>
            val controller = owner.myPhoneController
            val features = controller.getFeatures()
            // Defaults to false when the controller has no features or they carry no flags.
            val callFeat = features?.getFlags()?.callFeatureEnabled ?: false

            val lastFirst = sysParams.isLastFirst
            val custom1 = sysParams.custom1Name
            val custom2 = sysParams.custom2Name
            ExtensionOptions(extension, callFeat, lastFirst, custom1, custom2)
        }

        1 -> {
            val myInfo = v as MyExtensionInfo
            // The favorites group is the first matching entry among the extension's groups.
            val favorites = myInfo.getMyGroups().itemsList
                .find { it.isPrimaryGroup && it.name.contains("___FAVORITES", false) }
            // The name match is case-sensitive; with no primary group matching, an empty Optional
            // is returned.
            val item = favorites?.let {
                createGroupItem(owner.context, it.id, it.name, "", "")
            }
            Optional.ofNullable(item)
        }

        2 -> {
            val itemsOpt = v as Optional<Any?>
            val sortItems: (Any?) -> Any? = MemberStatusMapper(owner, 0)
            // An empty Optional stays empty; a present list is sorted with owner.stateCache.
            itemsOpt.map(sortItems)
        }

        3 -> {
            val state = v as MyPhoneState
            // Downstream observers receive session updates on the main-thread scheduler.
            state.session.updates.observeOn(owner.schedulers.mainThread())
        }

        4 -> {
            val members = v as Map<Any?, GroupMember>
            // Read once per emission and shared by every member of the map.
            val sysParams = owner.myPhoneController.state.current()
            members.mapValues { (_, member) ->
                val params = sysParams.value as ResponseSystemParameters
                val fields = ContactFieldFactory.create(
                    member.firstName,
                    member.lastName,
                    "",
                    params.isLastFirst,
                )
                // Members without a contact image get an empty string instead of a resolved URL.
                val image =
                    if (member.contactImage.isNotEmpty()) owner.myPhoneController.resolveImageUrl(
                        member.contactImage
                    ) else ""
                val custom1 = params.custom1Name
                val custom2 = params.custom2Name
                val status = owner.buildStatus(owner.context, member, custom1, custom2)
                // Keys are kept; names are ordered per isLastFirst.
                GroupMemberInfo(
                    fields.displayName,
                    fields.firstName,
                    fields.lastName,
                    fields.initials,
                    image,
                    member.emailAddress,
                    status
                )
            }
        }

        5 -> {
            val model = v as GroupMembersData
            // Only the order changes; hasGroups and searchText carry over.
            val updatedItems = model.items.sortedWith(owner.stateCache)
            GroupMembersData(
                items = updatedItems,
                hasGroups = model.hasGroups,
                searchText = model.searchText
            )
        }

        6 -> {
            val gm = v as Optional<Any?>
            val toStatus: (Any?) -> Any? = MemberStatusMapper(owner, 1)
            gm.map(toStatus)
        }

        else -> {
            // Same as kind 6: a present member is turned into its status.
            val gm = v as Optional<Any?>
            val toStatus: (Any?) -> Any? = MemberStatusMapper(owner, 1)
            gm.map(toStatus)
        }
    }

}
