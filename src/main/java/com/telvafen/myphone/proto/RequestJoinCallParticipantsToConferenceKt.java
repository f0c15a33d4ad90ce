package com.telvafen.myphone.proto;

public final class RequestJoinCallParticipantsToConferenceKt {

    public static final class Dsl {
        private final RequestJoinCallParticipantsToConference.Builder _builder;

        public Dsl(RequestJoinCallParticipantsToConference.Builder _builder) {
            this._builder = _builder;
        }

        public final RequestJoinCallParticipantsToConference _build() {
            return (RequestJoinCallParticipantsToConference) this._builder.build();
        }

        public final void setIsLocal() {
            this._builder.copyOnWrite();
            RequestJoinCallParticipantsToConference.setIsLocal((RequestJoinCallParticipantsToConference) this._builder.instance);
        }

        public final void setLocalConnectionId(int value) {
            this._builder.copyOnWrite();
            RequestJoinCallParticipantsToConference.setLocalConnectionId((RequestJoinCallParticipantsToConference) this._builder.instance, value);
        }

        public final void setParticipants(OptConnectParticipant value) {
            this._builder.copyOnWrite();
            RequestJoinCallParticipantsToConference.setParticipants((RequestJoinCallParticipantsToConference) this._builder.instance, value);
        }

        public static final class Companion {
        }
    }
}
