/*
 * Declares an interface with no members, which the preference store implements.
 */
package app.settings;

public interface SettingsMarker {
}
