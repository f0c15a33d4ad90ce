package app.desktop

/** The destination's id, under the name the drawer lock reads it by (DesktopResultConsumer kind 19). */
val DestinationInfo.destinationId: Int get() = id
