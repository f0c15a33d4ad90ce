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

    /** The conversation with the given party key (made when there is none yet). */
    default Single<Object> findActionByName(String actionName) {
        return findActionByName(this, actionName).map(id -> id);
    }
}
