package app.chat2

/** A participant picked to join a conversation: its extension and bridge (ParticipantMapper.ContactToNumbers). */
typealias SChatParticipant = NewParticipant
