package app.conference.schedule

import com.telvafen.syronor.R
import com.telvafen.syronor.conference.ScheduleListFragment
import app.ui.showError
import app.ui.showMessage

class ScheduleListCallback(
    private val fragment: ScheduleListFragment,
    private val mode: Int
) : (Any?) -> Unit {
    /**
     * The mode picks how p1 is cast, so a value of another type for the chosen mode fails with
     * ClassCastException.
     */
    override fun invoke(p1: Any?) {
        when (mode) {
            0 -> {
                val result = p1 as List<Conference>
                fragment.viewModel.items.value = result
            }
            1 -> {
                val result = p1 as String
                fragment.viewModel.searchText.value = result
            }
            else -> {
                // Any mode other than 0 or 1 expects the delete result; success and failure are
                // handled separately.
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
}
