/*
 * Holds a schedule's name and its details text, which may be null.
 */
package app.conference.schedule

class ScheduleTitle(val name: String, val details: String?)
