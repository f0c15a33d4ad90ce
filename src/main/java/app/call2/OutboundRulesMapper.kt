/*
 * Builds the outbound caller-ID rule list from connection, system-parameter and extension state,
 * and turns a selected rule into a request; kind picks the step. Kind 2 feeds kind 1, which feeds
 * kind 0, each through switchMap, so a change of connection or flag drops the older inner stream.
 */
package app.call2

import app.reactive.maybe.ChainedMaybe
import app.reactive.completable.CompletableFrom
import app.rx.RxSchedulers
import app.notifications.ActionSupplier
import app.session.ConnectedState
import app.shared.ControllerObservables
import com.telvafen.myphone.proto.MyExtensionInfo
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import java.util.Optional
import kotlin.jvm.optionals.getOrNull
import io.reactivex.rxjava3.core.ObservableSource

internal class OutboundRulesMapper(
    val owner: OutboundRulesServiceImpl,
    val kind: Int
) : Function<Any, Any> {

    override fun apply(obj: Any): Any {
        when (kind) {
            0 -> {
                val items = (obj as MyExtensionInfo).activeDids.itemsList
                if (items.isEmpty()) {
                    return emptyList<Any>()
                }

                val rules = items.map { did ->
                    DidRuleInfo(did.id, did.didNumber, did.didName, did.isSelectedCallerId)
                }
                // Every non-empty list holds a selected entry, because if no DID is selected, the
                // prepended secondaryRule carries isSelected true. Example: DIDs A and B, neither
                // selected, give [secondaryRule, A, B].
                return if (rules.any { it.isSelected }) {
                    listOf(owner.defaultRule) + rules
                } else {
                    listOf(owner.secondaryRule) + rules
                }
            }
            // A true flag follows the extension info through kind 0; a false flag gives a single
            // empty list.
            1 -> return if (obj as Boolean) ControllerObservables.myExtensionInfo(owner.phoneController).map(OutboundRulesMapper(owner, 0)) else Observable.just(emptyList<Any>())
            2 -> {
                // A missing state, or one with details.enabled false, gives a single empty list.
                val state = (obj as Optional<*>).getOrNull() as ConnectedState?
                return if (state == null) {
                    Observable.just(emptyList<Any>())
                } else if (!state.details.enabled) {
                    Observable.just(emptyList<Any>())
                } else {
                    ControllerObservables.systemParameters(owner.phoneController).map(CallFunctions.SYSTEM_PARAM_FLAG).distinctUntilChanged().switchMap(OutboundRulesMapper(owner, 1) as Function<Any, ObservableSource<Any>>)
                }
            }
            else -> {
                // Errors from the request are logged by OutboundRulesLogger kind 1 before
                // ChainedMaybe sees them.
                val rule = obj as DidRuleInfo
                return ChainedMaybe(
                    CompletableFrom(1, ActionSupplier(owner, 27, rule)).doOnError(OutboundRulesLogger(owner, 1)),
                    CallFunctions.ERROR_FILTER,
                    0
                )
            }
        }
    }
}
