/*
 * A PreferenceKey subtype with no fields beyond the inherited key.
 */
package app.profiles;

public final class TextPreferenceKey extends PreferenceKey {
  public TextPreferenceKey(final String key) {
    super(key);
  }
}
