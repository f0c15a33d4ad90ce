package com.telvafen.syronor.chats

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.desktop.BaseLogFragment
import chat.ChatRepository
import app.chat2.ShareFragmentArgs
import app.contacts2.ContactSource as ContactType
import app.contacts2.ContactListPresenter as ContactsViewModel
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentShareBinding
import files.FileTransferManager
import io.reactivex.rxjava3.kotlin.plusAssign
import java.util.EnumSet
import javax.inject.Inject
import transitions.SharedElementTransitionFactory

@AndroidEntryPoint
class ShareFragment : BaseLogFragment() {
    @Inject
    lateinit var chatRepository: ChatRepository

    @Inject
    lateinit var fileTransferManager: FileTransferManager

    /** Creates the conversation a share goes to (CallbackHandler kind 8). */
    @Inject
    lateinit var chatsService: app.chat2.ChatsService

    /** Uploads the shared files to that conversation (DispatchConsumer kind 10). */
    @Inject
    lateinit var chatUploadManager: app.chat.upload.ChatUploadManager

    /**
     * Unlike the group chat screens, this view model is scoped to this fragment alone, so its
     * filter and query are not shared.
     */
    private val viewModel by viewModels<ContactsViewModel>()
    private var binding: FragmentShareBinding? = null

    /** This screen's view models come from the activity's component; what it lacks goes to the default. */
    override val defaultViewModelProviderFactory: androidx.lifecycle.ViewModelProvider.Factory
        get() = app.shared.ViewModelFactories.create(requireActivity(), super.defaultViewModelProviderFactory)

    private var injected = false

    /** Sets the injected members once, from the component of the hosting activity. */
    override fun onAttach(context: android.content.Context) {
        super.onAttach(context)
        if (!injected) {
            injected = true
            val appComponent = (app.managers.ComponentManager(this).generatedComponent() as app.desktop.FragmentComponent).appComponent
            log = appComponent.loggerProvider.get() as com.telvafen.syronor.Logger
            chatRepository = appComponent.chatRepositoryProvider.get() as ChatRepository
            chatsService = appComponent.chatStoreProvider.get() as app.chat2.ChatsService
            chatUploadManager = appComponent.chatUploadManagerProvider.get() as app.chat.upload.ChatUploadManager
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sharedElementEnterTransition = SharedElementTransitionFactory(requireContext()).create()

        // Limit the list to extension and bridged contacts
        val contactTypes = EnumSet.noneOf(ContactType::class.java)
        contactTypes.addAll(arrayOf(ContactType.Extension, ContactType.Bridged))
        // Same filter as the group chat picker: only extension and bridged contacts are listed.
        viewModel.updateFilter(1, contactTypes, true, true)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        val binding = FragmentShareBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onStart() {
        super.onStart()
        // Arguments are read in onStart, so requireArguments throws if the fragment was created
        // without them.
        val args = ShareFragmentArgs.fromBundle(requireArguments())
        val text: String = args.text
        val uris: Array<Uri> = args.uris

        disposables += viewModel.contacts.subscribe { binding!!.list.submitList(it) }
        disposables.add(binding!!.list.searchTextStream.subscribe {
            viewModel.queryChanged(it)
        })
        disposables.add(binding!!.list.onNextPageStream.subscribe {
            viewModel.onLoadMore()
        })
        // A single tap shares immediately with the chosen contact; there is no selection or
        // confirm step, and every tap triggers another share.
        disposables.add(binding!!.list.onContactClickedStream.subscribe { contact ->
            fileTransferManager.share(contact, text, uris)
        })
    }

    init {
        // Nothing injects the share helper; it works through this fragment's own services.
        fileTransferManager = FileTransferManager(this)
    }

    /** The view binding while the view exists, as ShareFragmentObserver reads it. */
    val _binding: FragmentShareBinding? get() = binding

    /** The contacts view model, as ShareFragmentObserver drives its lookup and refresh. */
    val contactsViewModel: ContactsViewModel get() = viewModel
}

