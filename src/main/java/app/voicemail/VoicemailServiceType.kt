package app.voicemail

/**
 * The type under which [VoicemailService] is handed around; callers use no member of it beyond
 * the service itself.
 */
interface VoicemailServiceType
