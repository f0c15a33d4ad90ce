/*
 * Shows a filterable list of queues. Text typed in the search field is trimmed and sent to the
 * view model's filter subject. The adapter writes into a local searchQuery subject, whose values
 * go to querySearchText from onStart on. View-model state is drawn by QueueListUpdater. The
 * binding and adapter exist only between onCreateView and onDestroyView.
 */
package com.telvafen.syronor.queues

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.viewModels
import app.agentlist.QueueListAdapter
import app.agentlist.QueueListUpdater
import app.agentlist.QueueListViewModel
import app.base.HiltFragmentBase
import app.databinding.QueueListBinding
import io.reactivex.rxjava3.subjects.PublishSubject
class QueueListFragment : HiltFragmentBase(2) {

	internal val viewModel by viewModels<QueueListViewModel>()

	var binding: QueueListBinding? = null

	/**
	 * A PublishSubject does not replay, so values the adapter sends before the onStart
	 * subscription are lost.
	 */
	private val searchQuery = PublishSubject.create<Filter>()
	internal var adapter: QueueListAdapter? = null

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?): View {

		binding = QueueListBinding.inflate(inflater, container, false).apply {
			adapter = QueueListAdapter(
				searchQuery = searchQuery
			).also { a ->
				list.adapter = a
				this@QueueListFragment.adapter = a
			}
			// With no item animator, list updates are applied without change animations.
			list.itemAnimator = null
			searchLayout.searchView.textInput.doAfterTextChanged { editable ->
				val text = editable!!.trim().toString()
				viewModel.filter.onNext(Filter(text))
			}
		}

		return binding!!.root
	}

	override fun onDestroyView() {
		// The adapter is cleared before the base teardown, and the binding only after it.
		adapter = null
		super.onDestroyView()
		binding = null
	}

	override fun onStart() {
		super.onStart()

		// Both subscriptions go into the inherited disposables, and new ones are made on every
		// start.
		disposables.add(viewModel.state.subscribe(QueueListUpdater(this)))

		disposables.add(searchQuery.subscribe { viewModel.querySearchText(it) })
	}
}
