package app.contacts2

import io.reactivex.rxjava3.functions.Consumer

/**
 * The contact list presenter's standing subscriptions, picked by kind: 0 a new selected profile,
 * 1 a new filter in use. Either way the list shows other contacts from then on, so the contacts
 * picked so far are let go.
 */
class PresenterConsumer(
    private val presenter: ContactListPresenter,
    private val kind: Int,
) : Consumer<Any> {

    override fun accept(value: Any) {
        when (kind) {
            0, 1 -> presenter.setSelection(emptyList())
            else -> throw IllegalArgumentException("PresenterConsumer kind $kind")
        }
    }
}
