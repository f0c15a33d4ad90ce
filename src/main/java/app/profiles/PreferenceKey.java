/*
 * Base holder for a preference's key string, extended by the typed key classes.
 */
package app.profiles;

public class PreferenceKey {

  public final String key;

  public PreferenceKey(final String key) {
    super();
    this.key = key;
  }
}
