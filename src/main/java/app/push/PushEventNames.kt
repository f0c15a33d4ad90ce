package app.push

/*
 * PUSH message fields under the names the older push flow (DispatchHolder kind 16) reads them by.
 */

/** The profiles the subscription was made for: the one profile its installation names. */
val SubscriptionData.profileIds: Set<String> get() = setOf(instanceId)

/**
 * What the older push flow hands to the unsubscribe call: the subscription itself, whose
 * installation and callback addresses the request is built from.
 */
val SubscriptionData.token: SubscriptionData get() = this

/** The caller of a missed call. */
val MissedCall.details: Contact2 get() = person

/** The caller's image address. */
val Contact2.extra: String get() = photo
