package telephony

/**
 * The call manager as the dialer, the keypad and the component hold it; the
 * implementation is app.call2.CallManager.
 */
interface TelephonyHandle
