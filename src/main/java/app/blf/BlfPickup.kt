package app.blf

import app.callflow.ForwardState
import app.session.MyPhoneConnection
import com.telvafen.myphone.proto.ResponseSystemParameters

/*
 * What a BLF call pickup reads (BlfCallConsumer): the server's features from the MyPhone
 * connection and the pickup dial code from the system parameters.
 */

/** The connected server's features (the session's, null before a session). */
internal fun MyPhoneConnection.getFeatures(): ForwardState? = features

/**
 * Call pickup: the servers the app accepts (version 20 and up) all support it, as they support
 * the other features ForwardState lists.
 */
internal val ForwardState.callPickup: Boolean get() = true

/** The dial code that picks up a call ringing at another extension (for example "*20*"). */
internal val ResponseSystemParameters.pickupCode: String? get() = pickupDialCode
