/*
 * Drives the contact-picking step of scheduling a conference. On attach, the fragment builds its
 * own Hilt component by hand: it wraps its context and injects a logger. It then inflates a view
 * binding. While started, it asks for contact permissions and wires RxJava streams from the
 * contact list view, both buttons and two view models into consumers and mappers that receive this
 * fragment, all kept in disposables. The binding is read with !!, so onStart must run between
 * onCreateView and onDestroyView.
 */
package com.telvafen.syronor.conference

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.navGraphViewModels
import app.desktop.BaseLogFragment
import app.desktop.FragmentComponent as FragmentComponentImpl
import com.jakewharton.rxbinding4.view.clicks
import com.telvafen.syronor.R
import com.telvafen.syronor.databinding.FragmentScheduleAddParticipantsBinding
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.Preconditions
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.Observables
import io.reactivex.rxjava3.kotlin.plusAssign
import io.reactivex.rxjava3.kotlin.withLatestFrom
import app.contacts2.ContactListPresenter
import permissions.Permission
import app.desktop.FragmentComponent
import app.conference.schedule.FragmentMapper
import app.conference.schedule.ScheduleParticipantsCallback
import app.conference.schedule.ScheduleParticipantsConsumer
import app.conference.schedule.ScheduleViewModel

class ScheduleAddParticipantsFragment : BaseLogFragment(R.id.scheduleAddParticipantsFragment), GeneratedComponentManager<Any> {
    /**
     * Set in onCreateView and cleared in onDestroyView, so it is null whenever no view exists.
     */
    var binding: FragmentScheduleAddParticipantsBinding? = null
    /** The view's bindings while the view exists. */
    val bindings: FragmentScheduleAddParticipantsBinding get() = binding!!
    /**
     * Built through defaultViewModelProviderFactory below, so it is scoped to this fragment rather
     * than to the navigation graph.
     */
    val addParticipantsViewModel: ContactListPresenter by viewModels()

    // Shared with the other steps of the schedule flow through the navigation graph's back stack entry
    val scheduleViewModel: ScheduleViewModel by navGraphViewModels(R.id.scheduleConferenceGraph)
    /**
     * Built once by ensureComponentManager from the base context, and handed out by getContext in
     * place of that context.
     */
    private var componentContextWrapper: ContextWrapper? = null
    /**
     * Makes inject run its body once, even though both onAttach overloads call it.
     */
    private var injected: Boolean = false
    /**
     * Holds the result of the getContext fix check; when true, getContext keeps returning the
     * wrapper after the base context is gone.
     */
    private var componentReady: Boolean = false
    private val componentLock: Any = Any()
    @Volatile
    var componentManager: FragmentComponentManager? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        ensureComponentManager()
        inject()
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        // The first attach passes because the wrapper is still null; a later attach must resolve
        // to the same activity as the existing wrapper.
        Preconditions.checkState((componentContextWrapper == null) || (FragmentComponentManager.findActivity(componentContextWrapper) === activity), "onAttach called multiple times with different Context! Hilt Fragments should not be retained.")
        ensureComponentManager()
        inject()
    }

    // Returns null after detach unless the Hilt getContext fix is disabled
    override fun getContext(): Context? {
        // After detach, super.getContext() is null; if componentReady is false the caller gets
        // null, otherwise the wrapper built earlier.
        if ((super.getContext() == null) && (componentReady.not())) {
            return null
        }
        ensureComponentManager()
        return componentContextWrapper
    }

    /**
     * Hilt supplies the factory for viewModels(), with the superclass factory as its fallback.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentScheduleAddParticipantsBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    fun ensureComponentManager() {
        if (componentContextWrapper == null) {
            // Uses super.getContext() because the overridden getContext calls this method and
            // would recurse.
            componentContextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this)
            componentReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    fun inject() {
        if (injected.not()) {
            injected = true
            ((generatedComponent() as FragmentComponent) as FragmentComponentImpl).singletonComponent.let {
                logger = it.loggerProvider.get() as com.telvafen.syronor.Logger
                it.vibrationControllerProvider.get()
            }
        }
    }

    override fun generatedComponent(): Any {
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = FragmentComponentManager(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        return super.onGetLayoutInflater(savedInstanceState).let {
            // Clones the inflater with a Hilt context wrapper so views it inflates see this
            // fragment's component.
            it.cloneInContext(FragmentComponentManager.createContextWrapper(it, this))
        }
    }

    override fun onStart() {
        super.onStart()
        askPermissions(listOf(Permission.ReadContacts, Permission.WriteContacts))
        // combineLatest emits only once both the start date and the selection have emitted, then
        // again on each change of either.
        disposables += Observables.combineLatest(scheduleViewModel.startDateState, addParticipantsViewModel.selectionFlow).subscribe(ScheduleParticipantsConsumer(this, 4))
        disposables.add(scheduleViewModel.conferenceState.subscribe(ScheduleParticipantsCallback(this)))
        // switchMapCompletable drops the running completable whenever allDayState emits a new
        // value.
        disposables.add(scheduleViewModel.allDayState.switchMapCompletable(FragmentMapper(this, 1) as Function<Any, CompletableSource>).subscribe())
        disposables.add(addParticipantsViewModel.selectionFlow.subscribe(ScheduleParticipantsConsumer(this, 5)))
        disposables.add(addParticipantsViewModel.contactUpdates.subscribe(ScheduleParticipantsConsumer(this, 6)))
        disposables.add(binding!!.contactList.searchTextStream.subscribe(ScheduleParticipantsConsumer(this, 7)))
        disposables.add(binding!!.contactList.onNextPageStream.subscribe(ScheduleParticipantsConsumer(this, 8)))
        // Blank input is filtered out; other input is dropped until both the selection and the
        // conference state have emitted, and a new input cancels the pending completable.
        disposables.add(binding!!.contactList.onRawInputTriggeredStream.filter { it.isNotBlank() }.withLatestFrom(addParticipantsViewModel.selectionFlow, scheduleViewModel.conferenceState).switchMapCompletable(FragmentMapper(this, 2) as Function<Any, CompletableSource>).subscribe())
        disposables.add(binding!!.contactList.selectionChangedStream.subscribe(ScheduleParticipantsConsumer(this, 1)))
        // Clicks on either button reach the consumer paired with the current selection; clicks
        // before the first selection are dropped.
        disposables.add(Observable.merge(binding!!.floatingButton.clicks(), binding!!.extendedButton.clicks()).withLatestFrom(addParticipantsViewModel.selectionFlow).subscribe(ScheduleParticipantsConsumer(this, 2)))
        // The latest valid-state value is sampled; a time picker signal pairs with the current
        // validity.
        disposables.add(scheduleViewModel.timePickerSignal.withLatestFrom(scheduleViewModel.validState).subscribe(ScheduleParticipantsConsumer(this, 3)))
    }
}
