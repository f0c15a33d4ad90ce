package telecom

import android.telecom.DisconnectCause

/**
 * Queued action that ends a call with the given platform cause.
 */
data class Disconnect(val cause: DisconnectCause) : CallAction
