/*
 * A dialer request that holds the number and name it targets.
 */
package com.telvafen.syronor.dialer

data class InitAttConference(val number: String, val name: String) : DialerRequest
