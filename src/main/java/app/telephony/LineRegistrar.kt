package app.telephony

/** What registers and unregisters the SIP line: the engine's own line (CallbackHandler mode 3). */
typealias LineRegistrar = com.telvafen.vce.Line
