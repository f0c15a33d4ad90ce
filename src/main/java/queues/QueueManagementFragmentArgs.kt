package queues

import android.os.Bundle

/** The queue management screen's navigation arguments: the queue to open, by id and number. */
data class QueueManagementFragmentArgs(val queueId: Int, val queueNumber: String) {

    fun toBundle(): Bundle = Bundle().apply {
        putInt("queueId", queueId)
        putString("queueNumber", queueNumber)
    }

    companion object {
        /** Reads the arguments; a bundle without queueId is a wrong route and throws. */
        @JvmStatic
        fun fromBundle(bundle: Bundle): QueueManagementFragmentArgs {
            bundle.classLoader = QueueManagementFragmentArgs::class.java.classLoader
            require(bundle.containsKey("queueId")) { "Required argument \"queueId\" is missing" }
            return QueueManagementFragmentArgs(
                bundle.getInt("queueId"),
                bundle.getString("queueNumber") ?: ""
            )
        }
    }
}
