package dialpad

/**
 * What a keypad action ends in when the dialer fragment has to act on it (DialerCallbacks), such
 * as handing the number to the system dialer (app.tasks.CallViaSystemDialer).
 */
interface KeypadActionResult
