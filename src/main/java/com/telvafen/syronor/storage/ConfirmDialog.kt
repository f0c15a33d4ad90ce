package com.telvafen.syronor.storage

import android.app.Dialog
import android.os.Parcelable
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import app.dialog.BaseLoggingFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlin.reflect.KClass

/**
 * A yes/no dialog: the positive button sends the configured value back under [PARAM_CONFIRM] to
 * the request key; the negative button and dismissal send nothing.
 */
class ConfirmDialog : BaseLoggingFragment() {

    companion object {
        const val PARAM_CONFIRM = "confirmDialog.value"
        private const val ARG_MESSAGE = "confirmDialog.message"
        private const val ARG_POSITIVE = "confirmDialog.positive"
        private const val ARG_NEGATIVE = "confirmDialog.negative"
        private const val ARG_REQ_KEY = "confirmDialog.reqKey"
    }

    /** Sets the texts, the value to hand back and the request key it goes back under. */
    fun configure(message: String, positive: String, negative: String, value: Parcelable? = null, reqKey: String) {
        arguments = bundleOf(
            ARG_MESSAGE to message,
            ARG_POSITIVE to positive,
            ARG_NEGATIVE to negative,
            PARAM_CONFIRM to value,
            ARG_REQ_KEY to reqKey,
        )
    }

    override fun createDialog(): Dialog {
        val args = requireArguments()
        return MaterialAlertDialogBuilder(requireContext())
            .setMessage(args.getString(ARG_MESSAGE))
            .setPositiveButton(args.getString(ARG_POSITIVE)) { _, _ ->
                setFragmentResult(
                    args.getString(ARG_REQ_KEY)!!,
                    bundleOf(PARAM_CONFIRM to args.getParcelableCompat<Parcelable>(PARAM_CONFIRM))
                )
            }
            .setNegativeButton(args.getString(ARG_NEGATIVE), null)
            .create()
    }
}

/**
 * The dialog of [type] already shown by this fragment (tagged with its simple name), or a new one,
 * after [configure] has run on it.
 */
fun <T : Fragment> Fragment.findDialog(type: KClass<T>, configure: T.() -> Unit): T {
    @Suppress("UNCHECKED_CAST")
    val dialog = childFragmentManager.findFragmentByTag(type.simpleName) as T?
        ?: type.java.getDeclaredConstructor().newInstance()
    return dialog.apply(configure)
}
