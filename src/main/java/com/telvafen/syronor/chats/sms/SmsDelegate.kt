package com.telvafen.syronor.chats.sms

import app.queues.adapter.ChooseProvider
import app.queues.adapter.FixNumber
import app.queues.adapter.OpenChat
import app.queues.adapter.SmsAction
import app.queues.adapter.SmsPresenter
import app.queues.adapter.SmsResultFilters
import disposables.DisposableBag
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * The SMS helper that each view model which starts SMS chats (contacts, contact badge, call
 * history, chat, presence, the SMS view model) builds from the SMS presenter. A request for a
 * number and name is answered on [observeChats] with one Result<SmsAction>: FixNumber when the
 * number is not in a form that can be texted (and validation is not lax), ChooseProvider when no
 * SMS provider is ready, OpenChat with the conversation the presenter created otherwise. The
 * screens call it under several names; each form below answers through the same two methods.
 */
open class SmsDelegate(@JvmField val presenter: SmsPresenter) {

    /** The bag the requests are subscribed into; cleared with the view model. */
    @JvmField
    val disposables = DisposableBag()

    /** The same bag, under the name the presence view model uses. */
    @JvmField
    val disposable: DisposableBag = disposables

    private val results = PublishSubject.create<Any>()

    /** Whether a request is running: true from sendMessage until its answer, false otherwise. */
    private val loading = BehaviorSubject.createDefault(false)

    /** The answers to the requests, NoOp left out. */
    fun observeChats(): Observable<Any> = results.filter(SmsResultFilters.FILTER)

    /** The answers, as the SMS number dialog follows them. */
    fun resultStream(): Observable<Any> = observeChats()

    /** Whether a request is running, as the SMS number dialog follows it (to end its loading state). */
    val destinationStream: Observable<Boolean> get() = loading.distinctUntilChanged()

    fun sendMessage(number: String, name: String, laxValidation: Boolean) {
        loading.onNext(true)
        val request: Single<Any> = if (!laxValidation && SmsPresenter.PHONE_REGEX.containsMatchIn(number)) {
            Single.just(FixNumber(number, name, laxValidation))
        } else {
            // Whether an SMS provider is ready decides between creating the chat and choosing one.
            presenter.observeChats().firstOrError().flatMap { ready ->
                if (ready == true) {
                    presenter.createChat(number, name).map { id -> OpenChat(id as Int, name) as Any }
                } else {
                    Single.just(ChooseProvider(number, name) as Any)
                }
            }
        }
        disposables += request.subscribe(
            { action -> loading.onNext(false); results.onNext(Result.success(action as SmsAction)) },
            { error -> loading.onNext(false); results.onNext(Result.failure<SmsAction>(error)) }
        )
    }

    fun release() = disposables.clear()

    fun startSmsChat(number: String, name: String, laxValidation: Boolean) = sendMessage(number, name, laxValidation)

    fun createChat(number: String, name: String, laxValidation: Boolean) = sendMessage(number, name, laxValidation)

    fun startSms(number: String, name: String) = sendMessage(number, name, false)

    fun sendSms(number: String, name: String) = sendMessage(number, name, false)

    fun requestSms(number: String, name: String) = sendMessage(number, name, false)

    fun requestPresence(number: String, name: String) = sendMessage(number, name, false)

    fun observeContacts(): Observable<Any> = observeChats()

    fun observeSmsEvents(): Observable<Any> = observeChats()

    fun observeSmsMessages(): Observable<Any> = observeChats()

    fun smsRequests(): Observable<Any> = observeChats()

    fun observePresence(): Observable<Any> = observeChats()

    fun clearInput() = release()

    fun clear() = release()

    fun chatEvents(): Observable<Any> = observeChats()

    fun startChat(number: String, name: String, laxValidation: Boolean) = sendMessage(number, name, laxValidation)

    /** The call history's names: start a chat with a row's number, the answers, and the end. */
    fun onCreateChat(number: String, name: String, laxValidation: Boolean) = sendMessage(number, name, laxValidation)

    fun getSearchState(): Observable<Any> = observeChats()

    fun close() = release()

    /** The answers' stream itself, as SmsStateConsumer publishes an answer (or a NoOp) to it. */
    val actions: io.reactivex.rxjava3.subjects.Subject<Any> get() = results
}

/** The SMS helper under the name the chat and presence view models use. */
class SmsHelper(presenter: SmsPresenter) : SmsDelegate(presenter)
