/*
 * Turns one integer-selected callback into many small behaviours, so one class can stand in for
 * chat creation, chat transfer, media, camera, selection, logging and contact callbacks. The
 * constructor fixes kind and target; each invoke call casts target and its argument to the types
 * that kind expects and runs one branch. Some branches return a reactive Single or Completable
 * that does its work when subscribed, and others act at once and return Unit, a Boolean or a
 * looked-up value. A kind paired with the wrong target or argument type fails with
 * ClassCastException at the first cast.
 */
package app.chat2

import android.content.res.Configuration
import app.account.SyncAccountManager
import app.calls.CallRef
import app.contacts2.ContactFunctions
import app.contacts2.ContactListPresenter
import app.contacts2.ContactResultsAdapter
import app.contacts2.ContactsServiceFunction
import app.contacts2.ContactsServiceImpl
import app.contacts2.CreateContactResult
import app.contacts2.CurrentCallContactPresenter
import app.contacts2.KeypadStateHolder
import app.contacts2.NamedSet
import app.contacts2.SelectedParticipant
import app.conversations.OpenChatDataBuilder
import app.desktop.LogLevel
import app.dispatch4.ErrorDialogs
import app.media2.ChatMediaViewModel
import app.media2.RecordAction as RecordCommand
import io.reactivex.rxjava3.core.Single
import app.reactive.completable.CompletableOperator
import app.reactive.completable.NeverCompletable
import app.reactive.observable.ObservableToSingle
import app.reactive.single.MappedSingle
import app.reactive.source.ResponseMapping
import app.reactive.completable.CompletableFrom
import app.rx.RxSchedulers
import app.selection.SelectionState
import app.shared.formatErrorMessage as formatThrowable
import app.support.ResourceHelpers
import app.util.emitAndWait
import com.telvafen.myphone.proto.ActionType
import com.telvafen.myphone.proto.ChatRecipient
import com.telvafen.myphone.proto.Contact
import com.telvafen.myphone.proto.RequestTransferChatTo
import com.telvafen.myphone.proto.RequestUpdateContact
import com.telvafen.syronor.R
import com.telvafen.syronor.chats.TransferChatFragment
import com.telvafen.syronor.contacts.CommunicationInfo
import com.telvafen.syronor.contacts.ContactList
import com.telvafen.syronor.contacts.ImmutableContact
import com.telvafen.syronor.dialer.OptionalDataMapper
import com.telvafen.syronor.dialer.CallListAdapter
import com.telvafen.util.LocalizedException
import java.nio.ByteBuffer
import java.util.Arrays
import java.util.Locale
import java.util.Optional
import kotlin.jvm.internal.Lambda
import org.pjsip.PjCamera
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.core.ObservableSource

/**
 * Single-argument callback whose behaviour is selected by [kind]; [target] is the object it acts on.
 */
class ContactActions(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
) : Lambda<Any?>(1), (Any?) -> Any? {

    /**
     * The result type depends on kind, so callers must know which kind they built before using the
     * returned value.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(o: Any?): Any? {
        return when (kind) {
            // Kind 0 takes a Pair of the selected participants and an Optional group name, and
            // returns a Single of the action that follows.
            0 -> {
                val pair = o as Pair<*, *>
                val selection = pair.first as List<SelectedParticipant>
                val groupChatName = pair.second as Optional<*>
                val config = (target as ContactSearchViewModel).config
                // With an empty selection no chat is created; the Single just emits
                // ShowErrorAction carrying the error.
                if (selection.isEmpty()) {
                    val formatArgs = arrayOf<Any>()
                    val context = config.context
                    val message = context.getString(R.string.select_at_least_one_participant, *formatArgs)
                    // Same message in English, kept alongside the localized one
                    val englishArgs = Arrays.copyOf(formatArgs, 0)
                    // A copy of the current configuration is passed, so the US-locale lookup gets
                    // its own Configuration object rather than the context's.
                    val configuration = Configuration(context.resources.configuration)
                    val resources = ResourceHelpers.localizedResources(configuration, Locale.US, context, configuration)
                    val englishMessage = ResourceHelpers.formatString(
                        englishArgs,
                        englishArgs.size,
                        resources,
                        R.string.select_at_least_one_participant,
                        "getString(...)"
                    )
                    // The exception carries both the localized and the English text of the same
                    // string resource.
                    val error = LocalizedException(message, englishMessage, null)
                    Single.just(ShowErrorAction(error))
                } else {
                    val chatsService = config.chatsService
                    // One participant gives a direct chat with an empty name; mapNotNull drops
                    // participants with no contact or no chat address, so the address list can be
                    // empty.
                    if (selection.size == 1) {
                        val address = selection.mapNotNull { it.contact?.chatAddress }
                        val chat = (chatsService as ChatsService).createChat("", address)
                            .transform(OpenChatDataBuilder(10, selection))
                        MappedSingle(chat, ChatResultMappers.directChatMapper, 2)
                    } else if (groupChatName.isPresent) {
                        val address = selection.mapNotNull { it.contact?.chatAddress }
                        val name = groupChatName.get() as String
                        val chat = (chatsService as ChatsService).createChat(name, address)
                            .transform(OptionalDataMapper(3, groupChatName))
                        MappedSingle(chat, ChatResultMappers.groupChatMapper, 2)
                    } else {
                        // Two or more participants and no name: no chat is created, and setup is
                        // cleared instead.
                        Single.just(ClearSetupAction)
                    }
                }
            }

            // Kind 1 ignores the pair's first element and uses only the participant list in its
            // second element.
            1 -> {
                val pair = o as Pair<*, *>
                val participants = pair.second as List<SelectedParticipant>
                val fragment = target as TransferChatFragment
                // First selected participant that has a chat address
                val address = participants.firstNotNullOfOrNull { it.contact?.chatAddress }
                // Both a null address and an empty string take the else branch, so no request is
                // sent for either.
                if (!address.isNullOrEmpty()) {
                    val chatsService = fragment.chatsService
                    val chatId = fragment.chatId
                    val request = RequestTransferChatTo.newBuilder()
                        .setChatId(chatId)
                        .setRecipient(
                            ChatRecipient.newBuilder()
                                .setAddress(address)
                                .build()
                        )
                        .build()
                    // Sends the transfer of the fragment's current chat to the chosen address.
                    val response = (chatsService as ChatsService).api.send(request)
                    val mapping = ResponseMapping(CompletableFrom(5, response), ChatFunctions(1), null, 0)
                    // FragmentActions kind 6 runs on the fragment when the mapped response fails.
                    val withCallback = mapping.doOnError(FragmentActions(fragment, 6))
                    CompletableOperator(withCallback, RxSchedulers.defaultScheduler, 1)
                } else {
                    // No usable address: vibrate, show the error dialog, and return
                    // NeverCompletable.INSTANCE instead of a request.
                    fragment.vibrator.vibrate()
                    ErrorDialogs.showError(fragment, R.string.select_at_least_one_participant)
                    NeverCompletable.INSTANCE
                }
            }

            // Kind 2 ignores its argument and pushes a stop-record command into the media click
            // relay.
            2 -> {
                (target as ChatMediaViewModel).clickRelay.accept(RecordCommand.StopRecord)
                Unit
            }

            // Kind 3 hands each frame buffer to PjCamera.PushFrame along with the camera's own
            // userData.
            3 -> {
                val buffer = o as ByteBuffer
                PjCamera.PushFrame(buffer, (target as PjCamera).userData)
                Unit
            }

            // Kind 4 is true when key is not among the items left after removing every group
            // member and every excluded item; for items [a, b, c], group members [b] and excluded
            // [c], only a remains, so key b gives true and key a gives false.
            4 -> {
                val key = o as String
                val selectionState = target as SelectionState
                val all = selectionState.items
                val selectedGroupChannels = ArrayList<Any?>()
                // Reading groupsLazy.value creates the lazy group map if it was not yet built.
                for (group in selectionState.groupsLazy.value.values) {
                    selectedGroupChannels.addAll(group.members)
                }

                !all
                    .minus(selectedGroupChannels)
                    .minus(selectionState.excludedLazy.value).contains(key)
            }

            // Kind 5 is an error callback: it writes the throwable only when the logger's minimum
            // level is Error or lower, and returns Unit.
            5 -> {
                val error = o as Throwable
                val presenter = target as CurrentCallContactPresenter
                val logger = presenter.logger
                val tag = presenter.tag()
                val level = LogLevel.Error
                if (logger.minLevel.compareTo(level) <= 0) {
                    val text = formatThrowable(error, "createContactResultStream failed", true)
                    logger.output.write(level, tag, text)
                }
                Unit
            }

            // Kind 6 forwards a create-contact result to the adapter's click relay.
            6 -> {
                (target as ContactResultsAdapter).clickRelay.accept(o as CreateContactResult)
                Unit
            }

            // Kind 7 maps a position to a filter entry; getOrNull gives null for a negative or
            // too-large index instead of throwing, and toInt truncates a fractional number.
            7 -> (target as ContactList).filterAdapter.entries.getOrNull((o as Number).toInt()) as NamedSet?

            8 -> (o as ImmutableContact).identityEquals(target as ImmutableContact)

            // Kind 9 switches to a fresh mapped stream on each contacts emission, converts that
            // stream to a Single and maps it with ContactsServiceFunction kind 1.
            9 -> {
                val service = target as ContactsServiceImpl
                val observable = service.contactSource.observeContacts().switchMap(ContactFunctions.contactsMapper as Function<Any, ObservableSource<Any>>)
                MappedSingle(ObservableToSingle(observable), ContactsServiceFunction(service, 1), 0)
            }

            // Kind 10 accepts a string only if it is non-empty and not already in the target list;
            // with list [a], a gives false and b gives true.
            10 -> {
                val s = o as String
                s.length > 0 && !(target as List<*>).contains(s)
            }

            11 -> {
                val contactId = o as Int?
                val actionsPresenter = (target as ContactListPresenter).actionsPresenter
                // A null id throws NullPointerException here, before any request is built.
                val id = contactId!!
                val holder = actionsPresenter as KeypadStateHolder
                // Deleted is set both on the request and on the nested contact, which carries only
                // the id.
                val type = ActionType.Deleted
                val request = RequestUpdateContact.newBuilder()
                    .setAction(type)
                    .setContact(
                        Contact.newBuilder()
                            .setId(id)
                            .setAction(type)
                            .build()
                    )
                    .build()
                // The delete request, sent when the pager subscribes the returned Single; it
                // gives Unit once the server answered.
                CompletableFrom(5, holder.api.send(request)).emitAndWait(Unit)
            }

            12 -> {
                // A null contact throws at the !! below instead of being converted.
                val contact = o as Contact?
                // Made by the e-mail lookup's CodecWrapper kind 3 with its lookup service.
                val contactsService = (target as app.contacts2.LookupService2).contactsService
                (contactsService as ContactsServiceImpl).toImmutableContact(contact!!)
            }

            // Kind 13 tests whether the target list holds the normalized value of the given
            // communication info.
            13 -> (target as ArrayList<*>).contains((o as CommunicationInfo).normalizedValue)

            // Kind 14 ignores its argument and returns the account manager's sync-status stream.
            14 -> (target as SyncAccountManager).observeSyncStatus()

            else -> {
                (target as CallListAdapter).itemClicksSubject.accept(o as CallRef)
                // Any kind outside 0 to 14 ends here: target is treated as a CallListAdapter and
                // the argument as a clicked CallRef.
                Unit
            }
        }
    }
}
