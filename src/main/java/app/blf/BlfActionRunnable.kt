/*
 * Applies a BLF key action when run: kind 0 sets the forwarding profile, and any other kind sets
 * the queue status, each from a field of the target.
 */
package app.blf

import app.agentlist.QueueServiceImpl
import io.reactivex.rxjava3.functions.Action

class BlfActionRunnable(val blfService: BlfService, val blf: BlfTarget, val kind: Int) :
    Action {

    override fun run() {
        // Each branch casts blf and a service, and throws ClassCastException if they don't match
        // the kind.
        when(kind){
            // switch the forwarding profile
            0 -> {
                blfService.fwProfileService.setFwProfile((blf as AwayFwProfileCopy).profileType)
            }
            // set the queue status
            else -> {
                (blfService.queueService as QueueServiceImpl).setQueueStatus((blf as AwayFwProfile).status)
            }
        }
    }
}
