/*
 * Lets the user pick an extension, or a system extension when the isSystem navigation argument is
 * set, as the forwarding destination. In system mode, each search text is mapped through
 * ForwardingDispatcher into list data. Otherwise the fragment-scoped ContactListPresenter is
 * filtered in onCreate, and the screen feeds it search text and paging requests, then renders its
 * contactsState. List results and clicks both go to SelectExtensionConsumer, with a different int
 * in each case. All subscriptions are made in onStart and use the binding, which exists only
 * between onCreateView and onDestroyView.
 */
package com.telvafen.syronor.forwarding.destcontrol

import app.forwarding.ForwardDestinationViewModel
import app.forwarding.SelectExtensionFragmentArgs

import app.extensions.SystemExtensionLookup
import app.dispatch.ForwardingDispatcher
import app.forwarding.SelectExtensionConsumer
import io.reactivex.rxjava3.core.Observable

import app.contacts2.ContactListPresenter
import app.contacts2.ContactSource as Scope

import bindings.FForwardContactsBinding

import app.desktop.BaseLogFragment

import com.telvafen.syronor.R
import com.telvafen.syronor.SchedulerProvider
import com.telvafen.syronor.contacts.ContactListData

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs

import dagger.hilt.android.AndroidEntryPoint

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.plusAssign

import javax.inject.Inject

@AndroidEntryPoint
class SelectExtensionFragment : BaseLogFragment(2131362837) {
    /**
     * The view model is scoped to the activity, so fragments in the same activity share one
     * instance.
     */
    private val viewModel by activityViewModels<ForwardDestinationViewModel>()
    private val extensionStateDelegate by navArgs<SelectExtensionFragmentArgs>()
    /**
     * The presenter is scoped to this fragment, so each instance of the screen gets its own filter
     * and search state.
     */
    val sharedViewModel: ContactListPresenter by viewModels<ContactListPresenter>()
    var binding: FForwardContactsBinding? = null

    /** The shared forward-destination view model, under the name the pick consumer reads it by. */
    val contactsViewModel: ForwardDestinationViewModel get() = viewModel

    /** This screen's navigation arguments. */
    val args: SelectExtensionFragmentArgs get() = extensionStateDelegate

    @Inject
    lateinit var sysExtService: SystemExtensionLookup

    @Inject
    lateinit var schedulers: SchedulerProvider

    /**
     * This flag stops the members from being set again if the same instance is attached a second
     * time.
     */
    private var injected = false

    override fun onAttach(context: android.content.Context) {
        super.onAttach(context)
        // Sets the members once per instance, from the component of the activity this screen runs in.
        if (!injected) {
            injected = true
            val component = (app.managers.ComponentManager(this).generatedComponent() as app.desktop.FragmentComponent).appComponent
            log = component.loggerProvider.get() as com.telvafen.syronor.Logger
            sysExtService = component.systemExtensionsServiceProvider.get() as SystemExtensionLookup
            schedulers = component.schedulerProviderProvider.get() as SchedulerProvider
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The filter is set before any view exists. System mode uses Scope.systemTypes, and every
        // other case uses only Scope.Extension.
        sharedViewModel.updateFilter(
            1,
            if (extensionStateDelegate.isSystem) Scope.systemTypes else setOf(Scope.Extension),
            false,
            false
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val layout = inflater.inflate(R.layout.f_forward_contacts, container, false)
        binding = FForwardContactsBinding.bind(layout)
        return layout
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding here keeps the fragment from holding views that have been
        // destroyed. This is also why onStart reads it with !!.
        binding = null
    }

    override fun onStart() {
        super.onStart()
        if (extensionStateDelegate.isSystem) {
            // switchMap drops the lookup for the previous text as soon as new text arrives, so
            // only the latest query's results get through. NO_CHAT is emitted first, before any
            // search. observeOn then delivers the results to the consumer on the main thread.
            disposables += binding!!.contactList
                .searchTextStream
                .switchMap { ForwardingDispatcher(15, this).map(it) as Observable<ContactListData> }
                .startWithItem(ContactListData.NO_CHAT)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(SelectExtensionConsumer(this, 0))
        } else {
            // contactsState emits pairs, and only the second element goes to the consumer.
            disposables += sharedViewModel
                .contactsState
                .subscribe { SelectExtensionConsumer(this, 1).accept(it.second) }

            disposables.add(
                binding!!.contactList
                    .searchTextStream
                    .subscribe {
                        // In this mode, search text goes to the presenter under the same first
                        // argument, 1, that updateFilter used in onCreate.
                        sharedViewModel.updateSearchPinned(1, it)
                    }
            )
            disposables.add(
                binding!!.contactList
                    .onNextPageStream
                    .subscribe {
                        // Paging requests from the list go to the presenter under that same
                        // argument.
                        sharedViewModel.updateLoadNextPage(1, it)
                    }
            )
        }

        // Click handling is subscribed in both modes, after the mode-specific streams.
        disposables += binding!!.contactList
            .onContactClickedStream
            .subscribe {
                // The pick is written to the forward destination and the picker closes.
                SelectExtensionConsumer(this, 4).accept(it)
            }
    }
}
