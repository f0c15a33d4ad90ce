/*
 * Navigation directions that carry an optional contact and phone number in a string-keyed map and
 * turn them into a Bundle for the action whose id getActionId returns. This class has no
 * constructor or setter that fills the map, so callers put entries into the public values map
 * before the arguments are read. getArguments writes a default for each missing key, and equals,
 * hashCode and toString read the same keys through the getters.
 */
package com.telvafen.syronor.dialer;

import android.os.Bundle;
import android.os.Parcelable;

import com.telvafen.syronor.contacts.ImmutableContact;

import java.io.Serializable;
import java.util.HashMap;

import androidx.navigation.NavDirections;

public final class AddContactActionArgs implements NavDirections {
  /**
   * Keys are "contact" and "number"; the getters cast whatever they find, so a value of another
   * type throws ClassCastException when read.
   */
  public final HashMap values = new HashMap();

  @Override
  public Bundle getArguments() {
    Bundle __result = new Bundle();
    if (values.containsKey("contact")) {
      ImmutableContact contact = (ImmutableContact) values.get("contact");
      // The class tests give the same answer on every call; a null contact also takes the
      // Parcelable branch and is stored as a null Parcelable.
      if (Parcelable.class.isAssignableFrom(ImmutableContact.class) || contact == null) {
        __result.putParcelable("contact", (Parcelable) Parcelable.class.cast(contact));
      } else if (Serializable.class.isAssignableFrom(ImmutableContact.class)) {
        __result.putSerializable("contact", (Serializable) Serializable.class.cast(contact));
      } else {
        // Reached only when ImmutableContact implements neither interface, in which case every
        // non-null contact fails here.
        throw new UnsupportedOperationException(ImmutableContact.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      // With no contact entry the key is still written to the bundle, holding null.
      __result.putSerializable("contact", null);
    }
    if (values.containsKey("number")) {
      String number = (String) values.get("number");
      __result.putString("number", number);
    } else {
      // A missing number becomes the empty string in the bundle, whereas getNumber would return
      // null for the same map.
      __result.putString("number", "");
    }
    return __result;
  }

  @Override
  public int getActionId() {
    return 2131361878;
  }

  public ImmutableContact getContact() {
    return (ImmutableContact) values.get("contact");
  }

  public String getNumber() {
    return (String) values.get("number");
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object != null && getClass() == object.getClass()) {
      AddContactActionArgs that = (AddContactActionArgs) object;
      // Key presence is compared before each value, so an absent key and a key mapped to null are
      // unequal even though both getters return null.
      if (values.containsKey("contact") != that.values.containsKey("contact")) {
        return false;
      }
      if (getContact() != null ? !getContact().equals(that.getContact()) : that.getContact() != null) {
        return false;
      }
      if (values.containsKey("number") != that.values.containsKey("number")) {
        return false;
      }
      if (getNumber() != null ? !getNumber().equals(that.getNumber()) : that.getNumber() != null) {
        return false;
      }
      return true;
    }
    return false;
  }

  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + (getContact() != null ? getContact().hashCode() : 0);
    result = 31 * result + (getNumber() != null ? getNumber().hashCode() : 0);
    // The fixed action id is folded in last and is the same for every instance, so it only shifts
    // the result.
    result = 31 * result + getActionId();
    return result;
  }

  @Override
  public String toString() {
    return "ActionDialerFragmentToAddContactFragment(actionId=" + getActionId() + "){"
        + "contact=" + getContact()
        + ", number=" + getNumber()
        + "}";
  }
}
