package app.ringtone

/**
 * The ringtone service as the ringer manager holds it; RingtoneServiceImpl is the one
 * implementation, and callers that need its members cast to it.
 */
interface RingtoneService
