/*
 * Shows a contact list for choosing conference participants and starts the conference from the
 * chosen entries. onCreate configures the contact presenter, onCreateView and onDestroyView create
 * and clear the view binding, and onStart subscribes the presenter's streams, the list's streams,
 * the button, dialer events and the current call. Every subscription goes into disposables and
 * routes through StartConferenceCallbacks or MultiFunction with an index naming the handler.
 */
package com.telvafen.syronor.dialer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.jakewharton.rxbinding4.view.clicks
import app.contacts2.ContactListPresenter as ContactListPresenterLike
import app.contacts2.ContactSource
import app.desktop.BaseLogFragment
import dagger.hilt.android.AndroidEntryPoint
import databinding.StartConferenceBinding
import app.call2.AudioRouter as CallAudioHelper
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.kotlin.withLatestFrom
import javax.inject.Inject
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.functions.Function
import permissions.Permission
import com.google.android.material.internal.MultiFunction

@AndroidEntryPoint
class StartConferenceFragment : BaseLogFragment() {

    /**
     * Scoped to this fragment by viewModels(), so the presenter and its init survive configuration
     * changes while the view is rebuilt.
     */
    val vm: ContactListPresenterLike by viewModels()

    /** The contact list's view model under the name the callbacks read it by. */
    val viewModel: ContactListPresenterLike get() = vm

    lateinit var callAudioHelper: CallAudioHelper
        /**
         * Set by Hilt's field injection; reading any of these lateinit properties before injection
         * throws UninitializedPropertyAccessException.
         */
        @Inject set

    lateinit var dialerManager: DialerManager

        @Inject set

    lateinit var currentCallVm: CurrentCallViewModelLike

        @Inject set

    var binding: StartConferenceBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs once per fragment instance, before any view exists, so the streams subscribed in
        // onStart come from an already configured presenter.
        vm.init(3, ContactSource.defaultSources, true, true, false, false, true, 2132018370)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = StartConferenceBinding.inflate(inflater)
        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding drops the view reference between onDestroyView and the next
        // onCreateView; any code that reads binding!! in that gap throws.
        binding = null
    }

    @Suppress("UNCHECKED_CAST")
    override fun onStart() {
        super.onStart()
        // Contact permissions are requested before the subscriptions that load and edit contacts.
        ensurePermissions(listOf(Permission.ReadContacts, Permission.WriteContacts))

        disposables.add(
            vm.conferenceDataUpdates
                .subscribe(StartConferenceCallbacks(this, 2))
        )

        disposables.add(
            vm.contactUpdates
                .subscribe(StartConferenceCallbacks(this, 3))
        )

        disposables.add(
            binding!!.list.searchTextStream
                .subscribe(StartConferenceCallbacks(this, 4))
        )

        disposables.add(
            binding!!.list.onNextPageStream
                .subscribe(StartConferenceCallbacks(this, 5))
        )

        disposables.add(
            binding!!.list.selectionChangedStream
                .subscribe(StartConferenceCallbacks(this, 6))
        )

        disposables.add(
            vm.conferenceDataUpdates
                .subscribe(StartConferenceCallbacks(this, 7))
        )

        // Raw input is only acted on after conferenceDataUpdates has emitted once, because
        // withLatestFrom drops items until then; switchMapCompletable cancels the previous
        // completable when new input arrives.
        disposables.add(
            binding!!.list.onRawInputTriggeredStream
                .filter(DialerLambdas.rawInputSelector)
                .withLatestFrom(vm.conferenceDataUpdates)
                .switchMapCompletable(MultiFunction(2, this) as Function<Any, CompletableSource>)
                .subscribe()
        )

        // Button clicks before the first conference data emission are dropped by withLatestFrom,
        // so the callback always receives a click paired with current data.
        disposables.add(
            binding!!.button
                .clicks()
                .withLatestFrom(vm.conferenceDataUpdates)
                .subscribe(StartConferenceCallbacks(this, 8))
        )

        // ON_ERROR_MISSING makes an error from dialer events go to RxJava's global error handler
        // instead of a callback.
        disposables.add(
            dialerManager.events.filter(DialerLambdas.dialerEventSelector)
                .subscribe(StartConferenceCallbacks(this, 0), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION)
        )

        disposables.add(
            currentCallVm
                .calls
                .switchMap(DialerLambdas.currentCallSelector)
                .filter(DialerLambdas.currentCallResult)
                .firstElement()
                .subscribe(StartConferenceCallbacks(this, 1))
        )
    }
}
