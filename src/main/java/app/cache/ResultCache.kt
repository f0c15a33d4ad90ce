package app.cache

/**
 * The server-response cache under the name the session handler clears it by: any
 * [app.chats.data.ResponsesCache], whatever its key and value types.
 */
typealias ResultCache = app.chats.data.ResponsesCache<*, *>
