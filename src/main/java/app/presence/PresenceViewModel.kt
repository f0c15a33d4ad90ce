@file:Suppress("UNCHECKED_CAST")

package app.presence

import app.reactive.completable.MappedCompletable
import app.blf.BlfVm
import app.blf.BlfVmImpl
import com.telvafen.syronor.chats.sms.SmsDelegate
import app.consumers.PresenceConsumers
import app.mappers.GroupFilterMapper
import app.util.RxUtils
import app.presence.AppDependencies as PresencePresenter
import app.queues.adapter.SmsPresenter
import app.sms.SmsPresenterContract
import app.tasks.KeypadCallState
import app.dialog.BasePresenter
import com.telvafen.syronor.Logger
import com.telvafen.syronor.ProfileRegistry
import com.telvafen.syronor.dialer.keypad.KeypadVm
import com.telvafen.util.asserts.Asserts
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.kotlin.Observables
import io.reactivex.rxjava3.kotlin.plusAssign
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.kotlin.withLatestFrom
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject

class PresenceViewModel(
    val presenter: PresencePresenter,
    val blfVm: BlfVm,
    keypadVm: KeypadVm,
    smsPresenter: SmsPresenter,
    profileRegistry: ProfileRegistry,
    log: Logger,
    asserts: Asserts
) : BasePresenter(asserts), SmsPresenterContract {

    val logger = log
    val smsHelper = SmsDelegate(smsPresenter)

    // A pick opens its chat once: not replayed when the screen comes back from the chat
    private val memberPickSubject = PublishSubject.create<Any>()
    val memberChatResults = RxUtils.flatMapResult(memberPickSubject, PresenceCallbacks(this, 2))

    private val favoriteChangeSubject = BehaviorSubject.create<Any>()
    // A favorite change's message is shown once: not replayed when the screen comes back from a chat
    val favoriteChangeResults = bindResult(RxUtils.flatMapResult(favoriteChangeSubject, PresenceCallbacks(this, 3))).updates

    val searchText = BehaviorSubject.createDefault("")
    val refreshRequests = PublishSubject.create<Any>()

    val groupsFlow: Observable<Any>
    val blfState: app.observables.BufferedObservable<Any>
    val combinedState: Observable<Any>

    init {
        // Every refresh request is passed on, so each one reloads the data.
        val requests = refreshRequests

        val groups = presenter.groupsSource.groups
        val selection = KeypadCallState.inCall(presenter.selection)

        val presence = Observables.combineLatest(groups, selection)
            .switchMap(GroupFilterMapper(presenter, 13, requests))
            .distinctUntilChanged()

        // Shared between the saving subscription, the combined state and the extension search
        groupsFlow = presence.doOnNext(PresenceConsumers(3, this)).replay(1).refCount()

        // Shared so the combined state and other subscribers use a single profile-driven extension
        // subscription.
        val extensions = profileRegistry.profileStream
            .switchMap(ProfileMapper(this, 1) as Function<Any, Observable<Any>>)
            .replay(1)
            .refCount()

        val blfModel = blfVm as BlfVmImpl
        blfState = bindResult(blfModel.resultStream)
        combinedState = Observable.combineLatest(extensions, blfModel.items, groupsFlow, PresenceFunctions.STATE_COMBINER)

        // skip(1) ignores the first group emission, so only later changes are saved, and only when
        // the keypad filter passes.
        val filterChanges = groupsFlow.skip(1)
            .withLatestFrom(KeypadCallState.inCall(keypadVm))
            .filter(PresenceFunctions.KEYPAD_FILTER)
        disposables += MappedCompletable(filterChanges, ProfileMapper(this, 0), 1)
            .subscribeBy(onError = PresenceCallbacks(this, 0) as (Throwable) -> Unit)
        // Subscribing here keeps combinedState, and the shared streams inside it, running until
        // onCleared disposes it.
        disposables += combinedState.subscribeBy(onError = PresenceCallbacks(this, 1) as (Throwable) -> Unit)
    }

    /** Binds a result stream to this view model's lifetime, as the screen reads it (see observe). */
    private fun <T : Any> bindResult(observable: Observable<T>) = subscribeManaged(observable)

    /** Members picked on the list, each looked up to open its chat (PresenceCallbacks kind 2). */
    val itemSelections: PublishSubject<Any> get() = memberPickSubject

    /** Favorite changes as (member, add) pairs, sent to the server (PresenceCallbacks kind 3). */
    val favoriteChanges: BehaviorSubject<Any> get() = favoriteChangeSubject

    /** The search text typed on the screen. */
    val searchTexts: BehaviorSubject<String> get() = searchText

    val blfViewModel: BlfVm get() = blfVm

    val tag: String get() = logTag

    fun tag(): String = logTag

    override fun observeChats() = smsHelper.observeChats()

    override fun createChat(number: String, name: String, outgoing: Boolean) {
        // The outgoing argument is passed through as given.
        smsHelper.createChat(number, name, outgoing)
    }

    override fun onCleared() {
        smsHelper.clearInput()
        super.onCleared()
    }
}
