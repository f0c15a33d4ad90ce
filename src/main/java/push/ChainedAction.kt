package push

/**
 * The callback that follows a value of the older PUSH and playback flows (ActionSupplier kinds 4,
 * 16 and 26: replay of a voice message, the subscription update's failure notice, the emergency
 * check's log line): the PUSH callback handler, whose mode picks the same steps.
 */
typealias ChainedAction = app.push.CallbackHandler
