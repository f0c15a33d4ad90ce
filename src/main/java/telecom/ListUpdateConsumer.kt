package telecom

/**
 * What follows a list update on a list screen (ActionSupplier kind 18: the voicemail list, mode 1
 * restoring the scroll position when the list was at the top): the shared result handler.
 */
typealias ListUpdateConsumer = ResultHandler
