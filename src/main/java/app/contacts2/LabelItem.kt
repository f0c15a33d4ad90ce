/*
 * A list label whose display text is computed once, lazily, by ProviderLambda kind 8.
 */
package app.contacts2

import app.queues.adapter.ProviderLambda

data class LabelItem(val text: String) : ContactItemMarker {

    private val labelText: String by lazy { ProviderLambda(8, this)() as String }

    override fun getLabel(): String = labelText

    override fun toString(): String = "Label(text=$text)"

}
