package app.car

import io.reactivex.rxjava3.functions.Function

/**
 * The team search's rows made into the screen's state under [title], with the typed [searchText]
 * offered as a number to dial when no row has it; SearchResultMapper does the work.
 */
class TeamResultMapper(
    presenter: CarTeamListPresenter,
    title: String,
    searchText: String
) : Function<List<ParticipantItemListEntry>, CarListState> by SearchResultMapper(presenter, searchText, title)
