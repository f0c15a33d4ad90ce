/*
 * Shows a contact search list and connects it to a ContactListPresenter scoped to this fragment.
 * onAttach fills the injected fields from the app component, onCreate sets the presenter's filter
 * from the navigation arguments, and onCreateView inflates the binding that onStart then wires up.
 * In onStart the presenter's state goes to the list, and the list's search text, paging and clicks
 * go back to the presenter. A raw-input request or any keypad event ends the activity through
 * finishWithSuccessAndFilter.
 */
package com.telvafen.syronor.contacts.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import bindings.FForwardContactsBinding
import com.telvafen.syronor.ProfileRegistry
import com.telvafen.syronor.dialer.keypad.KeypadVm
import app.contacts2.ContactListPresenter
import app.contacts2.ContactSource
import contactlist.FilterState
import contactsearch.ContactsSearchArgs
import app.desktop.BaseLogFragment
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.rxjava3.kotlin.plusAssign
import java.util.EnumSet
import javax.inject.Inject
import permissions.Permission

@AndroidEntryPoint
class ContactsSearchFragment : BaseLogFragment() {

    /**
     * Scoped to this fragment, so the filter set in onCreate and the search state last as long as
     * the fragment, not the activity.
     */
    private val vm by viewModels<ContactListPresenter>()

    /** The screen's presenter, as the search handlers reach it (ContactsSearchConsumer). */
    val contactListPresenter: Lazy<ContactListPresenter> get() = lazyOf(vm)

    /** The launcher this screen is shown in. */
    val desktopActivity: com.telvafen.syronor.DesktopFragmented get() = requireActivity() as com.telvafen.syronor.DesktopFragmented
    var binding: FForwardContactsBinding? = null
    @Inject lateinit var keypadVm: KeypadVm
    @Inject lateinit var profileRegistry: ProfileRegistry

    /**
     * Lets onAttach set the fields only on this instance's first attach, even if the fragment is
     * attached again.
     */
    private var injected = false

    /** The hand-written component's injection (Hilt is not here): the fields above, once per instance. */
    override fun onAttach(context: android.content.Context) {
        super.onAttach(context)
        if (!injected) {
            injected = true
            // Throws ClassCastException if the generated component is not a FragmentComponent or a
            // provider returns another type.
            val appComponent = (app.managers.ComponentManager(this).generatedComponent() as app.desktop.FragmentComponent).appComponent
            log = appComponent.loggerProvider.get() as com.telvafen.syronor.Logger
            keypadVm = appComponent.keypadVmProvider.get() as KeypadVm
            profileRegistry = appComponent.profileRegistryProvider.get() as ProfileRegistry
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = ContactsSearchArgs.fromBundle(requireArguments())
        // Copies the defaults into a new set, so adding ExternalLine leaves
        // ContactSource.defaultSources unchanged. If ExternalLine is already a default, the set
        // keeps one entry.
        val sources = EnumSet.copyOf(ContactSource.defaultSources).apply { addAll(arrayOf(ContactSource.ExternalLine)) }
        // One argument flag drives both useExternalFilters and showMoreOptions: searching an
        // external phonebook turns both on, and otherwise both stay off.
        vm.updateFilter(
            minRequestDelay = 3,
            sources = sources,
            allowFlags = FilterState.Disabled,
            showSectionHeaders = true,
            showQuickSearch = true,
            showCreateContact = false,
            useExternalFilters = args.isSearchingOnExternalPhonebook,
            showMoreOptions = args.isSearchingOnExternalPhonebook,
            titleRes = 2132017349,
            subtitle = null,
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FForwardContactsBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onStart() {
        super.onStart()
        askPermissions(listOf(Permission.ReadContacts, Permission.WriteContacts))

        // The safe calls drop any state that arrives while no view exists, instead of throwing.
        disposables += vm.contactsState.subscribe { state ->
            binding?.contactList?.submitList(
                contacts = state.contacts,
                sessions = state.sessions,
                searchText = state.searchText,
            )
        }

        // The non-null assertions need the view to exist; a started fragment has already passed
        // onCreateView.
        disposables.add(binding!!.contactList.searchTextStream.subscribe { searchText -> vm.updateSearchText(searchText) })
        disposables.add(binding!!.contactList.onNextPageStream
            .subscribe { vm.loadNextPage() })

        // concatMapCompletable handles clicks in order, so a second click waits until the first
        // openContact completes.
        disposables.add(
            binding!!.contactList.onContactClickedStream
                .concatMapCompletable { contact -> vm.openContact(requireActivity(), contact, profileRegistry) }
                .subscribe()
        )

        disposables.add(binding!!.contactList.onRawInputTriggeredStream.subscribe { _ -> requireActivity().finishWithSuccessAndFilter(ACTION_RAW_INPUT_FROM_CONTACT_LIST, null) })
        disposables.add(keypadVm.observeEvents().subscribe { keypadEvent -> requireActivity().finishWithSuccessAndFilter(keypadEvent) })
    }
}
