/*
 * Rebuilds a screen's navigation arguments from a Bundle and keeps them, boxed, in a public map
 * keyed by argument name. fromBundle fills the map: scheduleId, pin and numbers must be present or
 * it throws IllegalArgumentException, while conferenceStateId falls back to 0. The typed getters
 * cast the stored values back, and equals, hashCode and toString all read through those getters.
 * SwitchToScheduleAction writes its Bundle under the same four key names.
 */
package app.navigation;

import android.os.Bundle;

import androidx.annotation.NonNull;

import java.util.HashMap;

import app.dispatch.MiscUtilsKt;
import androidx.navigation.NavArgs;

public final class NavScheduleArgs implements NavArgs {
  /**
   * Public and mutable; after fromBundle it holds all four keys, and removing one makes the
   * matching int getter throw NullPointerException on unboxing.
   */
  public final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  @NonNull
  public static NavScheduleArgs fromBundle(@NonNull Bundle bundle) {
    NavScheduleArgs __result = new NavScheduleArgs();
    // scheduleId is tested through MiscUtilsKt.hasBundleKey, while the other keys are tested
    // through Bundle.containsKey.
    if (MiscUtilsKt.hasBundleKey(bundle, "scheduleId", NavScheduleArgs.class)) {
      int scheduleId;
      scheduleId = bundle.getInt("scheduleId");
      __result.arguments.put("scheduleId", scheduleId);
    } else {
      throw new IllegalArgumentException("Required argument \"scheduleId\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("pin")) {
      String pin;
      pin = bundle.getString("pin");
      // A key that is present but mapped to null is rejected too, so getPin does not return null
      // on an unchanged object built here.
      if (pin == null) {
        throw new IllegalArgumentException("Argument \"pin\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("pin", pin);
    } else {
      throw new IllegalArgumentException("Required argument \"pin\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("numbers")) {
      String[] numbers;
      numbers = bundle.getStringArray("numbers");
      if (numbers == null) {
        throw new IllegalArgumentException("Argument \"numbers\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("numbers", numbers);
    } else {
      throw new IllegalArgumentException("Required argument \"numbers\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("conferenceStateId")) {
      int conferenceStateId;
      conferenceStateId = bundle.getInt("conferenceStateId");
      __result.arguments.put("conferenceStateId", conferenceStateId);
    } else {
      __result.arguments.put("conferenceStateId", 0);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public int getScheduleId() {
    return (int) arguments.get("scheduleId");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getPin() {
    return (String) arguments.get("pin");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String[] getNumbers() {
    return (String[]) arguments.get("numbers");
  }

  @SuppressWarnings("unchecked")
  public int getConferenceStateId() {
    return (int) arguments.get("conferenceStateId");
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    NavScheduleArgs that = (NavScheduleArgs) object;
    // Presence is compared before value, so two objects differ when one lacks a key the other has.
    if (arguments.containsKey("scheduleId") != that.arguments.containsKey("scheduleId")) {
      return false;
    }
    if (getScheduleId() != that.getScheduleId()) {
      return false;
    }
    if (arguments.containsKey("pin") != that.arguments.containsKey("pin")) {
      return false;
    }
    if (getPin() != null ? !getPin().equals(that.getPin()) : that.getPin() != null) {
      return false;
    }
    if (arguments.containsKey("numbers") != that.arguments.containsKey("numbers")) {
      return false;
    }
    // Element-by-element comparison: distinct arrays holding the same strings in the same order
    // count as equal.
    if (!java.util.Arrays.equals(getNumbers(), that.getNumbers())) {
      return false;
    }
    if (arguments.containsKey("conferenceStateId") != that.arguments.containsKey("conferenceStateId")) {
      return false;
    }
    return getConferenceStateId() == that.getConferenceStateId();
  }

  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + getScheduleId();
    result = 31 * result + (getPin() != null ? getPin().hashCode() : 0);
    // Arrays.hashCode agrees with Arrays.equals above; with scheduleId 2, pin hash p, numbers hash
    // n and conferenceStateId 0 the result is ((33*31+p)*31+n)*31, since the first step gives
    // 31*1+2 = 33.
    result = 31 * result + java.util.Arrays.hashCode(getNumbers());
    result = 31 * result + getConferenceStateId();
    return result;
  }

  @Override
  public String toString() {
    return "NavScheduleArgs{"
        + "scheduleId=" + getScheduleId()
        + ", pin=" + getPin()
        + ", numbers=" + getNumbers()
        + ", conferenceStateId=" + getConferenceStateId()
        + "}";
  }
}
