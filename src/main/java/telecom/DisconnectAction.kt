/*
 * Call action that asks for a disconnect with the given Telecom DisconnectCause.
 */
package telecom

import android.telecom.DisconnectCause

data class DisconnectAction(val cause: DisconnectCause) : CallAction
