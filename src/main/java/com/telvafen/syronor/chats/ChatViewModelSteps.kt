package com.telvafen.syronor.chats

import app.chat2.ChatInfo
import app.chat2.ChatMessageItem
import app.chat2.ForwardMessages
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import java.util.Optional

/**
 * The chat view model's ([owner], a [ChatViewModel]) steps on its request streams, by [kind].
 * Typing input is a (chat id, text) pair. 0: tells the server the user types (a Single). 1: keeps
 * the text as the chat's draft (a Completable). 2: an input field action, a confirmed edit
 * (message id, new text), goes to the edit requests. 4: the draft state, the latest pair. 6: a
 * scroll request for a chat loads its page. The requests end in a Result (see DispatchConsumer case 8):
 * 3 react (message id, emoji), 7 forward ([ForwardMessages]), 8 edit (message id, text), 9 delete
 * (a message or its id), 10 send (chat id, text), quoting the selected message if there is one.
 */
class ChatViewModelSteps(private val owner: Any?, private val kind: Int) : Function<Any, Any>, Consumer<Any> {

    override fun apply(value: Any): Any {
        val vm = owner as ChatViewModel
        return when (kind) {
            0 -> {
                val (chatId, text) = value as Pair<*, *>
                Single.fromCallable {
                    vm.presenter.chatService.sendTyping(chatId as Int, text.toString())
                    Unit
                }
            }
            1 -> {
                val (chatId, text) = value as Pair<*, *>
                Completable.fromAction { vm.chatDraftsService.setDraft(chatId as Int, text.toString()) }
            }
            3 -> {
                val (messageId, emoji) = value as Pair<*, *>
                Single.fromCallable<Result<Any?>> {
                    vm.reactionsUseCase.inputs.onNext(messageId as Int)
                    vm.reactionsUseCase.pending.onNext(emoji.toString())
                    Result.success(Unit)
                }
            }
            4 -> Single.just(value)
            6 -> vm.chatMessagesUseCase.requestInitialPage(value as ChatInfo)
            7 -> asResult(vm.presenter.chatService.forwardMessages(value as ForwardMessages))
            8 -> {
                val (messageId, text) = value as Pair<*, *>
                asResult(vm.presenter.editMessage(messageId as Int, text.toString()))
            }
            // There is no delete request: the message is edited to no text, which shows it deleted.
            9 -> asResult(vm.presenter.editMessage(if (value is ChatMessageItem) value.id else value as Int, ""))
            10 -> {
                val (chatId, text) = value as Pair<*, *>
                @Suppress("UNCHECKED_CAST")
                val selected = (vm.selectedMessage.value as Optional<Any>?)?.orElse(null)
                val quoted = (selected as? ChatMessageItem)?.id ?: -1
                asResult(vm.presenter.chatService.sendMessage(chatId as Int, quoted, text.toString()))
            }
            else -> throw IllegalStateException("Unknown chat step $kind")
        }
    }

    override fun accept(value: Any) {
        val vm = owner as ChatViewModel
        when (kind) {
            2 -> vm.editRelay.onNext(value)
            else -> throw IllegalStateException("Unknown chat action $kind")
        }
    }

    private fun asResult(work: Completable): Single<Result<Any?>> =
        work.toSingleDefault(Result.success<Any?>(Unit)).onErrorReturn { Result.failure(it) }
}
