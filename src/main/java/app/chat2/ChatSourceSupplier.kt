/*
 * Builds reactive sources that describe a chat, picked by kind. Kind 0 gives a Maybe for the
 * number to call, and kind 1 gives a Single with the numbers of the other visible participants.
 * Any other kind gives an Observable with subtitle text: live presence, a fixed group label, the
 * participant's number or an empty string.
 */
package app.chat2

import io.reactivex.rxjava3.core.Single
import app.reactive.maybe.MappedMaybe
import io.reactivex.rxjava3.core.Maybe

import app.chats.data.ExternalType
import app.chats.data.ParticipantRole
import app.presence.PresenceService
import app.presence.MfStateMapper as PresenceStateMapper
import com.telvafen.syronor.R
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Supplier
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class ChatSourceSupplier(
    private val chat: Chat,
    private val presenter: ChatPresenter,
    private val kind: Int
) :
    Supplier<Any?> {
    override fun get(): Any? {
        when (kind) {
            0 -> {
                // The active participant is preferred, and the chat's own participant is the
                // fallback.
                val participant = chat.findActiveParticipant() ?: chat.myParticipant

                // With no participant an error is logged and Maybe.empty() is returned instead of a
                // number source.
                return if (participant == null) {
                    presenter.log.e(ChatPresenter.TAG) { "Don't know how to call this chat" }
                    Maybe.empty()
                } else {
                    // The resolved number passes ChatOperators.NON_EMPTY_FILTER and is then mapped
                    // by a ContactLookupMapper for the same participant.
                    MappedMaybe(
                        presenter.resolveChatNumber(participant).filter(ChatOperators.NON_EMPTY_FILTER),
                        ContactLookupMapper(participant, 0),
                        1
                    )
                }
            }
            1 -> {
                // Participants of type Myself are left out, so the list holds only the other
                // parties' number sources.
                val numbers =
                    chat.visibleParticipants.value
                        .filterNot { it.type == ParticipantRole.Myself }
                        .map { presenter.resolveChatNumber(it) }
                // Single.zip fails on no sources, so no other party gives an empty list instead.
                val zipped = if (numbers.isEmpty()) Single.just(emptyList<Any>()) else Single.zip(numbers) { it.toList() }
                // Single.zip keeps source order, so the list follows visibleParticipants before
                // going through NON_EMPTY_LIST_FILTER.
                return zipped.map(ChatOperators.NON_EMPTY_LIST_FILTER)
            }
            else -> {
                val res = if (chat.hasMultipleParticipants) {
                    Observable.just(presenter.context.getString(R.string.group_chat))
                } else {
                    val participant = chat.myParticipant

                    // Presence is used only when no participant is active and the own participant
                    // is Myself, a local extension or a bridged extension; otherwise this is null.
                    val presenceObservable =
                        if (!chat.hasActiveParticipant() && participant != null &&
                            (
                                    participant.type == ParticipantRole.Myself ||
                                            participant.type == ParticipantRole.LocalExtension ||
                                            participant.type == ParticipantRole.BridgedExtension)
                        ) {
                            with(presenter.presenceService as PresenceService) {
                                val mfState =
                                    PresenceStateMapper(this, participant.extNumber, participant.bridgeNumber)

                                // switchMap drops the previous inner source on each status change,
                                // so only the latest status drives the text.
                                statusChanges.switchMap(mfState as Function<Any, ObservableSource<Any>>)
                            }
                        } else {
                            null
                        }

                    when {
                        presenceObservable != null -> {
                            presenceObservable
                        }

                        // SMS and WhatsApp participants show their extNumber; anything else,
                        // including a null participant, shows an empty string.
                        participant != null && (participant.externalType == ExternalType.Sms
                                || participant.externalType == ExternalType.WhatsApp) -> {
                            Observable.just(participant.extNumber)
                        }
                        else -> Observable.just("")
                    }
                }
                return res
            }
        }
    }
}
