/*
 * Describes the navigation step from the chat to a chat picker, carrying the messages to forward
 * as its one argument. The constructor always stores the key. getArguments writes it into a Bundle
 * as a Parcelable or a Serializable, depending on what MessagesToForward implements, and
 * getActionId names the action resource.
 */
package app.chat2;

import com.telvafen.syronor.R;
import android.os.Bundle;
import android.os.Parcelable;

import com.telvafen.syronor.chatlist.MessagesToForward;

import java.io.Serializable;
import java.util.HashMap;

import androidx.navigation.NavDirections;

public final class ChatToChatSelectorAction implements NavDirections {
    public final HashMap arguments = new HashMap();

    /**
     * The value is stored unchecked. Null is allowed and later passes through putParcelable as a
     * null entry.
     */
    public ChatToChatSelectorAction(MessagesToForward messages) {
        this.arguments.put("messages", messages);
    }

    public MessagesToForward getMessages() {
        return (MessagesToForward) arguments.get("messages");
    }

    @Override
    public Bundle getArguments() {
        MessagesToForward messagesValue = null;

        Bundle result = new Bundle();
        if (arguments.containsKey("messages")) {
            messagesValue = (MessagesToForward) arguments.get("messages");
            // The class test, not the value, picks the Bundle method. The null case joins the
            // Parcelable branch because Class.cast lets null through.
            if (Parcelable.class.isAssignableFrom(MessagesToForward.class) || messagesValue == null) {
                result.putParcelable("messages", (Parcelable) Parcelable.class.cast(messagesValue));
            } else if (Serializable.class.isAssignableFrom(MessagesToForward.class)) {
                result.putSerializable("messages", (Serializable) Serializable.class.cast(messagesValue));
            } else {
                String className = MessagesToForward.class.getName();
                // Raised only if MessagesToForward implements neither interface, which is a
                // property of the class and so the same on every call.
                throw new UnsupportedOperationException(className + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }

        return result;
    }

    @Override
    public int getActionId() {
        return R.id.action_ChatFragment_to_ChatSelectorFragment;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (object != null && this.getClass() == object.getClass()) {
            ChatToChatSelectorAction that = (ChatToChatSelectorAction) object;
            if (this.arguments.containsKey("messages") != that.arguments.containsKey("messages")) {
                return false;
            } else {
                // Null-safe equality. The action id is not compared because the getClass test
                // already fixes it.
                return this.getMessages() != null ? this.getMessages().equals(that.getMessages()) : that.getMessages() == null;
            }
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        int result = 1;
        result = 31 * result + (this.getMessages() != null ? this.getMessages().hashCode() : 0);
        result = 31 * result + this.getActionId();
        return result;
    }

    @Override
    public String toString() {
        return "ActionChatFragmentToChatSelectorFragment(actionId=" + this.getActionId() + "){messages=" + this.getMessages() + "}";
    }
}
