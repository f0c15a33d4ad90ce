/*
 * Builds the car contact list stream for one query. Its input is the optional profile, whether the
 * screen is active and the name-order flag. It searches server contacts, and device contacts when
 * permission allows, then merges both into one list and maps that list to CarListState values.
 * Failures other than ResponseException are retried, and a remaining error becomes an error state,
 * so the stream ends with a state rather than an error.
 */
package app.car

import io.reactivex.rxjava3.core.Single
import com.telvafen.widget.EmptyContent
import app.contacts2.AndroidContactsService
import app.contacts2.ContactRepository
import app.contacts2.SearchParams as ContactSearchParams
import app.contacts2.ContactSource
import app.contacts2.ContactsResponse
import app.desktop.Profile
import app.dispatch3.PipelineStep as ParamsBoundFunction
import functions.QueryBoundFunction
import io.reactivex.rxjava3.core.Observable
import permissions.Permission
import java.util.Optional
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.SingleSource

class ContactSearchLoader(private val query: String, private val presenter: CarContactListPresenter) : Function<Triple<Optional<Any>, Boolean, Boolean?>, Any> {
    override fun apply(it: Triple<Optional<Any>, Boolean, Boolean?>): Any {
        val (hasMyPhoneProfile, isCurrentScreenActive, isLastOrderFirstName) = it
        val profile = hasMyPhoneProfile.orElse(null) as Profile?
            ?: return Observable.just(CarListState("", emptyList(), EmptyContent))
        val isSearchInProgress = isCurrentScreenActive && query.isNotEmpty()
        // A non-empty query on the active screen caps results at 10, otherwise at 20. For example,
        // "ann" gives 10 and "" gives 20.
        val resultsLimit = if (isSearchInProgress) 10 else 20
        // isLastOrderFirstName must be non-null here; a null value throws before any search
        // starts.
        val searchParams = ContactSearchParams(isLastOrderFirstName!!, 3, ContactSource.ALL, profile.accountId(), true, false, false, false, query, resultsLimit)

        val p = presenter
        val searchResults = (p.contactsService as ContactRepository).search(searchParams, 0)
        // Without ReadContacts the device side is an empty response, so zip still has two sources
        // to combine.
        val androidContacts = if (p.permissionRegistry.isGranted(Permission.ReadContacts)) {
            (p.androidContactsService as AndroidContactsService).search(searchParams, 0)
        } else {
            Single.just(ContactsResponse.EMPTY)
        }

        // zip waits for both searches and joins them through the two-argument apply, which sorts
        // and keeps 20.
        val combinedData = Single.zip(searchResults, androidContacts, CarSharedFunctions(4))

        val observableData: Observable<*> = if (isSearchInProgress) combinedData.flatMapObservable(ParamsBoundFunction(p, 23, searchParams) as Function<Any, ObservableSource<Any>>) else combinedData.toObservable()
        val combinedTuple = observableData.switchMapSingle(QueryBoundFunction(17, p, query, profile, false) as Function<Any, SingleSource<Any>>)
        // retryWhen resubscribes upstream, so every retry runs both searches again.
        val retried = combinedTuple.retryWhen(ContactsRetryHandler(p, 1) as Function<Observable<Throwable>, ObservableSource<*>>)
        return retried.onErrorReturn(ErrorToStateMapper(p))
    }
}
