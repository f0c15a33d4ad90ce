package app.callflow

/** The log tag of the server session's reference counting (SessionRefCounter and its steps). */
object SessionRefCounterTag {
    @JvmField
    val TAG = "Softdial." + "SessionRefCounter"
}
