/*
 * Navigation directions that carry one isDualAction flag, set at construction, into the Bundle for
 * the contacts search action. The flag is kept as a boxed map entry, and getArguments, the getter,
 * equals, hashCode and toString all read that entry.
 */
package com.telvafen.syronor.dialer;

import android.os.Bundle;

import java.util.HashMap;

import androidx.navigation.NavDirections;

public final class ContactsSearchActionArgs implements NavDirections {
  public final HashMap values = new HashMap();

  /**
   * The constructor always sets the key, so the getter's unboxing meets null only if the entry is
   * removed from or replaced in the public map.
   */
  public ContactsSearchActionArgs(boolean isDualAction) {
    this.values.put("isDualAction", isDualAction);
  }

  @Override
  public Bundle getArguments() {
    Bundle __result = new Bundle();
    // Unlike the other argument classes, this writes nothing for a missing key, so the bundle then
    // has no isDualAction entry.
    if (values.containsKey("isDualAction")) {
      boolean isDualAction = (boolean) values.get("isDualAction");
      __result.putBoolean("isDualAction", isDualAction);
    }
    return __result;
  }

  @Override
  public int getActionId() {
    return 2131361879;
  }

  public boolean isDualAction() {
    return (boolean) values.get("isDualAction");
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object != null && getClass() == object.getClass()) {
      ContactsSearchActionArgs that = (ContactsSearchActionArgs) object;
      if (values.containsKey("isDualAction") != that.values.containsKey("isDualAction")) {
        return false;
      }
      // Both values unbox here, so a removed entry on either side throws NullPointerException
      // instead of returning false.
      if (isDualAction() != that.isDualAction()) {
        return false;
      }
      return true;
    }
    return false;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Example: true gives 31 * 1 + 1 = 32 before the action id is folded in, and false gives 31.
    result = 31 * result + (isDualAction() ? 1 : 0);
    result = 31 * result + getActionId();
    return result;
  }

  @Override
  public String toString() {
    return "ActionDialerFragmentToContactsSearchFragment(actionId=" + getActionId() + "){"
        + "isDualAction=" + isDualAction()
        + "}";
  }
}
