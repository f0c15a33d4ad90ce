/*
 * Describes the navigation step to the schedule screen, carrying its arguments in a public map
 * that getArguments copies into a Bundle. Only numbers comes from the caller; the other three keys
 * are seeded in the constructor. The Bundle uses the key names NavScheduleArgs.fromBundle reads,
 * and equals and hashCode cover every argument value plus the action id.
 */
package app.navigation;

import com.telvafen.syronor.R;
import android.os.Bundle;

import androidx.annotation.NonNull;

import java.util.HashMap;

import androidx.navigation.NavDirections;

public final class SwitchToScheduleAction implements NavDirections {
  /**
   * Public and mutable: callers may replace the seeded defaults by putting new values under the
   * same keys before getArguments runs.
   */
  public final HashMap arguments = new HashMap();

  public SwitchToScheduleAction(@NonNull String[] numbers) {
    // scheduleId, pin and conferenceStateId start out with their default values
    arguments.put("scheduleId", 0);
    arguments.put("pin", "");
    arguments.put("conferenceStateId", 0);
    // The defaults are already in the map when this check throws, but the object is never
    // returned, so no half-built action escapes.
    if (numbers == null) {
      throw new IllegalArgumentException("Argument \"numbers\" is marked as non-null but was passed a null value.");
    }
    arguments.put("numbers", numbers);
  }

  @Override
  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle getArguments() {
    Bundle args = new Bundle();
    // Keys missing from the map are left out of the Bundle rather than written with a default,
    // except conferenceStateId below.
    if (arguments.containsKey("scheduleId")) {
      int scheduleId = (int) arguments.get("scheduleId");
      args.putInt("scheduleId", scheduleId);
    }
    if (arguments.containsKey("pin")) {
      String pin = (String) arguments.get("pin");
      args.putString("pin", pin);
    }
    if (arguments.containsKey("numbers")) {
      String[] numbers = (String[]) arguments.get("numbers");
      args.putStringArray("numbers", numbers);
    }
    // conferenceStateId starts at 0 from the constructor, and the bundle carries 0 for it if the
    // key was removed from the public map.
    if (arguments.containsKey("conferenceStateId")) {
      int conferenceStateId = (int) arguments.get("conferenceStateId");
      args.putInt("conferenceStateId", conferenceStateId);
    } else {
      args.putInt("conferenceStateId", 0);
    }
    return args;
  }

  @Override
  public int getActionId() {
    // Constant resource id of this navigation action; it also takes part in equals and hashCode.
    return R.id.switch_to_schedule;
  }

  @SuppressWarnings("unchecked")
  public int getScheduleId() {
    // Unboxes the stored Integer; if the key was removed from the map this throws
    // NullPointerException.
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
    SwitchToScheduleAction that = (SwitchToScheduleAction) object;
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
    // Numbers are compared by content with Arrays.equals, matching the Arrays.hashCode used in
    // hashCode.
    if (!java.util.Arrays.equals(getNumbers(), that.getNumbers())) {
      return false;
    }
    if (arguments.containsKey("conferenceStateId") != that.arguments.containsKey("conferenceStateId")) {
      return false;
    }
    return getConferenceStateId() == that.getConferenceStateId() && getActionId() == that.getActionId();
  }

  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + getScheduleId();
    result = 31 * result + (getPin() != null ? getPin().hashCode() : 0);
    result = 31 * result + java.util.Arrays.hashCode(getNumbers());
    result = 31 * result + getConferenceStateId();
    // With scheduleId 0, pin hash p, numbers hash n, conferenceStateId 0 and action id a, the
    // result is ((((31+0)*31+p)*31+n)*31+0)*31+a, with int overflow wrapping silently.
    result = 31 * result + getActionId();
    return result;
  }

  @Override
  public String toString() {
    return "SwitchToSchedule(actionId=" + getActionId() + "){"
        + "scheduleId=" + getScheduleId()
        + ", pin=" + getPin()
        + ", numbers=" + getNumbers()
        + ", conferenceStateId=" + getConferenceStateId()
        + "}";
  }
}
