/*
 * Wraps a RequestUpsertScheduledConference.Builder in a Dsl object. Its getters read the builder's
 * current instance, and its setters first copy that instance and then write through the message's
 * static setters. build() returns the finished message.
 */
package com.telvafen.myphone.proto;

public final class RequestUpsertScheduledConferenceKt {

    public static final class Dsl {
        /**
         * Every accessor goes through this builder's instance field, so the builder must not be
         * used elsewhere while the Dsl is writing to it.
         */
        private final RequestUpsertScheduledConference.Builder _builder;

        public Dsl(RequestUpsertScheduledConference.Builder builder) {
            this._builder = builder;
        }

        public final RequestUpsertScheduledConference build() {
            // The cast is needed because the library builder returns the base message type.
            return (RequestUpsertScheduledConference) this._builder.build();
        }

        public final String getConferencePIN() {
            // Reads need no copy, since they do not change the instance.
            return ((RequestUpsertScheduledConference) this._builder.instance).getConferencePIN();
        }

        public final String getEmails() {
            return ((RequestUpsertScheduledConference) this._builder.instance).getEmails();
        }

        public final String getExternalNumberOfConference() {
            return ((RequestUpsertScheduledConference) this._builder.instance).getExternalNumberOfConference();
        }

        public final int getId() {
            return ((RequestUpsertScheduledConference) this._builder.instance).getId();
        }

        public final String getInternalParticipants() {
            return ((RequestUpsertScheduledConference) this._builder.instance).getInternalParticipants();
        }

        public final void setConferencePIN(String str) {
            // copyOnWrite first gives the builder a private instance, so the static setter cannot
            // change the shared default or a message that was already built.
            this._builder.copyOnWrite();
            RequestUpsertScheduledConference.setConferencePIN((RequestUpsertScheduledConference) this._builder.instance, str);
        }

        public final void setEmails(String str) {
            // Same copy-then-write order; a null str is stored, because setEmails does not check
            // it.
            this._builder.copyOnWrite();
            RequestUpsertScheduledConference.setEmails((RequestUpsertScheduledConference) this._builder.instance, str);
        }

        public final void setExternalNumberOfConference(String str) {
            // A null str throws inside setExternalNumberOfConference after the copy, leaving the
            // copied instance unchanged.
            this._builder.copyOnWrite();
            RequestUpsertScheduledConference.setExternalNumberOfConference((RequestUpsertScheduledConference) this._builder.instance, str);
        }

        public final void setId(int i) {
            // Copies first, then sets bit 1 even when i is 0.
            this._builder.copyOnWrite();
            RequestUpsertScheduledConference.setId((RequestUpsertScheduledConference) this._builder.instance, i);
        }

        public final void setInternalParticipants(String str) {
            // Copies first; str is passed through unchecked and bit 4096 is set.
            this._builder.copyOnWrite();
            RequestUpsertScheduledConference.setInternalParticipants((RequestUpsertScheduledConference) this._builder.instance, str);
        }

        public static final class Companion {
        }

    }
}
