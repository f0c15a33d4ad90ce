/*
 * Reads the contact badge screen's arguments from a Bundle into a map and exposes them through
 * typed getters. fromBundle is the only shown path that fills the map: it requires a non-null
 * contact and a present temporaryType key, throwing IllegalArgumentException on either failure.
 * equals, hashCode and toString compare and print the same two entries.
 */
package app.contactbadge;

import android.os.Bundle;
import android.os.Parcelable;

import com.telvafen.syronor.contacts.ImmutableContact;
import com.telvafen.syronor.contacts.TemporaryContactType;

import java.io.Serializable;
import java.util.HashMap;

import app.dispatch.MiscUtilsKt;

import androidx.navigation.NavArgs;

public final class ContactBadgeFragmentArgs implements NavArgs {

    public final HashMap values;

    public static ContactBadgeFragmentArgs fromBundle(Bundle bundle) {
        ContactBadgeFragmentArgs contactBadgeFragmentArgs = new ContactBadgeFragmentArgs();
        // Checks run in order: contact key, the contact type's serializability, a non-null
        // contact, then the temporaryType key; the first failure throws and skips the rest.
        if (MiscUtilsKt.hasBundleKey(bundle,"contact", ContactBadgeFragmentArgs.class)) {
            if ((!Parcelable.class.isAssignableFrom(ImmutableContact.class)) && (!Serializable.class.isAssignableFrom(ImmutableContact.class))) {
                throw new UnsupportedOperationException(ImmutableContact.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
            ImmutableContact contact = (ImmutableContact) bundle.get("contact");
            if (contact == null) {
                // Only the contact is null-checked; a temporaryType key mapped to null is accepted
                // and stored as null.
                throw new IllegalArgumentException("Argument \"contact\" is marked as non-null but was passed a null value.");
            }
            contactBadgeFragmentArgs.values.put("contact", contact);
            if (bundle.containsKey("temporaryType")) {
                if ((!Parcelable.class.isAssignableFrom(TemporaryContactType.class)) && (!Serializable.class.isAssignableFrom(TemporaryContactType.class))) {
                    throw new UnsupportedOperationException(TemporaryContactType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
                // The args are returned only after both arguments are stored; getTemporaryType,
                // and getType through it, can still return null.
                contactBadgeFragmentArgs.values.put("temporaryType", (TemporaryContactType) bundle.get("temporaryType"));
                return contactBadgeFragmentArgs;
            }
            throw new IllegalArgumentException("Required argument \"temporaryType\" is missing and does not have an android:defaultValue");
        }
        throw new IllegalArgumentException("Required argument \"contact\" is missing and does not have an android:defaultValue");
    }

    public ContactBadgeFragmentArgs() {
        // Starts empty, so a directly constructed instance returns null from every getter until
        // the map is filled.
        this.values = new HashMap();
    }

    public final ImmutableContact getContact() {
        return (ImmutableContact) this.values.get("contact");
    }

    public final TemporaryContactType getTemporaryType() {
        return (TemporaryContactType) this.values.get("temporaryType");
    }

    /** The temporary contact type, under the name the badge's update step reads. */
    public final TemporaryContactType getType() {
        return getTemporaryType();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && ContactBadgeFragmentArgs.class == obj.getClass()) {
            ContactBadgeFragmentArgs contactBadgeFragmentArgs = (ContactBadgeFragmentArgs) obj;
            if (this.values.containsKey("contact") != contactBadgeFragmentArgs.values.containsKey("contact")) {
                return false;
            }
            if (getContact() == null ? contactBadgeFragmentArgs.getContact() != null : !getContact().equals(contactBadgeFragmentArgs.getContact())) {
                return false;
            }
            // Presence is checked before the value, so an instance without a temporaryType key
            // differs from one holding it as null.
            if (this.values.containsKey("temporaryType") != contactBadgeFragmentArgs.values.containsKey("temporaryType")) {
                return false;
            }
            if (getTemporaryType() == null ? contactBadgeFragmentArgs.getTemporaryType() != null : !getTemporaryType().equals(contactBadgeFragmentArgs.getTemporaryType())) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int i = 0;
        // The two parts are simply added here. Example: a null contact and a null type give (0 +
        // 31) * 31 + 0 = 961.
        int hashCode = ((getContact() != null ? getContact().hashCode() : 0) + 31) * 31;
        if (getTemporaryType() != null) {
            i = getTemporaryType().hashCode();
        }
        return hashCode + i;
    }

    @Override
    public final String toString() {
        return "ContactBadgeFragmentArgs" + "{" + "contact=" + getContact() + ", " + "temporaryType=" + getTemporaryType() + "}";
    }
}
