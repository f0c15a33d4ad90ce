package app.media2

/**
 * The chat media screen's video player as its view model holds it; ChatVideoViewModel is the one
 * implementation, and callers that need its player cast to it.
 */
interface VideoController
