/*
 * Runs as an RxJava Action on the connection: ACTION_ACTIVATE (0) makes it active, and every other
 * action value puts it on hold.
 */
package telecom

import io.reactivex.rxjava3.functions.Action

class ConnectionAction(
    private val connection: TcConnection2,
    private val action: Int,
) : Action {
    override fun run() {
        when (action) {
            ACTION_ACTIVATE -> connection.setActive()
            else -> connection.setOnHold()
        }
    }

    companion object {
        private const val ACTION_ACTIVATE = 0
    }
}
