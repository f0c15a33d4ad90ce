package app.callflow

/**
 * What the server lets the app do with one call, read from the connection's capability mask
 * (ConnectionCapabilities, CC_None left out): the call screen offers drop, divert, transfer and the
 * others only when the matching feature is in the call's set.
 */
enum class CallFeature {
    Drop,
    Divert,
    Transfer,
    PickUp,
    BargeIn,
    Quality,
}
