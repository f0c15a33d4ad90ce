/*
 * Holds a titled call action row's parameters; toString prints both.
 */
package app.contacts2

import app.tasks.CommitActionParams

data class CallItem(
    val title: String,
    val params: CommitActionParams
) : ContactActionMarker {

    override fun toString(): String = "Call(title=$title, params=$params)"
}
