package app.contacts2

/**
 * What the keypad's contact state holder stands for: the source the contact list presenter takes
 * the keypad's contacts state, connection settings and request channel from (KeypadStateHolder).
 */
interface KeypadDataSource
