package app.util

import android.os.Parcelable
import androidx.fragment.app.Fragment

/** Deleting meetings from the meeting list. */
object ScheduleDeletion {
    /**
     * Asks whether to delete the given meetings; the screen's result listener deletes them once
     * the user confirms.
     */
    @JvmStatic
    fun delete(fragment: Fragment, requests: java.util.ArrayList<out Parcelable>) {
        fragment.showDeleteMeetingsDialog(requests)
    }
}
