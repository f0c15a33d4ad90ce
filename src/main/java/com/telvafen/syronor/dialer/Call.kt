/*
 * A dialer request that carries a number and a display name.
 */
package com.telvafen.syronor.dialer

data class Call(val number: String, val name: String) : DialerRequest
