/*
 * Turns a fragment result bundle into a value pushed to one of the DialerFragment relays, picked
 * by mode. Modes 0 and 1 read a UserChoice under "user_choice" and treat a missing one as
 * Cancelled. Mode 0 forwards a CallId from "data" only after a Positive choice, and mode 1
 * forwards the choice itself. Mode 2 and every other mode read a TransferType, default it to NONE,
 * and wrap it for the transfer or conference dialog relay.
 */
package com.telvafen.syronor.dialer

import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.FragmentResultListener
import bundles.BundleReader
import com.telvafen.syronor.util.TwoButtonsDialogFragment.UserChoice

class DialerResultListener(
    val fragment: DialerFragment,
    val mode: Int,
) : FragmentResultListener {

    override fun onFragmentResult(requestKey: String, result: Bundle) {
        when (mode) {
            0 -> {
                val userChoice = BundleReader.getSerializable(
                    result, "user_choice", UserChoice::class.java,
                ) ?: UserChoice.Cancelled
                val callIdData = BundleReader.getParcelable(
                    result, "data", Parcelable::class.java,
                )
                if (userChoice == UserChoice.Positive) {
                    // If "data" is absent or not a CallId, the method returns and a positive
                    // answer sends nothing to newCallRelay.
                    val callId = (callIdData as? DialerFragment.CallId)?.value
                        ?: return
                    fragment.newCallRelay.accept(DialerFragment.CallId(callId))
                }
            }
            1 -> {
                val userChoice = BundleReader.getSerializable(
                    result, "user_choice", UserChoice::class.java,
                ) ?: UserChoice.Cancelled
                val callIdData = BundleReader.getParcelable(
                    result, "data", Parcelable::class.java,
                )
                fragment.commitTransferRelay.accept(userChoice)
            }
            2 -> {
                val transferType = BundleReader.getSerializable(
                    result, "TransferType", TransferType::class.java,
                ) ?: TransferType.NONE
                fragment.transferDialogRelay.accept(TransferDialogResult(transferType))
            }
            else -> {
                val transferType = BundleReader.getSerializable(
                    result, "TransferType", TransferType::class.java,
                ) ?: TransferType.NONE
                fragment.conferenceDialogRelay.accept(TransferDialogResult(transferType))
            }
        }
    }
}
