/*
 * Reacts to a value for the contact lookup service. Kind 0 ignores the value and pushes an empty
 * selection; any other kind casts it to NamedSet, logs it and stores it in
 * ContactsListPresenter.sharedFilterType.
 */
package app.contacts2

class FilterConsumer(val owner: ContactLookupService, val kind: Int) : y7.e_2<Any> {
    override fun accept(o: Any) {
        when (kind) {
            0 -> {
                owner.selectionInput.onNext(listOf())
            }
            else -> {
                val filter = o as NamedSet
                val presenter = owner.listPresenter as ContactsListPresenter
                presenter.logger.d(ContactsListPresenter.TAG) { "save filter - ${filter.describe()}" }
                ContactsListPresenter.sharedFilterType = filter
            }
        }
    }
}
