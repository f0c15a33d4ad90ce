/*
 * Holds the reducer and the mappers for CurrentCallViewModel's current-call stream. As a
 * BiFunction, it folds each CallAction into a state pair of the optional current call and the
 * known call list, and pickCall chooses the current call. As a Function, kind picks the stage.
 * Kind 1 logs the current call and returns it from a state pair. Kind 2 turns a status and an
 * optional call into a Completable. Any other kind publishes a call and then continues with the
 * listed calls through CallActivationStep.
 */
package com.telvafen.syronor.dialer

import io.reactivex.rxjava3.core.Completable
import app.reactive.completable.ChainedCompletable
import app.call2.CallConnection
import calls.CallServiceImpl
import calls.listedCalls
import app.call2.SessionSource
import helpers.RxOutlines
import holders.TripleHolder
import mapping.CallActivationStep
import java.util.Optional
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Function

class CurrentCallStreamFunction(
    private val viewModel: CurrentCallViewModel,
    private val kind: Int
) : BiFunction<Any, Any, Any>,
    Function<Any, Any> {
    override fun apply(
        t1: Any,
        t2: Any
    ): Any {
        val input = t1 as Pair<*, *>
        val command = t2 as CallAction
        val prev = input.first as Optional<SessionSource>
        val prevList = input.second as List<SessionSource>
        viewModel.logger.verbose(CurrentCallViewModel.TAG) { "currentCallStream: prev=$prev, prevList=$prevList, command=$command" }
        // There is no else branch, so this compiles only because ActivateCall and ListUpdate cover
        // every CallAction.
        return when (command) {
            is ActivateCall -> {
                // The list stays unchanged; pickCall chooses with the requested call as the
                // candidate.
                val call = Optional.of(command.call)
                val c = CurrentCallViewModel.pickCall(call, prevList)
                Pair(c, prevList)
            }
            is ListUpdate -> {
                // The list is replaced, and pickCall re-chooses starting from the previous current
                // call.
                val lst = command.calls
                val c = CurrentCallViewModel.pickCall(prev, lst)
                Pair(c, lst)
            }
        }
    }
    override fun apply(t: Any): Any {
        when (kind){
            1->{
                val pair = t as Pair<*, *>
                val current = pair.first as Optional<*>
                // An empty Optional or a missing initialData id logs an empty id.
                val call = current.orElse(null) as SessionSource?
                val status = (call as CallConnection?)?.initialData?.id ?: ""
                viewModel.logger.verbose(CurrentCallViewModel.TAG) { "currentCall=[$status]" }
                return current
            }
            2->{
                val pair= t as Pair<*, *>
                val status=pair.first
                val call = (pair.second as Optional<*>).orElse(null) as SessionSource?
                val a = viewModel
                // With no call, lastNumber is cleared; otherwise the call's activeCallEvents are
                // chained with the status, the call and the view model.
                return if (call == null) {
                    Completable.fromAction(ClearStatusRunnable(a, 0))
                } else {
                    val events = (call as CallConnection).activeCallEvents
                    ChainedCompletable(RxOutlines.toSingle(events, events), 6, TripleHolder(status, call, a, 23))
                }
            }
            else->{
                val pair = t as Pair<*, *>
                val call = pair.first as SessionSource
                val direction = pair.second as Boolean
                // The call is published before the listed calls are taken.
                viewModel.callOptSubject.onNext(call)
                val listedCalls = (viewModel.callService as CallServiceImpl).listedCalls
                return ChainedCompletable(
                    RxOutlines.toSingle(listedCalls, listedCalls),
                    6,
                    CallActivationStep(call, direction, viewModel)
                )
            }
        }
    }
}
