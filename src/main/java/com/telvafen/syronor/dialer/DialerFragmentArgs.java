/*
 * Arguments for the dialer fragment that hold a single non-null phone number, empty by default, in
 * a string-keyed map. fromBundle reads the arguments from a Bundle and toBundle writes them back,
 * while the Builder assembles a new set. equals, hashCode and toString read the same map through
 * getPhoneNumber.
 */
package com.telvafen.syronor.dialer;

import android.os.Bundle;

import app.dispatch.MiscUtilsKt;

import java.util.HashMap;

import androidx.navigation.NavArgs;

public final class DialerFragmentArgs implements NavArgs {
  public final HashMap values = new HashMap();

  /**
   * Leaves the map empty, so getPhoneNumber returns null until an entry is put.
   */
  public DialerFragmentArgs() {
  }

  public DialerFragmentArgs(HashMap argumentsMap) {
    // putAll copies the entries, so later changes to the given map, such as a Builder reused after
    // build, do not reach these arguments.
    values.putAll(argumentsMap);
  }

  public static DialerFragmentArgs fromBundle(Bundle bundle) {
    DialerFragmentArgs __result = new DialerFragmentArgs();
    // When the key is absent, the phone number falls back to the empty string rather than null.
    if (MiscUtilsKt.hasBundleKey(bundle, "phoneNumber", DialerFragmentArgs.class)) {
      String phoneNumber;
      phoneNumber = bundle.getString("phoneNumber");
      // A key that is present but mapped to null is rejected here rather than stored.
      if (phoneNumber == null) {
        throw new IllegalArgumentException("Argument \"phoneNumber\" is marked as non-null but was passed a null value.");
      }
      __result.values.put("phoneNumber", phoneNumber);
    } else {
      __result.values.put("phoneNumber", "");
    }
    return __result;
  }

  public String getPhoneNumber() {
    return (String) values.get("phoneNumber");
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object != null && getClass() == object.getClass()) {
      DialerFragmentArgs that = (DialerFragmentArgs) object;
      if (values.containsKey("phoneNumber") != that.values.containsKey("phoneNumber")) {
        return false;
      }
      if (getPhoneNumber() != null ? !getPhoneNumber().equals(that.getPhoneNumber()) : that.getPhoneNumber() != null) {
        return false;
      }
      return true;
    }
    return false;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Example: an empty phone number hashes to 31 * 1 + 0 = 31, the same as a null one.
    result = 31 * result + (getPhoneNumber() != null ? getPhoneNumber().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "DialerFragmentArgs{"
        + "phoneNumber=" + getPhoneNumber()
        + "}";
  }

  /** The arguments as a Bundle, phoneNumber under its key (empty by default). */
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // A key that is present but mapped to null writes a null string rather than the default.
    __result.putString("phoneNumber", values.containsKey("phoneNumber") ? getPhoneNumber() : "");
    return __result;
  }

  /** Builds the arguments; phoneNumber starts empty. */
  public static final class Builder {
    private final HashMap values = new HashMap();

    public Builder() {
      // Seeding the default here means build yields a phoneNumber entry even when the setter is
      // never called.
      values.put("phoneNumber", "");
    }

    public Builder setPhoneNumber(String phoneNumber) {
      if (phoneNumber == null) {
        throw new IllegalArgumentException("Argument \"phoneNumber\" is marked as non-null but was passed a null value.");
      }
      values.put("phoneNumber", phoneNumber);
      return this;
    }

    public DialerFragmentArgs build() {
      return new DialerFragmentArgs(values);
    }
  }
}
