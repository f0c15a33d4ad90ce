/*
 * Shows storage entities in a RecyclerView and clears one once the user confirms it. onCreate
 * links the confirmation result to the view model. onCreateView builds the binding and adapter.
 * onStart subscribes the view-model streams and the adapter's dispatcher, each to its own
 * StorageViewUpdater, and adds every subscription to disposables.
 */
package com.telvafen.syronor.storage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import android.widget.Toast
import androidx.fragment.app.viewModels
import app.base.HiltFragmentBase
import com.telvafen.syronor.R
import databinding.StorageBinding
import storage.ui.StorageAdapter
import storage.ui.StorageViewModel
import storage.ui.StorageViewUpdater
import com.telvafen.syronor.util.TwoButtonsDialogFragment.UserChoice

class StorageFragment : HiltFragmentBase(5) {

    companion object {
        const val REQUEST_CONFIRM_CLEAN = "storage.reqConfirmClean"
    }

    var binding: StorageBinding? = null

    private val viewModel by viewModels<StorageViewModel>()

    lateinit var adapter: StorageAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The listener sits on the child fragment manager, so only a child that posts under
        // REQUEST_CONFIRM_CLEAN reaches it. An entity is cleared only when the bundle holds a
        // StoredEntity under "data" and "user_choice" equals UserChoice.Positive; any other choice
        // does nothing.
        childFragmentManager.setFragmentResultListener(REQUEST_CONFIRM_CLEAN, this) { _, bundle: Bundle ->
            bundle.getParcelableCompat<StoredEntity>("data")?.takeIf { bundle.getSerializable("user_choice") == UserChoice.Positive }?.let {
                viewModel.clear(it)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = StorageBinding.inflate(layoutInflater)
        // onStart reads adapter.dispatcher, so onCreateView must have set this lateinit field
        // first.
        adapter = StorageAdapter()
        binding!!.recyclerView.adapter = adapter
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // From here until the next onCreateView, binding!! would throw.
        binding = null
    }

    override fun onStart() {
        super.onStart()

        disposables.add(viewModel.profileChanges.subscribe(StorageViewUpdater(this, 0)))
        disposables.add(viewModel.hint.subscribe(StorageViewUpdater(this, 1)))
        disposables.add(viewModel.storageState.subscribe(StorageViewUpdater(this, 2)))
        disposables.add(viewModel.nonTotalEntities.subscribe(StorageViewUpdater(this, 3)))
        disposables.add(adapter.dispatcher.subscribe(StorageViewUpdater(this, 4)))

        disposables.add(viewModel.statusStream.subscribe(StorageViewUpdater(this, 5)))
    }

    /** The fragment's view model, for the result listener in SummaryListener. */
    fun viewModel(): StorageViewModel = viewModel
}
