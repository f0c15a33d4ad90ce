/*
 * Maps the presence view model's stream values by mode. Mode 0 takes a (filter state, ignored)
 * pair and returns a Completable that saves that state's filter through GroupFilterSaver once the
 * first groups value arrives. Any other mode takes an Optional and emits ExtensionListState.EMPTY
 * when it is empty. Otherwise it builds the extension list from the show-unregistered setting, the
 * search text and the group ids of groupsFlow.
 */
package app.presence

import app.common.CommonUtils
import app.core.ExtensionListState
import app.mappers.CombinedMapper
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import java.util.Optional

class ProfileMapper(
    private val presenter: PresenceViewModel,
    private val mode: Int
) : Function<Any, Any> {

    override fun apply(value: Any): Any {
        val vm = presenter

        return when (mode) {
            0 -> {
                val (state, _) = value as Pair<*, *>
                val filter = (state as GroupFilterState).filter
                val groups = vm.presenter.groupsSource.groups
                CommonUtils.firstElement(groups, groups).flatMapCompletable(GroupFilterSaver(filter, 0))
            }

            else -> {
                val optional = value as Optional<*>

                if (!optional.isPresent) {
                    Observable.just(ExtensionListState.EMPTY)
                } else {
                    val selected = vm.groupsFlow.map(PresenceFunctions.GROUP_ID_MAPPER)
                    val query = vm.searchText
                    // The setting defaults to false. Each change rebuilds the list through
                    // switchMap, which drops the previous list stream.
                    vm.presenter.settings.observeBoolean("settings.show_unregistered_extensions", false)
                        .switchMap(CombinedMapper(13, vm.presenter, query, selected, false))
                }
            }
        }
    }
}
