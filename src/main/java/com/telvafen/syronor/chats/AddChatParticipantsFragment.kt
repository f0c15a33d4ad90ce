package com.telvafen.syronor.chats

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.chat2.AddChatParticipantFragmentPresenter
import app.chat2.AddChatParticipantsFragmentArgs
import app.chat2.AddParticipantsAction
import app.chat2.AddParticipantsConsumer
import app.chat2.AddParticipantsNavigation
import app.chatlist.ViewModelFactoryLambda
import app.contacts2.ContactListPresenter
import app.contract.FwFragmentContract
import app.desktop.BaseLogFragment
import app.desktop.FragmentComponent
import app.managers.ComponentManager
import app.managers.FragmentContextWrapper
import app.notifications.VibrationController
import app.rx.RxSchedulers
import app.shared.ClickObservables
import app.util.ViewModelFactoryHelper
import com.telvafen.syronor.Logger
import com.telvafen.syronor.R
import com.telvafen.syronor.contacts.ContactList
import com.telvafen.syronor.contacts.ContactListData
import io.reactivex.rxjava3.core.Observable

/**
 * Adds colleagues to a chat (the chat screen's and the participants screen's add action): the
 * contact list to pick from, searched by its text field, and the create button, shown once
 * something is picked, that sends the picked participants to the chat and goes back to it. The
 * pick is kept by the add_colleagues graph, so it outlives this screen's view.
 */
class AddChatParticipantsFragment : BaseLogFragment(), FwFragmentContract {

    /** The views of this screen. */
    class Binding(val root: View, val contactList: ContactList, val btnChatCreate: View)

    /** Between onCreateView and onDestroyView. */
    var binding: Binding? = null

    @Volatile
    private var componentManager: ComponentManager? = null
    private var injected = false

    var vibrationController: VibrationController? = null

    /** Sends the picked participants to the chat (the join outlives this screen, which leaves at once). */
    private lateinit var chatsService: app.chat2.ChatsService

    /** Vibrates when the create button is tapped with nothing picked. */
    val vibrator: VibrationController
        get() = vibrationController!!

    /** The chat to add to and the contacts already in it. */
    val args: AddChatParticipantsFragmentArgs
        get() = AddChatParticipantsFragmentArgs.fromBundle(requireArguments())

    private val graphOwner = lazy { AddParticipantsNavigation(this, 0).invoke() as ViewModelStoreOwner }

    private val participantsLazy = ViewModelLazy(
        AddChatParticipantFragmentPresenter::class,
        { graphOwner.value.viewModelStore },
        { ViewModelFactoryLambda(this, 4, graphOwner).invoke() as ViewModelProvider.Factory }
    )

    /** The contacts offered, as the transfer and share screens list them. */
    private val contactsLazy = ViewModelLazy(
        ContactListPresenter::class,
        { viewModelStore },
        { defaultViewModelProviderFactory }
    )

    /** The pick and the join requests, under the name the join callback reads. */
    @get:JvmName("participantsViewModelValue")
    val participantsViewModel: AddChatParticipantFragmentPresenter
        get() = participantsLazy.value

    fun getParticipantsViewModel(): AddChatParticipantFragmentPresenter = participantsLazy.value

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (!injected) {
            injected = true
            val appComponent = (generatedComponent() as FragmentComponent).appComponent
            logger = appComponent.loggerProvider.get() as Logger
            vibrationController = appComponent.vibrationControllerProvider.get() as VibrationController
            chatsService = appComponent.chatStoreProvider.get() as app.chat2.ChatsService
        }
    }

    override fun generatedComponent(): Any {
        if (componentManager == null) {
            synchronized(this) {
                if (componentManager == null) componentManager = ComponentManager(this)
            }
        }
        return componentManager!!.generatedComponent()
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = ViewModelFactoryHelper.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        return inflater.cloneInContext(FragmentContextWrapper(inflater, this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // the colleagues and bridged contacts, as the group chat's picker lists them
        contactsLazy.value.updateFilter(1, java.util.EnumSet.of(app.contacts2.ContactSource.Extension, app.contacts2.ContactSource.Bridged), true, true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_add_chat_participants, container, false)
        binding = Binding(
            view,
            view.requireViewById(R.id.contact_list),
            view.requireViewById(R.id.btn_chat_create)
        )
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    @Suppress("UNCHECKED_CAST")
    override fun onStart() {
        super.onStart()
        val onError = RxSchedulers.errorConsumer
        val list = binding!!.contactList
        val participants = getParticipantsViewModel()
        val contacts = contactsLazy.value
        // the contacts already in the chat (the args' excludeContacts) are not offered again
        val excluded = args.excludeContacts.toSet()
        disposables.add((contacts.presenterState as Observable<Any>).map { d -> (d as ContactListData).let { it.copy(items = it.items.filterNot { i -> (i as? app.contacts2.ContactItem)?.uniqueId in excluded }) } }.subscribe(AddParticipantsConsumer(this, 0), onError))
        disposables.add(participants.selection.subscribe(AddParticipantsConsumer(this, 1), onError))
        disposables.add((list.searchTextStream as Observable<Any>).map { it.toString() }.subscribe(AddParticipantsConsumer(this, 2), onError))
        disposables.add(ClickObservables.clicks(binding!!.btnChatCreate).subscribe(AddParticipantsConsumer(this, 3), onError))
        // a contact tapped in the list is added to the pick or dropped from it (as in the group chat's picker); the pick goes on whole
        disposables.add((list.getSelectionChangedStream() as Observable<Any>).subscribe({ contacts.setSelectedContacts(it) }, onError))
        disposables.add((contacts.selectedContacts as Observable<Any>).subscribe(AddParticipantsConsumer(this, 4), onError))
        // The search text reaches the contact list's lookup.
        disposables.add(participants.query.subscribe({ contacts.setLookup(it) }, onError))
        disposables.add(participants.selection.subscribe({ AddParticipantsAction(this, 0).invoke(it) }, onError))
        disposables.add(participants.confirmedItems.subscribe({ AddParticipantsAction(this, 1).invoke(it) }, onError))
        // A join goes to the server, and tells the participants screen that the chat changed.
        disposables.add(participants.joinSubject.subscribe({
            chatsService.addParticipants(it).subscribe({}, { e -> app.desktop.AppLog.e(logTag, "add participants failed: $e") })
            val result = Bundle()
            result.putBoolean("changed", true)
            parentFragmentManager.setFragmentResult(ChatParticipantsFragment.RESULT_KEY, result)
        }, onError))
        disposables.add(participants.errors.subscribe({ AddParticipantsAction(this, 2).invoke(it) }, onError))
        disposables.add(participants.results.subscribe({ AddParticipantsAction(this, 3).invoke(it) }, onError))
    }
}
