/*
 * Turns a navigation Bundle into the arguments of the add-participants screen, held in a raw
 * key-to-value map and read back through typed getters. fromBundle is the only method here that
 * fills the map. It demands a conversation id and a non-null string array of contacts to exclude,
 * and throws IllegalArgumentException otherwise, so an instance it returns always has both keys.
 * equals and hashCode treat the array by its elements.
 */
package app.chat2;

import android.os.Bundle;

import java.util.Arrays;
import java.util.HashMap;

import androidx.navigation.NavArgs;
import app.dispatch.MiscUtilsKt;

public final class AddChatParticipantsFragmentArgs implements NavArgs {
    /**
     * Keyed by the same strings used in the Bundle, and the getters unbox and cast from it. An
     * instance from the no-argument constructor has an empty map, so getConversationId on it
     * throws NullPointerException.
     */
    public final HashMap arguments = new HashMap();

    public AddChatParticipantsFragmentArgs() {
    }

    public static AddChatParticipantsFragmentArgs fromBundle(Bundle bundle) {
        String[] excludeContacts = null;

        AddChatParticipantsFragmentArgs __result = new AddChatParticipantsFragmentArgs();
        // conversationId is checked first, so a bundle missing both keys reports this one.
        if (MiscUtilsKt.hasBundleKey(bundle, "conversationId", AddChatParticipantsFragmentArgs.class)) {
            int conversationId = bundle.getInt("conversationId");
            __result.arguments.put("conversationId", conversationId);
        } else {
            throw new IllegalArgumentException("Required argument \"conversationId\" is missing and does not have an android:defaultValue");
        }

        // Presence alone is not enough: a key mapped to null is rejected below.
        if (bundle.containsKey("excludeContacts")) {
            excludeContacts = bundle.getStringArray("excludeContacts");
            if (excludeContacts == null) {
                throw new IllegalArgumentException("Argument \"excludeContacts\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("excludeContacts", excludeContacts);
        } else {
            throw new IllegalArgumentException("Required argument \"excludeContacts\" is missing and does not have an android:defaultValue");
        }

        return __result;
    }

    public int getConversationId() {
        return (int) arguments.get("conversationId");
    }

    public String[] getExcludeContacts() {
        return (String[]) arguments.get("excludeContacts");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (object != null && this.getClass() == object.getClass()) {
            AddChatParticipantsFragmentArgs that = (AddChatParticipantsFragmentArgs) object;
            if (this.arguments.containsKey("conversationId") != that.arguments.containsKey("conversationId")) {
                return false;
            } else if (this.getConversationId() != that.getConversationId()) {
                return false;
            } else if (this.arguments.containsKey("excludeContacts") != that.arguments.containsKey("excludeContacts")) {
                return false;
            } else {
                // Arrays.equals compares element by element, so instances built from separate
                // arrays holding the same strings are equal, and two null arrays count as equal.
                return Arrays.equals(this.getExcludeContacts(), that.getExcludeContacts());
            }
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        int result = 1;
        result = 31 * result + this.getConversationId();
        // Arrays.hashCode follows the contents, to match equals. Example: id 5 with an empty array
        // gives 31*1+5 = 36, then 36*31+1 = 1117; a null array adds 0 instead and gives 1116.
        result = 31 * result + Arrays.hashCode(this.getExcludeContacts());
        return result;
    }

    @Override
    public String toString() {
        return "AddChatParticipantsFragmentArgs{conversationId=" + this.getConversationId() + ", excludeContacts=" + this.getExcludeContacts() + "}";
    }
}
