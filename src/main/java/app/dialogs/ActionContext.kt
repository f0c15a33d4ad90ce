package app.dialogs

/** What an action runs with: the current [session] and the [gateway] its requests go through. */
class ActionContext(val session: Any?, val gateway: Any?)
