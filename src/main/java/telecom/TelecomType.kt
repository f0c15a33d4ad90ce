package telecom

/**
 * Which telecom sink carries the calls: none (Disabled, FakeCallManager), the platform
 * ConnectionService (Stable, TcNativeManager) or the core telecom library (Experimental,
 * TcLibManager).
 */
enum class TelecomType {
    Disabled,
    Stable,
    Experimental,
}
