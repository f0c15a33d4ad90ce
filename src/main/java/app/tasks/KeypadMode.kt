package app.tasks

/**
 * Mode of the keypad, the action its main button runs. The order matters: DialerConsumer,
 * DialerCallbacks and KeypadView switch on ordinal (0 no calls, 1 in call, 3 DTMF; 2 and 4 to 7
 * take a number for a new call, a transfer or a conference).
 */
enum class KeypadMode {
    NoCalls,
    InCall,
    AddCall,
    Dtmf,
    TransferBlind,
    TransferAttended,
    ConferenceBlind,
    ConferenceAttended,
}
