/*
 * Shows a dialog that lists audio routes and wires its view model's streams to the list, a warning
 * view and dismissal. onCreateDialog inflates the layout and creates the binding and the adapter,
 * which the later onStart subscriptions depend on. onStart collects its subscriptions in
 * disposables, onResume pushes a resume signal, and onDestroyView drops the binding. Route clicks
 * flow from the adapter to the view model. A non-empty route list triggers a permission check,
 * whose launcher result goes back to the view model.
 */
package com.telvafen.syronor.dialer

import android.app.Dialog
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import app.profiles.InjectableDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.jakewharton.rxbinding4.view.clicks
import com.telvafen.syronor.R
import app.desktop.LogLevel
import databinding.LineListLayoutBinding
import io.reactivex.rxjava3.kotlin.plusAssign
import io.reactivex.rxjava3.kotlin.subscribeBy
import rx.ErrorLogging
import app.dialog.MultiResultContract as ResultContracts

class RouteDialogFragment : InjectableDialog(1) {

    /**
     * Obtained through viewModels, so the instance is scoped to this fragment and kept across
     * configuration changes.
     */
    val viewModel by viewModels<AudioRouteDialogViewModel>()
    var binding: LineListLayoutBinding? = null
    lateinit var adapter: AudioRouteAdapter

    /**
     * Registered while the fragment is constructed, because the activity-result API requires
     * registration before the fragment starts. Each result is passed straight to permissionResult.
     */
    val permissionLauncher = registerForActivityResult(ResultContracts(5)) { res ->
        viewModel.permissionResult(res)
    }

    override fun onDestroyView() {
        // The binding is cleared here, so the binding!! uses in onStart rely on onCreateDialog having run
        // first.
        binding = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Emits once on every resume, so the view model can react each time the dialog returns to
        // the foreground.
        viewModel.resumes.onNext(Unit)
    }

    override fun onStart() {
        super.onStart()

        val vm = viewModel

        disposables += vm.routeStates.subscribeBy(
            onError = ErrorLogging.handler(this, "devices"),
            onNext = { routes ->
                if (!routes.isEmpty()) {
                    // The check runs on each non-empty emission, and its request callback launches
                    // the permission contract with the value it supplies.
                    vm.permissionHandler.checkAndRequest { permissionLauncher.launch(it) }
                }
                adapter.setItems(routes)
            }
        )

        disposables.add(adapter.updates.subscribeBy(
            onError = ErrorLogging.handler(this, "onRouteClick"),
            onNext = { vm.onRouteSelected(it) }
        ))

        disposables.add(viewModel.activeRoute.subscribeBy(
            onError = ErrorLogging.handler(this, "closeDialog"),
            onNext = { dismissAllowingStateLoss() }
        ))

        disposables.add(viewModel.availableRoutes.subscribeBy(
            onError = ErrorLogging.handler(this, "show warning"),
            onNext = { binding!!.warning.isVisible = it }
        ))

        disposables.add(binding!!.warning.clicks().subscribeBy(
            onError = ErrorLogging.handler(this, "warning clicks"),
            onNext = { viewModel.onWarningClicked() }
        ))
    }

    override fun onCreateDialog(savedInstanceState: android.os.Bundle?): Dialog {
        val logger = log
        if (logger.minLevel <= LogLevel.Debug) {
            logger.writer.write(LogLevel.Debug, logTag, "creating the dialog")
        }

        // Inflated without a parent, because the dialog builder takes the view through setView.
        val view = layoutInflater.inflate(R.layout.line_list_layout, null, false)
        binding = LineListLayoutBinding.bind(view)
        val dlg = MaterialAlertDialogBuilder(requireContext())
            .setView(binding!!.root)
            .create()
        adapter = AudioRouteAdapter()
        binding!!.recycler.adapter = adapter
        return dlg
    }
}
