/*
 * Shows a two-button Material alert dialog and reports the user's choice to a fragment result
 * listener. onCreate copies the navigation arguments into fields, and onCreateDialog then uses
 * them for the title, message and button labels. If there are no arguments, it logs a warning and
 * dismisses instead. Either button, or a cancel, sends a bundle under the request key holding the
 * choice and the optional parcelable data, and resultFromBundle turns that bundle back into a
 * Result.
 */
package com.telvafen.syronor.util

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.desktop.AppLog as Logger
import navigation.TwoButtonsDialogFragmentArgs
import ui.DialogResources

class TwoButtonsDialogFragment : DialogFragment() {

    enum class UserChoice {
        Positive, Negative, Cancelled;

        val isPositive get() = (this == Positive)

        /** The name the screens' result listeners read: only Positive confirms. */
        val isConfirmed get() = isPositive
    }

    data class Result(
        val choice: UserChoice,
        val data: Parcelable?
    )

    companion object {
        private const val RESULT_CHOICE = "user_choice"
        private const val RESULT_DATA = "data"

        private val TAG = DialogResources.tag("TwoButtonsDialogFragment")

        /**
         * Reverses sendResult's bundle; the cast fails if the bundle has no choice entry, so pass
         * only bundles this dialog sent.
         */
        fun resultFromBundle(bundle: Bundle): Result = Result(
            choice = bundle.getSerializable(RESULT_CHOICE) as UserChoice,
            data = bundle.getParcelable(RESULT_DATA)
        )
    }

    /**
     * Stays empty until onCreate copies the arguments; sendResult posts under this key.
     */
    private var requestKey: String = ""

    private var titleRes: Int = 0
    private var messageRes: Int = 0

    private var positiveText: Int = 0
    private var negativeText: Int = 0
    private var data: Parcelable? = null

    /**
     * Runs after onCreate in the fragment lifecycle, so the resource fields are already filled.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = MaterialAlertDialogBuilder(requireContext(), DialogResources.theme())
            .setTitle(titleRes)
            .setMessage(messageRes)
            .setPositiveButton(positiveText) { _, _ -> sendResult(UserChoice.Positive) }
            .setNegativeButton(negativeText) { _, _ -> sendResult(UserChoice.Negative) }
        return builder.create()
    }

    /**
     * A back press or outside touch cancels without a button, so the listener still receives a
     * result.
     */
    override fun onCancel(dialog: DialogInterface) {
        sendResult(UserChoice.Cancelled)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = arguments
        if (args == null) {
            Logger.warning(TAG, "no arguments")
            dismiss()
            return
        }
        // The inner args shadows the raw Bundle and means the parsed navigation arguments.
        args.let(TwoButtonsDialogFragmentArgs::fromBundle).also { args ->
            requestKey = args.requestKey
            titleRes = args.titleRes
            messageRes = args.messageRes
            positiveText = args.positiveText
            negativeText = args.negativeText
            data = args.data
        }
    }

    /**
     * Stores the enum as Serializable and data as given, even null; resultFromBundle reads both
     * keys.
     */
    private fun sendResult(choice: UserChoice) {
        setFragmentResult(
            requestKey,
            bundleOf(
                RESULT_CHOICE to choice,
                RESULT_DATA to data
            )
        )
    }
}
