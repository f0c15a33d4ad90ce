/*
 * Spinner that lists outbound rules and starts with a single loading placeholder. Outside edit
 * mode it registers as a lifecycle observer, so its subscriptions live from onStart to onStop.
 * While started, it maps keypad state to a visibility flag and combines a preference stream with
 * the service's rules, passing each pair to a consumer given this spinner.
 */
package com.telvafen.syronor.dialer

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatSpinner
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.chats.data.LambdaDispatch
import com.telvafen.syronor.R
import com.telvafen.syronor.dialer.keypad.KeypadVm
import com.telvafen.telephony.OutboundRulesService
import com.telvafen.widget.util.SpinnerArrayAdapter
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.Observables
import io.reactivex.rxjava3.kotlin.plusAssign
import javax.inject.Inject
import listeners.RulesListener
import app.call2.DidRuleInfo
import streams.PreferenceObservable
import app.shared.addLifecycleObserver

@AndroidEntryPoint
class OutboundRuleSelector(context: Context, attrs: AttributeSet?) :
        AppCompatSpinner(context, attrs, R.attr.outboundRulesSpinnerStyle),
        DefaultLifecycleObserver {
    
    companion object {
        
        /**
         * Placeholder entry with id -1, added to the adapter before any rules arrive.
         */
        val LOADING_RULE = DidRuleInfo(-1, "", "Loading...", false)
    }
    
    @Inject
    lateinit var outboundRulesService: OutboundRulesService
    
    @Inject
    internal lateinit var keypadVm: KeypadVm
    
    private val disposables = CompositeDisposable()
    
    val loadingText = context.getString(R.string.common_loading_with_ellipsis).trim()
    
    /**
     * Starts empty; the two mappers turn each entry, null allowed, into display text for the
     * adapter's two layouts.
     */
    val rulesAdapter = SpinnerArrayAdapter<DidRuleInfo?>(
            context,
            R.layout.outbound_rules_spinner_dropdown,
            R.layout.outbound_rules_spinner_dropdown_item,
            listOf(),
            LambdaDispatch(3, this) as (DidRuleInfo?) -> CharSequence,
            DialerMapper(this) as (DidRuleInfo?) -> CharSequence
    )
    
    init {
        // Added before the adapter is attached, so the spinner shows the placeholder at once.
        rulesAdapter.add(LOADING_RULE)
        this.adapter = rulesAdapter
        if (! isInEditMode) addLifecycleObserver(context, this)
    }
    
    override fun onStart(owner: LifecycleOwner) {
        // distinctUntilChanged passes only changes, so true, true, false yields true, false, and
        // switchMap drops the previous inner stream on each flip.
        disposables += keypadVm.observeState().map(DialerTransforms.mapDialState).distinctUntilChanged()
                .switchMap { visible -> RulesVisibilityConsumer(this).apply(visible as Boolean) }
                .subscribe()
        // combineLatest emits nothing until both sources have emitted, then emits again on each
        // later emission from either.
        disposables.add(
                Observables.combineLatest(
                        PreferenceObservable(1, RulesListener(this, 1)),
                        outboundRulesService.observeRules()
                ).subscribe(SwitchConsumer(4, this))
        )
    }
    
    override fun onStop(owner: LifecycleOwner) {
        // clear disposes the current subscriptions but leaves the container usable, so the next
        // onStart can add new ones.
        disposables.clear()
    }
    
}
