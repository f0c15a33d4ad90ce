package app.ui.fragments

import android.os.Bundle
import androidx.core.os.BundleCompat
import app.dispatch4.ErrorDialogs
import com.telvafen.syronor.conference.ScheduleFragment
import com.telvafen.syronor.util.TwoButtonsDialogFragment.UserChoice
import io.reactivex.rxjava3.functions.Consumer

/**
 * The schedule screen's callbacks, by kind: 0 takes the answer of the delete confirmation dialog
 * (a positive answer removes the schedule); 3 takes the results of the error store and shows a
 * failure.
 */
class CallbackHolder(val fragment: ScheduleFragment, val kind: Int) : Consumer<Any> {

    /** The fragment result of the delete confirmation (kind 0). */
    fun onResult(requestKey: String, result: Bundle) {
        val choice = BundleCompat.getSerializable(result, "user_choice", UserChoice::class.java)
        // Only a positive answer removes; cancel or negative leaves the schedule as it is.
        if (choice == UserChoice.Positive) {
            fragment.viewModel.deleteClicks.emit(Unit)
        }
    }

    override fun accept(t: Any) {
        when (kind) {
            0 -> {}
            else -> {
                (t as Result<*>).exceptionOrNull()?.let {
                    ErrorDialogs.showError(fragment, it, false)
                }
            }
        }
    }
}
