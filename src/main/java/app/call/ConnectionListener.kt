package app.call

/**
 * What the platform's telecom connection (telecom.TcConnection2) reports to the call that owns it:
 * the system UI or a car/watch answered, rejected, held or silenced the call, or Telecom asks the
 * app to show its incoming call screen.
 */
interface ConnectionListener {
    fun answer()

    /** The call ends; action says why (dropped, rejected, ended by Telecom). */
    fun end(action: DisconnectReason)

    fun hold()

    fun unhold()

    fun showIncomingCallUi()

    fun silence()
}
