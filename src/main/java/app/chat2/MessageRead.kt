package app.chat2

/** Wraps one reception (delivered / read) update of the open conversation's messages as a ChatUpdate. */
data class MessageRead(val update: ReceptionUpdate) : ChatUpdate
