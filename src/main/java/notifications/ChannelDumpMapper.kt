package notifications

/** The channel dump step (kind 0: the text dump of the channels for a pair of changing ids). */
typealias ChannelDumpMapper = app.notifications.ChannelListDumpMapper
