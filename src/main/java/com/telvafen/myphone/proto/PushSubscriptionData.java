/*
 * Holds the string details of a push subscription: six string fields that start as the empty
 * string, each with a presence bit in bitField0_. The static setters write one field and raise its
 * bit (1 delivery type, 2 destination address, 4 model name, 16 instance), and the getters return
 * the stored string directly. The runtime reaches the schema, instances, builder and parser
 * through dynamicMethod, using the same index scheme as PushSubscription.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser;


import util.StringFormatter;

public final class PushSubscriptionData extends GeneratedMessageLite implements PushSubscriptionDataOrBuilder {
    /**
     * Built lazily and published once through the double-checked lock in dynamicMethod.
     */
    private static volatile Parser PARSER;
    private static final PushSubscriptionData DEFAULT_INSTANCE;
    private int bitField0_;
    /**
     * Starts as the empty string, so a getter never returns null, even for a field that was never
     * set.
     */
    private String deliveryType_ = "";
    private String destinationAddress_ = "";
    private String modelName_ = "";
    private String customName_ = "";
    private String instance_ = "";
    private String options_ = "";

    public static final class Builder extends GeneratedMessageLite.Builder implements PushSubscriptionDataOrBuilder {
        public Builder(GeneratedMessageLite message) {
            super(message);
        }
    }

    static {
        PushSubscriptionData pushSubscriptionData = new PushSubscriptionData();
        DEFAULT_INSTANCE = pushSubscriptionData;
        GeneratedMessageLite.registerDefaultInstance(PushSubscriptionData.class, pushSubscriptionData);
    }

    private PushSubscriptionData() {
    }

    public static void clearDeliveryType(PushSubscriptionData data) {
        // Raises bit 1 while writing the empty string, so the field reads as present with an empty
        // value.
        data.bitField0_ |= 1;
        data.deliveryType_ = "";
    }

    public static void setDestinationAddress(PushSubscriptionData data, String value) {
        // getClass() throws NullPointerException on a null value before anything is written, so a
        // failed call leaves the message unchanged.
        value.getClass();
        data.bitField0_ |= 2;
        data.destinationAddress_ = value;
    }

    public static void setInstance(PushSubscriptionData data, String value) {
        value.getClass();
        data.bitField0_ |= 16;
        data.instance_ = value;
    }

    public static void setModelName(PushSubscriptionData data, String value) {
        value.getClass();
        data.bitField0_ |= 4;
        data.modelName_ = value;
    }

    /**
     * Returns the instance built in the static block, which PushSubscription.getSubscription uses
     * as its fallback.
     */
    public static PushSubscriptionData getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.newBuilderForType();
    }

    @Override // GeneratedMessageLite
    public final Object dynamicMethod(int method) {
        // Uses the same index dispatch as PushSubscription; index 2 lists bitField0_ and the six
        // string fields.
        int i = StringFormatter.ordinal(method);
        if (i == 0) {
            return (byte) 1;
        }
        if (i == 1) {
            return null;
        }
        if (i == 2) {
            return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"bitField0_", "deliveryType_", "destinationAddress_", "modelName_", "customName_", "instance_", "options_"});
        }
        if (i == 3) {
            return new PushSubscriptionData();
        }
        if (i == 4) {
            return new Builder(DEFAULT_INSTANCE);
        }
        if (i == 5) {
            return DEFAULT_INSTANCE;
        }
        if (i != 6) {
            throw new UnsupportedOperationException();
        }
        // The second read under the lock keeps two racing threads from each creating a parser.
        Parser earlierVersion = PARSER;
        if (earlierVersion == null) {
            synchronized (PushSubscriptionData.class) {
                earlierVersion = PARSER;
                if (earlierVersion == null) {
                    earlierVersion = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                    PARSER = earlierVersion;
                }
            }
        }
        return earlierVersion;
    }

    public final String getDeliveryType() {
        return this.deliveryType_;
    }

    public final String getDestinationAddress() {
        return this.destinationAddress_;
    }

    public final String getInstance() {
        return this.instance_;
    }

    public final String getModelName() {
        return this.modelName_;
    }

    /** The push service the subscription goes through (its delivery type), as the dev screen labels it. */
    public final String getVendor() {
        return getDeliveryType();
    }

    /** Where the pushes are delivered (the device's token), as the dev screen labels it. */
    public final String getString() {
        return getDestinationAddress();
    }
}
