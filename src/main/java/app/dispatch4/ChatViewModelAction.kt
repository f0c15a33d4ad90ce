package app.dispatch4

import app.chat2.ChatInfo
import app.chats.data.ExternalType
import chat.ChatFragmentViewModel
import chat.ChatMenuAction
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.functions.Supplier

/**
 * Steps on the chat screen's view model, built when subscribed, picked by [kind]: 3 puts the
 * chat's own actions in the menu of the details button (blocking a handled live chat's web
 * visitor; blocking an SMS or WhatsApp party's number; adding people to a one-to-one chat that is
 * not archived and not someone else's live chat; handing an open chat with an outside party to a colleague;
 * archiving it, or restoring it from the archive; deleting it unless it is handled elsewhere).
 */
class ChatViewModelAction(
    private val viewModel: ChatFragmentViewModel,
    private val kind: Int,
    private val chat: ChatInfo
) : Supplier<CompletableSource> {

    override fun get(): CompletableSource =
        when (kind) {
            3 -> Completable.fromAction {
                val actions = mutableListOf<Any?>()
                // as ChatActionsMapper offers them: the web visitor of a handled live chat, and the
                // number of an SMS or WhatsApp party, can be blocked
                if (chat.hasLiveChatParticipant() && chat.isHandled) {
                    actions.add(ChatMenuAction.BlockWebVisitor)
                }
                val partyType = chat.myParticipant?.externalType
                if (partyType == ExternalType.Sms || partyType == ExternalType.WhatsApp) {
                    actions.add(ChatMenuAction.BlockNumber)
                }
                // as ChatActionsMapper offers it: to a one-to-one chat, whose one party is what
                // ChatFragmentCallbacks 14 passes as in the chat already
                if (!chat.isArchived && !chat.hasMultipleParticipants && !chat.isActiveForeign) {
                    actions.add(ChatMenuAction.AddParticipants)
                }
                // an open chat with an outside party can be handed to a colleague (the transfer screen)
                if (chat.isActiveForeign) {
                    actions.add(ChatMenuAction.Forward)
                }
                // exactly one of archive and restore; only a chat not handled elsewhere can be deleted
                actions.add(if (chat.isArchived) ChatMenuAction.Restore else ChatMenuAction.Archive)
                if (!chat.isHandled) {
                    actions.add(ChatMenuAction.Delete)
                }
                viewModel.menuActions = actions
            }
            else -> throw IllegalStateException("Unknown chat view model step $kind")
        }
}
