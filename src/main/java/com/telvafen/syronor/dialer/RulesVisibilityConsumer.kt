/*
 * Turns a visibility flag into a stream that redraws an outbound rule selector. When visible, the
 * latest rules list is combined with a refresh trigger, and each combination goes to the
 * two-argument apply, which refills the adapter. When hidden, the selector is made invisible and
 * no redraw stream is produced.
 */
package com.telvafen.syronor.dialer

import android.view.View
import app.call2.DidRuleInfo
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Function

// Fills the rule selector whenever the rules or their refresh trigger emit; hidden when not visible.
class RulesVisibilityConsumer(val selector: OutboundRuleSelector)
    : Function<Boolean, Observable<Unit>>,
    BiFunction<List<DidRuleInfo>, Unit, Unit> {
    override fun apply(visible: Boolean): Observable<Unit> {
        with(selector) {
            if (visible) {
                return Observable.combineLatest(
                    outboundRulesService.rules() as Observable<List<DidRuleInfo>>,
                    Observable.concat(Observable.just(Unit), outboundRulesService.updates()),
                    this@RulesVisibilityConsumer
                )
            }
            else {
                setVisibility(View.INVISIBLE)
                // An empty stream, so nothing redraws until a later true flag arrives.
                return Observable.empty()
            }
        }
    }

    override fun apply(rules: List<DidRuleInfo>, other: Unit): Unit {
        with(selector) {
            rulesAdapter.clear()
            if (rules.isNotEmpty()) {
                rulesAdapter.addAll(rules)
                val index = rules.indexOfFirst { it.isSelected }
                // indexOfFirst returns -1 when no rule is selected, and maxOf turns that into the
                // first position. For example, flags [false,true] select 1, and [false,false]
                // select 0.
                setSelection(maxOf(0, index))
                setVisibility(View.VISIBLE)
            }
            else {
                // An empty list leaves a single placeholder entry in the adapter while the
                // selector stays invisible.
                rulesAdapter.add(OutboundRuleSelector.LOADING_RULE)
                setVisibility(View.INVISIBLE)
            }
        }
    }

}
