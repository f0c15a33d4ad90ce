package com.telvafen.telephony

import app.call2.DidRuleInfo
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable

/**
 * The outbound (DID) rules the user may place a call under, and the chosen one
 * (OutboundRulesServiceImpl).
 */
interface OutboundRulesService {
    /** One item per rule selection that went through. */
    fun selectionResults(): Observable<*>

    /** The current rules, again on each connection change. */
    fun rules(): Observable<*>

    /** The rule selections as a back-pressured stream. */
    fun selectionState(): Flowable<*>

    fun selectRule(rule: DidRuleInfo)

    /** The launcher's and the rule selector's name for the rules. */
    fun observeRules(): Observable<*> = rules()

    /** Each finished selection, after which the rule list is filled again. */
    fun updates(): Observable<Unit> = selectionResults().map { }
}
