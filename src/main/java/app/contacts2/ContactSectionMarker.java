/*
 * Declares no methods; it only tags the types that implement it.
 */
package app.contacts2;

public interface ContactSectionMarker {
}
