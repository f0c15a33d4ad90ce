/*
 * Holds a call party's name, its number and that number's kind.
 */
package app.callflow

import app.blocklist.NumberType

data class Party(val name: String, val number: String, val type: NumberType)
