package app.player

/** What a position tick samples (ContentInfoCompatHolder kind 26): the [player]'s position. */
class PlayerPoller(val player: AcquiredPlayer)
