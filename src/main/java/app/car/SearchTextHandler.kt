/*
 * Connects the search box to the result stream. Typed text goes into the screen's BehaviorSubject.
 * apply serves as the source factory of Observable.using: it debounces that text by
 * SEARCH_DEBOUNCE, runs TeamSearchLoader for each current profile emission, and stores each state
 * on the screen.
 */
package app.car

import app.rx.RxSchedulers
import androidx.car.app.model.SearchTemplate
import streams.SearchStreams
import io.reactivex.rxjava3.functions.Function

class SearchTextHandler(private val screen: TeamSearchScreen) : SearchTemplate.SearchCallback, Function<Any, Any> {
    override fun onSearchTextChanged(searchText: String) {
        screen.searchTextSubject.onNext(searchText)
    }

    /**
     * Submitting does nothing, since every change of text already reaches the subject.
     */
    override fun onSearchSubmitted(searchText: String) {}

    override fun apply(it: Any): Any {
        val presenter = screen.teamListPresenter
        val timeout = SearchSettings.SEARCH_DEBOUNCE
        val debounced = SearchStreams.debounce(screen.searchTextSubject, timeout)
        // switchMap restarts the search pipeline whenever the current profile emits.
        val results = (presenter.profileRegistry.currentProfile as io.reactivex.rxjava3.core.Observable<java.util.Optional<app.desktop.Profile>>).switchMap(TeamSearchLoader(presenter, debounced))
        return results.doOnNext(SearchResultConsumer(screen, 0))
    }
}
