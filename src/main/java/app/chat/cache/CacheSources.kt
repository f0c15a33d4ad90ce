package app.chat.cache

import com.telvafen.myphone.proto.NotificationConversationRemoved

/** The id of the removed conversation. */
val NotificationConversationRemoved.conversationId: Int
    get() = idConversation

/** The server's notices of removed conversations. */
fun com.telvafen.myphone.IMyPhoneController.observeConversationRemoved(): io.reactivex.rxjava3.core.Observable<NotificationConversationRemoved> =
    removedConversations

/**
 * Each switch of the selected profile as (the one before, the one now), both Optional, the first
 * selection included (after an empty one).
 */
fun com.telvafen.syronor.ProfileRegistry.profileChanges(): io.reactivex.rxjava3.core.Observable<Pair<java.util.Optional<*>, java.util.Optional<*>>> {
    @Suppress("UNCHECKED_CAST")
    val selected = currentProfile as io.reactivex.rxjava3.core.Observable<java.util.Optional<*>>
    val none: Pair<java.util.Optional<*>, java.util.Optional<*>> = Pair(java.util.Optional.empty<Any>(), java.util.Optional.empty<Any>())
    return selected.scan(none) { last, now -> Pair(last.second, now) }.skip(1)
}
