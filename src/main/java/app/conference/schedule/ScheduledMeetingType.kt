package app.conference.schedule

/**
 * The kind of a scheduled meeting: an audio conference (phone icon) or a video/web meeting (video
 * icon). Parcels store it by name, so the constants must not be renamed.
 */
enum class ScheduledMeetingType {
    Audio,
    Video
}
