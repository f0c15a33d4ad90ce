package app.support

import app.contacts2.ContactListMapper
import app.contacts2.ContactListPresenter
import app.contacts2.ViewModelParams
import app.desktop.Profile
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function
import java.util.Optional

/**
 * A switchMap step picked by [kind]. 18 (the contact list's presenterState): each new filter of
 * the list ([owner] the ContactListPresenter, the value its ViewModelParams) follows the selected
 * profile, and for each profile the list's inputs are combined and searched (ContactListMapper
 * kind 1).
 */
class SwitchMapFunction(private val kind: Int, private val owner: Any) : Function<Any, ObservableSource<Any>> {

    @Suppress("UNCHECKED_CAST")
    override fun apply(value: Any): ObservableSource<Any> = when (kind) {
        18 -> {
            val presenter = owner as ContactListPresenter
            val filter = value as ViewModelParams
            (presenter.profileRegistry.profileStream as Observable<Any>).switchMap { selected ->
                val account: Optional<Profile> =
                    if (selected is Optional<*>) selected as Optional<Profile> else Optional.ofNullable(selected as? Profile)
                ContactListMapper(filter, presenter, account).apply(selected) as Observable<Any>
            }.observeOn(app.rx.RxSchedulers.main) // the lists show it: their views take it on the main thread
        }
        else -> throw IllegalStateException("Unknown switch map function $kind")
    }
}
