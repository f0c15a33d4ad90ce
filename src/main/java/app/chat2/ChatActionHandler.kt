/*
 * Builds the chat screen's Rx pieces from one RxJava function object whose kind picks the
 * behaviour. The one-argument apply returns streams for blocking a chat's sender, loading a chat
 * behind a delayed progress indicator, observing messages and reading call types. The two- and
 * three-argument applies act on the current message selection to start an edit, ask to confirm
 * deletion, toggle back handling or start a reply. Most branches read the fragment's view model
 * and cast its presentation to ChatPresenter.
 */
package app.chat2

import app.reactive.maybe.MaybeFrom
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Completable
import app.rx.RxSchedulers
import app.blocking.BlockParams
import app.chat.cache.ChatMessagesSource
import navigation.TwoButtonsDialogFragmentArgs as TwoButtonsDialogArgs
import app.myphone.MyPhoneRequests
import app.shared.ObservableHelpers
import androidx.core.os.bundleOf
import com.telvafen.myphone.proto.requestBlacklistAnonymous
import com.telvafen.syronor.chats.ChatFragment
import com.telvafen.syronor.util.ui.TwoButtonsDialogFragment
import io.reactivex.rxjava3.core.Observable
import java.util.Optional
import java.util.concurrent.TimeUnit
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Supplier

/**
 * kind is fixed at construction and every apply switches on it; an argument of another type than
 * the chosen kind expects fails with a ClassCastException.
 */
class ChatActionHandler(private val fragment: ChatFragment, private val kind: Int) :
    Function<Any, Any>,
    BiFunction<Any, Any, Any>,
    io.reactivex.rxjava3.functions.Function3<Any, Any, Any, Any> {

    /**
     * For a kind not listed, t must be a Boolean: true switches to the adapter's updates stream,
     * false to Observable.never, which emits nothing and never ends.
     */
    override fun apply(t: Any): Any {
        when (kind) {
            0 -> {
                val (chat, blockParams) = t as Pair<Chat, BlockParams>
                val pres = fragment.viewModel().presentation as ChatPresenter
                // With no block data the chain is Completable.complete(), so withProgress gets a
                // completable that finishes at once; otherwise the blacklist request takes note
                // and number from the chat and level and display name from the BlockParams.
                val completable = chat.blockData()?.let { chatBlockData ->
                    val requests = pres.requests as MyPhoneRequests
                    val request = requestBlacklistAnonymous {
                        note = chatBlockData.note
                        blockLevel = blockParams.blockLevel
                        displayName = blockParams.reason
                        phoneNumber = chatBlockData.phoneNumber
                    }
                    // ignoreElement drops the response, so only success or failure reaches
                    // withProgress.
                    requests.client.send(request).ignoreElement()
                } ?: Completable.complete()
                return fragment.withProgress(completable)
            }
            1 -> {
                val user = fragment.viewModel().shownChat
                // Kinds 1 and 7 both combine shownChat with itself.
                return ObservableHelpers.combine(user, user)
            }
            2 -> {
                val chat = t as Chat
                val presenter = fragment.viewModel().presentation as ChatPresenter
                val source = MaybeFrom(2, Source(chat, presenter, 0))
                val unit = TimeUnit.SECONDS
                // progressDialog runs when apply is called, before anything subscribes to the
                // returned Maybe.
                fragment.progressDialog()
                // The timer runs FragmentAction 2 on the main scheduler only if one second passes
                // while still subscribed: a load taking 3 seconds triggers it at the 1-second
                // mark, one taking 0.4 seconds never does.
                val timer = Completable.timer(1L, unit, RxSchedulers.main).doOnComplete(FragmentAction(fragment, 2))
                // andThen(never) keeps this branch from ever completing, so it never emits and can
                // never win the race below.
                val delayed = timer.andThen(Completable.never())
                // ambArray keeps whichever source signals first; once source succeeds, completes
                // empty or fails, the timer branch is disposed and its doFinally runs
                // FragmentAction 3, as it also does on a dispose from downstream.
                val merged = Maybe.ambArray(source, delayed.doFinally(FragmentAction(fragment, 3)).toMaybe())
                // DiffEventConsumer 24 only ever sees the loaded value, since the timer branch
                // emits nothing.
                return merged.doOnSuccess(DiffEventConsumer(fragment, 24))
            }
            3 -> {
                val chat = t as Chat
                val presenter = fragment.viewModel().presentation as ChatPresenter
                // Same race as kind 2, but the loading side is a Single built by Source kind 1
                // only at subscription, with FragmentActions 4 and 5 around the one-second timer.
                val first = Single.defer(Source(chat, presenter, 1) as Supplier<SingleSource<Any>>).toMaybe()
                val unit = TimeUnit.SECONDS
                fragment.progressDialog()
                val timer = Completable.timer(1L, unit, RxSchedulers.main).doOnComplete(FragmentAction(fragment, 4))
                val delayed = timer.andThen(Completable.never())
                return Maybe.ambArray(first, delayed.doFinally(FragmentAction(fragment, 5)).toMaybe())
            }
            4 -> {
                val chat = t as Chat
                val presenter = fragment.viewModel().presentation as ChatPresenter
                // The chat's message stream is moved to the main scheduler before
                // DiffEventConsumer 22 sees each item.
                val observable: Observable<*> = (presenter.messagesSource as ChatMessagesSource).observe(chat)
                val observed = observable.observeOn(RxSchedulers.main)
                return observed.doOnNext(DiffEventConsumer(fragment, 22))
            }
            7 -> {
                val user = fragment.viewModel().shownChat
                return ObservableHelpers.combine(user, user)
            }
            8 -> {
                val chat = t as Chat
                // Kinds 8 and 11 both return the presenter's call type for the chat.
                return (fragment.viewModel().presentation as ChatPresenter).getCallType(chat)
            }
            11 -> {
                val chat = t as Chat
                return (fragment.viewModel().presentation as ChatPresenter).getCallType(chat)
            }
            else -> return if (t as Boolean) fragment.adapter.updates else Observable.never<Any>()
        }
    }

    override fun apply(t: Any, u: Any): Any {
        when (kind) {
            5 -> {
                val items = u as Set<Int>
                // singleOrNull limits the edit to a single selection: an empty set, two or more
                // ids, or an id not found in messageList leave everything unchanged.
                val messageId = items.singleOrNull() as Int?
                if (messageId != null) {
                    val participantItem = fragment.viewModel().messageList.items.find { it.id == messageId }
                    if (participantItem != null) {
                        val tracker = fragment.selectionTracker
                        // The selection is cleared first, then the edit event goes out, then
                        // selectionEvents gets the same id.
                        tracker.clearSelection()
                        // isWithFile is true whenever the item has a file, whatever its text.
                        val isAttached = participantItem.file != null
                        fragment.viewModel().editEvents.onNext(
                            Optional.of(
                                EditMessage(
                                    msgId = messageId,
                                    msgText = participantItem.text,
                                    isWithFile = isAttached
                                )
                            )
                        )
                        fragment.viewModel().selectionEvents.onNext(messageId)
                    }
                }
                return Unit
            }
            9 -> {
                val selection = u as Set<Int>
                val map = HashMap<String, Any>()
                map["requestKey"] = "CHAT_MESSAGE_CONFIRM_DELETE_REQUEST_KEY"
                map["negativeBtn"] = 2132017361
                map["positiveBtn"] = 2132017637
                map["message"] = 2132017639
                // The selected ids travel in the dialog's data bundle as an IntArray under
                // DELETE_MSG_IDS_KEY, alongside the request key set above.
                map["data"] = bundleOf(Pair("DELETE_MSG_IDS_KEY", selection.toIntArray()))
                val dialog = TwoButtonsDialogFragment(true)
                dialog.arguments = TwoButtonsDialogArgs(map).toBundle()
                // Each call creates and shows a new dialog with a null tag.
                dialog.show(fragment.childFragmentManager, null)
                return Unit
            }
            else -> {
                val first = t as Boolean
                val second = u as Boolean
                // Back handling stays on while either flag is true: (false, true) enables it, only
                // (false, false) disables it.
                fragment.backPressedCallback.setEnabled(first || second)
                return Unit
            }
        }
    }

    /**
     * Starts a reply to the one selected message; t is unused and v may carry a value to attach.
     */
    override fun apply(t: Any, u: Any, v: Any): Any {
        val items = u as Set<Int>
        val optionalRecipientList = v as Optional<*>
        val messageId = items.singleOrNull() as Int?
        if (messageId != null) {
            val participantItem = fragment.viewModel().messageList.items.find { it.id == messageId }
            if (participantItem != null) {
                val tracker = fragment.selectionTracker
                tracker.clearSelection()
                // replyPreview supplies the quoted text and whether the original message is
                // deleted.
                val hilightedText =
                    (fragment.viewModel().presentation as ChatPresenter).replyPreview(participantItem)
                val reply = ReplyMessage(
                    text = hilightedText.text,
                    msgId = messageId,
                    isDeleted = hilightedText.isDeleted
                )
                // An empty Optional, or a value that is not a ChatInfoValue, gives a plain
                // ReplyMessage; otherwise the reply is wrapped with that value as ReplyWithFile.
                val value = if (optionalRecipientList.isPresent) optionalRecipientList.get() else null
                val attachment = value as? ChatInfoValue
                val target = if (attachment != null) ReplyWithFile(reply, attachment) else reply
                fragment.viewModel().editEvents.onNext(Optional.of(target))
            }
        }
        return Unit
    }
}
