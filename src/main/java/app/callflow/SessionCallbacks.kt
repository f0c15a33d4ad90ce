package app.callflow

/**
 * The session ref counter's profile steps (ProfileChangeMapper): kind 0 processes a profile change
 * (old and new profile), kind 1 reconnects a disconnected or failed controller for the profile.
 */
typealias SessionCallbacks = ProfileChangeMapper
