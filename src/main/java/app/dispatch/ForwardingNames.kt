package app.dispatch

import app.blocklist.NumberType
import app.callflow.Party

// The names ForwardingDispatcher's kinds read their targets by.

/** A call party's number type (kind 8 gates the menu transfer on it). */
val Party.numberType: NumberType get() = type
