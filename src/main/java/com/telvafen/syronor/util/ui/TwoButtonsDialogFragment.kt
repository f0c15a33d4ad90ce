/*
 * Shows an alert with up to two buttons, configured from arguments read in onCreate. It reports
 * the user's choice plus the passed Parcelable back under the request key.
 */
package com.telvafen.syronor.util.ui

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.os.Parcelable
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import androidx.core.os.bundleOf
import androidx.core.text.HtmlCompat
import androidx.fragment.app.setFragmentResult
import app.dialog.BaseLoggingFragment
import app.dialog.args.ArgumentsBuilder
import com.telvafen.syronor.util.TwoButtonsDialogFragment.UserChoice
import app.voicemail.TwoButtonsDynamicDialogBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class TwoButtonsDialogFragment(enableLogging: Boolean = false) : BaseLoggingFragment(enableLogging) {

	private var requestKey = ""
	private var titleRes = 0
	private var messageRes = 0
	private var text = ""
	private var html = ""
	private var positiveRes = 0
	private var negativeRes = 0
	private var data: Parcelable? = null

	private fun sendResult(choice: UserChoice) {
		// Every outcome, including a cancel, sends the same data back, so listeners can tell which
		// item the choice refers to.
		setFragmentResult(requestKey, bundleOf("user_choice" to choice, "data" to data))
	}

	override fun onCancel(dialog: DialogInterface) {
		super.onCancel(dialog)
		sendResult(UserChoice.Cancelled)
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		val arguments = arguments
			?: throw UninitializedPropertyAccessException("lateinit property asserts has not been initialized")
		val args = ArgumentsBuilder.fromBundle(arguments)
		requestKey = args.requestKey
		titleRes = args.titleRes
		messageRes = args.messageRes
		text = args.text
		html = args.html
		positiveRes = args.positive
		negativeRes = args.negative
		data = args.data
	}

	override fun createDialog(): Dialog {
		val builder = MaterialAlertDialogBuilder(requireContext())

		// Non-empty HTML replaces the standard title and message with a custom view, so text and
		// messageRes are ignored. titleRes must be a valid string here, because getString is
		// called unchecked.
		if(html.isNotEmpty()) {
			val spanned = HtmlCompat.fromHtml(html, 4)
			val context = requireContext()
			val titleText = getString(titleRes)
			builder.setView(TwoButtonsDynamicDialogBinding.inflate(
				LayoutInflater.from(context)).apply {
				title.text = titleText
				message.text = spanned
				// Makes the links in the HTML message clickable.
				message.movementMethod = LinkMovementMethod.getInstance()
			}.root)
		} else {
			if(titleRes != 0)
				builder.setTitle(titleRes)
			// Plain text wins over messageRes when both are given. A 0 resource id means the part
			// is left out.
			if(text.isNotEmpty())
				builder.setMessage(text)
			else if(messageRes != 0)
				builder.setMessage(messageRes)
		}

		// A button is added only when its label resource is nonzero, so a dialog with neither
		// label can only be cancelled.
		if(positiveRes != 0)
			builder.setPositiveButton(positiveRes) { _, _ -> sendResult(UserChoice.Positive) }

		if(negativeRes != 0)
			builder.setNegativeButton(negativeRes) { _, _ -> sendResult(UserChoice.Negative) }

		return builder.create()
	}
}
