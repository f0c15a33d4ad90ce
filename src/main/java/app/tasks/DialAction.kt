package app.tasks

/**
 * What the keypad is dialing for (CallbackDispatcher): a plain call, using the number as is, or a
 * step of an attended or blind transfer or conference. INIT_* stage the contact, APPLY_* carry
 * the step out on the current call.
 */
enum class DialAction {
    DIAL,
    USE,
    INIT_ATT_TRANSFER,
    APPLY_ATT_TRANS,
    INIT_ATT_CONFERENCE,
    INIT_BLIND_CONFERENCE,
    APPLY_BLIND_CONF,
    APPLY_ATT_CONF,
}
