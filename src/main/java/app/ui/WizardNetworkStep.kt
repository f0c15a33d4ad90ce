package app.ui

import app.dispatch4.ErrorDialogs
import com.telvafen.syronor.profiles.ProfilesDialogFragment
import com.telvafen.syronor.util.NetworkStateNotifier.NetworkType
import com.telvafen.syronor.wizard.WizardFragment
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.functions.Function

/**
 * The wizard's continue step, run on the first network state once it is known (WizardFragmentAction
 * branch 2). With a network the account choices (the profiles dialog: QR code, link or file) open
 * over the wizard; without one the user is told that a network is needed, with the message the
 * QR scan shows in that case.
 */
class WizardNetworkStep(
    val fragment: WizardFragment,
    val kind: Int,
) : Function<NetworkType, Completable> {

    override fun apply(state: NetworkType): Completable = Completable.fromAction {
        if (state != NetworkType.NONE) {
            ProfilesDialogFragment().show(fragment.childFragmentManager, TAG)
        } else {
            ErrorDialogs.showAlert(fragment, NO_NETWORK_MESSAGE)
        }
    }

    companion object {
        const val TAG = "WizardNetworkStep"

        /** The "no network" message the profiles dialog's QR scan shows. */
        private const val NO_NETWORK_MESSAGE = 2132018336
    }
}
