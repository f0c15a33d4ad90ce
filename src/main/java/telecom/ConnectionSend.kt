package telecom

/** Sends [request] over the server connection (runRequest), as the call report of CompositeCallback 23 does. */
internal fun app.session.MyPhoneConnection.send(request: com.google.protobuf.MessageLite): io.reactivex.rxjava3.core.Single<com.google.protobuf.MessageLite> =
    runRequest(request)
