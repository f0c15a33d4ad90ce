/*
 * Describes the navigation step to the schedules screen, with one optional boolean, activeOnly,
 * held in a public map that starts empty. getArguments always writes activeOnly to the Bundle,
 * using false when the key is absent.
 */
package app.navigation;

import com.telvafen.syronor.R;
import android.os.Bundle;

import androidx.annotation.NonNull;

import java.util.HashMap;

import androidx.navigation.NavDirections;

public final class SwitchToSchedulesAction implements NavDirections {
  public final HashMap arguments = new HashMap();

  @Override
  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle getArguments() {
    Bundle args = new Bundle();
    if (arguments.containsKey("activeOnly")) {
      boolean activeOnly = (boolean) arguments.get("activeOnly");
      args.putBoolean("activeOnly", activeOnly);
    } else {
      args.putBoolean("activeOnly", false);
    }
    return args;
  }

  @Override
  public int getActionId() {
    return R.id.switch_to_schedules;
  }

  @SuppressWarnings("unchecked")
  public boolean getActiveOnly() {
    // No constructor puts activeOnly, so a missing value reads as false, as in getArguments.
    Object activeOnly = arguments.get("activeOnly");
    return activeOnly != null && (boolean) activeOnly;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    SwitchToSchedulesAction that = (SwitchToSchedulesAction) object;
    // Presence is compared first, so an action with no activeOnly key is not equal to one holding
    // false, although both read and hash as false.
    if (arguments.containsKey("activeOnly") != that.arguments.containsKey("activeOnly")) {
      return false;
    }
    return getActiveOnly() == that.getActiveOnly() && getActionId() == that.getActionId();
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Also goes through getActiveOnly, so an absent key hashes the same as false.
    result = 31 * result + (getActiveOnly() ? 1 : 0);
    // For example, activeOnly true gives (31*1+1)*31 = 992, and the action id is added to that.
    result = 31 * result + getActionId();
    return result;
  }

  @Override
  public String toString() {
    return "SwitchToSchedules(actionId=" + getActionId() + "){"
        + "activeOnly=" + getActiveOnly()
        + "}";
  }
}
