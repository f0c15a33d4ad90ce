package app.telecom

/** The telecom sink the call manager hands each call to, under the name the callbacks use. */
typealias TelecomManagerAdapter = telecom.TcManager

/** A short description of the sink for the log: its tag. */
fun TelecomManagerAdapter.describe(): String = getTag()
