/*
 * A single RxJava Function whose behaviour is chosen by case. Case 0 builds a chat's event stream,
 * and case 1 maps an optional selected chat party either to that loaded stream or to
 * NoChatSelected. Case 2 turns one typing notification into a timed indicator, case 3 folds typing
 * and message events into a keyed map, and any other case turns an available-providers response
 * into a Provider list. Case 1 reuses case 0 through a new instance. Every case reads the
 * controller from the shared chatsService.
 */
package app.chat2

import io.reactivex.rxjava3.core.ObservableSource
import app.rx.RxSchedulers
import app.activity.ChatActivityMatcher
import app.callflow.ProviderImageKind
import app.session.ConnectedState
import app.shared.ControllerObservables
import app.util.ProviderDecoder
import app.util.concatAll
import com.telvafen.myphone.proto.ChatPartyInfo
import com.telvafen.myphone.proto.ChatTyping
import com.telvafen.myphone.proto.ResponseAvailableProviders
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import java.util.Locale
import java.util.Optional
import java.util.concurrent.TimeUnit
import io.reactivex.rxjava3.core.SingleSource

class ChatMapFunction(private val chatsService: ChatsService,
                      private val case: Int):
        Function<Any, Any>
{
    /**
     * Results are typed Any, so each caller casts them to the Observable or list it expects.
     */
    override fun apply(t: Any): Any {
        when (this.case) {
            0 -> {
                val chat = t as ChatInfo

                val controller = this.chatsService.myPhoneController
                val logger = this.chatsService.logger
                val matcher = ChatActivityMatcher(controller, this.chatsService, chat, logger)

                // ShownChat is emitted first. Chat events follow only after it, and all their
                // filters and maps share one matcher through the ChatActivityFunction cases.
                return Observable.concat(
                    Observable.just(ShownChat(chat)),
                    concatAll(
                        controller.getAnonymousSessionClosed()
                            .filter(ChatActivityFunction(matcher, 5))
                            .map(ChatActivityFunction(matcher, 6)),
                        controller.getConversationInfoEvents()
                            .filter(ChatActivityFunction(matcher, 0))
                            .map(ChatActivityFunction(matcher, 1))
                            .groupBy(ChatOperators.ACTIVITY_MAPPER),
                        controller.getMyMessagesResponses()
                            .filter(ChatActivityFunction(matcher, 7))
                            .map(ChatActivityFunction(matcher, 8)),
                        controller.getRemovedConversations()
                            .filter(ChatActivityFunction(matcher, 2))
                            .map(ChatActivityFunction(matcher, 3)),
                        controller.getMyMessagesResponses()
                            .map(ChatActivityFunction(matcher, 4))
                    )
                        .concatMapSingle(ChatOperators.IDENTITY_MAPPER as Function<Any, SingleSource<Any>>)
                        .filter(ChatOperators.ACTIVITY_FILTER)
                )
            }
            1 -> {
                // An empty Optional means no chat party is selected, so a single NoChatSelected
                // is emitted instead of loading a chat.
                val t1 = t as java.util.Optional<*>

                return if (t1.isPresent)
                    // The loaded chat is passed to a new case-0 function, so the result is
                    // ShownChat followed by that chat's events.
                    this.chatsService.loadChat(t1.get() as ChatPartyInfo).flatMapObservable(ChatMapFunction(this.chatsService, 0) as Function<Any, ObservableSource<Any>>)
                else
                    Observable.just(NoChatSelected)
            }
            2 -> {
                val t1 = t as ChatTyping

                // The timestamp is taken when the notification is mapped, not when it was sent.
                val item = ChatTypingEvent(t1.idRecipient, System.currentTimeMillis())

                // The indicator is emitted at once. After 3000 ms on the main scheduler, the
                // timer's tick is mapped by EMPTY_OPTIONAL_MAPPER. For example, typing seen at t=0
                // shows at 0 ms and is followed by the mapped tick at 3000 ms.
                return Observable.timer(3000L, TimeUnit.MILLISECONDS, RxSchedulers.main)
                    .map(ChatOperators.EMPTY_OPTIONAL_MAPPER)
                    .startWithItem(Optional.of(item))
            }
            3 -> {
                t as ConnectedState

                val presence = this.chatsService.myPhoneController.getChatTyping().map(ChatOperators.SUPPORTED_ITEM_FILTER)
                return Observable
                    .merge(
                        presence,
                        presence
                            .map(ChatOperators.PRESENCE_ID_KEY_EXTRACTOR)
                            .delay(3100L, TimeUnit.MILLISECONDS),
                        this.chatsService.myPhoneController.getMyMessagesResponses().flatMapIterable(ChatOperators.MESSAGE_TAIL_MAPPER as Function<Any, Iterable<Any>>)
                    )
                    .scan(LinkedHashMap<Any, Any>(), ChatOperators.TYPING_EVENT_WRAPPER)
                    .map(ChatOperators.EVENTS_BY_KEY_MAPPER)
            }
            else -> {
                val t1 = t as ResponseAvailableProviders
                val i1 = t1.providersCount

                // Capacity is preset to the provider count, and one Provider is added per index.
                return ArrayList<Provider>(i1).apply {
                    for (index in 0 until i1) {
                        val provider = t1.getProviders(index)

                        val instance = ProviderDecoder.decode(provider.encodedProvider)
                        // If decoding yields null, bridgeId is null and both image URLs become "".
                        val bridgeId = instance?.let { ProviderDecoder.bridgeId(it) }
                        var controller = this@ChatMapFunction.chatsService.myPhoneController
                        var it = bridgeId?.let { ControllerObservables.imageUrl(controller, it, ProviderImageKind.Icon) } ?: ""
                        val controller2 = this@ChatMapFunction.chatsService.myPhoneController
                        val logoUrl = bridgeId?.let { ControllerObservables.imageUrl(controller2, it, ProviderImageKind.Logo) } ?: ""
                        val typeName = provider.type.lowercase(Locale.ROOT)
                        // Comparing with a ROOT-lowercased name makes "SMS" and "Sms" both map to
                        // SMS. Every other type maps to None.
                        val type =
                            if (typeName == "sms")
                                ProviderType.SMS
                            else ProviderType.None

                        // The encoded provider string is kept unchanged as the bridge field.
                        val element = Provider(type, provider.instanceName, provider.externalNumber, provider.encodedProvider, it, logoUrl)

                        add(element)
                    }
                }
            }
        }
    }
}
