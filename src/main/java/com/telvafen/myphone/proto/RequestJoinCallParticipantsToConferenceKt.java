/*
 * Wraps a RequestJoinCallParticipantsToConference builder in a Dsl whose plain setters run
 * copyOnWrite and then forward to the message's static setters. setConnectParticipant and
 * setCallId also record their value in a private field, so their getters answer without reading
 * the message. setJoinDefaults only marks the request local.
 */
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
            // copyOnWrite precedes every forwarded write, so a message already returned by _build
            // keeps its values.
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

        /**
         * Only setConnectParticipant and setCallId keep these mirrors current. Calling
         * setParticipants or setLocalConnectionId directly changes the message but leaves these
         * fields as they were.
         */
        private OptConnectParticipant connectParticipant;
        private int callId;

        /** Which connections join, as last set here (null before). */
        public final OptConnectParticipant getConnectParticipant() {
            return connectParticipant;
        }

        public final void setConnectParticipant(OptConnectParticipant value) {
            // The mirror is written first, so passing null stores null here, after which the
            // forward throws NullPointerException at getNumber and the message keeps its old
            // participants.
            connectParticipant = value;
            setParticipants(value);
        }

        /** The local connection id of the call to join, as last set here (0 before). */
        public final int getCallId() {
            return callId;
        }

        public final void setCallId(int value) {
            // For example, setCallId(7) stores 7 here and, through setLocalConnectionId, sets the
            // message's localConnectionId_ to 7 and raises bit 1 in its bitField0_.
            callId = value;
            setLocalConnectionId(value);
        }

        /** A join made from this phone: the request is marked local. */
        public final void setJoinDefaults() {
            setIsLocal();
        }

        public static final class Companion {
        }
    }
}
