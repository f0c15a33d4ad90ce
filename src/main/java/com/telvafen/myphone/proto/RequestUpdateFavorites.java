/*
 * Carries an action, stored as an ActionType number, and a number string as a protobuf lite
 * message. Static setters store a value and set its bit in bitField0_, and the Builder calls them
 * after copyOnWrite. dynamicMethod gives the base class the default instance, fresh instances and
 * builders, the field layout, and a parser built on first use.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser;

import util.StringFormatter;

public final class RequestUpdateFavorites extends GeneratedMessageLite implements RequestUpdateFavoritesOrBuilder {
    private static final RequestUpdateFavorites DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    /**
     * Presence bits: 0x1 for action_, 0x2 for number_; only number_ has a has method here.
     */
    private int bitField0_;
    private int action_;
    private String number_ = "";

    static {
        DEFAULT_INSTANCE = new RequestUpdateFavorites();
        registerDefaultInstance(RequestUpdateFavorites.class, DEFAULT_INSTANCE);
    }

    public static RequestUpdateFavorites getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    /**
     * Returns one runtime object per case chosen by StringFormatter.k(i); any other result throws
     * UnsupportedOperationException.
     */
    @Override
    public final Object dynamicMethod(int i) {
        switch (StringFormatter.k(i)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                // The ActionType verifier follows action_, so the runtime can check enum numbers
                // for that field; all names must match the declared fields.
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"bitField0_", "action_", ActionType.ActionTypeVerifier.instance, "number_"});
            case 3:
                return new RequestUpdateFavorites();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser;
                // Double-checked locking: the second read under the lock keeps racing threads from
                // creating two parsers.
                if ((parser = PARSER) == null) {
                    synchronized (RequestUpdateFavorites.class) {
                        if ((parser = PARSER) == null) {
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

    public final int getActionValue() {
        return this.action_;
    }

    /**
     * For a number no ActionType has, forNumber returns null and the first declared constant is
     * returned instead; getActionValue keeps the raw number.
     */
    public final ActionType getAction() {
        ActionType value = ActionType.forNumber(this.action_);
        return value == null ? ActionType.values()[0] : value;
    }

    /**
     * Stores the enum's number and marks bit 0x1.
     */
    public static void setAction(RequestUpdateFavorites message, ActionType value) {
        message.action_ = value.getNumber();
        message.bitField0_ |= 0x1;
    }

    public final boolean hasNumber() {
        return (this.bitField0_ & 0x2) != 0;
    }

    /**
     * Never null: the field starts initialized and setNumber rejects null.
     */
    public final String getNumber() {
        return this.number_;
    }

    public static void setNumber(RequestUpdateFavorites message, String value) {
        // The null check runs first, so a null value throws before bit 0x2 or the field changes.
        value.getClass();
        message.bitField0_ |= 0x2;
        message.number_ = value;
    }

    /**
     * Each setter copies on write, then delegates to the static setter and returns this for
     * chaining.
     */
    public static final class Builder extends GeneratedMessageLite.Builder implements RequestUpdateFavoritesOrBuilder {

        public Builder(GeneratedMessageLite defaultInstance) {
            super(defaultInstance);
        }

        public final Builder setAction(ActionType value) {
            copyOnWrite();
            RequestUpdateFavorites.setAction((RequestUpdateFavorites) instance, value);
            return this;
        }

        public final Builder setNumber(String value) {
            // Copying first keeps messages already returned by build() unaltered.
            copyOnWrite();
            RequestUpdateFavorites.setNumber((RequestUpdateFavorites) instance, value);
            return this;
        }

        public final ActionType getAction() {
            return ((RequestUpdateFavorites) instance).getAction();
        }

        public final String getNumber() {
            return ((RequestUpdateFavorites) instance).getNumber();
        }

        @Override
        public final RequestUpdateFavorites build() {
            return (RequestUpdateFavorites) super.build();
        }
    }
}
