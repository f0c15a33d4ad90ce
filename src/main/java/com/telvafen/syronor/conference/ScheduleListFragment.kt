/*
 * Shows a list of schedules and connects it to a view model and a data source while the fragment
 * is started. onCreate reads the navigation arguments, pushes the activeOnly flag into the view
 * model and registers for delete-confirmation results. onCreateView inflates the binding and
 * onViewCreated attaches the adapter. onStart subscribes to the data stream, search text, schedule
 * list, data-source messages, delete results, floating-button clicks and delete events. Each is
 * handed to a small handler object built with this fragment and an index, and every subscription
 * is collected in the inherited disposables. The binding exists only between onCreateView and
 * onDestroyView, so every binding!! access relies on that window.
 */
package com.telvafen.syronor.conference

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import databinding.ScheduleListBinding
import errors.ErrorHandlers
import app.base.HiltFragmentBase
import observers.ConsumerObserver
import app.conference.schedule.ScheduleDataHandler
import schedules.ScheduleDataSource
import app.conference.schedule.ScheduleListAdapter
import app.conference.schedule.ScheduleListCallback
import app.conference.schedule.ScheduleListConsumer
import app.conference.schedule.ScheduleListFragmentArgs
import app.conference.schedule.ScheduleViewModel2
import app.shared.ClickObservables
import app.shared.ControllerObservables
import app.shared.Disposables
import app.shared.FlowExtensions

class ScheduleListFragment : HiltFragmentBase(16) {
    var binding: ScheduleListBinding? = null
    lateinit var args: ScheduleListFragmentArgs

    val viewModel: ScheduleViewModel2 by viewModels()
    /**
     * Created once per fragment instance, so it outlives view recreation and is attached to each
     * new RecyclerView in onViewCreated.
     */
    val adapter = ScheduleListAdapter(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        args = ScheduleListFragmentArgs.fromBundle(requireArguments())
        viewModel.activeOnly.setValue(args.activeOnly)
        // A result set on the child fragment manager under this key reaches the listener only
        // while this fragment is at least started, and the listener is removed when the fragment
        // is destroyed.
        childFragmentManager.setFragmentResultListener("MEETING_DELETE_CONFIRMATION", this, ScheduleListCallback(this, 0))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = ScheduleListBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference once the view is gone stops the fragment from holding the old
        // view tree. Any later binding!! before the next onCreateView throws NullPointerException.
        binding = null
    }

    override fun onStart() {
        super.onStart()
        val dataSubscription = FlowExtensions.subscribeBy(
            viewModel.dataStream,
            ErrorHandlers.forStream(this, "dataStream"),
            ScheduleDataHandler(this),
            2,
        )
        Disposables.plusAssign(disposables, dataSubscription)
        // Reads binding!!, so onStart relies on the view having been created already.
        disposables.add(
            FlowExtensions.subscribeBy(
                binding!!.searchLayout.searchTextStream,
                ErrorHandlers.forStream(this, "searchTextStream"),
                ScheduleListCallback(this, 1),
                2,
            ),
        )
        // Both as casts throw ClassCastException if the view model's dataSource is of any other
        // type.
        disposables.add((viewModel.dataSource as ScheduleDataSource).schedules.subscribe(ScheduleListConsumer(this, 0)))
        disposables.add(
            ControllerObservables.toObservable((viewModel.dataSource as ScheduleDataSource).messages)
                .subscribe(ScheduleListConsumer(this, 1)),
        )
        disposables.add(
            FlowExtensions.subscribeBy(
                viewModel.deleteResultStream,
                ErrorHandlers.forStream(this, "deleteResultStream"),
                ScheduleListCallback(this, 2),
                2,
            ),
        )
        disposables.add(ClickObservables.clicks(binding!!.fab).subscribe(ScheduleListConsumer(this, 2)))

        // The observer itself is the disposable that gets tracked
        val deleteEvents = viewModel.deleteEvents
        val deleteObserver = ConsumerObserver(ScheduleListConsumer(this, 3))
        deleteEvents.subscribe(deleteObserver)
        disposables.add(deleteObserver)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.recyclerView.adapter = adapter
    }
}
