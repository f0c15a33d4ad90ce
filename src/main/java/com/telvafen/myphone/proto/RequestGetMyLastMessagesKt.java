package com.telvafen.myphone.proto;

public final class RequestGetMyLastMessagesKt {

    public static final class Dsl {
        private final RequestGetMyLastMessages.Builder _builder;

        public Dsl(RequestGetMyLastMessages.Builder builder) {
            this._builder = builder;
        }

        public final RequestGetMyLastMessages build() {
            return (RequestGetMyLastMessages) this._builder.build();
        }

        public final void setCount(int i) {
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

        public static final class Companion {
        }
    }
}
