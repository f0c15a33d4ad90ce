package app.call2

/**
 * How an incoming call alerts (CallManager.resolveAlertMode): not at all, left to the device's
 * default, a short tweet while another call is in progress, or a full ring.
 */
enum class AlertMode {
    None,
    Unspecified,
    Tweet,
    Ring,
}
