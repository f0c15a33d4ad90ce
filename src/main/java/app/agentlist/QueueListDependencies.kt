/*
 * Bundles the context, phone controller, queue and presence services and schedulers the agent-list
 * code takes, and also exposes the presence service as presence.
 */
package app.agentlist

import android.content.Context
import com.telvafen.myphone.IMyPhoneController
import com.telvafen.syronor.SchedulerProvider
import app.presence.PresenceService

class QueueListDependencies(
    val appContext: Context,
    val myPhoneController: IMyPhoneController,
    val queueService: QueueServiceImpl,
    val presenceService: PresenceService,
    val schedulers: SchedulerProvider
) : AgentListPresenter {
    /** The presence service under the name the agent-list steps read. */
    val presence: PresenceService get() = presenceService
}
