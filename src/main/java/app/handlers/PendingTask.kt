package app.handlers

/** Work that is done once its [completion] latch is finished. */
class PendingTask(@JvmField val completion: Latch = Latch())
