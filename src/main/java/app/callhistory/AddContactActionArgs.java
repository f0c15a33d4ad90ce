/*
 * Carries the optional contact and number for this navigation action in a string-keyed map and
 * turns them into a Bundle when the navigation library asks for arguments. getArguments writes
 * both keys every time, using a null contact and an empty number when an entry is absent, while
 * the getters return null for a missing entry. Equality checks each key's presence and value, and
 * hashCode mixes both values with the action id.
 */
package app.callhistory;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.telvafen.syronor.R;
import com.telvafen.syronor.contacts.ImmutableContact;

import java.io.Serializable;
import java.util.HashMap;

/**
 * From {@link CallHistoryFragment} to {@link AddContactFragment}.
 */
public final class AddContactActionArgs implements NavDirections {
  /**
   * Raw map keyed by "contact" and "number"; the getters cast entries, so a value of another type
   * under either key fails with ClassCastException when read.
   */
  public final HashMap values;

  public AddContactActionArgs() {
    this.values = new HashMap();
  }

  @Override
  @SuppressWarnings("unchecked")
  public Bundle getArguments() {
    Bundle __result = new Bundle();
    if (values.containsKey("contact")) {
      ImmutableContact contact = (ImmutableContact) values.get("contact");
      // The Parcelable test is on the class, not the instance, so a null contact also goes through
      // putParcelable.
      if (Parcelable.class.isAssignableFrom(ImmutableContact.class) || contact == null) {
        __result.putParcelable("contact", (Parcelable) contact);
      } else if (Serializable.class.isAssignableFrom(ImmutableContact.class)) {
        __result.putSerializable("contact", (Serializable) (Object) contact);
      } else {
        throw new UnsupportedOperationException(ImmutableContact.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      // With no contact entry, the key is still written and holds null.
      __result.putSerializable("contact", null);
    }
    if (values.containsKey("number")) {
      String number = (String) values.get("number");
      __result.putString("number", number);
    } else {
      // A missing number becomes "" in the Bundle, while getNumber returns null for the same
      // object.
      __result.putString("number", "");
    }
    return __result;
  }

  @Override
  public int getActionId() {
    return R.id.action_callHistoryFragment_to_addContactFragment;
  }

  @SuppressWarnings("unchecked")
  public ImmutableContact getContact() {
    return (ImmutableContact) values.get("contact");
  }

  @SuppressWarnings("unchecked")
  public String getNumber() {
    return (String) values.get("number");
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    AddContactActionArgs that = (AddContactActionArgs) object;
    // Presence is compared separately from the value because get returns null both for a missing
    // key and for a key mapped to null.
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

  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + (getContact() != null ? getContact().hashCode() : 0);
    result = 31 * result + (getNumber() != null ? getNumber().hashCode() : 0);
    result = 31 * result + getActionId();
    return result;
  }

  @Override
  public String toString() {
    return "ActionCallHistoryFragmentToAddContactFragment(actionId=" + getActionId() + "){"
        + "contact=" + getContact()
        + ", number=" + getNumber()
        + "}";
  }
}
