/*
 * Describes one navigation action as a NavDirections value that carries a required contact and a
 * temporaryType, which the constructor always stores as null. Both live in a string-keyed map that
 * the getters read. getArguments copies them into a Bundle, and equals, hashCode and toString go
 * through the getters, so two directions with equal arguments compare equal and hash alike.
 */
package app.contacts2;

import android.os.Bundle;
import android.os.Parcelable;

import app.callflow.FragmentHelpers;

import com.telvafen.syronor.contacts.ImmutableContact;
import com.telvafen.syronor.contacts.TemporaryContactType;

import java.io.Serializable;
import java.util.HashMap;

import androidx.navigation.NavDirections;

public final class ActionContactsToContactBadge implements NavDirections {
    public final HashMap arguments;

    /**
     * Rejects a null contact with IllegalArgumentException before anything is stored, so every
     * instance built here carries a non-null contact.
     */
    public ActionContactsToContactBadge(ImmutableContact contact) {
        super();
        this.arguments = new HashMap();
        if(contact == null) {
            throw new IllegalArgumentException("Argument \"contact\" is marked as non-null but was passed a null value.");
        }

        this.arguments.put("contact", contact);
        // Stored explicitly as null rather than left out, so containsKey reports the key and
        // getArguments writes a temporaryType entry.
        this.arguments.put("temporaryType", null);
    }

    @Override
    public final boolean equals(Object other) {
        if(this == other) {
            return true;
        }

        if(other != null && this.getClass() == other.getClass()) {
            ActionContactsToContactBadge that = (ActionContactsToContactBadge)other;
            // Key presence is checked before the values, so a key mapped to null differs from an
            // absent key even though both getters return null.
            if(this.arguments.containsKey("contact") != that.arguments.containsKey("contact")) {
                return false;
            }

            if(this.getContact() != null ? !this.getContact().equals(that.getContact()) : that.getContact() != null) {
                return false;
            }

            if(this.arguments.containsKey("temporaryType") != that.arguments.containsKey("temporaryType")) {
                return false;
            }

            if(this.getTemporaryType() != null ? !this.getTemporaryType().equals(that.getTemporaryType()) : that.getTemporaryType() != null) {
                return false;
            }

            return true;
        }

        return false;
    }

    @Override
    public final int getActionId() {
        return 2131361874;
    }

    public final ImmutableContact getContact() {
        return (ImmutableContact)this.arguments.get("contact");
    }

    public final TemporaryContactType getTemporaryType() {
        return (TemporaryContactType)this.arguments.get("temporaryType");
    }

    @Override
    public final int hashCode() {
        int typeHash = 0;
        // Example: a contact whose hash is 10 gives 41 here, and 1271 becomes combineHash's first
        // argument; a null temporaryType contributes 0.
        int contactHash = ((this.getContact() != null) ? this.getContact().hashCode() : 0) + 0x1F;
        if(this.getTemporaryType() != null) {
            typeHash = this.getTemporaryType().hashCode();
        }

        return FragmentHelpers.combineHash(contactHash * 0x1F, typeHash, 31, 2131361874);
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        if(this.arguments.containsKey("contact")) {
            ImmutableContact contact = (ImmutableContact)this.arguments.get("contact");
            // ImmutableContact's own interfaces decide the branch: Parcelable comes first,
            // otherwise Serializable, and a class implementing neither throws
            // UnsupportedOperationException for a non-null contact.
            if(Parcelable.class.isAssignableFrom(ImmutableContact.class) || contact == null) {
                bundle.putParcelable("contact", (Parcelable)Parcelable.class.cast(contact));
            }
            else {
                if(!Serializable.class.isAssignableFrom(ImmutableContact.class)) {
                    throw new UnsupportedOperationException(ImmutableContact.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }

                bundle.putSerializable("contact", (Serializable)Serializable.class.cast(contact));
            }
        }

        // A missing key is skipped here rather than given a default; with the constructor's
        // entries, both keys are always written.
        if(this.arguments.containsKey("temporaryType")) {
            TemporaryContactType temporaryType = (TemporaryContactType)this.arguments.get("temporaryType");
            // The temporaryType stored by the constructor is null, which takes this Parcelable
            // branch because the null check short-circuits.
            if(Parcelable.class.isAssignableFrom(TemporaryContactType.class) || temporaryType == null) {
                bundle.putParcelable("temporaryType", (Parcelable)Parcelable.class.cast(temporaryType));
            }
            else {
                if(!Serializable.class.isAssignableFrom(TemporaryContactType.class)) {
                    throw new UnsupportedOperationException(TemporaryContactType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }

                bundle.putSerializable("temporaryType", (Serializable)Serializable.class.cast(temporaryType));
            }
        }

        return bundle;
    }

    @Override
    public final String toString() {
        return "ActionContactsFragmentToContactBadgeFragment(actionId=2131361874){contact=" + this.getContact() + ", temporaryType=" + this.getTemporaryType() + "}";
    }
}
