/*
 * Describes the navigation step from the participants list to a contact's badge screen, carrying a
 * contact and a temporary-contact type. The constructor stores both without null checks, so either
 * may be null. getArguments writes each into a Bundle as a Parcelable or a Serializable, chosen by
 * testing the declared class at run time. getActionId supplies the action resource.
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

public final class ChatParticipantsToContactBadgeAction implements NavDirections {
    public final HashMap arguments = new HashMap();

    /**
     * Both keys are always put, even for null values, so equals and getArguments always find them
     * present.
     */
    public ChatParticipantsToContactBadgeAction(ImmutableContact contact, TemporaryContactType temporaryType) {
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
            // A null value takes this branch whatever the class implements, since Class.cast
            // accepts null and putParcelable stores a null entry under the key.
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
            // Same choice as for the contact: a null type goes through putParcelable.
            if (Parcelable.class.isAssignableFrom(TemporaryContactType.class) || temporaryTypeValue == null) {
                result.putParcelable("temporaryType", (Parcelable) Parcelable.class.cast(temporaryTypeValue));
            } else if (Serializable.class.isAssignableFrom(TemporaryContactType.class)) {
                result.putSerializable("temporaryType", (Serializable) Serializable.class.cast(temporaryTypeValue));
            } else {
                String className = TemporaryContactType.class.getName();
                throw new UnsupportedOperationException(className + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }

        return result;
    }

    @Override
    public int getActionId() {
        return R.id.action_ChatParticipantsFragment_to_ContactBadgeFragment;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (object != null && this.getClass() == object.getClass()) {
            ChatParticipantsToContactBadgeAction that = (ChatParticipantsToContactBadgeAction) object;
            if (this.arguments.containsKey("contact") != that.arguments.containsKey("contact")) {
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
        // A null argument adds 0. With both null the result is 31*(31*1+0)+0 = 961, then 961*31
        // plus the action id.
        result = 31 * result + (this.getContact() != null ? this.getContact().hashCode() : 0);
        result = 31 * result + (this.getTemporaryType() != null ? this.getTemporaryType().hashCode() : 0);
        result = 31 * result + this.getActionId();
        return result;
    }

    @Override
    public String toString() {
        return "ActionChatParticipantsFragmentToContactBadgeFragment(actionId=" + this.getActionId() + "){contact=" + this.getContact() + ", temporaryType=" + this.getTemporaryType() + "}";
    }
}
