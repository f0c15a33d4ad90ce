package app.call2

/**
 * The dialer's source of emergency numbers and of the SIM state (EmergencyNumbersService): the
 * type the dialer and the settings are handed the service under.
 */
interface EmergencyNumbersProvider
