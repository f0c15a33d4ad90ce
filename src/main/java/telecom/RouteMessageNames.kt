package telecom

/**
 * The names BluetoothDeviceMatcher gives the route log texts: a route switch that is carried out
 * (RouteSetMessage, mode 0) and one that the call's audio state does not support.
 */
internal typealias RouteChangeMessage = RouteSetMessage

internal typealias UnsupportedRouteMessage = AudioRouteMessage
