/*
 * Shows the voicemail list with a search bar and connects its views, adapter, selection tracker
 * and presenter to one event handler that takes a different kind number for each stream.
 * onCreateView builds the binding. onViewCreated creates the adapter and the selection tracker.
 * onStart subscribes to every stream and adds all sixteen subscriptions to `disposables`. onStart
 * reads the lateinit `adapter` and `selectionTracker`, so it relies on onViewCreated having run
 * first, and every `binding!!` relies on the view existing.
 */
package com.telvafen.syronor.voicemails

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import app.base.HiltFragmentBase
import bridge.BridgeStep
import app.forwarding2.ForwardingCallbacks
import com.telvafen.syronor.ProfileRegistry
import com.telvafen.syronor.SchedulerProvider
import com.telvafen.util.asserts.Asserts
import com.telvafen.widget.SearchLayoutView
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import javax.inject.Inject
import app.voicemail.ContactNameUpdater
import app.voicemail.ScrollThresholdChecker
import app.voicemail.VoicemailsEventHandler as SubscriberCallback
import app.voicemail.VoicemailActionMapper
import app.voicemail.VoicemailPresenter
import app.voicemail.VoicemailsAdapter
import app.selection.RecyclerSelection
import app.selection.SelectionHost
import selection.SelectionPolicy
import app.selection.SelectionTrackerCleaner
import util.combineFirstResults
import app.shared.ClickObservables
import app.shared.ViewFinder
import com.jakewharton.rxbinding4.recyclerview.scrollStateChanges

class VoicemailsFragment : HiltFragmentBase(6), SelectionHost
{
	@Inject
	lateinit var profileRegistry: ProfileRegistry

	@Inject
	lateinit var schedulers: SchedulerProvider

	@Inject
	lateinit var asserts: Asserts

	@Inject
	lateinit var selectionCleaner: SelectionTrackerCleaner

	internal val viewModel: VoicemailPresenter by viewModels()
	// Merged with the list's own scroll-state changes in onStart, so pushScrollEvent can run the
	// next-page check without the user touching the list.
	private val scrollEvents: PublishSubject<Int> = PublishSubject.create()

	// Set in onCreateView and cleared in onDestroyView; every `binding!!` in this class assumes it
	// is called in between.
	var binding: ContactNameUpdater? = null
	internal lateinit var adapter: VoicemailsAdapter
	internal lateinit var selectionTracker: RecyclerSelection

	// Reads the lateinit tracker, so it throws if called before onViewCreated has set it.
	override fun isSelected(position: Int): Boolean =
		selectionTracker.isSelected(position)

	/** Asks the question [message]; emits true for yes and false for no. */
	fun showConfirmation(message: Int): io.reactivex.rxjava3.core.Single<Boolean> =
		io.reactivex.rxjava3.core.Single.create(app.dialog.ConfirmDialogSubscriber(app.dispatch3.DispatchHolder(requireContext(), 28), message, 2132018665, 2132018059, 0))

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		val view = inflater.inflate(2131558535, container, false)
		val root = view as LinearLayout
		// Holds the ID being looked up, so the exception below names the first view that is
		// missing; for example, if only the search layout is absent, it is 2131362570 when the
		// throw runs.
		var missingId = 2131362463
		val searchText = ViewFinder.findViewById<TextView>(view, 2131362463)
		if (searchText != null) {
			missingId = 2131362570
			val search = ViewFinder.findViewById<SearchLayoutView>(view, 2131362570)
			if (search != null) {
				missingId = 2131363151
				val list = ViewFinder.findViewById<RecyclerView>(view, 2131363151)
				if (list != null) {
					binding = ContactNameUpdater(root, searchText, search, list, 17)
					return root
				}
			}
		}
		throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
	}

	override fun onDestroyView()
	{
		// The adapter is detached before the binding is dropped, so the list no longer holds an
		// adapter that was built with this fragment.
		val b = binding!!
		(b.list as RecyclerView).adapter = null
		binding = null
		super.onDestroyView()
	}

	override fun onStart() {
		super.onStart()
		val c1 = (binding!!.search as SearchLayoutView).searchView.queryTextChanges()
			.subscribe(SubscriberCallback(this, 6))

		// LATEST backpressure with concatMapCompletable runs the actions one at a time; while one
		// runs, only the newest waiting action is kept and older ones are dropped.
		val c2 = viewModel.pendingActions.toFlowable(BackpressureStrategy.LATEST)
			.concatMapCompletable { VoicemailActionMapper(this, 2).apply(it) as io.reactivex.rxjava3.core.CompletableSource }
			.subscribe()

		val c3 = Observable.merge((binding!!.list as RecyclerView).scrollStateChanges(), scrollEvents)
			.concatMapMaybe { ScrollThresholdChecker(this).apply(it) as io.reactivex.rxjava3.core.Maybe<Any> } // Unit within 8 rows of the end, for kind 7 (load the next page)
			.subscribe(SubscriberCallback(this, 7))

		val c4 = ClickObservables.clicks(binding!!.text as TextView)
			.subscribe(SubscriberCallback(this, 8))

		val c5 = Observable.create(BridgeStep(12, binding!!.list as RecyclerView))
			.subscribe(SubscriberCallback(this, 9))

		val c6 = selectionTracker.selectionChanges()
			.subscribe(SubscriberCallback(this, 10))

		val c7 = profileRegistry.profileChanges
			.subscribe(SubscriberCallback(this, 11))

		// Each delete press is mapped through VoicemailActionMapper kind 0, and it only reaches
		// the handler if that Maybe emits.
		val c8 = ClickObservables.clicks((binding!!.search as SearchLayoutView).deleteButton)
			.concatMapMaybe { VoicemailActionMapper(this, 0).apply(it) as io.reactivex.rxjava3.core.MaybeSource<Any> } // the confirmed selection
			.subscribe(SubscriberCallback(this, 12))

		val c9 = viewModel.state.subscribe(SubscriberCallback(this, 13))

		val c10 = adapter.clickEvents.subscribe(SubscriberCallback(this, 0))
		val c11 = adapter.longClickEvents.subscribe(SubscriberCallback(this, 1))
		val c12 = adapter.actionEvents.subscribe(SubscriberCallback(this, 2))
		val c13 = viewModel.messages.subscribe(SubscriberCallback(this, 3))

		val c14 = combineFirstResults(adapter.playbackEvents, ForwardingCallbacks(24, this))
			.subscribe()

		// c15 and c16 are added separately below; together with these fourteen, every subscription
		// made here ends up in `disposables`.
		disposables.addAll(c1, c2, c3, c4, c5, c6, c7, c8, c9, c10, c11, c12, c13, c14)

		val c15 = adapter.downloadEvents
			.filter(VoicemailActionMapper(this, 1))
			.subscribe(SubscriberCallback(this, 4))
		disposables.add(c15)

		val c16 = viewModel.items.subscribe(SubscriberCallback(this, 5))
		disposables.add(c16)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		(binding!!.list as RecyclerView).itemAnimator = null
		adapter = VoicemailsAdapter(this, schedulers, asserts).also { it.initialize() }
		(binding!!.list as RecyclerView).adapter = adapter

		val rv = binding!!.list as RecyclerView
		// The tracker is also registered with selectionCleaner, which therefore gets the same
		// instance that isSelected reads.
		val tracker = RecyclerSelection(rv, SelectionPolicy(1))
		selectionTracker = tracker
		selectionCleaner.register(tracker)
	}

	/** Pushes a scroll event from outside the list (after a refresh), so the next-page check runs. */
	fun pushScrollEvent() {
		// Sends IDLE, so the threshold checker treats this the same way it treats the list coming
		// to rest after a scroll.
		scrollEvents.onNext(RecyclerView.SCROLL_STATE_IDLE)
	}
}
