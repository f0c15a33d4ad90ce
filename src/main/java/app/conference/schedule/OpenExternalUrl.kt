/*
 * ConferenceAction2 carrying a URL string; data class equality compares the URL.
 */
package app.conference.schedule

data class OpenExternalUrl(val url: String) : ConferenceAction2
