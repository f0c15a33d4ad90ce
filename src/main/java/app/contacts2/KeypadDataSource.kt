package app.contacts2

/**
 * What the keypad's contact state holder stands for: the source the contact list presenter takes
 * the registration status, connection settings and request channel from (KeypadStateHolder); the
 * contacts it shows are its own search's.
 */
interface KeypadDataSource
