package app.presence

import app.blf.BlfItem
import app.chats.data.GroupInfo
import app.chats.data.FilterType as GroupType
import app.chats.data.MyPhoneState
import app.desktop.BlfItemsResult
import app.desktop.TeamMembersResult
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Function3
import io.reactivex.rxjava3.functions.Predicate
import app.functions.ValueMapper
import com.telvafen.myphone.proto.Groups
import com.telvafen.syronor.chats.sms.CreateSmsBinder
import io.reactivex.rxjava3.core.Observable
import java.util.Optional

/**
 * One class serves as a mapper, a triple or pair combiner, or a filter; mode decides which branch
 * apply and test take, and each branch casts its input to the type that mode expects.
 */
class PresenceFunctions(val mode: Int) :
    ValueMapper<Any, Any>,
    Function3<Any, Any, Any, Any>,
    BiFunction<Any, Any, Any>,
    Predicate<Any> {

    /**
     * Mode 10 reads the selection position from GroupFilterData; modes 1, 5, 9 and 11 have no case
     * of their own and fall to the else branch, which reads the selected group from it.
     */
    override fun apply(value: Any): Any = when (mode) {
        0 -> {
            val item = value as TeamMember
            CreateSmsBinder.Params(item.mobileNumber, item.displayName)
        }
        2 -> {
            val group = value as GroupInfo
            Optional.of(group)
        }
        3 -> {
            val groups: Groups = (value as Groups)
            listOf(groups)
        }
        4 -> {
            val groups: Map<String, GroupInfo> = (value as Map<String, GroupInfo>)
            groups.values
        }
        6 -> {
            val myPhoneState = (value as MyPhoneState)
            myPhoneState.phoneClient.observeGroups()
        }
        7 -> {
            val myPhoneState = (value as MyPhoneState)
            myPhoneState.phoneClient.observeGroupMembers()
        }
        8 -> {
            val myPhoneState = (value as MyPhoneState)
            val phoneClient = myPhoneState.phoneClient
            // Starting with a Unit emits the state once right away, before combinedStream sends
            // any change.
            val just = Observable.just(Unit)
            val changes = phoneClient.combinedStream
            Observable.merge(just, changes).map { myPhoneState }
        }
        10 -> (value as GroupFilterData).selectionPos
        else -> {
            val groupData: GroupFilterData = (value as GroupFilterData)
            groupData.selectedGroup
        }
    }

    /**
     * Both results are built every time; the selected group's type decides which one is passed on,
     * with BLF groups getting the BLF list.
     */
    override fun apply(t1: Any, t2: Any, t3: Any): Any {
        val tms: TeamMembersResult = (t1 as TeamMembersResult)
        val blf = (t2 as BlfItemsResult)
        val groups = (t3 as GroupFilterData)
        return if (groups.selectedGroup.type == GroupType.Blf) blf else tms
    }

    /**
     * Members are joined with local items first, hasGroups is true if either side has groups, and
     * the third field is always an empty string.
     */
    override fun apply(t1: Any, t2: Any): Any {
        val local: GroupMembersData = (t1 as GroupMembersData)
        val remote: GroupMembersData = (t2 as GroupMembersData)
        return GroupMembersData(
            local.items + remote.items,
            local.hasGroups || remote.hasGroups,
            ""
        )
    }

    /**
     * Mode 1 lets only ringing BLF items through; a null status counts as not ringing. Every other
     * mode passes pairs whose second value is false.
     */
    override fun test(value: Any): Boolean = when (mode) {
        1 -> {
            val item = (value as BlfItem)
            val status = item.status
            status?.isRinging == true
        }
        else -> {
            val pair = (value as Pair<*, *>)
            val flag = pair.second as Boolean
            flag.not()
        }
    }

    companion object {
        @JvmField
        val SMS_PARAMS_MAPPER = PresenceFunctions(0)
        @JvmField
        val RINGING_FILTER = PresenceFunctions(1)
        @JvmField
        val OPTIONAL_WRAPPER = PresenceFunctions(2)
        @JvmField
        val GROUPS_MAPPER = PresenceFunctions(3)
        @JvmField
        val VALUES_MAPPER = PresenceFunctions(4)
        @JvmField
        val SELECTED_MAPPER = PresenceFunctions(5)
        @JvmField
        val ONLINE_MAPPER = PresenceFunctions(6)
        @JvmField
        val STATE_MAPPER = PresenceFunctions(7)
        @JvmField
        val STATE_FLOW_MAPPER = PresenceFunctions(8)
        @JvmField
        val SELECTED_GROUP_MAPPER = PresenceFunctions(9)
        @JvmField
        val SELECTED_POS_MAPPER = PresenceFunctions(10)
        @JvmField
        val SELECTED_ITEM_MAPPER = PresenceFunctions(11)
        /** The selected group of a filter state (mode 9), as the extension list follows it. */
        @JvmField
        val GROUP_ID_MAPPER = SELECTED_GROUP_MAPPER

        /** The triple combiner of the presence screen: the team list or the BLF list, by the selected group. */
        @JvmField
        val STATE_COMBINER = PresenceFunctions(12)

        /** The filter of (groups, keypad state) pairs: only pairs whose flag is off pass. */
        @JvmField
        val KEYPAD_FILTER = PresenceFunctions(13)

        /** Mode 8 typed for switchMap over MyPhone states: the state again on each group change. */
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val STATE_CHANGES = PresenceFunctions(8) as io.reactivex.rxjava3.functions.Function<MyPhoneState, Observable<Any>>

        /** Mode 6 typed for switchMap over MyPhone states: the local groups. */
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val LOCAL_GROUPS = PresenceFunctions(6) as io.reactivex.rxjava3.functions.Function<MyPhoneState, Observable<Any>>

        /** Mode 7 typed for switchMap over MyPhone states: the groups by id, bridged ones included. */
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val GROUPS_BY_ID = PresenceFunctions(7) as io.reactivex.rxjava3.functions.Function<MyPhoneState, Observable<Any>>
    }
}
