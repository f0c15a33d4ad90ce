/*
 * Supplies RxJava functions for the participants screen. The one-argument apply turns a search
 * query into a mapping of the visible participants. The two-argument apply combines a contact with
 * a ChatInfo to open the contact badge (index 1), open the add-participants screen (index 2) or
 * remove a participant (any other index), and returns Unit in every case.
 */
package app.chat2

import androidx.navigation.fragment.findNavController
import app.database.invalidation.ContactSearchTask
import app.dispatch4.ErrorDialogs
import app.util.ParticipantTypeMapper
import com.telvafen.syronor.chats.ChatParticipantsFragment
import com.telvafen.syronor.contacts.ImmutableContact
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Function

internal class ChatParticipantsFunction(val fragment: ChatParticipantsFragment, val index: Int) : Function<Any, Any>, BiFunction<Any, Any, Any> {
    override fun apply(value: Any): Any {
        // Ignores index; the value must be the query string, and it is mapped together with false
        // and 10 through ContactSearchTask over the visible participants.
        return this.fragment.viewModel.visibleParticipants.map(ContactSearchTask(this.fragment, value as String, false, 10))
    }

    override fun apply(t1: Any, t2: Any): Any {
        when(this.index) {
            1 -> {
                val _t1 = t1 as ImmutableContact
                val _t2 = t2 as ChatInfo
                // This branch searches all participants but skips removed ones, and it matches the
                // contact with ==; if nothing matches, no navigation happens.
                _t2.participants.firstOrNull { !it.isRemoved && (it.contact == _t1) }
                    ?.let {
                            // The participant's type is mapped through ParticipantTypeMapper so
                            // the badge screen receives it alongside the contact.
                            participant -> ErrorDialogs.navigate(
                                this.fragment.findNavController(),
                                ChatParticipantsToContactBadgeAction(participant.contact, ParticipantTypeMapper.map(participant)),
                                null,
                            )
                        }

            }
            2 -> {
                @Suppress("UNCHECKED_CAST") val _t2 = t2 as ChatInfo
                val participantList = _t2.visibleParticipants.value
                // The unique identifiers of the visible participants go to the add screen together
                // with the chat id, so it receives who is already present; t1 is not used.
                ErrorDialogs.navigate(
                    this.fragment.findNavController(),
                    ChatParticipantsToAddParticipantsAction(
                        _t2.id,
                        participantList.map { it.contact.uniqueIdentifier }.toTypedArray(),
                    ),
                    null,
                )

            }
            else -> {
                val _t1 = t1 as ImmutableContact
                val _t2 = t2 as ChatInfo
                (_t2.visibleParticipants.value).firstOrNull { it.contact.identityEquals(_t1) }
                    ?.also {
                        // The update names the chat id and a single removed participant id.
                        this.fragment.viewModel.participantsUpdates.onNext(
                            ParticipantsUpdate(
                                id = _t2.id,
                                removed = setOf(it.id),
                            )
                        )
                    }

            }
        }
        // Every branch returns Unit, so only the side effects carry meaning.
        return Unit
    }

}
