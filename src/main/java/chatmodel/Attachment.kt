package chatmodel

/** A file attached to a chat message, with its download state (ActionLambda case 20 swaps one by id). */
data class Attachment(val id: Int, val fileName: String, val url: String, val progress: Int?)
