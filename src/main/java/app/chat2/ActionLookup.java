package app.chat2;

import results.ConversationResult;

public interface ActionLookup {

    /**
     * Passes actionName as the first argument to createConversation, with "" as the second. lookup
     * must be a ChatsService, or the cast throws ClassCastException.
     */
    static ConversationResult findActionByName(ActionLookup lookup, String actionName) {

        return ((ChatsService)lookup).createConversation(actionName, "");
    }
}
