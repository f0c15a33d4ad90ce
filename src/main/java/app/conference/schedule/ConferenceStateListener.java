/*
 * Declares an interface that has no members.
 */
package app.conference.schedule;

public interface ConferenceStateListener {
}
