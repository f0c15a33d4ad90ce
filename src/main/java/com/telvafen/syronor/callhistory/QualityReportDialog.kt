/*
 * Shows a call's quality report as an alert dialog: the summary text from the navigation
 * arguments, plus a score line whose label is bold. createDialog inflates the layout, binds its
 * two text views by hand and fills them before returning the dialog, so the arguments must be
 * present when it runs.
 */
package com.telvafen.syronor.callhistory

import android.app.Dialog
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.telvafen.syronor.R
import app.dialog.BaseLoggingFragment as BaseDialogFragment
import dialogviews.QualityReportBinding
import app.callhistory.QualityReportDialogArgs

class QualityReportDialog : BaseDialogFragment(true) {

    private var _binding: QualityReportBinding? = null
    private val binding get() = _binding!!

    /**
     * Parsed on first use, which happens inside createDialog, so requireArguments throws there if
     * the dialog was opened without arguments.
     */
    private val args by lazy { QualityReportDialogArgs.fromBundle(requireArguments()) }

    override fun createDialog(): Dialog {
        // Each required text view is checked in turn, and missingId names the first one not found
        // in the thrown message.
        val view = layoutInflater.inflate(2131558486, null, false)
        var missingId = 2131363090
        val desc = ViewBindings.findChildViewById<TextView>(view, 2131363090)
        if (desc != null) {
            missingId = 2131363097
            val mos = ViewBindings.findChildViewById<TextView>(view, 2131363097)
            if (mos != null) {
                _binding = QualityReportBinding(view as LinearLayout, desc, mos)
                val dialog = MaterialAlertDialogBuilder(requireActivity())
                    .setView(binding.root)
                    .setPositiveButton(R.string.ok) { _, _ -> }
                    .create()

                binding.mos.text = args.summary
                val quality = binding.desc.context.getString(R.string.qm_quality)
                val score = args.score
                // If the label is "Quality" and the score is 4, the text is "Quality: 4" and the
                // bold span covers indices 0 to 8, the label plus its colon.
                val text = SpannableStringBuilder("$quality: $score")
                // the label and its colon are bold
                text.setSpan(StyleSpan(Typeface.BOLD), 0, quality.length + 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                binding.desc.text = text

                return dialog
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
