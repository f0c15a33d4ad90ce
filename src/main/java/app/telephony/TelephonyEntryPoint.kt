package app.telephony

/**
 * Entry point through which the engine reaches what a new line's listener needs (the handler,
 * the call listener and the logger of the application's component).
 */
interface TelephonyEntryPoint
