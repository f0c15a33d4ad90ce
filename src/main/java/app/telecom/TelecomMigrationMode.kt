package app.telecom

/**
 * How an app update's migration re-activates the telecom backend (TelecomProvider.activate):
 * Soft rebuilds the published state from the current settings; Hard first puts the telecom API
 * setting back to its default, for devices where an Android update left it broken.
 */
enum class TelecomMigrationMode {
    Soft,
    Hard,
}

/** The same modes under the name the system-update check picks them by. */
typealias ActivationMode = TelecomMigrationMode
