/*
 * Turns each accumulated contact state into an Observable that re-maps the contact list whenever
 * its trigger emits, by wrapping the constructor values and the accumulator in a
 * ContactListMapper.
 */
package app.contacts2

import app.contacts.list.ContactListMapper
import app.rx.RxSchedulers
import app.shared.observe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

class ContactSearchMapper(
    val searchEnabled: Boolean,
    val owner: ContactListPresenter2,
    val filters: Set<NamedSet>,
    val flaggedPageIsEmpty: Boolean,
    val processedContacts: SearchState,
    val pageLimit: Int,
    val query: String,
    val isPrimaryFilter: Boolean,
    val isSecondaryFilter: Boolean,
) : Function<MutableContactState, Observable<*>> {

    override fun apply(accumulator: MutableContactState): Observable<*> {
        // With search enabled, every myPhoneController emission, mapped by CRM_FLAGGED_PAGE and
        // subscribed on the IO scheduler, reruns the mapper.
        val notifications = if (searchEnabled) with(owner) {
            myPhoneController.observe()
                .map(CRM_FLAGGED_PAGE)
                .subscribeOn(RxSchedulers.IO)
        } else {
            // Without search the source emits once and completes, so the list is mapped exactly
            // once for this accumulator.
            Observable.just("")
        }
        return notifications
            .map(
                ContactListMapper(
                    owner,
                    accumulator,
                    filters,
                    flaggedPageIsEmpty,
                    searchEnabled,
                    processedContacts,
                    pageLimit,
                    query,
                    isPrimaryFilter,
                    isSecondaryFilter
                )
            )
    }
}
