/*
 * Shows the chat list, builds its view binding by hand and connects clicks and view-model streams
 * while the fragment is started. onCreateView looks up each required view in turn, fails with the
 * resource name of the first one missing, and chooses the button icons by the resolved theme.
 * onViewCreated binds the list binder before onStart runs. onStart then combines button clicks
 * with the current selection to request deletion, archiving or unarchiving, and routes results and
 * list state to the fragment. The result listeners registered in onCreate take the answers from
 * the delete dialog and the contact screen. binding is set only between onCreateView and
 * onDestroyView, and each binding!! call throws outside that window.
 */
package com.telvafen.syronor.chatlist

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.Spinner
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import app.base.HiltFragmentBase
import app.chats.data.LambdaDispatch as IndexedCallback
import app.call3.ErrorHandlerReference as BoundMethodReference
import app.chatlist.ChatListBinder
import app.chatlist.ChatListFunctions
import app.chatlist.ChatListResultListener
import app.chatlist.ChatListUiConsumer
import app.chatlist.ChatListViewModel
import app.chatlist.ChatSelectorView
import chatlistui.ChatSource
import com.getbase.floatingactionbutton.FloatingActionButton
import com.getbase.floatingactionbutton.FloatingActionsMenu
import com.telvafen.syronor.DesktopFragmented
import com.telvafen.widget.SearchLayoutView
import databinding.ChatListBinding
import app.dispatch4.ErrorDialogs
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject
import androidx.navigation.fragment.FragmentNavigator
import app.notifications.NotificationCoordinator
import app.rx.RxSchedulers
import app.rx.ConsumerAdapter
import rxops.ForwardingObserver
import streamutil.FatalErrors
import streamutil.StreamCombiner
import app.settings.ThemeManager
import theming.ThemeStyle
import app.shared.ClickObservables
import app.shared.ClickSelection
import app.shared.DisposableOps
import app.shared.RxSubscribe
import app.shared.ViewFinder

/**
 * Implements ChatSelectorView, so the binder reaches the recycler, spinner, search layout and view
 * model through this fragment.
 */
class ChatListFragment : HiltFragmentBase(11), ChatSelectorView {
	var binding: ChatListBinding? = null

	@Inject
	lateinit var notificationManager: NotificationCoordinator
	@Inject
	lateinit var themeManager: ThemeManager
	@Inject
	lateinit var chatListBinder: ChatListBinder
	@Inject
	lateinit var desktopFragmented: DesktopFragmented
	/**
	 * The view model is scoped to this fragment, so it outlives a recreated view but not the
	 * fragment itself.
	 */
	private val vm: ChatListViewModel by viewModels()

	override fun getRecyclerView(): RecyclerView
		= binding!!.listChats

	override fun getSpinner(): Spinner?
		= binding!!.layoutChatList.searchFilter

	override fun getStateHolder(): ChatListViewModel
		= vm

	override fun getContext2(): Context
		= requireContext()

	override fun showError(error: Throwable) {
		ErrorDialogs.show(this, error, false)
	}

	/**
	 * Pairs the search view with its transition name for a shared-element navigation. It needs the
	 * view to exist.
	 */
	fun sharedElementExtras(): FragmentNavigator.Extras {
		val searchView = binding!!.layoutChatList.searchView
		val transitionName = binding!!.layoutChatList.searchView.transitionName
		return FragmentNavigator.Extras.Builder().addSharedElement(searchView, transitionName).build()
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// The delete confirmation answers on the child manager, and contact changes arrive on the
		// parent manager. Tying both listeners to this fragment's lifecycle removes them when it
		// is destroyed.
		childFragmentManager.setFragmentResultListener("DELETE_CHATS_CONFIRMATION", this, ChatListResultListener(this, 0))
		parentFragmentManager.setFragmentResultListener("ChatFragment_ContactChanged", this, ChatListResultListener(this, 1))
	}

	override fun onCreateView(
		inflater: LayoutInflater, container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		// attachToRoot is false, so the container only supplies layout parameters, and the
		// fragment framework adds the view itself.
		val view = inflater.inflate(2131558509, container, false)
		// Views are looked up one by one; the last ID tried is reported when one is missing
		var missingId = 2131361995
		val addButton = ViewFinder.find(view, 2131361995) as FloatingActionButton?
		if (addButton != null) {
			missingId = 2131362304
			val actionsMenu = ViewFinder.find(view, 2131362304) as FloatingActionsMenu?
			if (actionsMenu != null) {
				missingId = 2131362436
				val layoutChatList = ViewFinder.find(view, 2131362436) as SearchLayoutView?
				if (layoutChatList != null) {
					// The layout's root must be a RelativeLayout, otherwise this cast throws
					// ClassCastException.
					val root = view as RelativeLayout
					missingId = 2131362489
					val listChats = ViewFinder.find(view, 2131362489) as RecyclerView?
					if (listChats != null) {
						missingId = 2131362683
						val fabSecond = ViewFinder.find(view, 2131362683) as FloatingActionButton?
						if (fabSecond != null) {
							missingId = 2131362684
							val fabThird = ViewFinder.find(view, 2131362684) as FloatingActionButton?
							if (fabThird != null) {
								// Reached only when all six views were found.
								binding = ChatListBinding(root, addButton, actionsMenu, layoutChatList, listChats, fabSecond, fabThird)
								// The buttons get icons that match the current theme
								val isDark = themeManager.resolveTheme(themeManager.currentSetting) == ThemeStyle.Dark
								binding!!.addButton.setIcon(if (isDark) 2131231066 else 2131231059)
								binding!!.fabSecond.setIcon(if (isDark) 2131231102 else 2131231101)
								binding!!.fabThird.setIcon(if (isDark) 2131231134 else 2131231133)
								return binding!!.root
							}
						}
					}
				}
			}
		}
		// missingId is updated before each lookup, so if the actions menu is absent, the message
		// names resource 2131362304.
		val resourceName = view.resources.getResourceName(missingId)
		throw NullPointerException("Missing required view with ID: " + resourceName)
	}

	override fun onDestroyView() {
		super.onDestroyView()
		// Clears the views held after destruction. Any later binding!! access throws.
		binding = null
	}

	override fun getSearchLayout(): SearchLayoutView
		= binding!!.layoutChatList

	override fun getSearchQuery(): String
		= logTag

	override fun onStart() {
		super.onStart()
		// The binder's streams are subscribed first, before its selection, click and item streams
		// are combined below.
		chatListBinder.subscribeStreams()

		// Each delete click is paired with the current selection and mapped into the set passed to
		// showDeleteConfirmationDialog. Failures open an error dialog labelled with the stream
		// name.
		val deleteRequests = ClickSelection.combineDeleteButton(
			ClickObservables.clicks(binding!!.layoutChatList.deleteButton), chatListBinder.selectionStream)
			.map(ChatListFunctions.SET_FROM_STATE)
		val showDeleteDialog = BoundMethodReference(1, this, ChatListFragment::class.java, "showDeleteConfirmationDialog",
			"showDeleteConfirmationDialog(Ljava/util/Set;)V", 0, 13)
		val deleteDialogSubscription = RxSubscribe.subscribeBy(deleteRequests,
			onError = ErrorDialogs.errorHandler(this, "showDeleteDialogStream"),
			onNext = showDeleteDialog)
		val disposables = this.disposables
		DisposableOps.attach(disposables, deleteDialogSubscription)

		val onItemsDeleted = BoundMethodReference(1, this, ChatListFragment::class.java, "onItemsDeleted",
			"onItemsDeleted(Ljava/lang/Object;)V", 0, 14)
		val deletedErrors = ErrorDialogs.errorHandler(this, "vm.deletedStream")
		disposables.add(RxSubscribe.subscribeWithHandlers(vm.deletedStream, deletedErrors, onItemsDeleted))

		val archiveRequests = ClickSelection.combineDeleteButton(
			ClickObservables.clicks(binding!!.layoutChatList.archiveButton), chatListBinder.selectionStream)
			.map(ChatListFunctions.NEGATE_OPTIONAL)
		val unarchiveRequests = ClickSelection.combineDeleteButton(
			ClickObservables.clicks(binding!!.layoutChatList.unarchiveButton), chatListBinder.selectionStream)
			.map(ChatListFunctions.SET_FROM_STATE_NOT_LOADED)
		// Archive and unarchive share one subscription through merge, so an error on either one
		// ends both.
		disposables.add(RxSubscribe.subscribeBy(Observable.merge(archiveRequests, unarchiveRequests),
			onError = ErrorDialogs.errorHandler(this, "archiveRequestStream"),
			onNext = IndexedCallback(19, this)))

		val onItemsArchived = BoundMethodReference(1, this, ChatListFragment::class.java, "onItemsArchived",
			"onItemsArchived(Ljava/lang/Object;)V", 0, 15)
		val archivedErrors = ErrorDialogs.errorHandler(this, "vm.archivedStream")
		disposables.add(RxSubscribe.subscribeWithHandlers(vm.archivedStream, archivedErrors, onItemsArchived))

		val inArchivedStream = chatListBinder.inArchivedStream
		val chatRepository = this.vm.repository
		// false is emitted first, so this input has a value before the repository reports
		// anything.
		val isArchivedStream = Observable.concat(Observable.just(false), chatRepository.isArchivedStream)
		val selectedItemsStream = chatListBinder.selectedItemsStream
		// The five inputs feed a single ChatListUiConsumer, and its errors go to the shared error
		// consumer.
		val uiStateSubscription = StreamCombiner.combine(
			inArchivedStream,
			chatRepository.reloadStream,
			chatRepository.loadMoreStream,
			isArchivedStream,
			selectedItemsStream
		)
			.subscribe(ChatListUiConsumer(this, 2),
				RxSchedulers.errorConsumer,
				RxSchedulers.emptyAction)
		val addSubscription = ClickObservables.clicks(binding!!.addButton).subscribe(ChatListUiConsumer(this, 3),
			RxSchedulers.errorConsumer,
			RxSchedulers.emptyAction)
		val fabSecondSubscription = ClickObservables.clicks(binding!!.fabSecond).subscribe(ChatListUiConsumer(this, 4),
			RxSchedulers.errorConsumer,
			RxSchedulers.emptyAction)
		val fabThirdSubscription = ClickObservables.clicks(binding!!.fabThird).subscribe(ChatListUiConsumer(this, 5),
			RxSchedulers.errorConsumer,
			RxSchedulers.emptyAction)

		val observerStream = chatRepository.observer.filter(ChatListFunctions.NEGATE)
		val observerSubscription = ConsumerAdapter(ChatListUiConsumer(this, 0))
		// observerSubscription is the ConsumerAdapter itself, which lets it join the disposables
		// below once subscribed.
		try {
			observerStream.subscribe(ForwardingObserver(0, observerSubscription))
		} catch (e: NullPointerException) {
			throw e
		} catch (e: Throwable) {
			// Non-fatal subscription failures are reported as a NullPointerException with the cause attached
			FatalErrors.rethrowIfFatal(e)
			val failure = NullPointerException("subscribeActual failed")
			failure.initCause(e)
			throw failure
		}

		val clickedItemsStream = chatListBinder.clickedItemsStream
		// All of these subscriptions go into the fragment's disposables in one call. The
		// clicked-items subscription is created inline.
		disposables.addAll(
			uiStateSubscription,
			addSubscription,
			fabSecondSubscription,
			fabThirdSubscription,
			observerSubscription,
			clickedItemsStream.subscribe(ChatListUiConsumer(this, 1),
				RxSchedulers.errorConsumer,
				RxSchedulers.emptyAction)
		)
		// Chat notifications are cancelled each time the list starts.
		notificationManager.cancelChatNotifications()
	}

	override fun onStop() {
		super.onStop()
		chatListBinder.disposables.clear()
		// onStop runs before onDestroyView, so binding is still set here. The menu is collapsed
		// without animation, so it is closed when the list is shown again.
		binding!!.actionsMenu.collapseImmediately()
	}

	/** The list's binder, as the delete and archive result handlers clear its selection through. */
	fun binder(): ChatListBinder = chatListBinder

	/** The launcher, whose search text is cleared when the list's connection observer asks. */
	val navigator: DesktopFragmented get() = desktopFragmented

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// Item animations are turned off for the list. ChatSource.ChatList is pushed to the view
		// model before the binder binds, and all of this runs before onStart.
		binding!!.listChats.itemAnimator = null
		this.vm.chatListState.onNext(ChatSource.ChatList)
		chatListBinder.bind(this, true)
	}
}
