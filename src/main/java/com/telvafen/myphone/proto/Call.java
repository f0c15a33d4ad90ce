/*
 * Holds one call's state as a protobuf lite message (an action code, id, owner, talking-to and
 * routing-to strings, and start and answer times) and merges incoming updates into it. The static
 * block creates and registers a single default instance, which backs the builder, the schema
 * description and the parser that dynamicMethod builds on first request. mergeFrom reads the other
 * message's action to decide between replacing every field and copying only the fields whose
 * presence bits are set in bitField0_.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser;


import util.StringFormatter;

public final class Call extends GeneratedMessageLite implements CallOrBuilder {
    private static final Call DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    private int action_;
    private DateTime answeredAt_;
    /**
     * Presence bits as mergeFrom uses them: 1 action, 2 id, 4 owner, 8 talkingTo, 16 routingTo, 32
     * startedAt, 64 answeredAt.
     */
    private int bitField0_;
    private int id_;
    private String owner_ = "";
    private String talkingTo_ = "";
    private String routingTo_ = "";
    private DateTime startedAt_;

    public static final class Builder extends GeneratedMessageLite.Builder implements CallOrBuilder {
        public Builder(GeneratedMessageLite instance) {
            super(instance);
        }
    }

    static {
        Call instance = new Call();
        DEFAULT_INSTANCE = instance;
        GeneratedMessageLite.registerDefaultInstance(Call.class, instance);
    }

    @Override
    public final Object dynamicMethod(int i) {
        // Each branch answers one protobuf lite request, and any value outside the seven handled
        // cases throws UnsupportedOperationException.
        switch (StringFormatter.ordinal(i)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                // The action field name is followed by ActionType's verifier, so action numbers
                // are checked against that enum.
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"bitField0_", "action_", ActionType.ActionTypeVerifier.instance, "", "owner_", "talkingTo_", "routingTo_", "startedAt_", "answeredAt_"});
            case 3:
                return new Call();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking: the unsynchronized read is the fast path, and the second
                // read inside the lock stops two threads from each building a parser.
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (Call.class) {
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

    public final ActionType getAction() {
        ActionType forNumber = ActionType.forNumber(this.action_);
        // A number with no ActionType constant reads as NoUpdates, which mergeFrom treats as
        // nothing to apply.
        return forNumber == null ? ActionType.NoUpdates : forNumber;
    }

    public final int getId() {
        return this.id_;
    }

    // A full update replaces every field; a partial update copies only the fields marked as present.
    public final void mergeFrom(Call other) {
        // Each presence bit is set or cleared to match other, so a field absent there also becomes
        // absent here. Example: other.bitField0_ = 5 leaves bits 1 and 4 set and the others
        // cleared, whatever this held before. The DateTime references are assigned, so afterwards
        // both messages share the same objects.
        if (other.getAction() == ActionType.FullUpdate) {
            this.action_ = other.action_;
            this.bitField0_ = (other.bitField0_ & 1) != 0 ? this.bitField0_ | 1 : this.bitField0_ & -2;
            this.id_ = other.id_;
            this.bitField0_ = (other.bitField0_ & 2) != 0 ? this.bitField0_ | 2 : this.bitField0_ & -3;
            this.owner_ = other.owner_;
            this.bitField0_ = (other.bitField0_ & 4) != 0 ? this.bitField0_ | 4 : this.bitField0_ & -5;
            this.talkingTo_ = other.talkingTo_;
            this.bitField0_ = (other.bitField0_ & 8) != 0 ? this.bitField0_ | 8 : this.bitField0_ & -9;
            this.routingTo_ = other.routingTo_;
            this.bitField0_ = (other.bitField0_ & 16) != 0 ? this.bitField0_ | 16 : this.bitField0_ & -17;
            this.startedAt_ = other.startedAt_;
            this.bitField0_ = (other.bitField0_ & 32) != 0 ? this.bitField0_ | 32 : this.bitField0_ & -33;
            this.answeredAt_ = other.answeredAt_;
            this.bitField0_ = (other.bitField0_ & 64) != 0 ? this.bitField0_ | 64 : this.bitField0_ & -65;
            return;
        }
        // Only flagged fields are copied, and their bits are only ever set, never cleared. Any
        // other action, including NoUpdates, leaves this message unchanged. Example: other bits
        // 8|32 copy talkingTo_ and startedAt_ and keep everything else.
        if (other.getAction() == ActionType.Updated) {
            if ((other.bitField0_ & 1) != 0) {
                this.action_ = other.action_;
                this.bitField0_ |= 1;
            }
            if ((other.bitField0_ & 2) != 0) {
                this.id_ = other.id_;
                this.bitField0_ |= 2;
            }
            if ((other.bitField0_ & 4) != 0) {
                this.owner_ = other.owner_;
                this.bitField0_ |= 4;
            }
            if ((other.bitField0_ & 8) != 0) {
                this.talkingTo_ = other.talkingTo_;
                this.bitField0_ |= 8;
            }
            if ((other.bitField0_ & 16) != 0) {
                this.routingTo_ = other.routingTo_;
                this.bitField0_ |= 16;
            }
            if ((other.bitField0_ & 32) != 0) {
                this.startedAt_ = other.startedAt_;
                this.bitField0_ |= 32;
            }
            if ((other.bitField0_ & 64) != 0) {
                this.answeredAt_ = other.answeredAt_;
                this.bitField0_ |= 64;
            }
        }
    }
}
