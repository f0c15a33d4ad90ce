package com.telvafen.syronor.dialer

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.telvafen.syronor.R

/**
 * The transfer (or conference) dialog DialogLauncher opens over the in-call screen: the number the
 * call goes to (the dialer's pending number, which may be changed here) and two ways to go there,
 * direct (blind) and consultative (attended), each with the icon, title and description its
 * arguments (TransferDialogArgs) name. A choice (TransferModeClickListener) closes the dialog and
 * sends the result under the arguments' request key: the TransferType under "TransferType" and the
 * number under DialerPresenter.KEY_NUMBER. Cancelling sends TransferType.NONE.
 */
class TransferDialog : DialogFragment() {

    private val args: TransferDialogArgs by lazy { TransferDialogArgs.fromBundle(requireArguments()) }

    /** Where the result goes, kept so it still can be sent once the dialog is dismissed. */
    private var resultManager: FragmentManager? = null

    /** The number field; kept past the dismiss that comes before the result is sent. */
    private var numberField: EditText? = null

    private var resultSent = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        resultManager = parentFragmentManager
        val view = inflater.inflate(R.layout.dialog_transfer, container, false)
        val number = view.requireViewById<EditText>(R.id.transfer_number)
        number.setText((parentFragment as? DialerFragment)?.dialerViewModel?.pendingNumber?.value ?: "")
        numberField = number
        bindChoice(view, R.id.transfer_direct, R.id.transfer_direct_icon, R.id.transfer_direct_title,
            R.id.transfer_direct_description, args.directIcon, args.directTitle, args.directDescription, 0)
        bindChoice(view, R.id.transfer_consultative, R.id.transfer_consultative_icon, R.id.transfer_consultative_title,
            R.id.transfer_consultative_description, args.consultativeIcon, args.consultativeTitle,
            args.consultativeDescription, 1)
        return view
    }

    private fun bindChoice(root: View, rowId: Int, iconId: Int, titleId: Int, descriptionId: Int,
                           icon: Int, title: Int, description: Int, caseIndex: Int) {
        root.requireViewById<ImageView>(iconId).setImageResource(icon)
        root.requireViewById<TextView>(titleId).setText(title)
        root.requireViewById<TextView>(descriptionId).setText(description)
        root.requireViewById<View>(rowId).setOnClickListener(TransferModeClickListener(this, caseIndex))
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        if (!resultSent) sendResult(TransferType.NONE)
    }

    /** Sends the chosen [type] and the number once, under the request key the dialog was opened with. */
    fun sendResult(type: TransferType) {
        if (resultSent) return
        resultSent = true
        val result = Bundle()
        result.putSerializable("TransferType", type)
        result.putString(DialerPresenter.KEY_NUMBER, numberField?.text?.toString()?.trim() ?: "")
        (resultManager ?: parentFragmentManager).setFragmentResult(args.requestKey, result)
    }
}
