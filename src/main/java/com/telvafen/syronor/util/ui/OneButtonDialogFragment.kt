/*
 * Shows a single-button alert built from navigation arguments and reports through the fragment
 * result API whether the button was pressed. Pressing the button sends acknowledged=true and
 * cancelling sends false, both under the request key taken from the arguments.
 */
package com.telvafen.syronor.util.ui

import android.app.Dialog
import android.content.DialogInterface
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import app.dialog.BaseLoggingFragment
import app.dialog.args.OneButtonDialogFragmentArgs
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class OneButtonDialogFragment : BaseLoggingFragment() {

	/**
	 * Stays empty until createDialog reads the arguments, so a cancel before that point reports
	 * under "".
	 */
	var requestKey = ""

	override fun onCancel(dialog: DialogInterface) {
		super.onCancel(dialog)
		setFragmentResult(requestKey, bundleOf("acknowledged" to false))
	}

	override fun createDialog(): Dialog {
		val args = OneButtonDialogFragmentArgs.fromBundle(requireArguments())
		requestKey = args.requestKey

		val ctx = requireContext()
		// Raw text, when not empty, takes the place of the message resource.
		val text = args.rawText.ifEmpty { ctx.getString(args.message) }

		return MaterialAlertDialogBuilder(ctx)
			.setTitle(args.title)
			.setMessage(text)
			.setPositiveButton(args.btn) { _, _ -> setFragmentResult(requestKey, bundleOf("acknowledged" to true)) }
			.create()
	}
}
