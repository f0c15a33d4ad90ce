package app.desktop

import com.telvafen.syronor.DesktopFragmented

/**
 * The queue dialog's confirmed action: logs the user in to all queues when [enableQueues] is
 * true, out of them when false, through the launcher's main screen model.
 */
class QueueLoginAction(val activity: DesktopFragmented, val enableQueues: Boolean) : Runnable {
    override fun run() {
        activity.desktopService.setQueueStatus(enableQueues)
    }
}
