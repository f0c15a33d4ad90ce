package android.telecom

/**
 * The call endpoints (their types) the app asks [connection] for, as Telecom hears them (a listener
 * on the connection, as Telecom's own); Telecom then switches to each and tells the connection so.
 */
fun callEndpointRequests(connection: Connection): List<Int> = mutableListOf<Int>().also { types ->
    connection.addConnectionListener(object : Connection.Listener() {
        override fun onEndpointChanged(c: Connection, endpoint: CallEndpoint, executor: java.util.concurrent.Executor,
                                       callback: android.os.OutcomeReceiver<Void, CallEndpointException>) {
            types += endpoint.endpointType
            executor.execute { c.onCallEndpointChanged(endpoint); callback.onResult(null) }
        }
    })
}
