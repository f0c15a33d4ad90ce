package app.chat2

import app.chats.data.ChatParticipantInfo
import app.util.ParticipantTypeMapper
import com.telvafen.syronor.contacts.ImmutableContact

/** A participant's temporary contact type (for its contact badge), under the name the callbacks map it by. */
internal fun ParticipantTypeMapper.map(participant: ChatParticipantInfo) = ParticipantTypeMapper.toTemporaryContactType(participant)

/** A contact's unique identifier, in the getter form the callbacks call. */
internal fun ImmutableContact.getUniqueIdentifier() = uniqueIdentifier
