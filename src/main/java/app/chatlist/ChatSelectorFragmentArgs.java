/*
 * Holds the chat selector screen's navigation arguments: one required, non-null MessagesToForward
 * stored in the arguments map under "messages". fromBundle checks and reads the bundle, so an
 * instance it returns starts with a non-null value there. getMessages reads that entry back, and
 * equals, hashCode and toString are all built on it.
 */
package app.chatlist;

import android.os.Bundle;
import android.os.Parcelable;

import com.telvafen.syronor.chatlist.MessagesToForward;

import java.io.Serializable;
import java.util.HashMap;

import app.dispatch.MiscUtilsKt;

import androidx.navigation.NavArgs;

public final class ChatSelectorFragmentArgs implements NavArgs {
    public final HashMap arguments = new HashMap();

    public static ChatSelectorFragmentArgs fromBundle(Bundle bundle) {
        ChatSelectorFragmentArgs chatSelectorFragmentArgs = new ChatSelectorFragmentArgs();
        // A bundle that fails the key check is rejected before anything is read from it.
        if (!MiscUtilsKt.hasBundleKey(bundle, "messages", ChatSelectorFragmentArgs.class)) {
            throw new IllegalArgumentException("Required argument \"messages\" is missing and does not have an android:defaultValue");
        }
        // Both classes in this test are fixed, so every call gives the same result; if
        // MessagesToForward were neither Parcelable nor Serializable, every call would fall
        // through to the UnsupportedOperationException below.
        if (Parcelable.class.isAssignableFrom(MessagesToForward.class) || Serializable.class.isAssignableFrom(MessagesToForward.class)) {
            // Bundle.get returns an untyped value, so a value of another type fails here with
            // ClassCastException.
            MessagesToForward messagesToForward = (MessagesToForward) bundle.get("messages");
            if (messagesToForward == null) {
                throw new IllegalArgumentException("Argument \"messages\" is marked as non-null but was passed a null value.");
            }
            chatSelectorFragmentArgs.arguments.put("messages", messagesToForward);
            return chatSelectorFragmentArgs;
        }
        throw new UnsupportedOperationException(MessagesToForward.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
    }

    public MessagesToForward getMessages() {
        return (MessagesToForward) this.arguments.get("messages");
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        ChatSelectorFragmentArgs chatSelectorFragmentArgs = (ChatSelectorFragmentArgs) obj;
        // Two instances differ when only one holds the key, even if the other's getMessages would
        // also return null.
        if (this.arguments.containsKey("messages") != chatSelectorFragmentArgs.arguments.containsKey("messages")) {
            return false;
        }
        return getMessages() == null ? chatSelectorFragmentArgs.getMessages() == null : getMessages().equals(chatSelectorFragmentArgs.getMessages());
    }

    public int hashCode() {
        // The seed is 31, so a missing or null value hashes to 31 and a value with hash h gives 31
        // + h.
        return 31 + (getMessages() != null ? getMessages().hashCode() : 0);
    }

    public String toString() {
        return "ChatSelectorFragmentArgs{messages=" + getMessages() + "}";
    }
}
