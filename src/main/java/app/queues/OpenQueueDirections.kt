package app.queues

import android.os.Bundle
import androidx.navigation.NavDirections
import com.telvafen.syronor.R

/**
 * Opens the queue management screen for one queue; the arguments are the ones
 * queues.QueueManagementFragmentArgs reads back.
 */
class OpenQueueDirections(val queueId: Int, val queueNumber: String) : NavDirections {

    override fun getActionId(): Int = R.id.QUEUE_MANAGEMENT

    override fun getArguments(): Bundle = Bundle().apply {
        putInt("queueId", queueId)
        putString("queueNumber", queueNumber)
    }
}
