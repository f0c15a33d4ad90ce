/*
 * Declares an empty interface with no methods in this package.
 */
package app.callhistory;

public interface CallHistoryMarker {}
