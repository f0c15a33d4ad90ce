package app.ringtone

/**
 * The ringer manager as the migration and the component hold it; RingerManagerImpl is the one
 * implementation, and callers that need its streams cast to it.
 */
interface RingerManager
