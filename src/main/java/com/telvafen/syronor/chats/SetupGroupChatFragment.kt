/*
 * Collects the new group's name and, on the button press, asks the search view model to create the
 * chat from the contacts chosen earlier and the typed name. Both view models come from the parent
 * fragment's store, so the selection read here is the one the contacts presenter there holds.
 * onAttach fills the injected members, onCreateView builds the binding, and onStart shows the
 * keyboard and wires the streams, handing every setup state to SetupGroupChatConsumer.
 */
package com.telvafen.syronor.chats

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.desktop.BaseLogFragment
import chat.ChatRepository
import app.chat2.ContactSearchViewModel
import com.jakewharton.rxbinding4.view.clicks
import com.jakewharton.rxbinding4.widget.textChanges
import com.telvafen.syronor.SoftKeyboardHelper
import app.contacts2.ContactListPresenter as ContactsViewModel
import dagger.hilt.android.AndroidEntryPoint
import databinding.SetupGroupChatBinding
import io.reactivex.rxjava3.kotlin.plusAssign
import io.reactivex.rxjava3.kotlin.withLatestFrom
import app.notifications.VibrationController
import javax.inject.Inject
import transitions.SharedElementTransitionFactory
import ui.Toaster

@AndroidEntryPoint
class SetupGroupChatFragment : BaseLogFragment(2131362846) {
    val viewModel: ContactSearchViewModel by viewModels(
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
            chatRepository = appComponent.chatRepositoryProvider.get() as ChatRepository
            toaster = appComponent.toasterProvider.get() as Toaster
            vibrator = appComponent.vibrationControllerProvider.get() as VibrationController
            softKeyboardHelper = appComponent.softKeyboardHelperProvider.get() as SoftKeyboardHelper
        }
    }
    /**
     * Non-null only between onCreateView and onDestroyView; onStart reads it through !!.
     */
    var binding: SetupGroupChatBinding? = null

    @Inject
    lateinit var chatRepository: ChatRepository

    @Inject
    lateinit var toaster: Toaster

    /** Vibrates when a participant choice is rejected. */
    @Inject
    lateinit var vibrator: VibrationController

    @Inject
    lateinit var softKeyboardHelper: SoftKeyboardHelper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sharedElementEnterTransition = SharedElementTransitionFactory(requireContext()).create()
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        val binding = SetupGroupChatBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so the name field gets the keyboard again each time the screen
        // returns.
        softKeyboardHelper.showKeyboard(binding!!.text)

        // The shown participants follow every change in the shared selection.
        disposables += sharedViewModel.selectedContacts.subscribe {
            binding!!.contactsGroup.setContacts(it)
        }
        // A click passes only once both sources have emitted; textChanges emits the field's
        // current text on subscription, so the selection is what can hold clicks back, and an
        // untouched field sends an empty name, as in createGroupChat(selection, "").
        disposables.add(binding!!.button.clicks().withLatestFrom(
            sharedViewModel.selectedContacts,
            binding!!.text.textChanges().map { it.toString() }
        ).subscribe { (_, selection, name) ->
            viewModel.createGroupChat(selection, name)
        })
        disposables.add(viewModel.loadingAndErrors.subscribe {
            toaster.showError(it)
        })
        // The created chat opens; a failed request shows its error.
        disposables.add(viewModel.setupStates.subscribe { app.chat2.SetupGroupChatConsumer(this, 2).accept(it) })
    }
}
