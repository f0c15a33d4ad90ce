package app.chats.data

/**
 * Provider of an outside chat participant, told by the bridge number: SMS, Facebook Messenger,
 * WhatsApp, or unknown.
 */
enum class ExternalType {
    Unknown,
    Sms,
    Facebook,
    WhatsApp,
}
