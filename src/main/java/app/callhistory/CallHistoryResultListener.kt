/*
 * Receives fragment results and turns the confirmed ones into events on the fragment's subjects,
 * with the mode choosing which. Mode 0 forwards the action carried in the result, mode 1 signals a
 * confirmed purge, and any other mode signals a change when the bundle says so.
 */
package app.callhistory

import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.FragmentResultListener
import androidx.core.os.BundleCompat as BundleValues
import com.telvafen.syronor.util.TwoButtonsDialogFragment.UserChoice
import com.telvafen.syronor.callhistory.CallHistoryContract
import com.telvafen.syronor.callhistory.CallHistoryFragment

class CallHistoryResultListener(val adapter: CallHistoryFragment, val mode: Int)
    : FragmentResultListener {

    override fun onFragmentResult(requestKey: String, bundle: Bundle) {
        when(this.mode) {
            0 -> {
                val outcome = BundleValues.getSerializable(bundle, "user_choice", UserChoice::class.java) as UserChoice?
                    ?: UserChoice.Cancelled
                val parcelable = BundleValues.getParcelable(bundle, "data", Parcelable::class.java) as Parcelable?
                val confirmed = outcome.isConfirmed
                // A parcelable of another type fails this cast. A missing one gives null, and
                // nothing is emitted.
                val action = parcelable as CallHistoryContract.Action?

                if (confirmed && action != null) {
                    adapter.confirmedActions.onNext(action)
                }
            }
            1 -> {
                val outcome = BundleValues.getSerializable(bundle, "user_choice", UserChoice::class.java) as UserChoice?
                    ?: UserChoice.Cancelled
                // The data entry is read but not used; only the user's choice matters here.
                BundleValues.getParcelable(bundle, "data", Parcelable::class.java)

                if (outcome.isConfirmed) {
                    adapter.purgeConfirmations.onNext(Unit)
                }
            }
            else -> {
                // getBoolean returns false when the key is absent, so no event is sent.
                if (bundle.getBoolean("changed")) {
                    adapter.changedEvents.onNext(Unit)
                }
            }
        }
    }
}
