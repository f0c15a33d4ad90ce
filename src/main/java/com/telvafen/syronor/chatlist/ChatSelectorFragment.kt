package com.telvafen.syronor.chatlist

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Spinner
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.chat2.ChatsService
import app.chat2.ForwardMessages
import app.chatlist.ChatListBinder
import app.chatlist.ChatListViewModel
import app.chatlist.ChatSelectorFragmentArgs
import app.chatlist.ChatSelectorHandler
import app.chatlist.ChatSelectorProvider
import app.chatlist.ChatSelectorView
import app.chatlist.ChatListMode
import app.chatlist.ViewModelFactoryLambda
import app.contract.FwFragmentContract
import app.desktop.BaseLogFragment
import app.desktop.FragmentComponent
import app.dispatch4.ErrorDialogs
import app.managers.ComponentManager
import app.managers.FragmentContextWrapper
import app.rx.RxSchedulers
import app.selection.SelectionTrackerCleaner
import app.shared.ClickObservables
import app.util.ViewModelFactoryHelper
import com.telvafen.syronor.Logger
import com.telvafen.syronor.R
import com.telvafen.syronor.SchedulerProvider
import com.telvafen.util.asserts.Asserts
import com.telvafen.widget.SearchLayoutView
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * Picks the chats to forward messages to (the chat screen's forward action, the messages in the
 * arguments): the chat list as the chat list screen shows it, with selection; the forward button,
 * shown while chats are picked, sends the messages to them ([forwards]).
 */
class ChatSelectorFragment : BaseLogFragment(), FwFragmentContract, ChatSelectorView {

    /** The views of this screen. */
    class Binding(
        val root: View,
        val layoutChatList: SearchLayoutView,
        val listChats: RecyclerView,
        val searchFilter: Spinner,
        val btnForward: View,
    )

    /** Between onCreateView and onDestroyView. */
    var binding: Binding? = null

    @Volatile
    private var componentManager: ComponentManager? = null
    private var injected = false

    lateinit var chatListBinder: ChatListBinder

    /** Sends the forward requests. */
    lateinit var chatsService: ChatsService

    /** The picked chats and the messages to send to them, one value a forward tap. */
    val forwards: PublishSubject<ForwardMessages> = PublishSubject.create()

    private val entry = lazy { ChatSelectorProvider(this, 0).invoke() as NavBackStackEntry }

    private val vm = ViewModelLazy(
        ChatListViewModel::class,
        { (entry.value as ViewModelStoreOwner).viewModelStore },
        { ViewModelFactoryLambda(this, 1, entry).invoke() as ViewModelProvider.Factory }
    )

    /** The messages picked on the chat screen. */
    val args: ChatSelectorFragmentArgs
        get() = ChatSelectorFragmentArgs.fromBundle(requireArguments())

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (!injected) {
            injected = true
            val appComponent = (generatedComponent() as FragmentComponent).appComponent
            logger = appComponent.loggerProvider.get() as Logger
            chatsService = appComponent.actionLookupProvider.get() as ChatsService
            chatListBinder = ChatListBinder(
                this,
                logger,
                appComponent.assertsProvider.get() as Asserts,
                appComponent.schedulerProviderProvider.get() as SchedulerProvider,
                SelectionTrackerCleaner(logger, this)
            )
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

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_chat_selector, container, false)
        binding = Binding(
            view,
            view.requireViewById(R.id.layout_chat_list),
            view.requireViewById(R.id.list_chats),
            view.requireViewById(R.id.search_filter),
            view.requireViewById(R.id.btn_forward),
        )
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The selector pages the conversations, as the chat list does.
        vm.value.modeSubject.onNext(ChatListMode.ChatList)
        // Its chats are picked as the chat list selects them: several at once, a long press starting.
        chatListBinder.bind(this, true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onStart() {
        super.onStart()
        chatListBinder.subscribeStreams()
        val onError = RxSchedulers.errorConsumer
        val selection = chatListBinder.selectionStream
        disposables.add(selection.subscribe({ ChatSelectorHandler(this, 0).invoke(it) }, onError))
        // A forward tap sends the picked messages to the chats picked at that time.
        disposables.add(
            ClickObservables.clicks(binding!!.btnForward).withLatestFrom(selection) { _, chats -> chats }
                .filter { it.isNotEmpty() }
                .subscribe({ forwards.onNext(ForwardMessages(it, args.messages.messageIds)) }, onError)
        )
        // Once each forward's messages are sent the screen goes back to the chat; a failure is shown, and the next forward still goes.
        disposables.add(
            forwards.concatMapMaybe { f ->
                chatsService.forwardMessages(f).observeOn(RxSchedulers.main).toSingleDefault(f)
                    .doOnError { ChatSelectorHandler(this, 1).invoke(it) }.onErrorComplete()
            }.subscribe({ findNavController().popBackStack() }, onError)
        )
    }

    override fun onStop() {
        super.onStop()
        chatListBinder.disposables.clear()
    }

    override fun getContext2(): Context = requireContext()

    override fun getRecyclerView(): RecyclerView = binding!!.listChats

    override fun getSearchQuery(): String = logTag

    override fun getSearchLayout(): SearchLayoutView = binding!!.layoutChatList

    override fun getSpinner(): Spinner = binding!!.searchFilter

    override fun getStateHolder(): ChatListViewModel = vm.value

    override fun showError(th: Throwable) {
        ErrorDialogs.show(this, th, false)
    }
}
