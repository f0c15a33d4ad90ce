package app.forwarding

/** The controller state's own-extension updates (the destination mapper's first stream). */
internal val app.chats.data.MyPhoneState.primaryUpdates:
    io.reactivex.rxjava3.core.Observable<com.telvafen.myphone.proto.MyExtensionInfo>
    get() = extensionStates

/** The controller state's system-parameter updates (the destination mapper's second stream). */
internal val app.chats.data.MyPhoneState.secondaryUpdates:
    io.reactivex.rxjava3.core.Observable<com.telvafen.myphone.proto.ResponseSystemParameters>
    get() = systemParamsUpdates
