package app.state

/**
 * What the current-call view model hands its current call to (ActionHandler kind 29): the audio
 * router, whose store (StateHolder) holds the current call for the routes to follow.
 */
typealias StateSource = app.call2.AudioRouter
