/*
 * Describes the navigation step from the chat to a contact's badge screen, with a contact and a
 * temporary-contact type as arguments. The constructor stores both without null checks.
 * getArguments writes each into a Bundle through putParcelable or putSerializable, picked by
 * whether the declared class implements Parcelable. getActionId gives the action resource, and
 * equals and hashCode cover both arguments null-safely.
 */
package app.chat2;

import com.telvafen.syronor.R;
import android.os.Bundle;
import android.os.Parcelable;

import com.telvafen.syronor.contacts.ImmutableContact;
import com.telvafen.syronor.contacts.TemporaryContactType;

import java.io.Serializable;
import java.util.HashMap;

import androidx.navigation.NavDirections;

public final class ChatToContactBadgeAction implements NavDirections {
    public final HashMap arguments = new HashMap();

    /**
     * Each key is put even when its value is null, so the containsKey tests later in the class
     * always find it.
     */
    public ChatToContactBadgeAction(ImmutableContact contact, TemporaryContactType temporaryType) {
        this.arguments.put("contact", contact);
        this.arguments.put("temporaryType", temporaryType);
    }

    public ImmutableContact getContact() {
        return (ImmutableContact) arguments.get("contact");
    }

    public TemporaryContactType getTemporaryType() {
        return (TemporaryContactType) arguments.get("temporaryType");
    }

    @Override
    public Bundle getArguments() {
        Bundle result = new Bundle();
        if (arguments.containsKey("contact")) {
            ImmutableContact contactValue = (ImmutableContact) arguments.get("contact");
            // Class.cast on null returns null, so a missing contact is stored through
            // putParcelable whatever ImmutableContact implements.
            if (Parcelable.class.isAssignableFrom(ImmutableContact.class) || contactValue == null) {
                result.putParcelable("contact", (Parcelable) Parcelable.class.cast(contactValue));
            } else if (Serializable.class.isAssignableFrom(ImmutableContact.class)) {
                result.putSerializable("contact", (Serializable) Serializable.class.cast(contactValue));
            } else {
                String className = ImmutableContact.class.getName();
                throw new UnsupportedOperationException(className + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }

        if (arguments.containsKey("temporaryType")) {
            TemporaryContactType temporaryTypeValue = (TemporaryContactType) arguments.get("temporaryType");
            // The type follows the same rule: a Parcelable class or a null value goes through
            // putParcelable, and a Serializable-only class goes through putSerializable.
            if (Parcelable.class.isAssignableFrom(TemporaryContactType.class) || temporaryTypeValue == null) {
                result.putParcelable("temporaryType", (Parcelable) Parcelable.class.cast(temporaryTypeValue));
            } else if (Serializable.class.isAssignableFrom(TemporaryContactType.class)) {
                result.putSerializable("temporaryType", (Serializable) Serializable.class.cast(temporaryTypeValue));
            } else {
                String className = TemporaryContactType.class.getName();
                // The exception depends on the class, not the value, so if it is thrown it is
                // thrown on every call with a non-null type.
                throw new UnsupportedOperationException(className + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }

        return result;
    }

    @Override
    public int getActionId() {
        return R.id.action_ChatFragment_to_ContactBadgeFragment;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (object != null && this.getClass() == object.getClass()) {
            ChatToContactBadgeAction that = (ChatToContactBadgeAction) object;
            if (this.arguments.containsKey("contact") != that.arguments.containsKey("contact")) {
                // A null contact equals only another null contact.
                return false;
            } else if (this.getContact() != null ? !this.getContact().equals(that.getContact()) : that.getContact() != null) {
                return false;
            } else if (this.arguments.containsKey("temporaryType") != that.arguments.containsKey("temporaryType")) {
                return false;
            } else {
                return this.getTemporaryType() != null ? this.getTemporaryType().equals(that.getTemporaryType()) : that.getTemporaryType() == null;
            }
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        int result = 1;
        result = 31 * result + (this.getContact() != null ? this.getContact().hashCode() : 0);
        // Example: a contact hash of 10 and a null type give 31+10 = 41, then 41*31+0 = 1271, then
        // 1271*31 plus the action id.
        result = 31 * result + (this.getTemporaryType() != null ? this.getTemporaryType().hashCode() : 0);
        result = 31 * result + this.getActionId();
        return result;
    }

    @Override
    public String toString() {
        return "ActionChatFragmentToContactBadgeFragment(actionId=" + this.getActionId() + "){contact=" + this.getContact() + ", temporaryType=" + this.getTemporaryType() + "}";
    }
}
