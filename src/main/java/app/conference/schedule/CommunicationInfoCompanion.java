/*
 * Declares an empty interface with no methods or constants.
 */
package app.conference.schedule;

public interface CommunicationInfoCompanion {
}
