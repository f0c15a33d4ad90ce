/*
 * ConferenceAction2 carrying one number string; data class equality compares that number.
 */
package app.conference.schedule

data class JoinConf(val number: String) : ConferenceAction2
