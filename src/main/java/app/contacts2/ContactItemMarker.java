package app.contacts2;

/**
 * A row of a contact list (a contact or a label), with the label the list's adapter and its diff read.
 */
public interface ContactItemMarker extends LabelProvider {
}
