/*
 * Wraps a RequestGetMyLastMessages.Builder in a Dsl. Its setters first make the builder's instance
 * writable and then call the message's static setters, and its getters read that instance
 * directly. Alias accessors expose the start id and the count under second names.
 */
package com.telvafen.myphone.proto;

public final class RequestGetMyLastMessagesKt {

    public static final class Dsl {
        private final RequestGetMyLastMessages.Builder _builder;

        public Dsl(RequestGetMyLastMessages.Builder builder) {
            this._builder = builder;
        }

        /**
         * Returns the builder's message. Later setters copy before writing, so a message already
         * returned stays unchanged.
         */
        public final RequestGetMyLastMessages build() {
            return (RequestGetMyLastMessages) this._builder.build();
        }

        public final void setCount(int i) {
            // Must come before the static setter, because it gives the builder its own instance.
            // Without it, a message already returned by build() would be changed.
            this._builder.copyOnWrite();
            RequestGetMyLastMessages.setCount((RequestGetMyLastMessages) this._builder.instance, i);
        }

        public final void setIdConversation(int i) {
            this._builder.copyOnWrite();
            RequestGetMyLastMessages.setIdConversation((RequestGetMyLastMessages) this._builder.instance, i);
        }

        public final void setStartFromId(int i) {
            this._builder.copyOnWrite();
            RequestGetMyLastMessages.setStartFromId((RequestGetMyLastMessages) this._builder.instance, i);
        }

        // Read back and written under the names the request's callers use: the conversation,
        // the message to start from and the most messages to return.
        public final int getIdConversation() {
            // Reading needs no copy, so the getters skip copyOnWrite.
            return ((RequestGetMyLastMessages) this._builder.instance).getIdConversation();
        }

        public final int getCount() {
            return ((RequestGetMyLastMessages) this._builder.instance).getCount();
        }

        public final int getIdMessageFrom() {
            return ((RequestGetMyLastMessages) this._builder.instance).getStartFromId();
        }

        public final void setIdMessageFrom(int i) {
            // Delegates to setStartFromId so that the copy step and presence bit 4 still apply.
            setStartFromId(i);
        }

        public final int getMessageCountLimit() {
            return ((RequestGetMyLastMessages) this._builder.instance).getCount();
        }

        public final void setMessageCountLimit(int i) {
            // Behaves exactly like setCount: it writes count_ and sets bit 2. getCount and
            // getMessageCountLimit read the same field.
            setCount(i);
        }

        public static final class Companion {
        }
    }
}
