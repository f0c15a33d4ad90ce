package app.car

import app.contacts2.CommunicationType

/** A number the car can dial: the extension or a phone number (not an email). */
internal fun CommunicationType.isCallable(): Boolean = isConnectable

/** The sort key of a number's kind: extension first, then phone numbers, then emails. */
internal fun CommunicationType.order(): Int = ordinal
