package app.call3

import android.telecom.DisconnectCause
import app.callcontrol.CallEndpoint
import kotlinx.coroutines.channels.Channel

/**
 * What the legacy connection hears from telecom, handed on to the call-control side: the current
 * audio endpoint, the current audio route (a CallAudioState route) and the details of the call's
 * end.
 */
class CallChannels(
  val endpointChannel: Channel<CallEndpoint> = Channel(Channel.UNLIMITED),
  val routeChannel: Channel<Int> = Channel(Channel.UNLIMITED),
  val endDetailsChannel: Channel<DisconnectCause> = Channel(Channel.UNLIMITED),
) {
  /** Closes all three channels once the call is over. */
  fun closeAll() {
    endpointChannel.close()
    routeChannel.close()
    endDetailsChannel.close()
  }
}
