package app.connection

import com.telvafen.myphone.MfConnection
import com.telvafen.myphone.MfConnectionControl

/** The MyPhone session control as the car screens hold it (the same use counter the workers hold). */
typealias MFConnectionControl = MfConnectionControl

/**
 * A car screen's hold on the MyPhone session, from [acquire] until [release]: the session stays
 * open while any screen holds it.
 */
class ConnectionHold(private val control: MfConnectionControl, val connection: MfConnection) {
    fun release() = control.release(connection, connection.tag)
}

/** Joins (or opens) the session for a car screen; each call is matched by [ConnectionHold.release]. */
fun MfConnectionControl.acquire(): ConnectionHold = ConnectionHold(this, acquire(CAR_SESSION_TAG))

private const val CAR_SESSION_TAG = "car"
