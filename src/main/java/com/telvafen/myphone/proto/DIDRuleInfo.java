/*
 * Carries one DID rule as a protobuf lite message: an id, name and number, an action, an
 * active-hours type and four boolean flags. The runtime drives parsing and building through
 * dynamicMethod and the registered default instance. mergeFrom applies an incoming rule onto this
 * one according to the incoming rule's action. Each field has a presence bit in bitField0_, from 1
 * for action_ up to 256 for selectedCallerId_, and merging keeps each field and its bit in step.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser;


import util.StringFormatter;

public final class DIDRuleInfo extends GeneratedMessageLite implements DIDRuleInfoOrBuilder {
    private static final DIDRuleInfo DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    private int action_;
    /**
     * Defaults to 1 rather than 0, so an unset active-hours type reads as HoursType number 1.
     */
    private int activeHoursType_ = 1;
    private int bitField0_;
    private boolean calledAtSpecifiedTime_;
    private boolean calledOnHolidays_;
    private boolean calledOutOfSpecifiedTime_;
    private boolean selectedCallerId_;
    private int id_;
    /**
     * Both strings start as the empty string, so the getters give "" before anything is set.
     */
    private String dIDName_ = "";
    private String dIDNumber_ = "";

    public static final class Builder extends GeneratedMessageLite.Builder implements DIDRuleInfoOrBuilder {
        public Builder(GeneratedMessageLite defaultInstance) {
            super(defaultInstance);
        }
    }

    // Answers the runtime's requests by their index: initialization state, layout, new instances and parser
    @Override // GeneratedMessageLite
    public final Object dynamicMethod(int i) {
        switch (StringFormatter.ordinalOf(i)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                // Order in this list is significant. Each enum field is followed by its verifier,
                // which checks the numbers for action_ and activeHoursType_.
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"bitField0_", "action_", ActionType.ActionTypeVerifier.instance, "", "activeHoursType_", HoursType.HoursTypeVerifier.instance, "", "dIDNumber_", "calledAtSpecifiedTime_", "calledOutOfSpecifiedTime_", "calledOnHolidays_", "selectedCallerId_"});
            case 3:
                return new DIDRuleInfo();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                if (parser == null) {
                    // Uses the same double-checked creation of the single shared parser.
                    synchronized (DIDRuleInfo.class) {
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
     * Decodes the stored number on each call. A number ActionType does not know falls back to
     * NoUpdates, and mergeFrom then ignores such a rule entirely.
     */
    public final ActionType getAction() {
        ActionType forNumber = ActionType.forNumber(this.action_);
        return forNumber == null ? ActionType.NoUpdates : forNumber;
    }

    public final String getDIDName() {
        return this.dIDName_;
    }

    public final String getDIDNumber() {
        return this.dIDNumber_;
    }

    /**
     * The id is the key that DIDRuleInfos.mergeFrom uses to match incoming rules against existing
     * ones.
     */
    public final int getId() {
        return this.id_;
    }

    public final boolean isSelectedCallerId() {
        return this.selectedCallerId_;
    }

    static {
        // Registers the shared default once, at class initialization. The parser and builders
        // returned by dynamicMethod are based on it.
        DIDRuleInfo instance = new DIDRuleInfo();
        DEFAULT_INSTANCE = instance;
        GeneratedMessageLite.registerDefaultInstance(DIDRuleInfo.class, instance);
    }

    // A full update copies every field with its presence bit; an update copies only the fields present in the other
    public final void mergeFrom(DIDRuleInfo didRuleInfo) {
        // On a full update, each field is copied unconditionally and its presence bit is set or
        // cleared to match the source. This rule ends with the same values and presence bits as
        // the incoming one.
        if (didRuleInfo.getAction() == ActionType.FullUpdate) {
            // The stored action becomes FullUpdate too, and a later getAction on this rule reports
            // that.
            this.action_ = didRuleInfo.action_;
            if ((didRuleInfo.bitField0_ & 1) != 0) {
                this.bitField0_ |= 1;
            } else {
                // -2 is every bit except bit 1, so this clears only action_'s presence bit. Each
                // later negative mask clears one bit the same way; for example, -17 clears bit 16.
                this.bitField0_ &= -2;
            }
            this.id_ = didRuleInfo.id_;
            if ((didRuleInfo.bitField0_ & 2) != 0) {
                this.bitField0_ |= 2;
            } else {
                this.bitField0_ &= -3;
            }
            this.activeHoursType_ = didRuleInfo.activeHoursType_;
            if ((didRuleInfo.bitField0_ & 4) != 0) {
                this.bitField0_ |= 4;
            } else {
                this.bitField0_ &= -5;
            }
            this.dIDName_ = didRuleInfo.dIDName_;
            if ((didRuleInfo.bitField0_ & 8) != 0) {
                this.bitField0_ |= 8;
            } else {
                this.bitField0_ &= -9;
            }
            this.dIDNumber_ = didRuleInfo.dIDNumber_;
            if ((didRuleInfo.bitField0_ & 16) != 0) {
                this.bitField0_ |= 16;
            } else {
                this.bitField0_ &= -17;
            }
            this.calledAtSpecifiedTime_ = didRuleInfo.calledAtSpecifiedTime_;
            if ((didRuleInfo.bitField0_ & 32) != 0) {
                this.bitField0_ |= 32;
            } else {
                this.bitField0_ &= -33;
            }
            this.calledOutOfSpecifiedTime_ = didRuleInfo.calledOutOfSpecifiedTime_;
            if ((didRuleInfo.bitField0_ & 64) != 0) {
                this.bitField0_ |= 64;
            } else {
                this.bitField0_ &= -65;
            }
            this.calledOnHolidays_ = didRuleInfo.calledOnHolidays_;
            if ((didRuleInfo.bitField0_ & 128) != 0) {
                this.bitField0_ |= 128;
            } else {
                this.bitField0_ &= -129;
            }
            this.selectedCallerId_ = didRuleInfo.selectedCallerId_;
            if ((didRuleInfo.bitField0_ & 256) != 0) {
                this.bitField0_ |= 256;
            } else {
                this.bitField0_ &= -257;
            }
        } else if (didRuleInfo.getAction() == ActionType.Updated) {
            // For example, source bits 9 (1 | 8) copy only action_ and dIDName_. An id of 0 in
            // that source leaves our id_ unchanged.
            if ((didRuleInfo.bitField0_ & 1) != 0) {
                this.action_ = didRuleInfo.action_;
                this.bitField0_ |= 1;
            }
            if ((didRuleInfo.bitField0_ & 2) != 0) {
                this.id_ = didRuleInfo.id_;
                this.bitField0_ |= 2;
            }
            if ((didRuleInfo.bitField0_ & 4) != 0) {
                this.activeHoursType_ = didRuleInfo.activeHoursType_;
                this.bitField0_ |= 4;
            }
            if ((didRuleInfo.bitField0_ & 8) != 0) {
                this.dIDName_ = didRuleInfo.dIDName_;
                this.bitField0_ |= 8;
            }
            if ((didRuleInfo.bitField0_ & 16) != 0) {
                this.dIDNumber_ = didRuleInfo.dIDNumber_;
                this.bitField0_ |= 16;
            }
            if ((didRuleInfo.bitField0_ & 32) != 0) {
                this.calledAtSpecifiedTime_ = didRuleInfo.calledAtSpecifiedTime_;
                this.bitField0_ |= 32;
            }
            if ((didRuleInfo.bitField0_ & 64) != 0) {
                this.calledOutOfSpecifiedTime_ = didRuleInfo.calledOutOfSpecifiedTime_;
                this.bitField0_ |= 64;
            }
            if ((didRuleInfo.bitField0_ & 128) != 0) {
                this.calledOnHolidays_ = didRuleInfo.calledOnHolidays_;
                this.bitField0_ |= 128;
            }
            if ((didRuleInfo.bitField0_ & 256) != 0) {
                this.selectedCallerId_ = didRuleInfo.selectedCallerId_;
                this.bitField0_ |= 256;
            }
        }
    }
}
