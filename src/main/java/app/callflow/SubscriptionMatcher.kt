/*
 * Matches key and target against one of two state shapes, chosen by kind at construction. Kind 0
 * searches the push subscriptions for one of type "A" with MyPhoneController.DEVICE_INFO and
 * yields its id as a Maybe, empty if none matches; any other kind returns whether the key's set
 * contains target.
 */
package app.callflow

import io.reactivex.rxjava3.core.Maybe
import app.chats.data.MyPhoneState
import com.telvafen.myphone.proto.PushSubscription
import io.reactivex.rxjava3.functions.Function

class SubscriptionMatcher
        (val key: String, val target: String, val kind: Int)
        : Function<Any, Any> {
    override fun apply(state: Any) : Any =
            when (kind) {
            0 -> {
                val tokensMatch: PushSubscription? = (state as MyPhoneState).extensionInfo.pushSubscriptions.itemsList.firstOrNull {
                    it.subscription.key == key && it.subscription.type == "A" && it.subscription.deviceInfo == MyPhoneController.DEVICE_INFO && it.subscription.target == target
                }
                if (tokensMatch == null) Maybe.empty() else Maybe.just(tokensMatch.id)
            }
            else -> {
                val dndMap: Map<String, Set<String>> = state as Map<String, Set<String>>
                // A missing key or an empty set gives false.
                dndMap[key]?.takeIf { it.isNotEmpty() }?.any { it == target } ?: false
            }
    }
}
