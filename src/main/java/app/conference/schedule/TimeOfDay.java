package app.conference.schedule;

/**
 * Declares an interface that has no members.
 */
public interface TimeOfDay {
}
