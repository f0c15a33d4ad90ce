/*
 * Rebuilds one required boolean argument, isActionTargetPicker, from a Bundle into a map and
 * throws IllegalArgumentException when the key is absent. Equality, hashing and text output all
 * come from that single value.
 */
package app.callhistory;

import android.os.Bundle;

import app.dispatch.MiscUtilsKt;
import androidx.navigation.NavArgs;

import java.util.HashMap;

/**
 * Navigation argument for {@link CallHistoryFragment}.
 */
public final class CallHistoryFragmentArgs implements NavArgs {
  public final HashMap values;

  public CallHistoryFragmentArgs() {
    this.values = new HashMap();
  }

  @SuppressWarnings("unchecked")
  public static CallHistoryFragmentArgs fromBundle(Bundle bundle) {
    CallHistoryFragmentArgs __result = new CallHistoryFragmentArgs();
    // The key is checked first because Bundle.getBoolean returns false for a missing key, which
    // would hide an omitted argument.
    if (MiscUtilsKt.hasBundleKey(bundle, "isActionTargetPicker", CallHistoryFragmentArgs.class)) {
      boolean isActionTargetPicker;
      isActionTargetPicker = bundle.getBoolean("isActionTargetPicker");
      __result.values.put("isActionTargetPicker", isActionTargetPicker);
    } else {
      throw new IllegalArgumentException("Required argument \"isActionTargetPicker\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public boolean getActionTargetPicker() {
    // Unboxes the stored Boolean; on an instance made with the no-arg constructor and never
    // filled, get returns null and unboxing throws NullPointerException.
    return (boolean) values.get("isActionTargetPicker");
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    CallHistoryFragmentArgs that = (CallHistoryFragmentArgs) object;
    if (values.containsKey("isActionTargetPicker") != that.values.containsKey("isActionTargetPicker")) {
      return false;
    }
    if (getActionTargetPicker() != that.getActionTargetPicker()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Gives 32 for true (31 * 1 + 1) and 31 for false.
    result = 31 * result + (getActionTargetPicker() ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "CallHistoryFragmentArgs{"
        + "isActionTargetPicker=" + getActionTargetPicker()
        + "}";
  }
}
