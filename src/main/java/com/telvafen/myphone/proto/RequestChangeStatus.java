/*
 * Holds a protobuf-lite request message with about twenty fields: a profile id, queue status,
 * custom message, override action, expiry and attached data, plus names, contact details, group
 * settings and flags. Only six of these fields have static setters, and the Dsl wrapper calls
 * those setters after copyOnWrite on a Builder. Each setter writes its field and ORs that field's
 * bit into bitField0_, which is how the runtime tells a set field from an unset one. dynamicMethod
 * gives the protobuf runtime the field table, new instances, a Builder, the shared default
 * instance and a parser that is created once.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser;


import java.util.Objects;

import util.StringFormatter;

public final class RequestChangeStatus extends GeneratedMessageLite implements RequestChangeStatusOrBuilder {
    private static final RequestChangeStatus DEFAULT_INSTANCE;
    /**
     * Created on the first parser request in dynamicMethod. It is volatile so that a thread
     * skipping the lock still sees a fully built parser.
     */
    private static volatile Parser PARSER = null;
    /**
     * Presence bits for the fields that have static setters: 1 is profileId_, 2 is customMessage_,
     * 4 is queueStatus_, 2048 is overrideProfileAction_, 8192 is overrideExpiresSeconds_ and 16384
     * is overrideAttachedData_. Calling setProfileId and then setQueueStatus leaves the value at
     * 1|4 = 5.
     */
    private int bitField0_;
    private int chatStatus_;
    private boolean dND_;
    private boolean isInternal_;
    private GroupIds myGroupSettings_;
    private int officeHours_;
    private DateTime overrideExpiresAtUTCtime_;
    private int overrideExpiresSeconds_;
    private int profileId_;
    private boolean queueStatus_;
    private String customMessage_ = "";
    private String firstName_ = "";
    private String lastName_ = "";
    private String customName_ = "";
    private String mobileNumber_ = "";
    /**
     * Starts at 1 rather than 0, so a new message already holds 1 here.
     * setOverrideProfileAsOverride replaces it with the enum's getValue().
     */
    private int overrideProfileAction_ = 1;
    private String overrideAttachedData_ = "";
    private String targetExtension_ = "";
    private String internalProfileName_ = "";
    private String email_ = "";

    static {
        DEFAULT_INSTANCE = new RequestChangeStatus();

        // Registration lets the protobuf runtime find this instance by class. newBuilder, the
        // Builder branch and the parser in dynamicMethod are all built from it.
        GeneratedMessageLite.registerDefaultInstance(RequestChangeStatus.class, DEFAULT_INSTANCE);
    }

    public static final void setCustomMessage(RequestChangeStatus requestChangeStatus, String str) {
        // Only the message is null-checked; str is stored as given.
        Objects.requireNonNull(requestChangeStatus);
        requestChangeStatus.bitField0_ |= 2;
        requestChangeStatus.customMessage_ = str;
    }

    public static final void setOverrideAttachedData(RequestChangeStatus requestChangeStatus, String str) {
        Objects.requireNonNull(requestChangeStatus);
        requestChangeStatus.bitField0_ |= 16384;
        requestChangeStatus.overrideAttachedData_ = str;
    }

    public static final void setOverrideExpiresSeconds(RequestChangeStatus requestChangeStatus, int i) {
        // This setter has no requireNonNull, so a null message fails with NullPointerException
        // when the field is accessed.
        requestChangeStatus.bitField0_ |= 8192;
        requestChangeStatus.overrideExpiresSeconds_ = i;
    }

    public static final void setOverrideProfileAsOverride(RequestChangeStatus requestChangeStatus) {
        FPStatusOverrideAction overrideProfileAction = FPStatusOverrideAction.FPOverride_SetAsOverrideProfile;
        Objects.requireNonNull(requestChangeStatus);
        // The field is an int, so the enum's numeric value is stored rather than the enum itself.
        // Bit 2048 then marks the field as set.
        requestChangeStatus.overrideProfileAction_ = overrideProfileAction.getValue();
        requestChangeStatus.bitField0_ |= 2048;
    }

    public static final void setProfileId(RequestChangeStatus requestChangeStatus, int i) {
        requestChangeStatus.bitField0_ |= 1;
        requestChangeStatus.profileId_ = i;
    }

    public static final void setQueueStatus(RequestChangeStatus requestChangeStatus, boolean z) {
        requestChangeStatus.bitField0_ |= 4;
        requestChangeStatus.queueStatus_ = z;
    }

    /**
     * Returns 0 when the field was never set. Bit 1 of bitField0_ is what separates an explicit 0
     * from an unset field.
     */
    public final int getProfileId() {
        return this.profileId_;
    }

    public final boolean getQueueStatus() {
        return this.queueStatus_;
    }

    public final String getCustomMessage() {
        return this.customMessage_;
    }

    public final int getOverrideExpiresSeconds() {
        return this.overrideExpiresSeconds_;
    }

    public final String getOverrideAttachedData() {
        return this.overrideAttachedData_;
    }

    public static final Builder newBuilder() {
        // The cast holds because the Builder branch of dynamicMethod constructs this class's own
        // Builder.
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    public final Object dynamicMethod(int i) {
        // Branches on StringFormatter.k(i). Each listed case returns one object to the runtime,
        // and any other value throws UnsupportedOperationException.
        switch (StringFormatter.k(i)) {
            case 0:
                // Returns the byte 1 without looking at any field.
                return (byte) 1;
            case 1:
                return null;
            case 2:
                // The runtime finds fields by these names, in this order after bitField0_, so
                // renaming a field without updating its string here breaks serialization. Each
                // Verifier sits right after the enum-typed field it checks: chatStatus_ and
                // overrideProfileAction_.
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"bitField0_", "profileId_", "customMessage_", "queueStatus_", "", "firstName_", "lastName_", "officeHours_", "chatStatus_", ChatStatusType.ChatStatusTypeVerifier.instance, "customName_", "myGroupSettings_", "mobileNumber_", "overrideProfileAction_", FPStatusOverrideAction.FPStatusOverrideActionVerifier.INSTANCE, "overrideExpiresAtUTCtime_", "overrideExpiresSeconds_", "overrideAttachedData_", "isInternal_", "targetExtension_", "internalProfileName_", "email_"});
            case 3:
                // A new instance with every field at its initializer.
                return new RequestChangeStatus();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking. The volatile is read once, the lock is taken only when
                // it is null, and it is read again inside the lock so that racing threads store a
                // single parser.
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (RequestChangeStatus.class) {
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

    /**
     * Adds no methods of its own. Field edits go through RequestChangeStatusKt.Dsl, which changes
     * this builder's instance with the static setters.
     */
    public static final class Builder extends GeneratedMessageLite.Builder implements RequestChangeStatusOrBuilder {
        public Builder(GeneratedMessageLite generatedMessageLite) {
            super(generatedMessageLite);
        }
    }
}
