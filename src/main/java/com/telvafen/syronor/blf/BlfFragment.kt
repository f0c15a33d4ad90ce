/*
 * Binds a list and a search view from an inflated layout, creates a list adapter, and on start
 * subscribes the search, adapter, view model and keypad streams into the shared disposables
 * container. onCreate reads the keypad flag from the arguments. onCreateView builds the binding,
 * and onViewCreated attaches the adapter. onStart depends on both, because it reads binding and
 * blfAdapter, and onDestroyView clears the binding again.
 */
package com.telvafen.syronor.blf

import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import app.base.HiltFragmentBase
import app.blf.BlfAdapter
import app.blf.BlfFragmentArgs
import app.blf.BlfFragmentConsumer
import app.blf.BlfFunction
import app.blf.BlfViewModel
import app.callbacks.DefaultCallbacks
import app.dialog.ConferenceFunction
import app.flowables.MappedFlowable
import app.rx.RxSchedulers
import app.shared.FlowExtensions
import app.shared.ViewFinder
import app.streams.EventStream
import app.views.CfBlfBinding
import com.google.android.material.internal.MultiFunction
import com.telvafen.syronor.R
import com.telvafen.syronor.SchedulerProvider
import com.telvafen.syronor.dialer.keypad.KeypadVm
import com.telvafen.util.asserts.Asserts
import com.telvafen.widget.SearchLayoutView
import javax.inject.Inject
import io.reactivex.rxjava3.core.BackpressureStrategy

class BlfFragment : HiltFragmentBase(9) {

    @Inject
    lateinit var schedulers: SchedulerProvider

    @Inject
    lateinit var keypadVm: KeypadVm

    @Inject
    lateinit var asserts: Asserts

    val viewModel by viewModels<BlfViewModel>()
    var binding: CfBlfBinding? = null
    lateinit var blfAdapter: BlfAdapter

    /**
     * Chosen once per instance from the arguments in onCreate, and read in onStart to pick which
     * keypad stream is merged.
     */
    private var useAlternateKeypad = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = BlfFragmentArgs.fromBundle(requireArguments())
        useAlternateKeypad = args.useAlternateKeypad
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        val layout = inflater.inflate(R.layout.cf_blf, container, false)
        // Id reported when a required child view is missing
        var missingId = 2131361958
        val list = ViewFinder.findChildViewById(layout, 2131361958) as RecyclerView?
        if (list != null) {
            missingId = 2131362440
            val search = ViewFinder.findChildViewById(layout, 2131362440) as SearchLayoutView?
            if (search != null) {
                // This cast throws ClassCastException if the layout's root is not a LinearLayout.
                val root = layout as LinearLayout
                binding = CfBlfBinding(root, list, search, 12)
                return root
            }
        }
        val resourceName = layout.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // From here on the binding!! calls throw a NullPointerException until onCreateView runs
        // again.
        binding = null
    }

    override fun onStart() {
        super.onStart()

        // Needs a non-null binding, so it must run between onCreateView and onDestroyView.
        val textSearchObservable = (binding!!.search as SearchLayoutView).searchView.searchEvents()
            .subscribe(BlfFragmentConsumer(this, 0), RxSchedulers.onErrorMissing, RxSchedulers.emptyAction)

        val textBackspaceObservable = (binding!!.search as SearchLayoutView).searchView.backspaceEvents()
            .subscribe(BlfFragmentConsumer(this, 1), RxSchedulers.onErrorMissing, RxSchedulers.emptyAction)

        val searchObservable = FlowExtensions.subscribeBy(
            viewModel.searchVm.concatMapSingle(MultiFunction(23, this) as Function<Any, SingleSource<Any>>),
            ConferenceFunction(15, this),
            DefaultCallbacks.FALLBACK)

        // blfAdapter is lateinit and set in onViewCreated; reading it before then throws
        // UninitializedPropertyAccessException.
        val itemsObservable = blfAdapter.events
            .subscribe(BlfFragmentConsumer(this, 2), RxSchedulers.onErrorMissing, RxSchedulers.emptyAction)

        disposables.addAll(
            textSearchObservable,
            textBackspaceObservable,
            searchObservable,
            itemsObservable)

        // Both branches feed the same merge below, so only the source of keypad items changes, not
        // how they are handled.
        val keypadObservable = if (useAlternateKeypad) {
            keypadVm.observeEvents()
        } else {
            keypadVm.observeInput()
        }
        // With LATEST, a keypad burst arriving faster than the merge consumes keeps only the
        // newest pending item. The mapped itemsState stream shares the single consumer.
        disposables.add(
            EventStream.merge(
                keypadObservable.toFlowable(BackpressureStrategy.LATEST),
                MappedFlowable(viewModel.itemsState, BlfFunction.INSTANCE, 1))
                .subscribe(BlfFragmentConsumer(this, 3), RxSchedulers.onErrorMissing, RxSchedulers.emptyAction))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setUp runs before the adapter is attached to the list, and the item animator is then
        // removed from the list.
        blfAdapter = BlfAdapter(schedulers, asserts).also { it.setUp() }
        (binding!!.container as RecyclerView).adapter = blfAdapter
        (binding!!.container as RecyclerView).itemAnimator = null
    }
}
