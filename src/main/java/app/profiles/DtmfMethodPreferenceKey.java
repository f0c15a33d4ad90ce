/*
 * Preference key fixed to account.dtmfMethod, carrying a separate string value.
 */
package app.profiles;

public final class DtmfMethodPreferenceKey extends PreferenceKey {

  public final String value;

  public DtmfMethodPreferenceKey(final String value) {
    super("account.dtmfMethod");
    this.value = value;
  }
}
