/*
 * Describes one party of a call-history entry as a protobuf lite message. Both the party side and
 * the via side carry a DN string, DN name, DN type, caller id and contact. The message also holds
 * start, connect and end times and a call type. bitField0_ tracks which optional message fields
 * are present, and the has methods test single bits. Getters never return null: absent DateTime
 * and Contact fields fall back to their default instances, and unknown enum numbers fall back to
 * DnType.None or CallHistoryType.AllCalls.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser;


import util.StringFormatter;

public final class CallHistoryParty extends GeneratedMessageLite implements CallHistoryPartyOrBuilder {
    private static final CallHistoryParty DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    /**
     * Presence bits as the has methods use them: 4 startTime, 8 connectedAt, 1024 endedAt, 16384
     * viaContact, 32768 partyContact.
     */
    private int bitField0_;
    private int callType_;
    private DateTime connectedAt_;
    private DateTime endedAt_;
    private int id_;
    private Contact partyContact_;
    private String partyCallerId_ = "";
    private String partyDN_ = "";
    private String partyDNName_ = "";
    private int partyDNType_;
    private DateTime startTime_;
    private Contact viaContact_;
    private String viaCallerId_ = "";
    private String viaDN_ = "";
    private String viaDNName_ = "";
    private int viaDNType_;
    /**
     * Starts at 1, which is ForwardedBy's number, because CallHistoryViaRole has no constant for
     * 0.
     */
    private int viaRole_ = 1;

    public static final class Builder extends GeneratedMessageLite.Builder implements CallHistoryPartyOrBuilder {
        public Builder(GeneratedMessageLite instance) {
            super(instance);
        }
    }

    static {
        CallHistoryParty instance = new CallHistoryParty();
        DEFAULT_INSTANCE = instance;
        GeneratedMessageLite.registerDefaultInstance(CallHistoryParty.class, instance);
    }

    @Override
    public final Object dynamicMethod(int i) {
        switch (StringFormatter.ordinal(i)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                // Each enum field name is followed directly by the verifier for its type, so the
                // party and via DN types share DnType's verifier.
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"bitField0_", "", "startTime_", "connectedAt_", "endedAt_", "partyDN_", "partyDNType_", DnType.DnTypeVerifier.INSTANCE, "partyDNName_", "partyCallerId_", "viaRole_", CallHistoryViaRole.CallHistoryViaRoleVerifier.INSTANCE, "viaDN_", "viaDNType_", DnType.DnTypeVerifier.INSTANCE, "viaDNName_", "viaCallerId_", "callType_", CallHistoryType.CallHistoryTypeVerifier.INSTANCE, "partyContact_", "viaContact_"});
            case 3:
                return new CallHistoryParty();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking: re-reading PARSER inside the lock stops two threads from
                // each building a parser.
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (CallHistoryParty.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public final String getViaDNName() {
        return this.viaDNName_;
    }

    public final DnType getViaDNType() {
        // A stored number that DnType.fromValue cannot map reads as DnType.None.
        DnType forNumber = DnType.fromValue(this.viaDNType_);
        return forNumber == null ? DnType.None : forNumber;
    }

    /**
     * Bit 4 is set when startTime was present. getStartTime still returns a default DateTime when
     * it is absent, so use this method to tell the two cases apart.
     */
    public final boolean hasStartTime() {
        return (this.bitField0_ & 4) != 0;
    }

    public final boolean hasConnectedAt() {
        return (this.bitField0_ & 8) != 0;
    }

    public final boolean hasViaContact() {
        return (this.bitField0_ & 16384) != 0;
    }

    public final boolean hasPartyContact() {
        return (this.bitField0_ & 32768) != 0;
    }

    public final boolean hasEndedAt() {
        return (this.bitField0_ & 1024) != 0;
    }

    public final CallHistoryType getCallType() {
        CallHistoryType forNumber = CallHistoryType.forNumber(this.callType_);
        // Example: a stored callType_ of 5 has no constant, so this returns AllCalls, the same
        // result as 0.
        return forNumber == null ? CallHistoryType.AllCalls : forNumber;
    }

    public final DateTime getConnectedAt() {
        DateTime dateTime = this.connectedAt_;
        // A null field means connectedAt was never set, and returning the default instance lets
        // callers read it without a null check.
        if (dateTime != null) {
            return dateTime;
        }
        DateTime defaultInstance = DateTime.getDefaultInstance();
        return defaultInstance;
    }

    public final DateTime getEndedAt() {
        DateTime dateTime = this.endedAt_;
        if (dateTime != null) {
            return dateTime;
        }
        DateTime defaultInstance = DateTime.getDefaultInstance();
        return defaultInstance;
    }

    public final String getPartyCallerId() {
        return this.partyCallerId_;
    }

    /**
     * Uses the same null fallback as the DateTime getters; hasPartyContact tells a default contact
     * apart from a real one.
     */
    public final Contact getPartyContact() {
        Contact contact = this.partyContact_;
        if (contact != null) {
            return contact;
        }
        Contact defaultInstance = Contact.getDefaultInstance();
        return defaultInstance;
    }

    public final String getPartyDN() {
        return this.partyDN_;
    }

    public final String getPartyDNName() {
        return this.partyDNName_;
    }

    public final DnType getPartyDNType() {
        DnType forNumber = DnType.fromValue(this.partyDNType_);
        return forNumber == null ? DnType.None : forNumber;
    }

    public final DateTime getStartTime() {
        DateTime dateTime = this.startTime_;
        if (dateTime != null) {
            return dateTime;
        }
        DateTime defaultInstance = DateTime.getDefaultInstance();
        return defaultInstance;
    }

    public final String getViaCallerId() {
        return this.viaCallerId_;
    }

    public final Contact getViaContact() {
        Contact contact = this.viaContact_;
        if (contact != null) {
            return contact;
        }
        Contact defaultInstance = Contact.getDefaultInstance();
        return defaultInstance;
    }

    public final String getViaDN() {
        return this.viaDN_;
    }
}
