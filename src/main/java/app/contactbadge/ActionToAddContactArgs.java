/*
 * Navigation directions for the add-contact action, holding an optional contact and number in a
 * map and turning them into a Bundle. getArguments always writes both keys, filling absent values
 * with null and an empty string. equals, hashCode and toString read the same map through the
 * getters.
 */
package app.contactbadge;

import app.callflow.FragmentHelpers;

import android.os.Bundle;
import android.os.Parcelable;

import com.telvafen.syronor.contacts.ImmutableContact;

import java.io.Serializable;
import java.util.HashMap;

import androidx.navigation.NavDirections;

public final class ActionToAddContactArgs implements NavDirections {

    /**
     * Keys are "contact" and "number"; nothing in this class puts them, so callers fill the map
     * before navigating.
     */
    public final HashMap values = new HashMap();

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (this.values.containsKey("contact")) {
            ImmutableContact contact = (ImmutableContact) this.values.get("contact");
            // A null contact takes the Parcelable branch whatever the type implements, so putting
            // a null contact never throws here.
            if ((Parcelable.class.isAssignableFrom(ImmutableContact.class)) || contact == null) {
                bundle.putParcelable("contact", (Parcelable) Parcelable.class.cast(contact));
            } else if (Serializable.class.isAssignableFrom(ImmutableContact.class)) {
                bundle.putSerializable("contact", (Serializable) Serializable.class.cast(contact));
            } else {
                throw new UnsupportedOperationException(ImmutableContact.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            // With no contact key, the bundle still carries "contact" mapped to null, so the key
            // is present on the receiving side.
            bundle.putSerializable("contact", (Serializable) null);
        }
        if (this.values.containsKey("number")) {
            bundle.putString("number", (String) this.values.get("number"));
        } else {
            // An absent number becomes "" in the bundle, while getNumber on the same instance
            // still returns null.
            bundle.putString("number", "");
        }
        return bundle;
    }

    @Override
    public final int getActionId() {
        // The fixed id of the navigation action these arguments travel with, also folded into
        // hashCode.
        return 2131361872;
    }

    public final ImmutableContact getContact() {
        return (ImmutableContact) this.values.get("contact");
    }

    public final String getNumber() {
        return (String) this.values.get("number");
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && ActionToAddContactArgs.class == obj.getClass()) {
            ActionToAddContactArgs actionToAddContactArgs = (ActionToAddContactArgs) obj;
            // Key presence is compared before values, so a missing key and a key mapped to null
            // are unequal even though both getters return null.
            if (this.values.containsKey("contact") != actionToAddContactArgs.values.containsKey("contact")) {
                return false;
            }
            if (getContact() == null ? actionToAddContactArgs.getContact() != null : !getContact().equals(actionToAddContactArgs.getContact())) {
                return false;
            }
            if (this.values.containsKey("number") != actionToAddContactArgs.values.containsKey("number")) {
                return false;
            }
            if (getNumber() == null ? actionToAddContactArgs.getNumber() != null : !getNumber().equals(actionToAddContactArgs.getNumber())) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int i = 0;
        // Example: no contact gives (0 + 31) * 31 = 961, which combineHash then merges with the
        // number's hash (0 when null) and the action id.
        int hashCode = ((getContact() != null ? getContact().hashCode() : 0) + 31) * 31;
        if (getNumber() != null) {
            i = getNumber().hashCode();
        }
        return FragmentHelpers.combineHash(hashCode, i, 31, 2131361872);
    }

    @Override
    public final String toString() {
        return "ActionContactBadgeFragmentToAddContactFragment(actionId=" + getActionId() + ")" + "{" + "contact=" + getContact() + ", " + "number=" + getNumber() + "}";
    }
}
