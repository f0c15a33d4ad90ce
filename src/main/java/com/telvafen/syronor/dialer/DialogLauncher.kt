/*
 * Opens the dialog for acting on a target number, and kind chooses the dialog. Kind 0 offers
 * conference options and 1 asks whether to replace the active call. Any other kind offers transfer
 * options. Each branch first stores the target as the pending number in the dialer view model. The
 * conference and transfer branches also push a temporary hold to the current call's controls
 * before showing the dialog. Each argument map carries a request key equal to the tag used to show
 * that dialog.
 */
package com.telvafen.syronor.dialer

import com.telvafen.syronor.R
import com.telvafen.syronor.util.ui.TwoButtonsDialogFragment
import navigation.TwoButtonsDialogFragmentArgs as TwoButtonsDialogArgs
import java.util.HashMap
import kotlin.jvm.internal.Lambda

class DialogLauncher(
        @JvmField val fragment: DialerFragment,
        @JvmField val target: String,
        @JvmField val kind: Int
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                (fragment.currentCallVm as CallControlsPresenter).pendingAction.onNext(CallAction.TempHold)
                fragment.dialerViewModel.setPendingNumber(target)
                TransferDialog().apply {
                    val map = HashMap<String, Any>()
                    // The same string is used as the show tag below, so the two must be kept
                    // equal.
                    map["requestKey"] = "ConferenceDialogRequest"
                    map["directIcon"] = R.drawable.ic_conference_24
                    map["directTitle"] = R.string.transfer_dialog_conference_direct_title
                    map["directDescription"] = R.string.transfer_dialog_conference_direct_description
                    map["consultativeIcon"] = 2131231076
                    map["consultativeTitle"] = R.string.transfer_dialog_conference_consultative_title
                    map["consultativeDescription"] = R.string.transfer_dialog_conference_consultative_description
                    arguments = TransferDialogArgs(map).toBundle()
                }
                        .show(fragment.childFragmentManager, "ConferenceDialogRequest")
            }
            // Unlike the other two kinds, no hold is requested before this dialog.
            1 -> {
                fragment.dialerViewModel.setPendingNumber(target)

                TwoButtonsDialogFragment(true).apply {
                    // Cancelable, so back or a tap outside closes the dialog without either button
                    // being chosen.
                    isCancelable = true
                    val map = HashMap<String, Any>()
                    map["requestKey"] = "NewCallDialog"
                    map["title"] = R.string.new_call_dialog_replace_active_title
                    map["message"] = R.string.new_call_dialog_replace_active_message
                    map["positiveBtn"] = R.string.dialog_replace
                    map["negativeBtn"] = R.string.dialog_cancel
                    arguments = TwoButtonsDialogArgs(map).toBundle()
                }
                        .show(fragment.childFragmentManager, "NewCallDialog")
            }
            else -> {
                (fragment.currentCallVm as CallControlsPresenter).pendingAction.onNext(CallAction.TempHold)
                fragment.dialerViewModel.setPendingNumber(target)
                // Uses the same argument keys as the conference branch, filled with transfer icons
                // and texts.
                TransferDialog().apply {
                    val map = HashMap<String, Any>()
                    map["requestKey"] = "TransferDialogRequest"
                    map["directIcon"] = R.drawable.ic_transfer_blind_24
                    map["directTitle"] = R.string.transfer_dialog_branch_transfer_direct_title
                    map["directDescription"] = R.string.transfer_dialog_branch_transfer_direct_description
                    map["consultativeIcon"] = R.drawable.ic_transfer_finish_24
                    map["consultativeTitle"] = R.string.transfer_dialog_branch_transfer_consultative_title
                    map["consultativeDescription"] = R.string.transfer_dialog_branch_transfer_consultative_description
                    arguments = TransferDialogArgs(map).toBundle()
                }
                        .show(fragment.childFragmentManager, "TransferDialogRequest")
            }
        }
    }
}
