package app.contacts2;

/**
 * Gives where a contact came from and what kind of contact it is.
 */
public interface ContactMetadata {
    ContactSource getAddedBy();

    ContactKind getContactType();
}
