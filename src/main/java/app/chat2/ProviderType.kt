package app.chat2

/**
 * Kind of a messaging provider: SMS, or None for any other provider type the server reports.
 */
enum class ProviderType {
    None,
    SMS,
}
