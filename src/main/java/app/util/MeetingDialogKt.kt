/*
 * Shows a cancelable two-button dialog that asks to confirm deleting scheduled meetings. The
 * arguments bundle carries the request key MEETING_DELETE_CONFIRMATION, the message resource, and
 * the selected meetings under DELETE_SCHEDULE_IDS_KEY.
 */
@file:JvmName("MeetingDialogKt")

package app.util

import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment
import app.dialog.args.ArgumentsBuilder
import com.telvafen.syronor.R
import com.telvafen.syronor.util.ui.TwoButtonsDialogFragment

public fun Fragment.showDeleteMeetingsDialog(
    elements: java.util.ArrayList<out Parcelable>
) {
    val dialog = TwoButtonsDialogFragment(emptyOnCancel = true)

    dialog.setCancelableFlag(true)

    dialog.arguments =
        ArgumentsBuilder(
            hashMapOf(
                "requestKey" to "MEETING_DELETE_CONFIRMATION",
                "message" to R.string.MessageDeleteScheduledCall,
                "data" to Bundle().apply { putParcelableArrayList("DELETE_SCHEDULE_IDS_KEY", elements)}
            )
        ).toBundle()

    // The child fragment manager ties the dialog to this fragment rather than to its activity.
    dialog.showDialog(
        this.getChildFragmentManager(),
        debugTag = "Meetings delete confirmation"
    )
}
