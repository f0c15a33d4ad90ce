package push

/** The user a push subscription is stored for: the extension number and the name shown for it. */
data class PushUserInfo(val extension: String, val displayName: String)
