package app.callflow

/**
 * The name ParkingService and the component give the shared call-state holder over the server
 * connection ([CallStateHolder], which CallConnection holds as its lcService).
 */
typealias LcConnectionService = CallStateHolder
