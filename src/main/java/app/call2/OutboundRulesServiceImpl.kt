/*
 * Exposes the outbound caller-ID rules of the current connection and carries out rule selections.
 * rules() derives the list from the controller's connection state through OutboundRulesMapper and
 * shares one upstream. selectRule pushes into ruleSubject, whose switchMapMaybe starts the request
 * for the newest rule and cancels any request still running. The shared results are offered twice:
 * as an Observable of mapped results, and as a Flowable that drops items under backpressure.
 */
package app.call2

import io.reactivex.rxjava3.core.MaybeSource
import app.rx.RxSchedulers
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.subjects.PublishSubject
import android.content.Context
import app.callbacks.ServiceCallbacks
import app.callflow.ConferenceFunctions
import app.shared.FlowExtensions
import app.util.requireBackpressure
import com.telvafen.myphone.IMyPhoneController
import com.telvafen.syronor.Logger
import com.telvafen.telephony.OutboundRulesService
import com.telvafen.util.asserts.Asserts
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.core.ObservableSource

internal class OutboundRulesServiceImpl(
    context: Context,
    val phoneController: IMyPhoneController,
    val logger: Logger,
    val asserts: Asserts
) : OutboundRulesService {

    /** The controller and logger under the names the caller-ID request (ActionSupplier kind 27) reads. */
    val controller: IMyPhoneController get() = phoneController
    val log: Logger get() = logger

    /** The asserts that report a failure of the rules stream (LambdaDispatch kind 6). */
    val assertionsOrNull: Asserts get() = asserts

    /**
     * Leads the rule list when some DID is already selected. Both placeholder rules use id -1, an
     * empty number and the same label, and differ only in isSelected.
     */
    val defaultRule: DidRuleInfo

    val secondaryRule: DidRuleInfo

    val ruleSubject: PublishSubject<DidRuleInfo>

    val rulesObservable: Observable<*>

    val rulesSource: Flowable<*>

    val rulesStream: Observable<*>

    init {
        val disposables = CompositeDisposable()
        val label = context.getString(2132018521)
        defaultRule = DidRuleInfo(-1, "", label, false)
        secondaryRule = DidRuleInfo(-1, "", label, true)
        // A PublishSubject gives no past selection to late subscribers.
        ruleSubject = PublishSubject.create()

        // publish().refCount() lets rulesObservable and rulesSource share one request per
        // selection instead of starting one each.
        val selectedRules = ruleSubject.switchMapMaybe(OutboundRulesMapper(this, 3) as Function<Any, MaybeSource<Any>>).publish().refCount()
        rulesObservable = selectedRules.map(CallFunctions.UNIT_RESULT)
        rulesSource = selectedRules.requireBackpressure(asserts, disposables, io.reactivex.rxjava3.core.BackpressureStrategy.DROP)

        // distinctUntilChanged runs both before and after switchMap: repeated connection queries
        // do not restart the inner stream, and identical rule lists are not re-emitted.
        rulesStream = (phoneController.connectionState
                    .map(ConferenceFunctions.STATE_TO_OPTIONAL_QUERY)
                    .distinctUntilChanged()
                    .switchMap(OutboundRulesMapper(this, 2) as Function<Any, ObservableSource<Any>>)
                    .distinctUntilChanged()).doOnNext(OutboundRulesLogger(this, 0)).publish().refCount()
        disposables.add(FlowExtensions.subscribe(rulesStream, ServiceCallbacks(6, this), null, 6))
    }

    override fun selectionResults(): Observable<*> = rulesObservable

    override fun rules(): Observable<*> = rulesStream

    override fun selectionState(): Flowable<*> = rulesSource

    override fun selectRule(rule: DidRuleInfo) {
        ruleSubject.onNext(rule)
    }

    companion object {
        val TAG = "3CXPhone.".plus("OutboundRulesService")
    }
}
