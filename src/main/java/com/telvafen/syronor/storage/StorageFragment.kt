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

class StorageFragment : HiltFragmentBase(5) {

    companion object {
        const val REQUEST_CONFIRM_CLEAN = "storage.reqConfirmClean"
    }

    var binding: StorageBinding? = null

    private val viewModel by viewModels<StorageViewModel>()

    lateinit var adapter: StorageAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The confirm dialog returns the chosen entity under this key; a missing entity clears
        // nothing.
        childFragmentManager.setFragmentResultListener(REQUEST_CONFIRM_CLEAN, this) { _, bundle: Bundle ->
            bundle.getParcelableCompat<StoredEntity>(ConfirmDialog.PARAM_CONFIRM)?.let {
                viewModel.clear(it)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding lives only between onCreateView and onDestroyView, so every subscriber below
        // assumes the view exists.
        binding = StorageBinding.inflate(layoutInflater)
        adapter = StorageAdapter()
        binding!!.recyclerView.adapter = adapter
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onStart() {
        super.onStart()

        // Subscriptions start in onStart, so binding is non-null while they run.
        disposables.add(viewModel.profileChanges.subscribe { binding!!.profileName.text = it })
        disposables.add(viewModel.hint.subscribe { binding!!.hint.text = it })
        disposables.add(viewModel.storageState.subscribe { state ->
            binding!!.run {
                storageState.apply {
                    total.text = state.total
                    percentage.text = "${state.percentage}%"
                    // Zero width with a weight makes the bar fill percentage/100 of the row, e.g.
                    // 40 gives weight 0.4.
                    progress.layoutParams =
                        LinearLayout.LayoutParams(0, WRAP_CONTENT, (state.percentage / 100f))
                }
                storageStateName.text = state.name
            }
        })
        disposables.add(viewModel.nonTotalEntities.subscribe { entities: List<StoredEntity> -> adapter.submitList(entities) })
        // A tapped row opens a confirm dialog carrying its entity; the answer comes back through
        // REQUEST_CONFIRM_CLEAN.
        disposables.add(adapter.dispatcher.map { it.entity }.subscribe { entity ->
            findDialog(ConfirmDialog::class) {
                configure(
                    getString(R.string.confirm_delete_storage),
                    getString(android.R.string.ok),
                    getString(android.R.string.cancel),
                    value = entity,
                    reqKey = REQUEST_CONFIRM_CLEAN
                )
            }.show(childFragmentManager, ConfirmDialog::class.simpleName)
        })

        // Each status message is shown once as a short toast.
        disposables.add(viewModel.statusStream.subscribe { status ->
            Toast.makeText(requireContext(), status, Toast.LENGTH_SHORT).show()
        })
    }
}
