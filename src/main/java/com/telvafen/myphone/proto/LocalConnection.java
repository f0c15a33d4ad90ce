/*
 * Holds one telephony connection's state as a protobuf-lite message and folds change notifications
 * into it. Incoming messages are applied with update: a FullUpdate replaces every field, and an
 * Updated message copies only the fields whose presence bits are set. The bitField0_ and
 * bitField1_ masks record which fields are present, and update keeps those bits in step with the
 * values it writes. Enum-typed fields are stored as raw numbers and resolved on read, with a
 * fallback constant for any number the lookup does not recognize. dynamicMethod supplies the
 * protobuf runtime with the schema, new instances, builders, the default instance and a lazily
 * built parser.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageSchema;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser;


import util.StringFormatter;

public final class LocalConnection extends GeneratedMessageLite implements LocalConnectionOrBuilder {
    /**
     * Volatile so the double-checked locking in dynamicMethod publishes a fully built parser to
     * other threads; it stays null until the parser is first requested.
     */
    private static volatile Parser PARSER;
    /**
     * Shared empty instance, registered in the static block and returned by dynamicMethod;
     * builders and the parser are created from it.
     */
    private static final LocalConnection DEFAULT_INSTANCE = new LocalConnection();
    /**
     * Raw action number; getAction maps it to ActionType and falls back to NoUpdates when the
     * lookup returns null.
     */
    private int action_;
    /**
     * Assigned by reference in update, so after a copy both messages point at the same DateTime
     * object.
     */
    private DateTime answeredAt_;
    /**
     * Presence bits for the first 32 fields, in the order update walks them: 1 is action_, 2 is
     * id_, 4 is callId_, and so on up to Integer.MIN_VALUE (bit 31) for crmContactUrl_.
     */
    private int bitField0_;
    /**
     * Presence bits for the remaining fields: 1 is conferenceStateID_, 2 is conferenceType_ (read
     * through hasConferenceType), then 4 through 128 cover conferenceName_ to sIPOtherPartyCN_.
     */
    private int bitField1_;
    private int callCapabilitiesMask_;
    private int callId_;
    /**
     * String fields start as empty strings, so a new or default message returns "" for them rather
     * than null.
     */
    private String callScreening_ = "";
    /**
     * Like the other enum-backed ints here, conferenceType_, originatorType_, otherPartyType_,
     * ownerType_ and state_ hold wire numbers, and only their getters turn them into enum
     * constants.
     */
    private int conferenceStateID_;
    private int conferenceType_;
    private String conferenceName_ = "";
    private String conferenceOwner_ = "";
    private String crmContactUrl_ = "";
    private String deviceContact_ = "";
    private boolean deviceDirectControl_;
    private int id_;
    private boolean isIncoming_;
    private int legId_;
    private int originatorType_;
    private int otherPartyType_;
    private int ownerType_;
    private boolean recordingPaused_;
    private boolean recording_;
    private int replacesCall_;
    private int replacesLeg_;
    private boolean sLABreach_;
    private DateTime startedAt_;
    private int state_;
    private String localID_ = "";
    private String originatorDn_ = "";
    private String originatorName_ = "";
    private String otherPartyDn_ = "";
    private String otherPartyDisplayName_ = "";
    private String otherPartyCallerId_ = "";
    private String ownerCallerId_ = "";
    private String ownerDn_ = "";
    private String ownerDisplayName_ = "";
    private String tag3Cx_ = "";
    private String otherPartyCompanyContactRefs_ = "";
    private String sIPDialogID_ = "";
    private String sIPPickupInfo_ = "";
    private String sIPOtherPartyCID_ = "";
    private String sIPOtherPartyCN_ = "";

    static {
        // Registers the shared empty instance with the protobuf runtime for this class when the
        // class is loaded.
        GeneratedMessageLite.registerDefaultInstance(LocalConnection.class, DEFAULT_INSTANCE);
    }

    public final int getCallCapabilitiesMask() {
        return this.callCapabilitiesMask_;
    }

    public final String getCallScreening() {
        return this.callScreening_;
    }

    public final String getConferenceName() {
        return this.conferenceName_;
    }

    public final String getConferenceOwner() {
        return this.conferenceOwner_;
    }

    public final int getConferenceStateID() {
        return this.conferenceStateID_;
    }

    public final LocalConnectionConferenceType getConferenceType() {
        // An unrecognized number makes the lookup return null, and the getter then reports
        // LCCT_NotAConference, so callers always get a constant.
        LocalConnectionConferenceType forNumber = LocalConnectionConferenceType.forNumber(this.conferenceType_);
        return forNumber == null ? LocalConnectionConferenceType.LCCT_NotAConference : forNumber;
    }

    public final String getCrmContactUrl() {
        return this.crmContactUrl_;
    }

    public final int getId() {
        return this.id_;
    }

    public final String getOtherPartyCallerId() {
        return this.otherPartyCallerId_;
    }

    public final String getOtherPartyDisplayName() {
        return this.otherPartyDisplayName_;
    }

    public final String getOtherPartyDn() {
        return this.otherPartyDn_;
    }

    public final DnType getOtherPartyType() {
        // DnType is resolved with fromValue rather than forNumber; a null result is reported as
        // DnType.None, as in getOwnerType.
        DnType forNumber = DnType.fromValue(this.otherPartyType_);
        return forNumber == null ? DnType.None : forNumber;
    }

    public final String getOwnerCallerId() {
        return this.ownerCallerId_;
    }

    public final String getOwnerDisplayName() {
        return this.ownerDisplayName_;
    }

    public final DnType getOwnerType() {
        DnType forNumber = DnType.fromValue(this.ownerType_);
        return forNumber == null ? DnType.None : forNumber;
    }

    public final boolean getRecording() {
        return this.recording_;
    }

    public final boolean getRecordingPaused() {
        return this.recordingPaused_;
    }

    public final String getSIPDialogID() {
        return this.sIPDialogID_;
    }

    // The names the call mapping reads the connection by (the owner and other party, the
    // conference and recording flags, the capability mask).
    public final DnType getOwnerNumberType() {
        return getOwnerType();
    }

    public final String getPartyCallerId() {
        return getOtherPartyCallerId();
    }

    public final String getPartyDisplayName() {
        return getOtherPartyDisplayName();
    }

    public final DnType getPartyNumberType() {
        return getOtherPartyType();
    }

    public final boolean getIsConference() {
        // A stored number the lookup does not know resolves to LCCT_NotAConference in
        // getConferenceType, so it counts as no conference here; for example, an unknown value of
        // 99 gives false.
        return getConferenceType() != LocalConnectionConferenceType.LCCT_NotAConference;
    }

    /**
     * Returns conferenceStateID_ itself; no separate conference id field exists.
     */
    public final int getConferenceId() {
        return getConferenceStateID();
    }

    /**
     * Returns the conferenceOwner_ string; no separate pin field is stored.
     */
    public final String getConferencePin() {
        return getConferenceOwner();
    }

    public final int getCapabilities() {
        return getCallCapabilitiesMask();
    }

    public final boolean getIsRecording() {
        return getRecording();
    }

    public final boolean getIsRecordingPaused() {
        return getRecordingPaused();
    }

    public final LocalConnectionState getState() {
        // Unrecognized state numbers are reported as UnknownState instead of null.
        LocalConnectionState forNumber = LocalConnectionState.forNumber(this.state_);
        return forNumber == null ? LocalConnectionState.UnknownState : forNumber;
    }

    public final boolean hasConferenceType() {
        // Bit 2 of bitField1_ marks conferenceType_ as present; update reads the source's bit
        // through this method instead of masking bitField1_ directly.
        return (this.bitField1_ & 2) != 0;
    }

    // FullUpdate replaces every field and presence bit; Updated copies only the fields present in the update.
    public final void update(LocalConnection localConnection) {
        // The branch is chosen from the source's action. An action number the lookup does not
        // recognize reads as NoUpdates, and then neither branch runs and this connection is left
        // unchanged.
        if (localConnection.getAction() == ActionType.FullUpdate) {
            this.action_ = localConnection.action_;
            // Each field is copied whether or not the source marks it present, and the bit is then
            // mirrored. A set bit is ORed in, and a clear one is removed with the complement mask,
            // because -2 equals ~1, -3 equals ~2, and so on.
            if ((localConnection.bitField0_ & 1) != 0) {
                this.bitField0_ |= 1;
            } else {
                // Clearing matters here: a FullUpdate without a field must leave it marked absent,
                // even though its value has already been overwritten with the source's default.
                this.bitField0_ &= -2;
            }
            this.id_ = localConnection.id_;
            if ((localConnection.bitField0_ & 2) != 0) {
                this.bitField0_ |= 2;
            } else {
                this.bitField0_ &= -3;
            }
            this.callId_ = localConnection.callId_;
            if ((localConnection.bitField0_ & 4) != 0) {
                this.bitField0_ |= 4;
            } else {
                this.bitField0_ &= -5;
            }
            this.legId_ = localConnection.legId_;
            if ((localConnection.bitField0_ & 8) != 0) {
                this.bitField0_ |= 8;
            } else {
                this.bitField0_ &= -9;
            }
            this.state_ = localConnection.state_;
            if ((localConnection.bitField0_ & 16) != 0) {
                this.bitField0_ |= 16;
            } else {
                this.bitField0_ &= -17;
            }
            this.originatorType_ = localConnection.originatorType_;
            if ((localConnection.bitField0_ & 32) != 0) {
                this.bitField0_ |= 32;
            } else {
                this.bitField0_ &= -33;
            }
            this.originatorDn_ = localConnection.originatorDn_;
            if ((localConnection.bitField0_ & 64) != 0) {
                this.bitField0_ = 64 | this.bitField0_;
            } else {
                this.bitField0_ &= -65;
            }
            this.originatorName_ = localConnection.originatorName_;
            if ((localConnection.bitField0_ & 128) != 0) {
                this.bitField0_ |= 128;
            } else {
                this.bitField0_ &= -129;
            }
            this.otherPartyType_ = localConnection.otherPartyType_;
            if ((localConnection.bitField0_ & 256) != 0) {
                this.bitField0_ |= 256;
            } else {
                this.bitField0_ &= -257;
            }
            this.otherPartyDisplayName_ = localConnection.otherPartyDisplayName_;
            if ((localConnection.bitField0_ & 512) != 0) {
                this.bitField0_ |= 512;
            } else {
                this.bitField0_ &= -513;
            }
            this.otherPartyCallerId_ = localConnection.otherPartyCallerId_;
            if ((localConnection.bitField0_ & 1024) != 0) {
                this.bitField0_ |= 1024;
            } else {
                this.bitField0_ &= -1025;
            }
            this.isIncoming_ = localConnection.isIncoming_;
            if ((localConnection.bitField0_ & 2048) != 0) {
                this.bitField0_ |= 2048;
            } else {
                this.bitField0_ &= -2049;
            }
            // Both timestamps are copied as references, and a source without them passes along
            // whatever it holds, which may be null.
            this.startedAt_ = localConnection.startedAt_;
            if ((localConnection.bitField0_ & 4096) != 0) {
                this.bitField0_ |= 4096;
            } else {
                this.bitField0_ &= -4097;
            }
            this.answeredAt_ = localConnection.answeredAt_;
            if ((localConnection.bitField0_ & 8192) != 0) {
                this.bitField0_ |= 8192;
            } else {
                this.bitField0_ &= -8193;
            }
            this.ownerType_ = localConnection.ownerType_;
            if ((localConnection.bitField0_ & 16384) != 0) {
                this.bitField0_ |= 16384;
            } else {
                this.bitField0_ &= -16385;
            }
            this.ownerDn_ = localConnection.ownerDn_;
            if ((localConnection.bitField0_ & 32768) != 0) {
                this.bitField0_ |= 32768;
            } else {
                this.bitField0_ &= -32769;
            }
            this.ownerDisplayName_ = localConnection.ownerDisplayName_;
            if ((localConnection.bitField0_ & 65536) != 0) {
                this.bitField0_ |= 65536;
            } else {
                this.bitField0_ &= -65537;
            }
            this.localID_ = localConnection.localID_;
            if ((localConnection.bitField0_ & 131072) != 0) {
                this.bitField0_ |= 131072;
            } else {
                this.bitField0_ &= -131073;
            }
            this.callCapabilitiesMask_ = localConnection.callCapabilitiesMask_;
            if ((localConnection.bitField0_ & 262144) != 0) {
                this.bitField0_ |= 262144;
            } else {
                this.bitField0_ &= -262145;
            }
            this.replacesCall_ = localConnection.replacesCall_;
            if ((localConnection.bitField0_ & 524288) != 0) {
                this.bitField0_ |= 524288;
            } else {
                this.bitField0_ &= -524289;
            }
            this.replacesLeg_ = localConnection.replacesLeg_;
            if ((localConnection.bitField0_ & 1048576) != 0) {
                this.bitField0_ |= 1048576;
            } else {
                this.bitField0_ &= -1048577;
            }
            this.otherPartyDn_ = localConnection.otherPartyDn_;
            if ((localConnection.bitField0_ & 2097152) != 0) {
                this.bitField0_ |= 2097152;
            } else {
                this.bitField0_ &= -2097153;
            }
            this.ownerCallerId_ = localConnection.ownerCallerId_;
            if ((localConnection.bitField0_ & 4194304) != 0) {
                this.bitField0_ |= 4194304;
            } else {
                this.bitField0_ &= -4194305;
            }
            this.sLABreach_ = localConnection.sLABreach_;
            if ((localConnection.bitField0_ & 8388608) != 0) {
                this.bitField0_ |= 8388608;
            } else {
                this.bitField0_ &= -8388609;
            }
            this.deviceContact_ = localConnection.deviceContact_;
            if ((localConnection.bitField0_ & 16777216) != 0) {
                this.bitField0_ |= 16777216;
            } else {
                this.bitField0_ &= -16777217;
            }
            this.recording_ = localConnection.recording_;
            if ((localConnection.bitField0_ & 33554432) != 0) {
                this.bitField0_ |= 33554432;
            } else {
                this.bitField0_ &= -33554433;
            }
            this.tag3Cx_ = localConnection.tag3Cx_;
            if ((localConnection.bitField0_ & 67108864) != 0) {
                this.bitField0_ |= 67108864;
            } else {
                this.bitField0_ &= -67108865;
            }
            this.recordingPaused_ = localConnection.recordingPaused_;
            if ((localConnection.bitField0_ & 134217728) != 0) {
                this.bitField0_ |= 134217728;
            } else {
                this.bitField0_ &= -134217729;
            }
            this.deviceDirectControl_ = localConnection.deviceDirectControl_;
            if ((localConnection.bitField0_ & 268435456) != 0) {
                this.bitField0_ |= 268435456;
            } else {
                this.bitField0_ &= -268435457;
            }
            this.otherPartyCompanyContactRefs_ = localConnection.otherPartyCompanyContactRefs_;
            if ((localConnection.bitField0_ & 536870912) != 0) {
                this.bitField0_ |= 536870912;
            } else {
                this.bitField0_ &= -536870913;
            }
            this.sIPDialogID_ = localConnection.sIPDialogID_;
            if ((localConnection.bitField0_ & 1073741824) != 0) {
                this.bitField0_ |= 1073741824;
            } else {
                this.bitField0_ &= -1073741825;
            }
            this.crmContactUrl_ = localConnection.crmContactUrl_;
            // Bit 31 is the sign bit, so presence is tested with Integer.MIN_VALUE, and
            // Integer.MAX_VALUE is the mask that clears it.
            if ((localConnection.bitField0_ & Integer.MIN_VALUE) != 0) {
                this.bitField0_ |= Integer.MIN_VALUE;
            } else {
                this.bitField0_ &= Integer.MAX_VALUE;
            }
            // From here on the fields are tracked in bitField1_, starting again at bit 1 for
            // conferenceStateID_.
            this.conferenceStateID_ = localConnection.conferenceStateID_;
            if ((localConnection.bitField1_ & 1) != 0) {
                this.bitField1_ |= 1;
            } else {
                this.bitField1_ &= -2;
            }
            this.conferenceType_ = localConnection.conferenceType_;
            if (localConnection.hasConferenceType()) {
                this.bitField1_ |= 2;
            } else {
                this.bitField1_ &= -3;
            }
            this.conferenceName_ = localConnection.conferenceName_;
            if ((localConnection.bitField1_ & 4) != 0) {
                this.bitField1_ |= 4;
            } else {
                this.bitField1_ &= -5;
            }
            this.conferenceOwner_ = localConnection.conferenceOwner_;
            if ((localConnection.bitField1_ & 8) != 0) {
                this.bitField1_ |= 8;
            } else {
                this.bitField1_ &= -9;
            }
            this.callScreening_ = localConnection.callScreening_;
            if ((localConnection.bitField1_ & 16) != 0) {
                this.bitField1_ |= 16;
            } else {
                this.bitField1_ &= -17;
            }
            this.sIPPickupInfo_ = localConnection.sIPPickupInfo_;
            if ((localConnection.bitField1_ & 32) != 0) {
                this.bitField1_ |= 32;
            } else {
                this.bitField1_ &= -33;
            }
            this.sIPOtherPartyCID_ = localConnection.sIPOtherPartyCID_;
            if ((localConnection.bitField1_ & 64) != 0) {
                this.bitField1_ |= 64;
            } else {
                this.bitField1_ &= -65;
            }
            this.sIPOtherPartyCN_ = localConnection.sIPOtherPartyCN_;
            if ((localConnection.bitField1_ & 128) != 0) {
                this.bitField1_ |= 128;
            } else {
                this.bitField1_ &= -129;
            }
        } else if (localConnection.getAction() == ActionType.Updated) {
            // In a partial update, a field is copied only when the source marks it present, and
            // bits are only ever set, never cleared. For example, a source bitField0_ of 18 (2 |
            // 16) copies only id_ and state_ and leaves every other field and bit as it was.
            if ((localConnection.bitField0_ & 1) != 0) {
                // The action itself is copied only when its bit is set, so this connection can
                // keep an earlier action value after an Updated merge.
                this.action_ = localConnection.action_;
                this.bitField0_ |= 1;
            }
            if ((localConnection.bitField0_ & 2) != 0) {
                this.id_ = localConnection.id_;
                this.bitField0_ |= 2;
            }
            if ((localConnection.bitField0_ & 4) != 0) {
                this.callId_ = localConnection.callId_;
                this.bitField0_ |= 4;
            }
            if ((localConnection.bitField0_ & 8) != 0) {
                this.legId_ = localConnection.legId_;
                this.bitField0_ |= 8;
            }
            if ((localConnection.bitField0_ & 16) != 0) {
                this.state_ = localConnection.state_;
                this.bitField0_ |= 16;
            }
            if ((localConnection.bitField0_ & 32) != 0) {
                this.originatorType_ = localConnection.originatorType_;
                this.bitField0_ |= 32;
            }
            if ((localConnection.bitField0_ & 64) != 0) {
                this.originatorDn_ = localConnection.originatorDn_;
                this.bitField0_ |= 64;
            }
            if ((localConnection.bitField0_ & 128) != 0) {
                this.originatorName_ = localConnection.originatorName_;
                this.bitField0_ |= 128;
            }
            if ((localConnection.bitField0_ & 256) != 0) {
                this.otherPartyType_ = localConnection.otherPartyType_;
                this.bitField0_ |= 256;
            }
            if ((localConnection.bitField0_ & 512) != 0) {
                this.otherPartyDisplayName_ = localConnection.otherPartyDisplayName_;
                this.bitField0_ |= 512;
            }
            if ((localConnection.bitField0_ & 1024) != 0) {
                this.otherPartyCallerId_ = localConnection.otherPartyCallerId_;
                this.bitField0_ |= 1024;
            }
            if ((localConnection.bitField0_ & 2048) != 0) {
                this.isIncoming_ = localConnection.isIncoming_;
                this.bitField0_ |= 2048;
            }
            if ((localConnection.bitField0_ & 4096) != 0) {
                this.startedAt_ = localConnection.startedAt_;
                this.bitField0_ |= 4096;
            }
            if ((localConnection.bitField0_ & 8192) != 0) {
                this.answeredAt_ = localConnection.answeredAt_;
                this.bitField0_ |= 8192;
            }
            if ((localConnection.bitField0_ & 16384) != 0) {
                this.ownerType_ = localConnection.ownerType_;
                this.bitField0_ |= 16384;
            }
            if ((localConnection.bitField0_ & 32768) != 0) {
                this.ownerDn_ = localConnection.ownerDn_;
                this.bitField0_ |= 32768;
            }
            if ((localConnection.bitField0_ & 65536) != 0) {
                this.ownerDisplayName_ = localConnection.ownerDisplayName_;
                this.bitField0_ |= 65536;
            }
            if ((localConnection.bitField0_ & 131072) != 0) {
                this.localID_ = localConnection.localID_;
                this.bitField0_ |= 131072;
            }
            if ((localConnection.bitField0_ & 262144) != 0) {
                this.callCapabilitiesMask_ = localConnection.callCapabilitiesMask_;
                this.bitField0_ |= 262144;
            }
            if ((localConnection.bitField0_ & 524288) != 0) {
                this.replacesCall_ = localConnection.replacesCall_;
                this.bitField0_ |= 524288;
            }
            if ((localConnection.bitField0_ & 1048576) != 0) {
                this.replacesLeg_ = localConnection.replacesLeg_;
                this.bitField0_ |= 1048576;
            }
            if ((localConnection.bitField0_ & 2097152) != 0) {
                this.otherPartyDn_ = localConnection.otherPartyDn_;
                this.bitField0_ |= 2097152;
            }
            if ((localConnection.bitField0_ & 4194304) != 0) {
                this.ownerCallerId_ = localConnection.ownerCallerId_;
                this.bitField0_ |= 4194304;
            }
            if ((localConnection.bitField0_ & 8388608) != 0) {
                this.sLABreach_ = localConnection.sLABreach_;
                this.bitField0_ |= 8388608;
            }
            if ((localConnection.bitField0_ & 16777216) != 0) {
                this.deviceContact_ = localConnection.deviceContact_;
                this.bitField0_ |= 16777216;
            }
            if ((localConnection.bitField0_ & 33554432) != 0) {
                this.recording_ = localConnection.recording_;
                this.bitField0_ |= 33554432;
            }
            if ((localConnection.bitField0_ & 67108864) != 0) {
                this.tag3Cx_ = localConnection.tag3Cx_;
                this.bitField0_ |= 67108864;
            }
            if ((localConnection.bitField0_ & 134217728) != 0) {
                this.recordingPaused_ = localConnection.recordingPaused_;
                this.bitField0_ |= 134217728;
            }
            if ((localConnection.bitField0_ & 268435456) != 0) {
                this.deviceDirectControl_ = localConnection.deviceDirectControl_;
                this.bitField0_ |= 268435456;
            }
            if ((localConnection.bitField0_ & 536870912) != 0) {
                this.otherPartyCompanyContactRefs_ = localConnection.otherPartyCompanyContactRefs_;
                this.bitField0_ |= 536870912;
            }
            if ((localConnection.bitField0_ & 1073741824) != 0) {
                this.sIPDialogID_ = localConnection.sIPDialogID_;
                this.bitField0_ |= 1073741824;
            }
            if ((localConnection.bitField0_ & Integer.MIN_VALUE) != 0) {
                this.crmContactUrl_ = localConnection.crmContactUrl_;
                this.bitField0_ |= Integer.MIN_VALUE;
            }
            if ((localConnection.bitField1_ & 1) != 0) {
                this.conferenceStateID_ = localConnection.conferenceStateID_;
                this.bitField1_ |= 1;
            }
            // Uses the same bitField1_ bit 2 test as the FullUpdate branch, through
            // hasConferenceType.
            if (localConnection.hasConferenceType()) {
                this.conferenceType_ = localConnection.conferenceType_;
                this.bitField1_ |= 2;
            }
            if ((localConnection.bitField1_ & 4) != 0) {
                this.conferenceName_ = localConnection.conferenceName_;
                this.bitField1_ |= 4;
            }
            if ((localConnection.bitField1_ & 8) != 0) {
                this.conferenceOwner_ = localConnection.conferenceOwner_;
                this.bitField1_ |= 8;
            }
            if ((localConnection.bitField1_ & 16) != 0) {
                this.callScreening_ = localConnection.callScreening_;
                this.bitField1_ |= 16;
            }
            if ((localConnection.bitField1_ & 32) != 0) {
                this.sIPPickupInfo_ = localConnection.sIPPickupInfo_;
                this.bitField1_ |= 32;
            }
            if ((localConnection.bitField1_ & 64) != 0) {
                this.sIPOtherPartyCID_ = localConnection.sIPOtherPartyCID_;
                this.bitField1_ |= 64;
            }
            if ((localConnection.bitField1_ & 128) != 0) {
                this.sIPOtherPartyCN_ = localConnection.sIPOtherPartyCN_;
                this.bitField1_ |= 128;
            }
        }
    }

    @Override
    public final Object dynamicMethod(int i) {
        // Dispatches on the value StringFormatter.ordinalOf returns for the requested operation
        // number; any value outside 0 to 6 throws UnsupportedOperationException.
        switch (StringFormatter.ordinalOf(i)) {
            case 0:
                // A byte of 1, boxed as a Byte.
                return (byte) 1;
            case 1:
                // Case 1 returns null, with no value built.
                return null;
            case 2:
                // Builds the schema description from the default instance. The object array lists
                // the presence masks first, then the field names in order, with an enum verifier
                // after each enum-backed field, so the runtime can check numbers as it parses.
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"bitField0_", "bitField1_", "action_", ActionType.ActionTypeVerifier.instance, "", "callId_", "", "state_", LocalConnectionState.LocalConnectionStateVerifier.instance, "originatorType_", DnType.DnTypeVerifier.INSTANCE, "originatorDn_", "originatorName_", "otherPartyType_", DnType.DnTypeVerifier.INSTANCE, "otherPartyDisplayName_", "otherPartyCallerId_", "isIncoming_", "startedAt_", "answeredAt_", "ownerType_", DnType.DnTypeVerifier.INSTANCE, "ownerDn_", "ownerDisplayName_", "localID_", "callCapabilitiesMask_", "replacesCall_", "replacesLeg_", "otherPartyDn_", "ownerCallerId_", "sLABreach_", "deviceContact_", "recording_", "", "recordingPaused_", "deviceDirectControl_", "otherPartyCompanyContactRefs_", "", "crmContactUrl_", "conferenceStateID_", "conferenceType_", LocalConnectionConferenceType.LocalConnectionConferenceTypeVerifier.instance, "conferenceName_", "conferenceOwner_", "callScreening_", "sIPPickupInfo_", "sIPOtherPartyCID_", "sIPOtherPartyCN_"});
            case 3:
                // A fresh instance with every field at its default value, separate from
                // DEFAULT_INSTANCE.
                return new LocalConnection();
            case 4:
                // Each builder is created from the shared default instance.
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Reads the volatile field once, so the common path returns without taking the
                // class lock.
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (LocalConnection.class) {
                        // Checks again under the lock so that two threads racing here create only
                        // one parser.
                        parser = PARSER;
                        if (parser == null) {
                            // The parser is built from the default instance.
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

    public final ActionType getAction() {
        // NoUpdates is the fallback, so a connection whose action number is unknown or unset is
        // never taken for FullUpdate or Updated by update.
        ActionType forNumber = ActionType.forNumber(this.action_);
        return forNumber == null ? ActionType.NoUpdates : forNumber;
    }

    /**
     * Builder adds no members of its own; it relies on GeneratedMessageLite.Builder wrapping the
     * message it is given, which dynamicMethod sets to DEFAULT_INSTANCE.
     */
    public static final class Builder extends GeneratedMessageLite.Builder implements LocalConnectionOrBuilder {
        public Builder(GeneratedMessageLite message) {
            super(message);
        }
    }

    /** Merges the fields set in other into this connection, as a change notification carries them. */
    public final void mergeFrom(LocalConnection other) {
        // Merges field by field through the schema for this class; unlike update, it does not look
        // at the action value of the other message.
        MessageSchema.forClass(LocalConnection.class).mergeFields(this, other);
    }
}
