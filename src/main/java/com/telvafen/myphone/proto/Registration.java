/*
 * Represents one registration as a lite protobuf message with an action, id, contact, source
 * address, user agent and expiry time, and merges incremental changes into itself. mergeFrom
 * chooses its path by the incoming message's action. A full update copies every field and presence
 * bit from the source. An update copies only the fields whose presence bits are set in the source
 * and leaves the others as they were. Any other action changes nothing. Registrations.mergeFrom
 * calls this method for each matching item, and the runtime reaches parsing and building through
 * dynamicMethod.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser;


import util.StringFormatter;

public final class Registration extends GeneratedMessageLite implements RegistrationOrBuilder {
    private static final Registration DEFAULT_INSTANCE = new Registration();
    /**
     * Raw ActionType number; getAction turns it into a constant.
     */
    private int action_;
    private int id_;

    private String contact_ = "";

    private String sourceAddress_ = "";

    private String userAgent_ = "";
    private DateTime expiresAt_;
    /**
     * Presence bits in field order: 1 action, 2 id, 4 contact, 8 sourceAddress, 16 userAgent, 32
     * expiresAt, as mergeFrom reads and writes them.
     */
    private int bitField0_;
    private static volatile Parser PARSER;

    // register the shared default instance
    static {
        GeneratedMessageLite.registerDefaultInstance(Registration.class, DEFAULT_INSTANCE);
    }

    public final ActionType getAction() {
        // forNumber returns null for a number that has no constant, and that null is read as
        // NoUpdates, so an unknown action makes mergeFrom a no-op.
        ActionType type = ActionType.forNumber(action_);
        return (type == null) ? ActionType.NoUpdates : type;
    }

    public final int getId() {
        return id_;
    }

    /**
     * Edits this message in place and throws NullPointerException on a null source. Example: this
     * has id 5 and contact A, and the source has action Updated, bits 1 and 4 set (value 5) and
     * contact B. The result has the source's action and contact B, keeps id 5, and gains bits 1
     * and 4.
     */
    public final void mergeFrom(Registration from) {
        if (from.getAction() == ActionType.FullUpdate) {
            // Each field is copied together with the source's bit, which is set or cleared to
            // match; -2 is every bit except 1, so the &= in the else branch clears only bit 1.
            action_ = from.action_;
            if ((from.bitField0_ & 1) != 0) {
                bitField0_ |= 1;
            } else {
                bitField0_ &= -2;
            }

            id_ = from.id_;
            if ((from.bitField0_ & 2) != 0) {
                bitField0_ |= 2;
            } else {
                bitField0_ &= -3;
            }

            contact_ = from.contact_;
            if ((from.bitField0_ & 4) != 0) {
                bitField0_ |= 4;
            } else {
                bitField0_ &= -5;
            }

            sourceAddress_ = from.sourceAddress_;
            if ((from.bitField0_ & 8) != 0) {
                bitField0_ |= 8;
            } else {
                bitField0_ &= -9;
            }

            userAgent_ = from.userAgent_;
            if ((from.bitField0_ & 16) != 0) {
                bitField0_ |= 16;
            } else {
                bitField0_ &= -17;
            }

            // Assigns the same DateTime object the source holds, so both messages refer to one
            // object afterward.
            expiresAt_ = from.expiresAt_;
            if ((from.bitField0_ & 32) != 0) {
                bitField0_ |= 32;
            } else {
                bitField0_ &= -33;
            }

        } else if (from.getAction() == ActionType.Updated) {
            // Only the source's set bits are copied, and this branch only ever sets bits here and
            // never clears them, so a field missing from the update keeps its current value and
            // flag.
            if ((from.bitField0_ & 1) != 0) {
                action_ = from.action_;
                bitField0_ |= 1;
            }

            if ((from.bitField0_ & 2) != 0) {
                id_ = from.id_;
                bitField0_ |= 2;
            }

            if ((from.bitField0_ & 4) != 0) {
                contact_ = from.contact_;
                bitField0_ |= 4;
            }

            if ((from.bitField0_ & 8) != 0) {
                sourceAddress_ = from.sourceAddress_;
                bitField0_ |= 8;
            }

            if ((from.bitField0_ & 16) != 0) {
                userAgent_ = from.userAgent_;
                bitField0_ |= 16;
            }

            if ((from.bitField0_ & 32) != 0) {
                expiresAt_ = from.expiresAt_;
                bitField0_ |= 32;
            }

        }
    }

    /**
     * StringFormatter.k maps the runtime's operation code to a case number; any number without a
     * case throws UnsupportedOperationException.
     */
    @Override
    public final Object dynamicMethod(int methodId) {
        switch (StringFormatter.k(methodId)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                // The layout lists action_ with ActionType's verifier, followed by the string
                // fields and expiresAt_.
                return new RawMessageInfo(DEFAULT_INSTANCE,
                        "",
                        new Object[]{
                                "bitField0_",
                                "action_",
                                ActionType.ActionTypeVerifier.instance,
                                "",
                                "contact_",
                                "sourceAddress_",
                                "userAgent_",
                                "expiresAt_"
                        });
            case 3:
                return new Registration();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // lazily create the shared parser
                Parser parser = PARSER;
                // The second check under the class lock prevents two racing threads from each
                // creating a parser.
                if (parser == null) {
                    synchronized (Registration.class) {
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
     * Wraps the given instance; all setters come from the inherited builder.
     */
    public static final class Builder extends GeneratedMessageLite.Builder implements RegistrationOrBuilder {
        public Builder(GeneratedMessageLite instance) {
            super(instance);
        }
    }
}
