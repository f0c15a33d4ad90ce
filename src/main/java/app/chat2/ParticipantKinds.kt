package app.chat2

import app.chats.data.ChatParticipantInfo
import app.chats.data.ExternalType
import app.chats.data.ParticipantRole
import app.myphone.ExternalChannelType
import app.myphone.ParticipantType

/**
 * The participant's role as the chat presenter tells how to call it: extensions here or in the
 * cloud are contacts, a bridged extension goes through its bridge, outside numbers, users and web
 * visitors come in from outside, a queue is a group, the user and the system are nobody to call.
 */
val ChatParticipantInfo.participantType: ParticipantType
    get() = when (type) {
        ParticipantRole.Myself, ParticipantRole.System -> ParticipantType.None
        ParticipantRole.LocalExtension, ParticipantRole.CloudExtension -> ParticipantType.Contact
        ParticipantRole.BridgedExtension -> ParticipantType.Bridge
        ParticipantRole.ExternalPhoneNumber, ParticipantRole.ExternalUser,
        ParticipantRole.WebVisitor -> ParticipantType.External
        ParticipantRole.QueueNumber -> ParticipantType.Group
        ParticipantRole.Unknown -> ParticipantType.Other
    }

/**
 * The channel an outside participant comes in through: an SMS participant is an inbound number
 * (callable by its number); Facebook, WhatsApp and unknown providers have no bridge to call
 * through.
 */
val ChatParticipantInfo.channelType: ExternalChannelType
    get() = when (externalType) {
        ExternalType.Sms -> ExternalChannelType.inbound
        ExternalType.Facebook, ExternalType.WhatsApp, ExternalType.Unknown -> ExternalChannelType.nobridge
    }
