package app.presence

/**
 * What the presence list is built with for the current profile: the own extension, the call
 * feature flag, the name order and the two custom profile names (the environment parameters).
 */
typealias ExtensionOptions = EnvironmentParams
