package com.telvafen.myphone.proto;

public final class RequestJoinCallParticipantsToConferenceKt {

    public static final class Dsl {
        private final RequestJoinCallParticipantsToConference.Builder _builder;

        public Dsl(RequestJoinCallParticipantsToConference.Builder _builder) {
            this._builder = _builder;
        }

        public final RequestJoinCallParticipantsToConference _build() {
            return (RequestJoinCallParticipantsToConference) this._builder.a();
        }

        public final void setIsLocal() {
            this._builder.c();
            RequestJoinCallParticipantsToConference.setIsLocal((RequestJoinCallParticipantsToConference) this._builder.i);
        }

        public final void setLocalConnectionId(int value) {
            this._builder.c();
            RequestJoinCallParticipantsToConference.setLocalConnectionId((RequestJoinCallParticipantsToConference) this._builder.i, value);
        }

        public final void setParticipants(OptConnectParticipant value) {
            this._builder.c();
            RequestJoinCallParticipantsToConference.setParticipants((RequestJoinCallParticipantsToConference) this._builder.i, value);
        }

        public static final class Companion {
        }
    }
}
