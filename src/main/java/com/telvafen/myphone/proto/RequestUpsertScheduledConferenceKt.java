package com.telvafen.myphone.proto;

public final class RequestUpsertScheduledConferenceKt {

    public static final class Dsl {
        private final RequestUpsertScheduledConference.Builder _builder;

        public Dsl(RequestUpsertScheduledConference.Builder builder) {
            this._builder = builder;
        }

        public final RequestUpsertScheduledConference build() {
            return (RequestUpsertScheduledConference) this._builder.a();
        }

        public final void setConferencePIN(String str) {
            this._builder.c();
            RequestUpsertScheduledConference.setConferencePIN((RequestUpsertScheduledConference) this._builder.i, str);
        }

        public final void setEmails(String str) {
            this._builder.c();
            RequestUpsertScheduledConference.setEmails((RequestUpsertScheduledConference) this._builder.i, str);
        }

        public final void setExternalNumberOfConference(String str) {
            this._builder.c();
            RequestUpsertScheduledConference.setExternalNumberOfConference((RequestUpsertScheduledConference) this._builder.i, str);
        }

        public final void setId(int i) {
            this._builder.c();
            RequestUpsertScheduledConference.setId((RequestUpsertScheduledConference) this._builder.i, i);
        }

        public final void setInternalParticipants(String str) {
            this._builder.c();
            RequestUpsertScheduledConference.setInternalParticipants((RequestUpsertScheduledConference) this._builder.i, str);
        }

        public static final class Companion {
        }

    }
}
