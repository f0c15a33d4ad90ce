package appstate

/**
 * What index 127 returns once it has started the startup pipeline (App gets it through its
 * initablesLifeTimeController); it carries nothing itself.
 */
class StartupMarker
