/*
 * A dialer request that carries a number and a name.
 */
package com.telvafen.syronor.dialer

data class Voicemail(val number: String, val name: String) : DialerRequest
