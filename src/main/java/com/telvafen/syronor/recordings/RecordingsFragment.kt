package com.telvafen.syronor.recordings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.HiltFragmentBase
import app.binding.AdapterViewItemSelectionEvent
import app.binding.SpinnerSelectionObservable
import app.dialog.ConfirmDialogSubscriber
import app.dispatch3.DispatchHolder
import app.forwarding2.ForwardingCallbacks
import app.recording.LoadMoreListener
import app.recording.RecordingActions
import app.recording.RecordingType
import app.recording.RecordingsAdapter
import app.recording.RecordingsEventConsumer
import app.recording.RecordingsPresenter
import app.recording.RecordingsUpdateConsumer
import app.selection.RecyclerSelection
import app.selection.SelectionHost
import app.selection.SelectionTrackerCleaner
import app.shared.ClickObservables
import app.shared.scrollStateChanges
import com.telvafen.syronor.DesktopFragmented
import com.telvafen.syronor.ProfileRegistry
import com.telvafen.syronor.R
import com.telvafen.widget.SearchLayoutView
import databinding.RecordingsBinding
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.kotlin.Observables
import javax.inject.Inject
import selection.SelectionPolicy

/**
 * The recordings screen (main_graph's recordingsFragment): the server's call recordings, found
 * through the search bar, played on tap, with their transcriptions and a delete of the selected
 * ones. Its members are injected by HiltFragmentBase (type 4).
 */
class RecordingsFragment : HiltFragmentBase(4), SelectionHost
{
	@Inject
	lateinit var presenter: RecordingsPresenter

	@Inject
	lateinit var profileRegistry: ProfileRegistry

	@Inject
	lateinit var selectionCleaner: SelectionTrackerCleaner

	var binding: RecordingsBinding? = null
	lateinit var adapter: RecordingsAdapter
	lateinit var selectionTracker: RecyclerSelection

	/** The launcher this screen runs in (calls from a recording's participant go through it). */
	val desktopActivity: DesktopFragmented
		get() = desktopActivity()

	override fun isSelected(position: Int): Boolean =
		selectionTracker.isSelected(position)

	/** Asks the question [message]; emits true for yes and false for no. */
	fun showMessage(message: Int): Single<Boolean> =
		Single.create(ConfirmDialogSubscriber(DispatchHolder(requireContext(), 28), message, 2132018665, 2132018059, 0))

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		val b = RecordingsBinding.inflate(inflater, container, false)
		binding = b
		return b.root
	}

	override fun onDestroyView()
	{
		(binding!!.secondary as RecyclerView).adapter = null
		binding = null
		super.onDestroyView()
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		val list = binding!!.secondary as RecyclerView
		list.layoutManager = LinearLayoutManager(requireContext())
		list.itemAnimator = null
		adapter = RecordingsAdapter(this)
		list.adapter = adapter

		// The tracker is registered with selectionCleaner (back press clears it) and read by
		// isSelected, so isSelected must not be called before onViewCreated.
		val tracker = RecyclerSelection(list, SelectionPolicy(1))
		selectionTracker = tracker
		selectionCleaner.registerEngineListener(tracker)

		// The type filter lists the two recording types.
		(binding!!.primary as SearchLayoutView).searchFilter.adapter = ArrayAdapter(requireContext(), R.layout.spinner_item,
			listOf(RecordingType(this, true), RecordingType(this, false))).apply { setDropDownViewResource(R.layout.spinner_dropdown_item) }
	}

	override fun onStart() {
		super.onStart()
		val search = binding!!.primary as SearchLayoutView
		val list = binding!!.secondary as RecyclerView

		// Each new list state is shown; selections of recordings no longer listed are dropped.
		val c1 = presenter.viewStates.subscribe(RecordingsUpdateConsumer(this))

		// Delete is offered while a selected recording can be deleted, else the type filter shows.
		val c2 = Observables.combineLatest(selectionTracker.observeSelection(), presenter.viewStates)
			.subscribe(RecordingsEventConsumer(this, 1))

		// A tap plays the recording (or offers the download of an archived one), except while
		// items are being selected.
		val c3 = adapter.infoClicks
			.filter(RecordingActions(this, 3))
			.concatMapCompletable { RecordingActions(this, 4).apply(it) as Completable }
			.subscribe()

		// The transcription button shows the recording's transcription.
		val c4 = adapter.deleteClicks
			.concatMapCompletable { ForwardingCallbacks(11, this).invoke(it) as Completable }
			.subscribe()

		// The delete button asks first, then deletes the selected recordings and clears the
		// selection.
		val c5 = ClickObservables.clicks(search.deleteButton)
			.concatMapMaybe { Maybe.wrap(RecordingActions(this, 2).apply(0) as Maybe<*>) }
			.concatMapCompletable { RecordingActions(this, 6).apply(it) as Completable }
			.subscribe()

		// Scrolling near the end of the list logs the position the list is at.
		val c6 = list.scrollStateChanges()
			.concatMapMaybe { LoadMoreListener(this).apply(it) as Maybe<*> }
			.subscribe()

		// The typed text and the type filter's pick (RecordingActions kind 5, true for Audio) ask for the list
		// again, as the Params' searchText and personalOnly.
		val c7 = search.searchTextStream.map { it.toString() }.subscribe(presenter.searchText::onNext)
		val c8 = SpinnerSelectionObservable(search.searchFilter, 1).ofType(AdapterViewItemSelectionEvent::class.java)
			.map { RecordingActions(this, 5).apply(it) as Boolean }
			.subscribe(presenter.personalOnly::onNext)

		disposables.addAll(c1, c2, c3, c4, c5, c6, c7, c8)
	}
}
