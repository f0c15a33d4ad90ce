/*
 * Describes the navigation step that opens the SMS number dialog, carrying a required number, an
 * optional display name and a laxValidation flag. The constructor checks only number for null and
 * stores all three keys, so getArguments copies each into the Bundle under its own name unless the
 * public map was changed. equals, hashCode and toString read the values back through the typed
 * getters and add the action id.
 */
package app.navigation;

import com.telvafen.syronor.R;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;

import androidx.navigation.NavDirections;

public final class SwitchToSmsNumberDialogAction implements NavDirections {
  public final HashMap arguments = new HashMap();

  public SwitchToSmsNumberDialogAction(@NonNull String number, @Nullable String name, boolean laxValidation) {
    if (number == null) {
      throw new IllegalArgumentException("Argument \"number\" is marked as non-null but was passed a null value.");
    }
    arguments.put("number", number);
    // A null name is still stored, keeping the key present so getArguments writes a null string
    // for it.
    arguments.put("name", name);
    // The primitive flag is boxed to Boolean for the map and unboxed again in getLaxValidation and
    // getArguments.
    arguments.put("laxValidation", laxValidation);
  }

  @Override
  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle getArguments() {
    Bundle args = new Bundle();
    if (arguments.containsKey("number")) {
      String number = (String) arguments.get("number");
      args.putString("number", number);
    }
    if (arguments.containsKey("name")) {
      String name = (String) arguments.get("name");
      args.putString("name", name);
    }
    if (arguments.containsKey("laxValidation")) {
      boolean laxValidation = (boolean) arguments.get("laxValidation");
      args.putBoolean("laxValidation", laxValidation);
    }
    return args;
  }

  @Override
  public int getActionId() {
    return R.id.switch_to_smsNumberDialog;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getNumber() {
    return (String) arguments.get("number");
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public String getName() {
    return (String) arguments.get("name");
  }

  @SuppressWarnings("unchecked")
  public boolean getLaxValidation() {
    // Unboxing needs the key to be present; after a removal from the map this throws
    // NullPointerException instead of returning false.
    return (boolean) arguments.get("laxValidation");
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    SwitchToSmsNumberDialogAction that = (SwitchToSmsNumberDialogAction) object;
    if (arguments.containsKey("number") != that.arguments.containsKey("number")) {
      return false;
    }
    if (getNumber() != null ? !getNumber().equals(that.getNumber()) : that.getNumber() != null) {
      return false;
    }
    if (arguments.containsKey("name") != that.arguments.containsKey("name")) {
      return false;
    }
    if (getName() != null ? !getName().equals(that.getName()) : that.getName() != null) {
      return false;
    }
    if (arguments.containsKey("laxValidation") != that.arguments.containsKey("laxValidation")) {
      return false;
    }
    return getLaxValidation() == that.getLaxValidation() && getActionId() == that.getActionId();
  }

  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + (getNumber() != null ? getNumber().hashCode() : 0);
    result = 31 * result + (getName() != null ? getName().hashCode() : 0);
    // A true flag adds 1 and false adds 0: with number hash h, name null and flag true, the value
    // before the action id step is ((31+h)*31+0)*31+1.
    result = 31 * result + (getLaxValidation() ? 1 : 0);
    result = 31 * result + getActionId();
    return result;
  }

  @Override
  public String toString() {
    return "SwitchToSmsNumberDialog(actionId=" + getActionId() + "){"
        + "number=" + getNumber()
        + ", name=" + getName()
        + ", laxValidation=" + getLaxValidation()
        + "}";
  }
}
