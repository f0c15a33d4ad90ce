package com.telvafen.syronor.util.ui

import android.app.Dialog
import android.os.Bundle
import android.widget.ArrayAdapter
import androidx.fragment.app.setFragmentResult
import app.desktop.LogLevel
import app.dialog.BaseLoggingFragment
import app.dialog.args.QualityMonitoringEnableDialogArgs
import app.voicemail.QualityMonitoringBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.telvafen.syronor.R

/**
 * Asks whether to enable quality monitoring for an extension and returns the chosen number of days
 * under "confirm_quality_monitoring_enabling", the key the launcher listens to.
 */
class QualityMonitoringEnableDialog : BaseLoggingFragment() {

	private var extension = ""

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		extension = QualityMonitoringEnableDialogArgs.fromBundle(requireArguments()).extension
	}

	override fun createDialog(): Dialog {
		val activity = activity
		if(activity == null)
			// The activity is needed to build the dialog.
			throw IllegalStateException("Activity cannot be null")

		val logger = log
		if(logger.level <= LogLevel.Verbose)
			logger.sink.write(LogLevel.Verbose, tag, "creating dialog")

		val binding = QualityMonitoringBinding.inflate(layoutInflater, null, false)
		binding.title.text = getString(R.string.check_quality_text, extension)
		// The spinner shows the same array that is read as integers on confirm, so a selected
		// position maps straight to an interval (an integer array has no texts to read as labels).
		binding.intervalSpinner.adapter = ArrayAdapter(requireContext(), R.layout.spinner_item, resources.getIntArray(R.array.quality_monitoring_intervals).toTypedArray())

		return MaterialAlertDialogBuilder(activity)
			.setView(binding.root)
			.setCancelable(isCancelable)
			.setPositiveButton(R.string.enable) { _, _ ->
				val resultBundle = Bundle().apply {
					putString("extension", extension)
					// Relies on R.array.quality_monitoring_intervals holding integers in the same
					// order as the spinner labels.
					putInt("days", resources.getIntArray(R.array.quality_monitoring_intervals)[binding.intervalSpinner.selectedItemPosition])
				}

				// The positive result carries "extension" and "days"; the negative one carries
				// only "no_action", so listeners must check which keys are present.
				setFragmentResult("confirm_quality_monitoring_enabling", resultBundle)
			}
			.setNegativeButton(R.string.notNow) { _, _ ->
				setFragmentResult("confirm_quality_monitoring_enabling", Bundle().apply { putBoolean("no_action", true) })
			}
			.create()
	}
}
