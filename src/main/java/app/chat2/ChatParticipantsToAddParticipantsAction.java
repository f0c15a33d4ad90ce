/*
 * Describes one navigation step, from the participants list to the add-participants screen,
 * carrying a conversation id and an array of contacts to leave out. The constructor fills a raw
 * map. getArguments copies that map into a Bundle under the same keys
 * AddChatParticipantsFragmentArgs.fromBundle reads, and getActionId names the navigation action to
 * run.
 */
package app.chat2;

import com.telvafen.syronor.R;
import android.os.Bundle;

import java.util.Arrays;
import java.util.HashMap;

import androidx.navigation.NavDirections;

/**
 * Navigation action from the participants list to the add-participants screen. Both arguments are
 * set in the constructor, so every key that getArguments checks for is always present.
 */
public final class ChatParticipantsToAddParticipantsAction implements NavDirections {
    public final HashMap arguments;

    /**
     * The id is stored before the array is checked, but a null array makes the constructor throw,
     * so no half-filled instance is returned.
     */
    public ChatParticipantsToAddParticipantsAction(int conversationId, String[] excludeContacts) {
        this.arguments = new HashMap();
        this.arguments.put("conversationId", conversationId);
        if (excludeContacts == null)
            throw new IllegalArgumentException("Argument \"excludeContacts\" is marked as non-null but was passed a null value.");
        this.arguments.put("excludeContacts", excludeContacts);
    }

    public int getConversationId() {
        return (int) arguments.get("conversationId");
    }

    public String[] getExcludeContacts() {
        return (String[]) arguments.get("excludeContacts");
    }

    @Override
    public Bundle getArguments() {
        Bundle __result = new Bundle();
        if (arguments.containsKey("conversationId")) {
            int conversationId = (int) arguments.get("conversationId");
            __result.putInt("conversationId", conversationId);
        }

        if (arguments.containsKey("excludeContacts")) {
            String[] excludeContacts = (String[]) arguments.get("excludeContacts");
            // The Bundle receives the array held in the map, under the key fromBundle expects.
            __result.putStringArray("excludeContacts", excludeContacts);
        }

        return __result;
    }

    @Override
    public int getActionId() {
        return R.id.action_ChatParticipantsFragment_to_ChatAddParticipantsFragment;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (object != null && this.getClass() == object.getClass()) {
            ChatParticipantsToAddParticipantsAction that = (ChatParticipantsToAddParticipantsAction) object;
            if (this.arguments.containsKey("conversationId") != that.arguments.containsKey("conversationId")) {
                return false;
            } else if (this.getConversationId() != that.getConversationId()) {
                return false;
            } else if (this.arguments.containsKey("excludeContacts") != that.arguments.containsKey("excludeContacts")) {
                return false;
            } else {
                // getActionId is left out here because it is the same for every instance of this
                // class, which the getClass test already ensures.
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
        result = 31 * result + Arrays.hashCode(this.getExcludeContacts());
        // Example: id 3 and an empty array give 31+3 = 34, then 34*31+1 = 1055, then 1055*31 plus
        // the action's resource id.
        result = 31 * result + this.getActionId();
        return result;
    }

    @Override
    public String toString() {
        return "ActionChatParticipantsFragmentToChatAddParticipantsFragment(actionId=" + this.getActionId() + "){conversationId=" + this.getConversationId() + ", excludeContacts=" + this.getExcludeContacts() + "}";
    }
}
