/*
 * A single callable that stands in for many small one-argument callbacks. The constructor stores a
 * case number and one captured object, and invoke casts both its argument and that object to the
 * types the chosen case expects, then runs that case's body. The cases range from predicates over
 * chats and group members, through error loggers and SharedPreferences writers, to navigation from
 * the root fragment and updates of chat list items. If the case number and the captured object's
 * type do not match, the first cast throws ClassCastException. Any number outside 0 to 28 falls to
 * the conversation-creation branch.
 */
package app.chats.data

import app.blf.BlfViewModel
import app.call2.CallConnection
import app.call2.CallConnectionFunction
import app.call2.CallEventHandler
import app.call2.CallManager2
import app.call2.CallPipelineFunction
import app.call2.ConnectionEvent
import app.call2.DidRuleInfo
import app.call2.OutboundRulesServiceImpl
import app.call2.SessionSource
import app.chat2.Chat
import app.chat2.ChatFile2
import app.chat2.ChatMessageItem
import app.chat2.ChatMessagesPresenter
import app.chat2.ChatPresenter
import app.chat2.ChatsService as ChatServiceImpl
import app.chat2.MessageStore
import app.chat2.NavigationArgsBase
import app.chat2.ReceptionInfo
import app.chat2.Reaction
import app.callhistory.CallHistoryPresenter
import app.callhistory.CallHistoryType2
import app.chatlist.ArchiveRequest
import app.chatlist.ListState
import app.desktop.Profile
import com.telvafen.syronor.ProvisionRunner
import app.dispatch4.Quintuple
import app.result.BarcodeValueExtractor
import app.result.QrAnalyzer
import app.auth.SessionInfo
import app.shared.formatErrorMessage
import app.util.ChatFileMapper
import androidx.navigation.fragment.findNavController
import android.content.SharedPreferences
import android.os.Bundle
import com.telvafen.myphone.proto.ChatPartyInfo
import com.telvafen.myphone.proto.NotificationChatFileProgress
import com.telvafen.myphone.proto.NotificationChatMessageStatus
import com.telvafen.myphone.proto.NotificationConversationRemoved
import com.telvafen.syronor.App
import com.telvafen.syronor.RootFragment
import com.telvafen.syronor.SilentActivity
import com.telvafen.syronor.blf.BlfFragment
import com.telvafen.syronor.callhistory.CallHistoryFragment
import com.telvafen.syronor.chatlist.ChatListFragment
import com.telvafen.syronor.chats.DeliveryStatus
import com.telvafen.syronor.chats.viewholders.ChatViewHolder
import com.telvafen.syronor.dialer.OutboundRuleSelector
import com.telvafen.myphone.proto.GroupMember
import io.reactivex.rxjava3.core.Observable
import kotlinx.datetime.Instant
import kotlinx.serialization.json.Json

// One callback class for many small callbacks: [caseIndex] picks the body,
// [captured] is the object the callback was created with.
class LambdaDispatch(val caseIndex: Int, val captured: Any?) :
    (Any?) -> Any? {

    /**
     * The navigation arguments are ignored: this constructor always selects case 27 with the
     * message store captured.
     */
    constructor(navigationArgs: NavigationArgsBase, messageStore: MessageStore) :
        this(27, messageStore)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? = when (caseIndex) {
        // True when both members share an id, so it can serve as a filter that finds the captured
        // member in a list.
        0 -> (p1 as GroupMember).id == (captured as GroupMember).id
        // The reaction reaches the holder's callback only while an item is bound; with no item
        // bound, nothing happens.
        1 -> { val reaction = p1 as Reaction; val holder = captured as ChatViewHolder; val item = holder.currentItem; if (item != null) { holder.reactionCallback(item, reaction) }; Unit }
        // Compares identity, not equality: it is true for every source except the exact captured
        // instance.
        2 -> (p1 as SessionSource) !== (captured as SessionSource)
        // The label is the loading text followed by the rule number, or by the rule name when the
        // number is null or empty; for example, a null number and the name "Sales" end the label
        // with "Sales".
        3 -> { val rule = p1 as DidRuleInfo; val sel = captured as OutboundRuleSelector; "${sel.loadingText} ${rule.number.orEmpty().ifEmpty { rule.name }}" }
        // Keeps only the items the QR filter accepts, extracts their values, and pushes the list
        // to the analyzer's subject even when it is empty.
        4 -> { val list = p1 as List<*>; val values = list.asSequence().filter { BarcodeValueExtractor.QR_FORMAT_FILTER(it) == true }.map(BarcodeValueExtractor.VALUE_EXTRACTOR).toList(); (captured as QrAnalyzer).resultSubject.onNext(values); Unit }
        // Emits Starting first, then one event mapped from the last present replaced call, or
        // Monitoring when there is none; the success handler sees either value, and any error
        // turns into NotStarted.
        5 -> { val conn = captured as CallConnection; val states = conn.replacesCall.filter(CallPipelineFunction.IS_PRESENT).lastElement().map(CallConnectionFunction(conn, 9)).defaultIfEmpty(ConnectionEvent.Monitoring).doOnSuccess(CallEventHandler(conn, 7)).onErrorReturnItem(ConnectionEvent.NotStarted).toObservable(); Observable.concat(Observable.just(ConnectionEvent.Starting), states) }
        // Any error that reaches this point is reported as a failed assertion under the service's
        // tag.
        6 -> { val ex = p1 as Throwable; (captured as OutboundRulesServiceImpl).assertionsOrNull.fail(OutboundRulesServiceImpl.TAG, "rulesStream must never fail", ex); Unit }
        // The string itself is ignored; each emission republishes the current active calls.
        7 -> { p1 as String; val mgr = captured as CallManager2; mgr.callListSubject.onNext(mgr.activeCalls); Unit }
        8 -> { val err = p1 as Throwable; (captured as App).log.error(App.TAG) {formatErrorMessage(err, "failed to create shortcuts", false)}; Unit }
        // Stores the captured group as JSON under the preference key; the caller still has to
        // commit or apply the editor.
        9 -> { p1 as SharedPreferences.Editor; p1.putString("profile.lastSelectedGroup", Json.encodeToString(GroupInfo.serializer(), captured as GroupInfo)); Unit }
        10 -> { (p1 as SharedPreferences.Editor).putString("profile.last_server_version", (captured as SessionInfo).serverVersion()); Unit }
        // Stores the instant as epoch milliseconds; for example, one second past the epoch is
        // stored as 1000.
        11 -> { val edit = p1 as SharedPreferences.Editor; val ms: Long = (captured as Instant).toEpochMilliseconds(); edit.putLong("profile.access_token_expiration", ms); Unit }
        12 -> { val err = p1 as Throwable; (captured as ProvisionRunner).logger.error(ProvisionRunner.TAG) {formatErrorMessage(err, "async re-provisioning failed", true)}; Unit }
        13 -> {
            val quint = p1 as Quintuple<Boolean, List<Profile>, Boolean, Boolean, Boolean>
            // The five flags are: a profile exists, the profile list, force the edit screen, and
            // two flags that waive the special-permission check and the battery check.
            val (hasProfile, profiles, forceEdit, ena, reign) = quint
            val fragment = captured as RootFragment
            if (hasProfile && profiles.isNotEmpty()) {
                val permissionRegistry = fragment.permissionsRegistry
                // Access is complete only when every required permission is granted, the special
                // permission is granted or waived by ena, and battery use is unrestricted or
                // waived by reign; for example, ena true, restricted battery and reign false give
                // false.
                val hasAllAccess = permissionRegistry.areAllGranted(permissionRegistry.requiredPermissions) &&
                    (fragment.specialPermissionsRegistry.isSpecialPermissionGranted() || ena) &&
                    (fragment.specialPermissionsRegistry.isBatteryUnrestricted() || reign)
                val activeProfile = profiles.firstOrNull { it.isActive }
                // The edit screen is used only when it is forced, access is incomplete and an
                // active profile exists; every other case takes the else branch.
                if (forceEdit && !hasAllAccess && activeProfile != null) {
                    val userName = activeProfile.profileName
                    val navController = fragment.findNavController()
                    if (userName == null) {
                        throw IllegalArgumentException("Argument \"userName\" is marked as non-null but was passed a null value.")
                    }
                    // Navigates only if the current destination defines this action, so an
                    // emission that arrives on another screen does nothing instead of throwing.
                    if (navController.currentDestination?.getAction(2131361897) != null) {
                        val args = Bundle()
                        args.putString("userName", userName)
                        navController.navigate(2131361897, args, null)
                    }
                } else {
                    val navController = fragment.findNavController()
                    if (navController.currentDestination?.getAction(2131361895) != null) {
                        val args = Bundle()
                        // No phone number is passed here, so the empty default is used.
                        args.putString("phoneNumber", "")
                        navController.navigate(2131361895, args, null)
                    }
                }
            } else {
                // With no profile, or with an empty list, navigation goes to the third action with
                // an empty bundle.
                val navController = fragment.findNavController()
                val args = Bundle()
                if (navController.currentDestination?.getAction(2131361896) != null) {
                    navController.navigate(2131361896, args, null)
                }
            }
            Unit
        }
        14 -> { val err = p1 as Throwable; val act = captured as SilentActivity; act.getLog().error(act.logTag) {formatErrorMessage(err, "shortcuts subscription failed", true)}; Unit }
        15 -> { val err = p1 as Throwable; val frag = captured as BlfFragment; frag.logger.error(frag.logTag) {formatErrorMessage(err, "data stream failed", true)}; Unit }
        16 -> { val err = p1 as Throwable; val vm = captured as BlfViewModel; vm.log.error(vm.logTag) {formatErrorMessage(err, "data stream failed", true)}; Unit }
        // Ordinals 0, 1 and 4 map to string resources; any other type falls back to its toString.
        17 -> { val type = p1 as CallHistoryType2; val fragment = captured as CallHistoryFragment; when (type.ordinal) { 0 -> fragment.getString(2132017355); 1 -> fragment.getString(2132017959); 4 -> fragment.getString(2132017354); else -> type.toString() } }
        18 -> { val err = p1 as Throwable; val pres = captured as CallHistoryPresenter; pres.logger.error(pres.tag) {formatErrorMessage(err, "persistent items stream failed", true)}; Unit }
        19 -> { val req = p1 as ArchiveRequest; (captured as ChatListFragment).stateHolder.archiveSubject.onNext(req); Unit }
        // Returns the counter before incrementing it, and the string is ignored; for example, a
        // stored 2 is returned as 2 and becomes 3.
        20 -> { p1 as String; val state = captured as ListState; val n = state.allHistoryLoaded; state.allHistoryLoaded = n + 1; n }
        // Returns a copy only when the captured unread count differs from the chat's, using 0 when
        // the chat is missing from the map; null means unchanged. For example, a map value of 3
        // and a chat count of 5 give a copy with 3.
        21 -> { val chat = p1 as Chat; val lastRead = (captured as Map<*, *>)[chat.id] as ChatUnreadState?; val unread = lastRead?.unreadCount ?: 0; if (unread != chat.unreadMessagesCount) chat.copy(unreadMessagesCount = unread) else null }
        22 -> { val chat = p1 as Chat; chat.id == (captured as ChatPartyInfo).idConversation }
        23 -> { val chat = p1 as Chat; chat.id == (captured as NotificationConversationRemoved).idConversation }
        // Replaces the entry for the matching recipient in the last message's reception list; when
        // no entry matches, the list stays the same but a copy is still returned. The result is
        // null when the chat has no last message.
        24 -> { val chat = p1 as Chat; val cms = captured as NotificationChatMessageStatus; val receptionInfo = cms.recipientStatus.run { ReceptionInfo(recipientId, DeliveryStatus.deliveryStatusOf(this)) }; chat.lastMessage?.let { msg -> msg.receptionStatus.map { if (it.recipientId == receptionInfo.recipientId) receptionInfo else it }.let { chat.copy(lastMessage = msg.copy(receptionStatus = it)) } } }
        // Updates only when the progress refers to the chat's last message and the mapped file
        // differs; otherwise the result is null.
        25 -> { val chat = p1 as Chat; val progress = captured as NotificationChatFileProgress; val messageId = progress.id; val file = progress.file; val lastMsg = chat.lastMessage; if (lastMsg != null && lastMsg.id == messageId) { val newFile = ChatFileMapper.toChatFile(file); if (lastMsg.file != newFile) chat.copy(lastMessage = lastMsg.copy(file = newFile)) else null } else null }
        26 -> { val item = p1 as ChatMessageItem; item.copy(file = captured as ChatFile2) }
        27 -> {
            p1 as ChatMessageItem
            (captured as MessageStore).context
            // The message change is never available at this point, so this path always fails.
            throw NullPointerException("Parameter specified as non-null is null: parameter messageChange")
        }
        // An id of -1 never counts; any other id is true only when it is absent from both the id
        // list and the map.
        28 -> { val id = (p1 as Number).toInt(); if (id != -1) { val messageStore = (captured as ChatMessagesPresenter).messagesState; !messageStore.messageIds.contains(id) && !messageStore.messagesById.containsKey(id) } else false }
        else -> ((captured as ChatPresenter).chatService as ChatServiceImpl).createConversation(p1 as String, "")
    }
}
