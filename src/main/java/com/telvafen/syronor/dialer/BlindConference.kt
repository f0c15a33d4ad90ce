/*
 * Immutable request holding a number and a name, sent on the dialer manager's action stream.
 */
package com.telvafen.syronor.dialer

data class BlindConference(val number: String, val name: String) : DialerRequest
