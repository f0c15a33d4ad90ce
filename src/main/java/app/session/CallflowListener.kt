package app.session

/**
 * Told by a MyPhoneConnection about its state changes and login errors.
 */
interface CallflowListener {
    fun onConnectionStateChanged(state: ConnectionState)

    fun onError(error: MyPhoneError)
}
