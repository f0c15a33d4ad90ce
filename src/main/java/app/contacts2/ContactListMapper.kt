/*
 * Works as a two-stage mapper whose kind is fixed by which constructor is used, since the two
 * differ only in argument order. A kind 1 instance ignores its input and builds five observables
 * from the presenter, or fixed values when the filter is static. It combines them into Quintuple
 * snapshots and switch-maps each snapshot into a kind 0 instance built from the same filter,
 * presenter and account. That kind 0 instance turns every snapshot into a list presenter search,
 * so a newer snapshot drops the previous search's stream.
 */
package app.contacts2

import app.desktop.Profile
import app.dispatch4.Quintuple
import app.util.combineFive
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import java.util.Optional

/**
 * Kind 1 combines the presenter's inputs for the given filter; kind 0 turns
 * each combined snapshot into a search on the list presenter.
 */
class ContactListMapper : Function<Any, Any> {
    val kind: Int
    val filter: ViewModelParams
    val presenter: ContactListPresenter
    val account: Optional<Profile>

    /**
     * Putting the filter first selects kind 1, the combining stage.
     */
    constructor(filter: ViewModelParams, presenter: ContactListPresenter, account: Optional<Profile>) {
        kind = 1
        this.filter = filter
        this.presenter = presenter
        this.account = account
    }

    constructor(presenter: ContactListPresenter, account: Optional<Profile>, filter: ViewModelParams) {
        kind = 0
        this.presenter = presenter
        this.account = account
        this.filter = filter
    }

    @Suppress("UNCHECKED_CAST")
    override fun apply(o: Any): Any {
        return when (kind) {
            0 -> {
                // The destructuring order must match the combineFive argument order below: read
                // permission, contacts ready, selection, group filter, lookup.
                val (hasReadPermission, contactsReady, selection, groupFilter, lookup) =
                    o as Quintuple<Boolean, Boolean, Pair<List<NamedSet>, NamedSet>, NamedSet, String>

                // The account must be present, because Optional.get throws on an empty one.
                val contact = account.get()
                // The selection pair is split here: its list goes in one position and its selected
                // set in a later one, with the group filter between them.
                presenter.presenter.search(
                    contact.subtitle,
                    hasReadPermission,
                    contactsReady,
                    filter.hideMyself,
                    filter.rawInputHint,
                    filter.splitMultipleEmails,
                    filter.addGroupVoicemail,
                    filter.groupByType,
                    filter.resolveStatuses,
                    contact.title,
                    filter.dataType,
                    selection.first,
                    groupFilter,
                    selection.second,
                    filter.searchByGroup,
                    lookup,
                    filter.rawInputFakeContact,
                    filter.sortByNumber,
                    presenter.refreshRelay
                )
            }
            else -> {
                // With a static filter S, the group filter is just S and the selection is
                // (listOf(S), S), so filterFlow and groupSelection are never subscribed.
                val staticFilter = filter.staticFilter
                val groupFilter: Observable<NamedSet> =
                    if (staticFilter != null) Observable.just(staticFilter) else presenter.filterFlow
                val selection: Observable<Pair<List<NamedSet>, NamedSet>> =
                    if (staticFilter != null) {
                        Observable.just(Pair(listOf(staticFilter), staticFilter))
                    } else {
                        presenter.groupSelection
                    }
                // switchMap means any change in the five inputs replaces the running search with a
                // new one.
                combineFive(
                    presenter.readPermissionFlow,
                    presenter.presenter.contactsReady,
                    selection,
                    groupFilter,
                    presenter.lookupFlow
                    // combineFive gives the five values as a list; kind 0 reads them as a Quintuple.
                ).map { Quintuple(it[0], it[1], it[2], it[3], it[4]) }.switchMap(ContactListMapper(presenter, account, filter) as Function<Any, Observable<Any>>)
            }
        }
    }

}
