package app.agentlist

import io.reactivex.rxjava3.core.Observable

/**
 * The queue service as its users see it (main screen, BLF panel, agent list): logging in or out
 * of all queues, and the streams of queue errors and queue data.
 */
interface QueueService {
    val queueError: Observable<Throwable>
    val queueData: Observable<Throwable>

    fun setQueueStatus(loggedIn: Boolean)

    /** Logs all agents of one queue in or out (the agent list's toggle-all). */
    fun setQueueStatus(request: com.telvafen.myphone.proto.RequestSetQueueStatusForAll)
}
