package app.dispatch4

import app.conference.schedule.ValueRelay

/** A relay of any value, as the dispatch functions push to it. */
typealias AnyValueRelay = ValueRelay<Any?>

/** Pushes [value] to the relay's followers (the relay's setValue). */
internal fun <T> ValueRelay<T>.notify(value: T) = setValue(value)
