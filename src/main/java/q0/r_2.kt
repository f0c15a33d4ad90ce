package q0

/** A notification channel's description under the short name the channel steps give it. */
typealias r_2 = androidx.core.app.NotificationChannelCompat
