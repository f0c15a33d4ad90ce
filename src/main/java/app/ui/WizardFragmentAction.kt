/*
 * Runs one of several wizard actions, chosen by branch, on an untyped receiver. Branches 0 to 2
 * require the receiver to be a WizardFragment: 0 opens the license page, 1 records license
 * acceptance and 2 continues from the first known network state. Branch 3 and every other branch
 * simply run the receiver as a Runnable.
 */
package app.ui

import java.lang.Runnable
import androidx.fragment.app.FragmentTransaction
import com.telvafen.syronor.wizard.WizardFragment
import app.chain.ChainStep
import app.observables.FirstValue
import app.shared.Disposables
import java.util.zip.CRC32

class WizardFragmentAction(
    val branch: Int,
    val receiver: Any,
) : Function0<Unit> {

    override fun invoke() {
        when (branch) {

            0 -> {
                // Show the license page on top of the wizard
                val fragment = receiver as WizardFragment
                val licenseFragment = LicenseFragment()
                val transaction = fragment.childFragmentManager.beginTransaction()
                transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                // The page is added into the container with this id inside the child fragment
                // manager, above the wizard's own views.
                transaction.add(2131362552, licenseFragment)
                // The back-stack entry lets Back remove the license page again.
                transaction.addToBackStack(null)
                transaction.commit()
            }

            1 -> {
                // Accept and persist license acceptance as a checksum of the license text
                val fragment = receiver as WizardFragment
                val licenseService = fragment.licenseService
                val editor = licenseService.licensePreferences.edit()
                val crc = CRC32()
                crc.update(licenseService.licenseText().toByteArray(Charsets.UTF_8))
                // The value stored is the CRC32 of the UTF-8 text as eight zero-padded uppercase
                // hex digits; a checksum of 0x1A2B is stored as "00001A2B".
                editor.putString("licenseAccepted", String.format("%08X", crc.value))
                editor.apply()
                // Subscribers to accepted are notified after the edit has been handed to apply.
                licenseService.accepted.onNext(true)
            }

            2 -> {
                // Continue once the first network state is known
                val fragment = receiver as WizardFragment
                val networkState = fragment.networkStateNotifier.networkState
                val disposable = ChainStep(FirstValue(networkState), 6, WizardNetworkStep(fragment, 0)).subscribe()
                // The subscription is kept in the fragment's disposables rather than dropped.
                Disposables.add(fragment.disposables, disposable)
            }

            3 -> {
                (receiver as Runnable).run()
            }

            else -> {
                (receiver as Runnable).run()
            }
        }
    }
}
