package app.callbacks

/**
 * The media cache's step for one profile, as ExoCacheProvider builds it: DispatchRunnable2 with
 * kind 5 clears the cached resources of that profile.
 */
typealias ProfileCacheAction = app.tasks.DispatchRunnable2
