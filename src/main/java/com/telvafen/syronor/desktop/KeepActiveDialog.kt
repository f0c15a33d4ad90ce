/*
 * Shows an OK/cancel dialog about keeping the app active, with an optional explanation text. Its
 * answer goes to the activity-scoped DesktopViewModel, so the host activity's view model receives
 * it. OK confirms; the cancel button, a back press and an outside touch all cancel.
 */
package com.telvafen.syronor.desktop

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.telvafen.syronor.R
import dagger.hilt.android.AndroidEntryPoint
import app.dialog.BaseLoggingFragment
import javax.inject.Inject
import layouts.DialogKeepActiveBinding
import screens.ForegroundExplanationBuilder
import main.DesktopViewModel as ProcessingVm

@AndroidEntryPoint
class KeepActiveDialog : BaseLoggingFragment() {

    @Inject lateinit var explanationBuilder: ForegroundExplanationBuilder
    private val processingVm by activityViewModels<ProcessingVm>()
    private var binding: DialogKeepActiveBinding? = null

    /** Injects the explanation's builder as the logger is injected (the hand-written component's place). */
    override fun injectLogger() {
        super.injectLogger()
        // Keeps a builder that is already set, and otherwise builds one on the application
        // context.
        if (!::explanationBuilder.isInitialized) explanationBuilder = ForegroundExplanationBuilder(requireActivity().applicationContext)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        binding = DialogKeepActiveBinding.inflate(layoutInflater)

        val dialog = MaterialAlertDialogBuilder(requireActivity())
            .setView(binding!!.root)
            .setPositiveButton(R.string.ok) { _, _ -> processingVm.confirmKeepActiveDialog() }
            .setNegativeButton(R.string.cancel) { _, _ -> processingVm.cancelKeepActiveDialog() }
            .create()

        // The let block ends in an assignment, so it yields Unit and never null. The run branch
        // that hides the text runs only when buildExplanation returns null.
        explanationBuilder.buildExplanation()
            ?.let { explanation ->
                binding!!.textView.isVisible = true
                binding!!.textView.text = explanation
            }
            ?: run { binding!!.textView.isVisible = false }

        return dialog
    }

    /**
     * Cancelling without pressing a button sends the same cancel as the negative button.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        processingVm.cancelKeepActiveDialog()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
