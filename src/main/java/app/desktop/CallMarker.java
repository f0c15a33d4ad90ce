/*
 * An empty marker interface with no methods or constants.
 */
package app.desktop;

public interface CallMarker {
}
