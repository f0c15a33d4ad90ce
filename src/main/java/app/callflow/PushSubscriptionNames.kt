package app.callflow

import com.telvafen.myphone.proto.MyExtensionInfo
import com.telvafen.myphone.proto.PushSubscriptionData
import com.telvafen.myphone.proto.PushSubscriptions

/*
 * PUSH subscription fields under the names SubscriptionMatcher reads them by.
 */

/** The PUSH subscriptions the server holds for the user. */
val MyExtensionInfo.pushSubscriptions: PushSubscriptions get() = subscriptions

/** The profile (instance) the subscription was made for. */
val PushSubscriptionData.key: String get() = instance

/** How the notifications are delivered ("A" for this app). */
val PushSubscriptionData.type: String get() = deliveryType

/** The device the subscription was made on: its maker and model, as MyPhoneController.DEVICE_INFO. */
val PushSubscriptionData.deviceInfo: String get() = "$vendor $modelName"

/** Where the notifications go: the device's PUSH token. */
val PushSubscriptionData.target: String get() = destinationAddress
