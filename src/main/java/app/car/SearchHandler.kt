package app.car

import androidx.car.app.model.SearchTemplate
import app.util.debounceTextChanges
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

// kind 0 runs a search for one text, kind 1 follows the debounced search text, kind 2 is the template's search callback
internal class SearchHandler : Function<Any, ObservableSource<ContentState>>, SearchTemplate.SearchCallback {

    val presenter: ContactSearchScreen
    val kind: Int

    constructor(presenter: ContactSearchScreen, kind: Int) {
        this.presenter = presenter
        this.kind = kind
    }

    /**
     * Each keystroke is pushed into the subject; the searching happens in the debounced stream.
     */
    override fun onSearchTextChanged(searchText: String) {
        presenter.searchSubject.onNext(searchText)
    }

    override fun apply(t: Any): ObservableSource<ContentState> {
        val kind = this.kind
        when (kind) {
            0 -> {
                val str = t as String
                return presenter.carContactListPresenter.search(str).doOnNext(ResultConsumer(presenter, 0))
            }
            else -> {
                // Kind 1 debounces text changes by the shared timeout and runs a kind-0 search for
                // each settled text.
                return presenter.searchSubject.debounceTextChanges(TabbedHomeScreen.TIMEOUT.inWholeMilliseconds)
                        .switchMap(SearchHandler(presenter, 0))
            }
        }
    }

    // Results follow the typed text, so submitting needs no extra work
    override fun onSearchSubmitted(searchText: String) {
    }
}
