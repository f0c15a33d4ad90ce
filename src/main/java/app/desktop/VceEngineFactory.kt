package app.desktop

import app.call.SipCallManager
import app.telephony.VceEngine

/** Builds the VCE engine that one SipCallManager drives (index 70 of the component). */
interface VceEngineFactory {
    fun create(manager: SipCallManager): VceEngine
}
