/*
 * Describes the navigation step from the chat to the add-contact screen, with two optional
 * arguments: a contact and a number string. Of its own methods, only setNumber writes to the map,
 * so a new action starts with an empty map. getArguments fills in a default for each absent key, a
 * null contact and an empty number, so the Bundle always has both keys.
 */
package app.chat2;

import com.telvafen.syronor.R;
import android.os.Bundle;
import android.os.Parcelable;

import com.telvafen.syronor.contacts.ImmutableContact;

import java.io.Serializable;
import java.util.HashMap;

import androidx.navigation.NavDirections;

public final class ChatToAddContactAction implements NavDirections {
    /**
     * Public and mutable. Whether a key is present here decides both what getArguments sends and
     * how equals compares.
     */
    public final HashMap arguments = new HashMap();

    public ImmutableContact getContact() {
        return (ImmutableContact) arguments.get("contact");
    }

    public String getNumber() {
        return (String) arguments.get("number");
    }

    /** Sets the number to add; returns this action for chaining. */
    @SuppressWarnings("unchecked")
    public ChatToAddContactAction setNumber(String number) {
        // A null number is stored as a present key, so getArguments then puts null rather than the
        // empty default.
        arguments.put("number", number);
        return this;
    }

    @Override
    public Bundle getArguments() {
        ImmutableContact contactValue = null;
        String numberValue = null;

        Bundle result = new Bundle();
        if (arguments.containsKey("contact")) {
            contactValue = (ImmutableContact) arguments.get("contact");
            if (Parcelable.class.isAssignableFrom(ImmutableContact.class) || contactValue == null) {
                result.putParcelable("contact", (Parcelable) Parcelable.class.cast(contactValue));
            } else if (Serializable.class.isAssignableFrom(ImmutableContact.class)) {
                result.putSerializable("contact", (Serializable) Serializable.class.cast(contactValue));
            } else {
                String className = ImmutableContact.class.getName();
                throw new UnsupportedOperationException(className + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            // An absent contact is written as an explicit null entry, so the receiving side finds
            // the key with no value.
            result.putSerializable("contact", null);
        }

        if (arguments.containsKey("number")) {
            numberValue = (String) arguments.get("number");
            result.putString("number", numberValue);
        } else {
            // An unset number is sent as the empty string, whereas a number set to null stays
            // null.
            result.putString("number", "");
        }

        return result;
    }

    @Override
    public int getActionId() {
        return R.id.action_ChatFragment_to_AddContactFragment;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (object != null && this.getClass() == object.getClass()) {
            ChatToAddContactAction that = (ChatToAddContactAction) object;
            if (this.arguments.containsKey("contact") != that.arguments.containsKey("contact")) {
                return false;
            } else if (this.getContact() != null ? !this.getContact().equals(that.getContact()) : that.getContact() != null) {
                return false;
            } else if (this.arguments.containsKey("number") != that.arguments.containsKey("number")) {
                return false;
            } else {
                return this.getNumber() != null ? this.getNumber().equals(that.getNumber()) : that.getNumber() == null;
            }
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        int result = 1;
        result = 31 * result + (this.getContact() != null ? this.getContact().hashCode() : 0);
        // Unset and null numbers both add 0, so they hash alike even though equals tells them
        // apart.
        result = 31 * result + (this.getNumber() != null ? this.getNumber().hashCode() : 0);
        result = 31 * result + this.getActionId();
        return result;
    }

    @Override
    public String toString() {
        return "ActionChatFragmentToAddContactFragment(actionId=" + this.getActionId() + "){contact=" + this.getContact() + ", number=" + this.getNumber() + "}";
    }
}
