package com.telvafen.syronor.chats

import io.reactivex.rxjava3.functions.Consumer
import subjects.ValueSubject

/**
 * The chat view model's ([owner], a [ChatViewModel]) side effects, by [kind]. 0: a known unread
 * count above zero marks the loaded messages received on the server. 1: whether the user types
 * goes into the typing state, with the chat's participants.
 */
class ChatViewModelEffects(private val owner: Any?, private val kind: Int) : Consumer<Any> {

    override fun accept(value: Any) {
        val vm = owner as ChatViewModel
        when (kind) {
            0 -> if ((value as Int) > 0) {
                vm.disposables.add(
                    vm.presenter.chatService.setChatsReceived(vm.messagesState.messageIds.toList())
                        .onErrorComplete()
                        .subscribe()
                )
            }
            1 -> {
                @Suppress("UNCHECKED_CAST")
                (vm.typingState as ValueSubject<Any>).onNext(Pair(vm.participants, value as Boolean))
            }
            else -> throw IllegalStateException("Unknown chat side effect $kind")
        }
    }
}
