/*
 * Push event carrying only refreshed subscription data, with no caller.
 */
package app.push

data class SubscriptionUpdate(
    override val subscriptionData: SubscriptionData
): PushEvent
