package push

/** The PUSH handler of the older push flow: the current PushService, which handles each PUSH event. */
typealias PushHandler = app.push.PushService
