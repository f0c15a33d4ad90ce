/*
 * Describes one navigation action as a NavDirections value whose two optional arguments, a contact
 * and a number, sit in a string-keyed map that starts empty. The getters read that map and return
 * null for an absent key. getArguments turns the map into a Bundle and fills in defaults. equals,
 * hashCode and toString all go through the same getters, so two directions with equal arguments
 * compare equal and hash alike.
 */
package app.contacts2;

import android.os.Bundle;
import android.os.Parcelable;

import app.callflow.FragmentHelpers;

import com.telvafen.syronor.contacts.ImmutableContact;

import java.io.Serializable;
import java.util.HashMap;

import androidx.navigation.NavDirections;

public final class ActionContactsToAddContact implements NavDirections {
    /**
     * Only the keys "contact" and "number" are used here; a key may be present with a null value,
     * and equals treats that differently from an absent key.
     */
    public final HashMap arguments;

    public ActionContactsToAddContact() {
        this.arguments = new HashMap();
    }

    @Override
    public final boolean equals(Object other) {
        if(this == other) {
            return true;
        }

        if(other != null && this.getClass() == other.getClass()) {
            ActionContactsToAddContact that = (ActionContactsToAddContact)other;
            // Key presence is compared before the values, so an explicit null entry and a missing
            // entry are not equal even though both getters return null.
            if(this.arguments.containsKey("contact") != that.arguments.containsKey("contact")) {
                return false;
            }

            if(this.getContact() != null ? !this.getContact().equals(that.getContact()) : that.getContact() != null) {
                return false;
            }

            if(this.arguments.containsKey("number") != that.arguments.containsKey("number")) {
                return false;
            }

            if(this.getNumber() != null ? !this.getNumber().equals(that.getNumber()) : that.getNumber() != null) {
                return false;
            }

            return true;
        }

        return false;
    }

    @Override
    public final int getActionId() {
        return 2131361873;
    }

    public final ImmutableContact getContact() {
        return (ImmutableContact)this.arguments.get("contact");
    }

    public final String getNumber() {
        return (String)this.arguments.get("number");
    }

    @Override
    public final int hashCode() {
        int numberHash = 0;
        // With no contact this is 0 + 31 = 31, so combineHash receives 961 as its first argument;
        // a null number contributes 0.
        int contactHash = ((this.getContact() != null) ? this.getContact().hashCode() : 0) + 0x1F;
        if(this.getNumber() != null) {
            numberHash = this.getNumber().hashCode();
        }

        return FragmentHelpers.combineHash(contactHash * 0x1F, numberHash, 31, 2131361873);
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        if(this.arguments.containsKey("contact")) {
            ImmutableContact contact = (ImmutableContact)this.arguments.get("contact");
            // A null contact always takes the Parcelable branch because the null check
            // short-circuits; a non-null one is parcelled or serialized depending on which
            // interface ImmutableContact implements.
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
        else {
            // An absent key still writes an entry (null contact here, an empty number below), so
            // the resulting Bundle always holds both keys.
            bundle.putSerializable("contact", null);
        }

        if(this.arguments.containsKey("number")) {
            bundle.putString("number", (String)this.arguments.get("number"));
        }
        else {
            bundle.putString("number", "");
        }

        return bundle;
    }

    @Override
    public final String toString() {
        return "ActionContactsFragmentToAddContactFragment(actionId=2131361873){contact=" + this.getContact() + ", number=" + this.getNumber() + "}";
    }
}
