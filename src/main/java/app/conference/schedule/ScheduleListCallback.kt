/*
 * Routes schedule list events back into the fragment, and the constructor's mode decides how
 * invoke reads its argument: 0 takes a conference list, 1 takes search text, and any other mode
 * takes a delete result. As a fragment result listener, it also turns a confirmed delete dialog
 * into requests on the view model's schedule relay.
 */
package app.conference.schedule

import android.os.Bundle
import androidx.core.os.BundleCompat
import androidx.fragment.app.FragmentResultListener
import com.telvafen.syronor.R
import com.telvafen.syronor.conference.IScheduleListPresenter.DeleteScheduleRequest
import com.telvafen.syronor.util.TwoButtonsDialogFragment.UserChoice
import com.telvafen.syronor.conference.ScheduleListFragment
import app.ui.showError
import app.ui.showMessage

class ScheduleListCallback(
    private val fragment: ScheduleListFragment,
    private val mode: Int
) : (Any?) -> Unit, FragmentResultListener {
    override fun invoke(p1: Any?) {
        when (mode) {
            0 -> {
                val result = p1 as List<Conference>
                fragment.viewModel.items.value = result
            }
            1 -> {
                val result = p1.toString() // the search box gives its text as a CharSequence
                fragment.viewModel.searchText.value = result
            }
            else -> {
                // A success shows the removal message, and a failure is logged and shown as an
                // error; a given result runs only one of the two.
                val result = p1 as Result<List<*>>
                result.onSuccess {
                    fragment.showMessage(R.string.msg_remove_meeting_success)
                }
                result.exceptionOrNull()?.let {
                    fragment.logger.e({ "delete meeting error" }, it)
                    fragment.showError(it, false)
                }
            }
        }
    }

    /**
     * The delete confirmation's answer: on a positive one, the schedules the dialog was opened for
     * (its data, under DELETE_SCHEDULE_IDS_KEY) are handed to the view model for deletion.
     */
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        val choice = BundleCompat.getSerializable(result, "user_choice", UserChoice::class.java)
        if (choice != UserChoice.Positive) return
        // The delete requests sit in a nested bundle under "data"; if that bundle or its list is
        // missing, the handler returns without touching the relay.
        val data = BundleCompat.getParcelable(result, "data", Bundle::class.java) ?: return
        val requests = BundleCompat.getParcelableArrayList<DeleteScheduleRequest>(
            data, "DELETE_SCHEDULE_IDS_KEY", DeleteScheduleRequest::class.java
        ) ?: return
        fragment.viewModel.scheduleRelay.onNext(requests)
    }
}
