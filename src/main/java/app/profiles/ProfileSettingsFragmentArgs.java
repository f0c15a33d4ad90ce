/*
 * Holds the two navigation arguments of the profile settings screen, the preference root and the
 * profile key, in a map read back by typed getters. fromBundle validates a Bundle and fills the
 * map. equals and hashCode compare those two values.
 */
package app.profiles;

import android.os.Bundle;

import app.dispatch.MiscUtilsKt;

import java.util.HashMap;

public final class ProfileSettingsFragmentArgs implements androidx.navigation.NavArgs {
  public final HashMap values;

  public ProfileSettingsFragmentArgs() {
    values = new HashMap();
  }

  /**
   * Both keys are required, and a missing one throws IllegalArgumentException. The preference root
   * may be stored as null, but a null profile_key is rejected.
   */
  public static ProfileSettingsFragmentArgs fromBundle(Bundle bundle) {
    ProfileSettingsFragmentArgs result = new ProfileSettingsFragmentArgs();
    if (MiscUtilsKt.hasBundleKey(bundle,
        "androidx.preference.PreferenceFragmentCompat.PREFERENCE_ROOT", ProfileSettingsFragmentArgs.class)) {
      String preferenceRoot;
      preferenceRoot = bundle.getString("androidx.preference.PreferenceFragmentCompat.PREFERENCE_ROOT");
      result.values.put("androidx.preference.PreferenceFragmentCompat.PREFERENCE_ROOT", preferenceRoot);
    } else {
      throw new IllegalArgumentException("Required argument \"androidx.preference.PreferenceFragmentCompat.PREFERENCE_ROOT\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("profile_key")) {
      String profileKey;
      profileKey = bundle.getString("profile_key");
      if (profileKey == null) {
        throw new IllegalArgumentException("Argument \"profile_key\" is marked as non-null but was passed a null value.");
      }
      result.values.put("profile_key", profileKey);
    } else {
      throw new IllegalArgumentException("Required argument \"profile_key\" is missing and does not have an android:defaultValue");
    }
    return result;
  }

  /**
   * Returns null both when the root is absent and when it was stored as null.
   */
  public String getPreferenceRoot() {
    return (String) values.get("androidx.preference.PreferenceFragmentCompat.PREFERENCE_ROOT");
  }

  public String getProfileKey() {
    return (String) values.get("profile_key");
  }

  @SuppressWarnings("unchecked")
  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (object == null || getClass() != object.getClass()) {
      return false;
    }
    ProfileSettingsFragmentArgs that = (ProfileSettingsFragmentArgs) object;
    // Presence is compared as well as value, so an instance from the no-argument constructor
    // (empty map) differs from one holding a key mapped to null.
    if (values.containsKey("androidx.preference.PreferenceFragmentCompat.PREFERENCE_ROOT") != that.values.containsKey("androidx.preference.PreferenceFragmentCompat.PREFERENCE_ROOT")) {
      return false;
    }
    if (getPreferenceRoot() != null ? !getPreferenceRoot().equals(that.getPreferenceRoot()) : that.getPreferenceRoot() != null) {
      return false;
    }
    if (values.containsKey("profile_key") != that.values.containsKey("profile_key")) {
      return false;
    }
    if (getProfileKey() != null ? !getProfileKey().equals(that.getProfileKey()) : that.getProfileKey() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Hashes only the two values in a fixed order; with both absent the result is 31 * (31 * 1 +
    // 0) + 0 = 961.
    int result = 1;
    result = 31 * result + (getPreferenceRoot() != null ? getPreferenceRoot().hashCode() : 0);
    result = 31 * result + (getProfileKey() != null ? getProfileKey().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Prints both values, with absent ones shown as null.
    return "ProfileSettingsPreferenceFragmentArgs{androidxPreferencePreferenceFragmentCompatPREFERENCEROOT=" + getPreferenceRoot()
        + ", profileKey=" + getProfileKey()
        + "}";
  }
}
