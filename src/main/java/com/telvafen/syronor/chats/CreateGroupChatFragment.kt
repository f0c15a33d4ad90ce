/*
 * Lets the user pick group-chat participants from a searchable, paged contact list limited to
 * extension and bridged contacts, then hands the picked set to the search view model when the
 * button is pressed. Both view models live in the parent fragment's store, so the query and
 * selection kept by the contacts presenter outlive this view and are the instances any sibling
 * under that parent gets for these types. onAttach fills the members, onCreate sets the filter,
 * onCreateView builds the binding and onStart wires every stream, so the view must exist before
 * onStart runs.
 */
package com.telvafen.syronor.chats

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.desktop.BaseLogFragment
import app.chat2.ContactSearchViewModel
import com.jakewharton.rxbinding4.view.clicks
import app.contacts2.ContactSource as ContactType
import app.contacts2.ContactListPresenter as ContactsViewModel
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentCreateGroupChatBinding
import io.reactivex.rxjava3.kotlin.plusAssign
import io.reactivex.rxjava3.kotlin.withLatestFrom
import java.util.EnumSet
import app.notifications.VibrationController
import javax.inject.Inject
import transitions.SharedElementTransitionFactory
import ui.Toaster

@AndroidEntryPoint
class CreateGroupChatFragment : BaseLogFragment(2131362133) {
    @Inject
    lateinit var toaster: Toaster

    /** Vibrates when a participant choice is rejected. */
    @Inject
    lateinit var vibrator: VibrationController

    /**
     * Held only between onCreateView and onDestroyView; every subscription made in onStart reads
     * it through !!.
     */
    private var binding: FragmentCreateGroupChatBinding? = null

    private val viewModel: ContactSearchViewModel by viewModels(
        ownerProducer = { requireParentFragment() }, factoryProducer = { componentFactory })
    private val sharedViewModel: ContactsViewModel by viewModels(
        ownerProducer = { requireParentFragment() }, factoryProducer = { componentFactory })

    /**
     * The view models come from the activity's component (as the chats graph's factory gives
     * them), kept in the parent fragment's store; what the component lacks goes to the default.
     */
    private val componentFactory: androidx.lifecycle.ViewModelProvider.Factory
        get() = app.shared.ViewModelFactories.create(requireActivity(), defaultViewModelProviderFactory)

    /**
     * Guards onAttach so a fragment that is attached again keeps the members it got the first
     * time.
     */
    private var injected = false

    /** Sets the injected members once, from the component of the hosting activity. */
    override fun onAttach(context: android.content.Context) {
        super.onAttach(context)
        if (!injected) {
            injected = true
            // A generated component of any other type makes this cast throw ClassCastException.
            val appComponent = (app.managers.ComponentManager(this).generatedComponent() as app.desktop.FragmentComponent).appComponent
            log = appComponent.loggerProvider.get() as com.telvafen.syronor.Logger
            toaster = appComponent.toasterProvider.get() as Toaster
            vibrator = appComponent.vibrationControllerProvider.get() as VibrationController
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sharedElementEnterTransition = SharedElementTransitionFactory(requireContext()).create()
        // Limit the list to extension and bridged contacts
        val contactTypes = EnumSet.noneOf(ContactType::class.java)
        contactTypes.addAll(arrayOf(ContactType.Extension, ContactType.Bridged))
        // Set in onCreate rather than onStart, so the filter is applied once per fragment instance
        // instead of on every return to the foreground.
        sharedViewModel.updateFilter(1, contactTypes, true, true)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        val binding = FragmentCreateGroupChatBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        // Dropping the reference lets the destroyed view hierarchy be collected while the fragment
        // itself stays alive.
        binding = null
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        disposables += sharedViewModel.contacts.subscribe { binding!!.list.submitList(it) }
        // Selection makes a loop through the presenter: a change in the list goes to
        // setSelectedContacts, and whatever selectedContacts emits is written back into the list.
        disposables.add(sharedViewModel.selectedContacts.subscribe { binding!!.list.selection = it })

        disposables.add(binding!!.list.searchTextStream.subscribe {
            sharedViewModel.queryChanged(it)
        })
        disposables.add(binding!!.list.onNextPageStream.subscribe {
            sharedViewModel.onLoadMore()
        })
        disposables.add(binding!!.list.selectionChangedStream.subscribe {
            sharedViewModel.setSelectedContacts(it)
        })

        // withLatestFrom drops any click made before selectedContacts has emitted; after that,
        // each click sends the most recent selection, such as two ticked contacts, and the click
        // value itself is ignored.
        disposables.add(binding!!.button.clicks().withLatestFrom(sharedViewModel.selectedContacts)
            .subscribe { (_, selection) ->
                viewModel.onContactsSelected(selection)
            })

        disposables.add(viewModel.loadingAndErrors.subscribe {
            toaster.showError(it)
        })
        // A selection that still needs the group's name moves on to the set-up screen.
        disposables.add(viewModel.setupStates.filter { it === app.chat2.ClearSetupAction }.subscribe {
            val navController = findNavController()
            // Navigating by an id the current destination has no action for throws, so a
            // ClearSetupAction that arrives after the screen has already moved on is ignored.
            if (navController.currentDestination?.getAction(com.telvafen.syronor.R.id.callHistoryContainer_r2) != null)
                navController.navigate(com.telvafen.syronor.R.id.callHistoryContainer_r2)
        })
    }
}
