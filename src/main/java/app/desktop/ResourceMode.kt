package app.desktop

/**
 * A drawable picked by the current theme (light or dark) rather than by a fixed resource id;
 * parcels store it by name.
 */
enum class ResourceMode {
    NoResource,
    Default,
    Vip,
    Available,
    OnThePhone,
    Paused,
    DoNotDisturb,
    AnonymousCircle,
    AnonymousPerson,
    AnonymousGroup,
    Conference,
    QueueOn,
    QueueOff
}
