package app.logreport

/**
 * The custom keys the app sets on crash reports (CrashKeyLogger.setCrashKey); each key's name is
 * the name it is reported under.
 */
enum class FeatureKey {
    ProcessName,
    CurrentScreen,
    LogLevel,
    KeepActive,
    Telecom,
    BackgroundRestricted,
}
