/*
 * Holds a protobuf-lite message of two strings, an OfficeHoursRule, a ForwardDestination, a call
 * type and two flags; the runtime reads its schema from the field-name list in dynamicMethod. Only
 * the enabled flag has a static setter, and BossSecretaryRuleKt.Dsl calls it after copyOnWrite on
 * its builder. bitField0_ records which fields were set, and only allowed_ and enabled_ have
 * getters.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser;


import util.StringFormatter;

public final class BossSecretaryRule extends GeneratedMessageLite implements BossSecretaryRuleOrBuilder {
    private static final BossSecretaryRule DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    private boolean allowed_;
    private int bitField0_;
    private ForwardDestination destination_;
    private boolean enabled_;
    private OfficeHoursRule hours_;
    private String additionalSecretary_ = "";
    private String allowedDirectCalls_ = "";
    /**
     * Starts at 1 rather than 0, so a fresh message already holds call type number 1 while
     * bitField0_ is still 0.
     */
    private int callType_ = 1;

    public static final class Builder extends GeneratedMessageLite.Builder implements BossSecretaryRuleOrBuilder {
        public Builder(GeneratedMessageLite instance) {
            super(instance);
        }
    }

    static {
        BossSecretaryRule bossSecretaryRule = new BossSecretaryRule();
        DEFAULT_INSTANCE = bossSecretaryRule;
        GeneratedMessageLite.registerDefaultInstance(BossSecretaryRule.class, bossSecretaryRule);
    }

    public static void setEnabled(BossSecretaryRule bossSecretaryRule, boolean value) {
        // Bit 8 marks enabled_ as set. isEnabled reads only the boolean, so an explicit false and
        // a flag never set look the same there.
        bossSecretaryRule.bitField0_ |= 8;
        bossSecretaryRule.enabled_ = value;
    }

    public static BossSecretaryRule getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    // Answers the message runtime's requests, selected by operation index.
    @Override
    public final Object dynamicMethod(int i) {
        switch (StringFormatter.ordinal(i)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                // RuleCallTypeVerifier comes right after callType_ so the runtime checks that
                // field's numbers against RuleCallType; every name must match its Java field
                // exactly.
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"bitField0_", "additionalSecretary_", "hours_", "destination_", "enabled_", "allowedDirectCalls_", "callType_", RuleCallType.RuleCallTypeVerifier.instance, "allowed_"});
            case 3:
                return new BossSecretaryRule();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (BossSecretaryRule.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                // The parser is created once, under the class lock, and then reused through the
                // volatile PARSER.
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public final boolean isAllowed() {
        return this.allowed_;
    }

    public final boolean isEnabled() {
        return this.enabled_;
    }
}
