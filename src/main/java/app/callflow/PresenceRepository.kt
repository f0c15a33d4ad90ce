package app.callflow

import android.content.Context
import app.flow2.Dispatcher
import app.presence.PresenceService as SipAccountManager
import app.reactive.CallFlow
import com.telvafen.myphone.IMyPhoneController

internal class PresenceRepository(
    private val context: Context,
    val myPhoneController: IMyPhoneController,
    val presenceService: SipAccountManager
) {
    /**
     * Each new status replaces the previous inner stream, so only the latest status is handled.
     */
    fun observePresence(): CallFlow = myPhoneController.observeState()
        .map { it.status }
        .switchMap(Dispatcher(18, this))
}
