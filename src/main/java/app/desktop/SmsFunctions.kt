package app.desktop

import app.chatlist.ChatListResultConsumer
import app.chatlist.ChatListViewModel2
import app.chatlist.CreateSmsRequest
import app.queues.adapter.SmsPresenter
import app.shared.ChatAddressUtils
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

/**
 * The SMS steps of the provider choice, by kind. Kind 11 (the only one used): an SMS chat with
 * the request's number through the chosen provider's bridge is created, the view model's results
 * get -1 while it runs, then the new chat's id or the failure; the step itself emits nothing.
 */
class SmsFunctions(
    private val smsPresenter: SmsPresenter,
    val kind: Int,
    private val viewModel: ChatListViewModel2
) : Function<Any, Any> {

    override fun apply(request: Any): Any {
        val createSmsRequest = request as CreateSmsRequest
        @Suppress("UNCHECKED_CAST")
        val chat = smsPresenter.createChat(ChatAddressUtils.bridgeAddress(createSmsRequest.phoneNumber, createSmsRequest.bridge), null) as Single<Any>
        return chat
            .doOnSubscribe { ChatListResultConsumer(viewModel, 2).accept(Unit) }
            .doOnSuccess(ChatListResultConsumer(viewModel, 0))
            .doOnError(ChatListResultConsumer(viewModel, 1))
            .ignoreElement()
            .onErrorComplete()
            .toMaybe<Any>()
    }
}
