/*
 * A PreferenceKey subtype that adds nothing beyond its key string.
 */
package app.profiles;

public final class FlagPreferenceKey extends PreferenceKey {
  public FlagPreferenceKey(final String key) {
    super(key);
  }
}
