/*
 * Holds a missed-call push event with its subscription, caller, time and missed-call count.
 */
package app.push

import java.time.ZonedDateTime

data class MissedCall(
    override val subscriptionData: SubscriptionData,
    val person: Contact2,
    val timestamp: ZonedDateTime,
    val missedCalls: Int
) : PushEvent
