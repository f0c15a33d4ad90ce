/*
 * Describes the navigation step to the video screen, carrying one required callId string. The
 * constructor rejects a null callId and stores it in the public map, getArguments copies it into
 * the Bundle, and equals and hashCode combine it with the action id.
 */
package app.navigation;

import com.telvafen.syronor.R;
import app.callflow.FragmentHelpers;

import android.os.Bundle;

import androidx.annotation.NonNull;

import java.util.HashMap;

import androidx.navigation.NavDirections;

public final class SwitchToVideoAction implements NavDirections {
  public final HashMap arguments = new HashMap();

  public SwitchToVideoAction(@NonNull String callId) {
    if (callId == null) {
      throw new IllegalArgumentException("Argument \"callId\" is marked as non-null but was passed a null value.");
    }
    arguments.put("callId", callId);
  }

  @Override
  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle getArguments() {
    Bundle args = new Bundle();
    if (arguments.containsKey("callId")) {
      String callId = (String) arguments.get("callId");
      args.putString("callId", callId);
    }
    return args;
  }

  @Override
  public int getActionId() {
    return R.id.switch_to_video;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getCallId() {
    return (String) arguments.get("callId");
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    SwitchToVideoAction that = (SwitchToVideoAction) object;
    // Presence is compared before the string itself, so an action whose callId key was removed
    // never equals one that still has it.
    if (arguments.containsKey("callId") != that.arguments.containsKey("callId")) {
      return false;
    }
    if (getCallId() != null ? !getCallId().equals(that.getCallId()) : that.getCallId() != null) {
      return false;
    }
    return getActionId() == that.getActionId();
  }

  @Override
  public int hashCode() {
    // The hash comes from FragmentHelpers.hashStep, given the multiplier 31 twice, the callId hash
    // or 0 for null, and the action id.
    return FragmentHelpers.hashStep(31, getCallId() != null ? getCallId().hashCode() : 0, 31, getActionId());
  }

  @Override
  public String toString() {
    return "SwitchToVideo(actionId=" + getActionId() + "){"
        + "callId=" + getCallId()
        + "}";
  }
}
