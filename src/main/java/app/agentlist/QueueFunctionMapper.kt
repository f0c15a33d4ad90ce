/*
 * Maps stream items to follow-up streams for AgentListViewModel, and the selector chosen at
 * construction picks the branch and the input type. Selector 0 builds the agent list feed for a
 * queue, and selector 2 builds the action feed for a queue. Selector 1 blocks a number, and any
 * other value writes a call deal status, with both of these wrapping the service call in
 * emitAndWait.
 */
package app.agentlist

import app.rx.RxSchedulers
import app.tuple.TupleFactory
import app.util.emitAndWait
import app.callhistory.CallHistoryStatus
import app.shared.ControllerObservables
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

class QueueFunctionMapper(val owner: AgentListViewModel, private val selector: Int) :
    Function<Any, Any> {
    override fun apply(t: Any): Any {
        val viewModel = owner
        when (selector) {
            0 -> {
                val queueIdentity = t as QueueIdentity
                val presenter = viewModel.agentListPresenter as QueueListDependencies
                val queueId = queueIdentity.id
                val searchTextStream = viewModel.searchTextStream
                // Emits once all three sources have a value and again whenever any of them emits:
                // phone controller events, this queue's status changes and the search text.
                // switchMap drops the agent update started for the previous combination.
                return Observable.combineLatest(
                    ControllerObservables.observeEvents(presenter.myPhoneController)
                        .map(QueueSearchFunctions.PARAMETERS_EXTRACTOR)
                        .observeOn(RxSchedulers.scheduler),
                    presenter.queueService.statusChanges.map(idEquals(queueId)).observeOn(RxSchedulers.scheduler),
                    searchTextStream,
                    TupleFactory.TRIPLE_FACTORY
                ).switchMap(updateAgents(presenter))
            }
            1 -> {
                val number = t as String
                return viewModel.blockService.blockNumber(number).emitAndWait(number)
            }
            2 -> {
                val data = t as QueueIdentity
                // The leading Unit makes actions build at once instead of waiting for the first
                // historyThrottle emission.
                return Observable.concat(
                    Observable.just(Unit),
                    viewModel.historyThrottle
                )
                    .switchMap(updateActions(viewModel, data))
            }
            else -> {
                val statusTriple = t as Triple<Int, String, CallHistoryStatus>
                return viewModel.callHistoryPresenter.setQueueCallDealStatus(
                    statusTriple.first,
                    statusTriple.second,
                    statusTriple.third
                ).emitAndWait(statusTriple.first)
            }
        }
    }
}
