/*
 * Navigation directions that carry a schedule id, a PIN, an array of numbers and a conference
 * state id into the Bundle for the schedule action. The constructor seeds every key and takes only
 * the numbers from the caller, so scheduleId and conferenceStateId start at 0 and the PIN starts
 * empty. getArguments copies whichever keys the public map holds, and the getters, equals,
 * hashCode and toString read the same map.
 */
package com.telvafen.syronor.dialer;

import android.os.Bundle;

import java.util.Arrays;
import java.util.HashMap;

import androidx.navigation.NavDirections;

public final class NavScheduleActionArgs implements NavDirections {
  /**
   * The ints are stored boxed, so each int getter unboxes and throws if its entry is removed or
   * set to null.
   */
  public final HashMap values = new HashMap();

  /**
   * The numbers array is stored by reference, so later writes to it show through getNumbers.
   */
  public NavScheduleActionArgs(String[] numbers) {
    this.values.put("scheduleId", 0);
    this.values.put("pin", "");
    this.values.put("numbers", numbers);
    this.values.put("conferenceStateId", 0);
  }

  @Override
  public Bundle getArguments() {
    Bundle __result = new Bundle();
    // Keys missing from the map are left out of the bundle, except conferenceStateId below.
    if (values.containsKey("scheduleId")) {
      int scheduleId = (int) values.get("scheduleId");
      __result.putInt("scheduleId", scheduleId);
    }
    if (values.containsKey("pin")) {
      String pin = (String) values.get("pin");
      __result.putString("pin", pin);
    }
    if (values.containsKey("numbers")) {
      String[] numbers = (String[]) values.get("numbers");
      __result.putStringArray("numbers", numbers);
    }
    // The constructor sets the conference state id to 0; the bundle also gets 0 if it is absent.
    if (values.containsKey("conferenceStateId")) {
      int conferenceStateId = (int) values.get("conferenceStateId");
      __result.putInt("conferenceStateId", conferenceStateId);
    } else {
      __result.putInt("conferenceStateId", 0);
    }
    return __result;
  }

  @Override
  public int getActionId() {
    return 2131361880;
  }

  /**
   * The constructor sets this key to 0; unboxing a missing value would throw
   * NullPointerException here.
   */
  public int getConferenceStateId() {
    return (int) values.get("conferenceStateId");
  }

  /**
   * Returns the stored array itself, not a copy.
   */
  public String[] getNumbers() {
    return (String[]) values.get("numbers");
  }

  public String getPin() {
    return (String) values.get("pin");
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object != null && getClass() == object.getClass()) {
      NavScheduleActionArgs that = (NavScheduleActionArgs) object;
      if (values.containsKey("scheduleId") != that.values.containsKey("scheduleId")) {
        return false;
      }
      if (getScheduleId() != that.getScheduleId()) {
        return false;
      }
      if (values.containsKey("pin") != that.values.containsKey("pin")) {
        return false;
      }
      if (getPin() != null ? !getPin().equals(that.getPin()) : that.getPin() != null) {
        return false;
      }
      if (values.containsKey("numbers") != that.values.containsKey("numbers")) {
        return false;
      }
      if (getNumbers() != null ? !getNumbers().equals(that.getNumbers()) : that.getNumbers() != null) {
        return false;
      }
      if (values.containsKey("conferenceStateId") != that.values.containsKey("conferenceStateId")) {
        return false;
      }
      if (getConferenceStateId() != that.getConferenceStateId()) {
        return false;
      }
      return true;
    }
    return false;
  }

  /**
   * Unboxes the constructor's 0 unless the entry has been replaced.
   */
  public int getScheduleId() {
    return (int) values.get("scheduleId");
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Example: with both ids at 0 and an empty PIN, the first two steps give 31 and 961, and the
    // third gives 29791 plus Arrays.hashCode of the numbers, which is 0 for null.
    result = 31 * result + getScheduleId();
    result = 31 * result + (getPin() != null ? getPin().hashCode() : 0);
    result = 31 * result + Arrays.hashCode(getNumbers());
    result = 31 * result + getConferenceStateId();
    result = 31 * result + getActionId();
    return result;
  }

  @Override
  public String toString() {
    return "ActionDialerFragmentToNavSchedule(actionId=" + getActionId() + "){"
        + "scheduleId=" + getScheduleId()
        + ", pin=" + getPin()
        + ", numbers=" + getNumbers()
        + ", conferenceStateId=" + getConferenceStateId()
        + "}";
  }
}
