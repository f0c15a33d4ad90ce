/*
 * Describes the navigation step from the chat to the add-participants screen, carrying a
 * conversation id and an array of contacts to exclude under the keys
 * AddChatParticipantsFragmentArgs.fromBundle reads. The constructor sets both keys and
 * getArguments copies them into a Bundle. equals and hashCode treat the array by its content.
 */
package app.chat2;

import com.telvafen.syronor.R;
import android.os.Bundle;

import java.util.Arrays;
import java.util.HashMap;

import androidx.navigation.NavDirections;

public final class ChatToAddParticipantsAction implements NavDirections {
    public final HashMap arguments = new HashMap();

    /**
     * No null check is made here. A null array is stored and passed on to the Bundle as null, and
     * AddChatParticipantsFragmentArgs.fromBundle rejects that value with IllegalArgumentException.
     */
    public ChatToAddParticipantsAction(int conversationId, String[] excludeContacts) {
        this.arguments.put("conversationId", conversationId);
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
            __result.putStringArray("excludeContacts", excludeContacts);
        }

        return __result;
    }

    @Override
    public int getActionId() {
        return R.id.action_ChatFragment_to_ChatAddParticipantsFragment;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (object != null && this.getClass() == object.getClass()) {
            ChatToAddParticipantsAction that = (ChatToAddParticipantsAction) object;
            if (this.arguments.containsKey("conversationId") != that.arguments.containsKey("conversationId")) {
                return false;
            } else if (this.getConversationId() != that.getConversationId()) {
                return false;
            } else if (this.arguments.containsKey("excludeContacts") != that.arguments.containsKey("excludeContacts")) {
                return false;
            } else {
                // Arrays.equals treats two null arrays as equal and otherwise compares element by
                // element.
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
        // Arrays.hashCode gives 0 for a null array. Example: id 2 and a null array give 31+2 = 33,
        // then 33*31+0 = 1023, then 1023*31 plus the action id.
        result = 31 * result + Arrays.hashCode(this.getExcludeContacts());
        result = 31 * result + this.getActionId();
        return result;
    }

    @Override
    public String toString() {
        return "ActionChatFragmentToChatAddParticipantsFragment(actionId=" + this.getActionId() + "){conversationId=" + this.getConversationId() + ", excludeContacts=" + this.getExcludeContacts() + "}";
    }
}
