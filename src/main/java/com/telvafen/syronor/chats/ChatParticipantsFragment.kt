package com.telvafen.syronor.chats

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.base.HiltFragmentBase
import app.chat2.ChatParticipantsCallback
import app.chat2.ChatParticipantsFunction
import app.chat2.ChatParticipantsLambda
import app.contacts2.ContactSource
import app.rx.RxSchedulers
import app.services.DispatchingCallback
import app.shared.ViewModelFactories
import chat.ChatFragmentViewModel
import com.telvafen.syronor.R
import com.telvafen.syronor.contacts.ContactList
import io.reactivex.rxjava3.core.Observable
import java.util.EnumSet

/**
 * The participants of the open chat (the chat screen's participants action): the list searched by
 * the text field, a tap opens the participant's badge, the add button opens the add participants
 * screen and a delete takes the participant out of the chat. It works on the chat screen's own view
 * model, which is kept by the main graph's back stack entry.
 */
class ChatParticipantsFragment : HiltFragmentBase(14) {

    /** The views of this screen: the root is the participant list. */
    class Binding(val root: ContactList)

    /** Between onCreateView and onDestroyView. */
    var binding2: Binding? = null

    /** The contact kinds a participant can be added from; set in onCreate. */
    lateinit var contactsFilter: Set<ContactSource>

    private var chatViewModel: ChatFragmentViewModel? = null

    /** The chat screen's view model, as the list's callbacks use it. */
    @get:JvmName("chatViewModel")
    @set:JvmName("setChatViewModel")
    var viewModel: ChatFragmentViewModel
        get() = getViewModel()
        set(value) {
            chatViewModel = value
        }

    /** The chat screen's view model, the same one the chat screen shows (main graph scope). */
    fun getViewModel(): ChatFragmentViewModel {
        val existing = chatViewModel
        if (existing != null) return existing
        val owner = findNavController().getBackStackEntry(R.id.main_nav)
        val created = ViewModelProvider(owner, ViewModelFactories.create(requireActivity(), owner.arguments))
            .get(ChatFragmentViewModel::class.java)
        chatViewModel = created
        return created
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val kinds = EnumSet.noneOf(ContactSource::class.java)
        kinds.addAll(arrayOf(ContactSource.Extension, ContactSource.Bridged))
        contactsFilter = kinds
        // The add participants screen reports whether it changed the chat.
        parentFragmentManager.setFragmentResultListener(RESULT_KEY, this, DispatchingCallback(0, this))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_chat_participants, container, false)
        val list = view as ContactList
        binding2 = Binding(list)
        return list
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding2 = null
    }

    override fun onStart() {
        super.onStart()
        val list = binding2!!.root
        @Suppress("UNCHECKED_CAST")
        val chat = viewModel.chatInfo as Observable<Any>
        val onError = RxSchedulers.errorConsumer
        disposables.add(chat.subscribe(ChatParticipantsCallback(this, 0), onError))
        // Each search text shows the participants that match it; the empty text shows them all.
        @Suppress("UNCHECKED_CAST")
        val queries = (list.searchTextStream as Observable<Any>).map { it.toString() }.startWithItem("")
        val search = ChatParticipantsFunction(this, 0)
        @Suppress("UNCHECKED_CAST")
        disposables.add(
            queries.switchMap { search.apply(it) as Observable<Any> }
                .subscribe(ChatParticipantsCallback(this, 1), onError)
        )
        @Suppress("UNCHECKED_CAST")
        disposables.add(
            (list.onContactClickedStream as Observable<Any>).withLatestFrom(chat) { item, info -> item to info }
                .subscribe({ ChatParticipantsFunction(this, 1).apply(it.first, it.second) }, onError)
        )
        @Suppress("UNCHECKED_CAST")
        disposables.add(
            (list.onAddContactStream as Observable<Any>).withLatestFrom(chat) { item, info -> item to info }
                .subscribe({ ChatParticipantsFunction(this, 2).apply(it.first, it.second) }, onError)
        )
        @Suppress("UNCHECKED_CAST")
        disposables.add(
            (list.onDeleteContactStream as Observable<Any>).withLatestFrom(chat) { item, info -> item to info }
                .subscribe({ ChatParticipantsFunction(this, 3).apply(it.first, it.second) }, onError)
        )
        disposables.add(viewModel.errors.subscribe({ ChatParticipantsLambda(this, 0).invoke(it) }, onError))
    }

    companion object {
        /** The fragment result the add participants screen sets ("changed" true when it added some). */
        const val RESULT_KEY = "ChatAddParticipants"
    }
}
