/*
 * Immutable request holding only a number, compared by value as a data class.
 */
package com.telvafen.syronor.dialer

data class BlindTransfer(val number: String) : DialerRequest
