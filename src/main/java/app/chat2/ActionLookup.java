package app.chat2;

import io.reactivex.rxjava3.core.Single;

public interface ActionLookup {

    /**
     * Passes actionName as the first argument to createConversation, with "" as the second. lookup
     * must be a ChatsService, or the cast throws ClassCastException.
     */
    static Single<Integer> findActionByName(ActionLookup lookup, String actionName) {

        return ((ChatsService)lookup).createConversation(actionName, "");
    }

    /** The conversation with the given party key (made when there is none yet), as I7.g_2. */
    default I7.g_2 findActionByName(String actionName) {
        return new I7.g_2(findActionByName(this, actionName), (io.reactivex.rxjava3.functions.Function<Object, Object>) id -> id, 1);
    }
}
