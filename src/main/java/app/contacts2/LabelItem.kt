package app.contacts2

import app.queues.adapter.ProviderLambda

data class LabelItem(val text: String) : ContactItemMarker {

    /**
     * Computed lazily on first access and then kept.
     */
    val label: String by lazy { ProviderLambda(8, this)() as String }

    override fun toString(): String = "Label(text=$text)"

}
