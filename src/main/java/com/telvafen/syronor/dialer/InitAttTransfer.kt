/*
 * A dialer request that holds a target number and its display name.
 */
package com.telvafen.syronor.dialer

data class InitAttTransfer(val number: String, val name: String) : DialerRequest
