/*
 * Handles the queue management fragment's pull-to-refresh and its dialog results. A refresh pushes
 * a unit into the view model's actions subject. For type 0, a confirmed result whose "data" extra
 * is a Bundle makes the queue service receive a set-status-for-all request for the selected queue.
 * For any other type, a confirmed result's action goes to the fragment's actions subject.
 */
package app.agentlist

import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.FragmentResultListener
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.util.BundleUtils
import com.telvafen.myphone.proto.requestSetQueueStatusForAll
import com.telvafen.syronor.callhistory.CallHistoryContract
import com.telvafen.syronor.queues.QueueManagementFragment

class QueueManagementCallbacks(val fragment: QueueManagementFragment, val type: Int) :
    FragmentResultListener, SwipeRefreshLayout.OnRefreshListener {

    override fun onRefresh() {
        fragment.queueViewModel.actionsSubject.onNext(Unit)
    }

    override fun onFragmentResult(s: String, data: Bundle) {
        when (type) {
            0 -> {
                data.getUserChoice().let { choice ->
                    val extra = BundleUtils.getParcelable(data, "data", Parcelable::class.java)
                    if (choice.isConfirmed()) {
                        processChoice(extra)
                    }
                }
            }
            else ->
                data.getUserChoice().let { choice ->
                    val action =
                        BundleUtils.getParcelable(data, "data", Parcelable::class.java) as CallHistoryContract.Action?
                    if (choice.isConfirmed() && action != null) {
                        fragment.actionsSubject.onNext(action)
                    }
                }
        }
    }

    private fun processChoice(extra: Parcelable?) {
        // Extras that are not a Bundle are ignored.
        when (extra) {
            is Bundle -> {
                // A missing key reads as false, so the request then carries newQueueStatus false.
                val enable = extra.getBoolean("all_agents_desired_status")
                fragment.queueViewModel.apply {
                    // Nothing is sent while no queue is selected.
                    selectedQueue.value?.let {
                        queueService.setQueueStatus(
                            requestSetQueueStatusForAll {
                                queueId = it.id
                                newQueueStatus = enable
                            }
                        )
                    }
                }
            }
        }
    }
}
