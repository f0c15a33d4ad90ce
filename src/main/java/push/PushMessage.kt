package push

/** A PUSH message of the older push flow: the current parsed PUSH event. */
typealias PushMessage = app.push.PushEvent
