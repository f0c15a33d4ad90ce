package app.chat2;

import io.reactivex.rxjava3.core.Single;

public interface ActionLookup {

    /**
     * Passes party as the first argument to createConversation, with "" as the second. chatsService
     * must be a ChatsService, or the cast throws ClassCastException.
     */
    static Single<Integer> getOrCreateConversation(ActionLookup chatsService, String party) {

        return ((ChatsService)chatsService).createConversation(party, "");
    }

    /** The conversation with the given party key (made when there is none yet). */
    default Single<Object> getOrCreateConversation(String party) {
        return getOrCreateConversation(this, party).map(id -> id);
    }
}
