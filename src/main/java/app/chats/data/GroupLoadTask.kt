/*
 * Runs one of four jobs as a Callable, chosen by kind. Owner and argument are cast to the types
 * that job expects, so a wrong pairing fails with a ClassCastException when call runs. Any kind
 * above 2 takes the message-refresh branch. The name lookup and the typing-status pass only read
 * their owner and return a value. The two message jobs change the presenter's messagesState in
 * place and return a scroll instruction.
 */
package app.chats.data

import app.chat2.ChatMessagesPresenter
import app.chat2.InsertPosition
import app.chat2.MessagesUpdate
import app.chat2.NewMessages2
import app.chat2.ScrollIdle
import app.chat2.RestoreScrollingPosition
import app.chat2.ScrollToBottom
import app.chatlist.Chat
import app.chatlist.ChatListCache
import app.dialog.ContactFieldFactory
import java.util.concurrent.Callable

// The work is chosen by kind: 0 resolves a member's display name, 1 clears the typing
// status of cached chats, 2 adds new messages and 3 merges reloaded messages.
class GroupLoadTask(
    private val owner: Any,
    private val argument: Any,
    private val flag: Boolean,
    private val kind: Int,
) : Callable<Any?> {
    /**
     * Builds the typing-status job (kind 1), with the cache as owner and the profile guid as
     * argument.
     */
    constructor(flag: Boolean, cache: ChatListCache, profileGuid: String) :
        this(cache, profileGuid, flag, 1)

    override fun call(): Any? {
        when (kind) {
            0 -> {
                val repository = owner as GroupsRepository
                val groupId = argument as String

                // A direct match by id takes priority over the bridged lookup below.
                val directContact = repository.membersById[groupId]
                if (directContact != null) {
                    return ContactFieldFactory.buildDisplayName(
                        directContact.firstName,
                        directContact.lastName,
                        "",
                        flag
                    ).displayName
                }

                // A bridged entry is used only when it carries a member; otherwise the result is
                // an empty name.
                val bridgedMember = repository.membersByGroupKey[groupId]
                val member = bridgedMember?.member
                return if (member != null) {
                    ContactFieldFactory.buildDisplayName(
                        member.firstName,
                        member.lastName,
                        "",
                        flag
                    ).displayName
                } else {
                    ""
                }
            }

            1 -> {
                val cache = owner as ChatListCache
                val profileGuid = argument as String

                // The cached pair is swapped, so first holds the chat list and second holds the
                // value compared with profileGuid. The flag selects the archived list over the
                // recent one.
                val chatsAndVersion = (if (flag) cache.archivedChats else cache.recentChats)?.let { Pair(it.second, it.first) }

                // The cached list is reused only when it exists and was stored for this profile;
                // every other case yields null.
                val chats = when {
                    chatsAndVersion == null -> null
                    chatsAndVersion.first == null -> null
                    chatsAndVersion.second != profileGuid -> null
                    else -> chatsAndVersion.first
                }

                return if (chats != null) {
                    chats.map { chat ->
                        if (chat is Chat && !chat.typingStatus.isNullOrEmpty()) {
                            // Copies the chat with an empty typing status and keeps every other
                            // field as it is.
                            Chat(
                                chat.id,
                                chat.conversationId,
                                chat.title,
                                chat.imageData,
                                chat.lastMsgText,
                                chat.lastMsgTime,
                                chat.lastMsgIcon,
                                "",
                                chat.unreadMessagesCount,
                                chat.deliveryStatusIcon
                            )
                        } else {
                            // Items that are not Chat, or that have no typing status, pass through
                            // unchanged.
                            chat
                        }
                    }
                } else {
                    // When the cache is missing or belongs to another profile, the result is an
                    // empty list rather than null.
                    emptyList<Any?>()
                }
            }

            2 -> {
                val presenter = owner as ChatMessagesPresenter
                val update = argument as NewMessages2

                val presenterKey = presenter.presenterKey()
                presenter.log.log(app.desktop.LogLevel.Info, presenterKey) {
                    "new messages, count ${update.messages.size}"
                }

                // Any message of our own forces a scroll to the bottom, as does the flag.
                var hasMine = false
                val messagesState = presenter.messagesState

                for (message in update.messages) {
                    messagesState.insert(message as app.chat2.ChatMessageItem, InsertPosition.EXPECTED_BOTTOM)
                    if (message.isMine) {
                        hasMine = true
                    }
                }

                presenter.log.log(
                    app.desktop.LogLevel.Debug,
                    presenter.presenterKey()
                ) {
                    "updated messages (new), total ${messagesState.messages.size}"
                }

                // An empty batch with the flag unset gives ScrollIdle.
                return if (hasMine || flag) {
                    ScrollToBottom
                } else {
                    ScrollIdle
                }
            }

            else -> {
                val presenter = owner as ChatMessagesPresenter
                val update = argument as MessagesUpdate
                val messagesState = presenter.messagesState
                // The size before trimming and inserting is kept to compute the scroll offset.
                val previousSize = messagesState.messages.size

                // The oldest loaded message, the one with the smallest id, marks where
                // messagesState is cut before the reloaded messages are inserted at the top.
                val oldestMessage = update.messages.minByOrNull { it.id }
                val removeFrom = oldestMessage?.id
                val isAllLoaded = update.isAllLoaded

                if (removeFrom != null) {
                    messagesState.trimBefore(removeFrom, isAllLoaded)
                    for (message in update.messages) {
                        messagesState.insert(message, InsertPosition.EXPECTED_TOP)
                    }
                } else {
                    // With no messages, the update's fromId serves as the cut-off instead.
                    messagesState.trimBefore(update.fromId, isAllLoaded)
                }

                val currentSize = messagesState.messages.size
                presenter.log.log(
                    app.desktop.LogLevel.Debug,
                    presenter.presenterKey()
                ) {
                    "updated messages (refresh), total $currentSize"
                }

                return if (flag) {
                    ScrollToBottom
                } else {
                    // The offset is the net change in size. For example, 20 messages before and 35
                    // after give 15; it is negative if trimming removed more than was inserted.
                    RestoreScrollingPosition(currentSize - previousSize)
                }
            }
        }
    }
}
