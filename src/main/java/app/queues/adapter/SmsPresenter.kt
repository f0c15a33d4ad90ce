/*
 * Provides SMS chat operations: getting or creating a conversation for one phone number, and a
 * stream that tells whether SMS chat can be used. chatsService is typed as ActionLookup but is
 * cast to ChatsService for building keys and observing chats, so the object passed in must be
 * both.
 */
package app.queues.adapter

import app.call2.PhoneNumberNormalizer
import app.chat2.ActionLookup
import app.chat2.ChatsService
import app.shared.ChatAddressUtils
import com.telvafen.myphone.IMyPhoneController
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.Observables
import io.reactivex.rxjava3.core.Single

class SmsPresenter(
    val myPhoneController: IMyPhoneController,
    val chatsService: ActionLookup,
    val numberSanitizer: PhoneNumberNormalizer
) {
    companion object {
        val PHONE_REGEX by lazy(PhoneRegexProvider)
    }

    fun createChat(phoneNumber: String, name: String?): Single<Any> {
        val addresses = listOf(ChatAddressUtils.createAddress(phoneNumber, name))
        return chatsService.getOrCreateConversation((chatsService as ChatsService).buildPartyKey(addresses))
    }

    fun observeChats(): Observable<Any> {
        val svc = chatsService as ChatsService
        // Emits the AND of both flags through SmsResultFilters.COMBINER. For example, (true,
        // false) followed by (false, false) gives false twice, and distinctUntilChanged passes
        // only the first.
        return Observables.combineLatest(
            svc.observeChats(),
            // chats are on, and the phone system offers an SMS provider (its type "sms", as the chat list reads it)
            myPhoneController.availableProviders.map { r -> (0 until r.providersCount).any { r.getProviders(it).type.equals("sms", ignoreCase = true) } }
        ).map(SmsResultFilters.COMBINER)
            .distinctUntilChanged()
    }
}
