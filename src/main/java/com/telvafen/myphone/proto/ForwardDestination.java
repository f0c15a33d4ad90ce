/*
 * Holds one forwarding destination as a lite protobuf message: a destination type kept as its enum
 * number, plus a number string. The static setters write a field and set its presence bit in
 * bitField0_, 1 for the type and 2 for the number. The Builder's setters copy on write and then
 * call those static setters on the builder's instance. The runtime reaches the message through
 * dynamicMethod, which hands out the shared default instance, fresh instances, builders and one
 * lazily created parser.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser;


import util.StringFormatter;

public final class ForwardDestination extends GeneratedMessageLite implements ForwardDestinationOrBuilder {
    /**
     * Shared empty message, registered with the runtime below; getDefaultInstance, newBuilder and
     * the parser all start from it, so a direct write to it would change every later default.
     */
    private static final ForwardDestination DEFAULT_INSTANCE = new ForwardDestination();
    /**
     * volatile so that the double-checked creation in dynamicMethod shows other threads a fully
     * built parser.
     */
    private static volatile Parser PARSER = null;
    private int bitField0_;
    private int fwdType_;
    private String number_ = "";

    static {
        GeneratedMessageLite.registerDefaultInstance(ForwardDestination.class, DEFAULT_INSTANCE);
    }

    public final ForwardDestinationType getType() {
        // An unknown stored number, say 9, makes forNumber return null, and the fallback below
        // turns it into FD_Disconnect, the same value the unset default 0 gives.
        ForwardDestinationType result = ForwardDestinationType.forNumber(this.fwdType_);
        if (result == null) {
            return ForwardDestinationType.FD_Disconnect;
        }
        return result;
    }

    public static void setType(ForwardDestination instance, ForwardDestinationType value) {
        instance.fwdType_ = value.getNumber();
        instance.bitField0_ |= 1;
    }

    public final String getNumber() {
        return this.number_;
    }

    public static void setNumber(ForwardDestination instance, String value) {
        // Throws NullPointerException on a null value before the presence bit or the field is
        // touched, so a failed call leaves the message unchanged.
        value.getClass();
        instance.bitField0_ |= 2;
        instance.number_ = value;
    }

    public static final class Builder extends GeneratedMessageLite.Builder implements ForwardDestinationOrBuilder {
        public Builder(GeneratedMessageLite instance) {
            super(instance);
        }

        public final void setType(ForwardDestinationType value) {
            // copyOnWrite runs first so that a message already built from this builder is not
            // changed by the write that follows.
            copyOnWrite();
            ForwardDestination.setType((ForwardDestination) this.instance, value);
        }

        public final void setNumber(String value) {
            copyOnWrite();
            ForwardDestination.setNumber((ForwardDestination) this.instance, value);
        }
    }

    // Dispatches the runtime's per-message operations by their ordinal.
    @Override
    public final Object dynamicMethod(int methodToInvoke) {
        switch (StringFormatter.ordinal(methodToInvoke)) {
            case 1:
                return null;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"bitField0_", "", ForwardDestinationType.ForwardDestinationTypeVerifier.INSTANCE, "number_"});
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 3:
                return new ForwardDestination();
            case 0:
                return (byte) 1;
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser ValueMap = PARSER;
                if (ValueMap != null) {
                    return ValueMap;
                }
                // The second check under the class lock keeps two threads that both saw null from
                // each creating a parser.
                synchronized (ForwardDestination.class) {
                    Parser ValueMap2 = PARSER;
                    if (ValueMap2 != null) {
                        return ValueMap2;
                    }
                    Parser protobuf = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                    PARSER = protobuf;
                    return protobuf;
                }
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static ForwardDestination getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
}
