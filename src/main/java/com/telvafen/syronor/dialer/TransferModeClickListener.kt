/*
 * Click handler for the transfer mode choice: caseIndex 0 picks blind transfer and any other value
 * picks attendant; in both cases the dialog is dismissed before the result is sent.
 */
package com.telvafen.syronor.dialer

import android.view.View

class TransferModeClickListener(
        val dialog: TransferDialog,
        val caseIndex: Int,
): View.OnClickListener {
    override fun onClick(v: View?) {
        when (caseIndex) {
            0 -> {
                dialog.dismiss()
                dialog.sendResult(TransferType.BLIND)
            }

            else -> {
                dialog.dismiss()
                dialog.sendResult(TransferType.ATTENDANT)
            }
        }
    }
}
