package focus

/**
 * The step that follows a matching connection update (ActionSupplier kinds 2 and 10: a PUSH message
 * for a known profile, an incoming SIP call permitted by telecom): the dispatch holder whose
 * kinds 16 and 27 do that work.
 */
typealias AudioFocusHandler = app.dispatch3.DispatchHolder
