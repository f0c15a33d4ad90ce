package app.call

/**
 * Call state as the engine reports it through CallListener (ringing, dialing, established, hold,
 * held, ended). CallPipelineFunction maps it onto app.call2.CallState2 by this order.
 */
enum class CallState2 {
    RINGING,
    DIALING,
    ACTIVE,
    HOLDING,
    HELD,
    DISCONNECTED,
}
