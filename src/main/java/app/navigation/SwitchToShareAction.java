/*
 * Describes the navigation step to the share screen with an optional text and an optional array of
 * Uri values. The constructor stores both keys even when their values are null, so getArguments
 * writes both into the Bundle, the Uri array as a Parcelable array.
 */
package app.navigation;

import com.telvafen.syronor.R;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;

import androidx.navigation.NavDirections;

public final class SwitchToShareAction implements NavDirections {
  public final HashMap arguments = new HashMap();

  public SwitchToShareAction(@Nullable String text, @Nullable Uri[] uris) {
    // Null is stored as a value rather than leaving the key out, which keeps containsKey true for
    // the presence checks in getArguments and equals.
    arguments.put("text", text);
    arguments.put("uris", uris);
  }

  @Override
  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle getArguments() {
    Bundle args = new Bundle();
    if (arguments.containsKey("text")) {
      String text = (String) arguments.get("text");
      args.putString("text", text);
    }
    if (arguments.containsKey("uris")) {
      Uri[] uris = (Uri[]) arguments.get("uris");
      // Uri implements Parcelable, so the array goes into the Bundle directly; a null array is
      // written as a null entry under the key.
      args.putParcelableArray("uris", uris);
    }
    return args;
  }

  @Override
  public int getActionId() {
    return R.id.switch_to_share;
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public String getText() {
    return (String) arguments.get("text");
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public Uri[] getUris() {
    return (Uri[]) arguments.get("uris");
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    SwitchToShareAction that = (SwitchToShareAction) object;
    if (arguments.containsKey("text") != that.arguments.containsKey("text")) {
      return false;
    }
    if (getText() != null ? !getText().equals(that.getText()) : that.getText() != null) {
      return false;
    }
    if (arguments.containsKey("uris") != that.arguments.containsKey("uris")) {
      return false;
    }
    if (getUris() != null ? !getUris().equals(that.getUris()) : that.getUris() != null) {
      return false;
    }
    return getActionId() == that.getActionId();
  }

  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + (getText() != null ? getText().hashCode() : 0);
    // Arrays.hashCode returns 0 for a null array and otherwise combines the element hashes in
    // order.
    result = 31 * result + java.util.Arrays.hashCode(getUris());
    result = 31 * result + getActionId();
    return result;
  }

  @Override
  public String toString() {
    return "SwitchToShare(actionId=" + getActionId() + "){"
        + "text=" + getText()
        + ", uris=" + getUris()
        + "}";
  }
}
