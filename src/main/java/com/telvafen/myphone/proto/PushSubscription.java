/*
 * Holds one push subscription message on the protobuf lite runtime: an action code, an id, a
 * nested PushSubscriptionData and a last-activity DateTime. The static setters write a field and
 * raise its presence bit in bitField0_ (1 action, 2 id, 4 subscription, 8 last activity).
 * mergeFrom reads those bits to decide which fields to take from another message. The enum and
 * message getters never return null, falling back to NoUpdates or to the default instances.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser;


import util.StringFormatter;

public final class PushSubscription extends GeneratedMessageLite implements PushSubscriptionOrBuilder {
    /**
     * Built on first request in dynamicMethod and then shared; being volatile, a thread that sees
     * it non-null also sees the fully built parser.
     */
    private static volatile Parser PARSER;
    private static final PushSubscription DEFAULT_INSTANCE;
    /**
     * Stored as the enum's number rather than the enum, so getActionType has to map it back.
     */
    private int action_;
    private int bitField0_;
    private int id_;
    private DateTime lastActivity_;
    private PushSubscriptionData subscription_;

    public static final class Builder extends GeneratedMessageLite.Builder implements PushSubscriptionOrBuilder {
        public Builder(GeneratedMessageLite message) {
            super(message);
        }
    }

    static {
        PushSubscription pushSubscription = new PushSubscription();
        DEFAULT_INSTANCE = pushSubscription;
        GeneratedMessageLite.registerDefaultInstance(PushSubscription.class, pushSubscription);
    }

    private PushSubscription() {
    }

    public static void setActionDeleted(PushSubscription subscription) {
        ActionType type = ActionType.Deleted;
        subscription.action_ = type.getNumber();
        // Bit 1 marks action as present; mergeFrom's Updated branch copies action only when the
        // source has this bit set.
        subscription.bitField0_ |= 1;
    }

    public static void setId(PushSubscription subscription, int id) {
        subscription.bitField0_ |= 2;
        subscription.id_ = id;
    }

    // The names that the push update task writes a subscription by: the update that names one
    // subscription by id takes it off the server's list (action Deleted), as the older controller's
    // unsubscribe request did.
    public static void markActive(PushSubscription subscription) {
        setActionDeleted(subscription);
    }

    public static void setKind(PushSubscription subscription, int id) {
        setId(subscription, id);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.newBuilderForType();
    }

    @Override // GeneratedMessageLite
    public final Object dynamicMethod(int method) {
        // Each branch answers one runtime request by index: 0 gives the byte 1, 1 gives null, 2
        // the field schema, 3 a fresh empty message, 4 a builder on the default instance, 5 the
        // default instance and 6 the shared parser; any other index throws.
        int i = StringFormatter.ordinal(method);
        if (i == 0) {
            return (byte) 1;
        }
        if (i == 1) {
            return null;
        }
        if (i == 2) {
            return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"bitField0_", "action_", ActionType.ActionTypeVerifier.instance, "", "subscription_", "lastActivity_"});
        }
        if (i == 3) {
            return new PushSubscription();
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
        // Double-checked locking: the unlocked read is the fast path, and the second read under
        // the class lock stops two threads from each building a parser.
        Parser earlierVersion = PARSER;
        if (earlierVersion == null) {
            synchronized (PushSubscription.class) {
                earlierVersion = PARSER;
                if (earlierVersion == null) {
                    earlierVersion = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                    PARSER = earlierVersion;
                }
            }
        }
        return earlierVersion;
    }

    public final ActionType getActionType() {
        ActionType it = ActionType.forNumber(this.action_);
        // A null from forNumber becomes NoUpdates, so callers can switch on the result without a
        // null check.
        ActionType it2 = it == null ? ActionType.NoUpdates : it;
        return it2;
    }

    public final int getId() {
        return this.id_;
    }

    public final DateTime getLastActivity() {
        DateTime it = this.lastActivity_;
        // Falls back to the shared default instance when the field was never set, so the result is
        // never null.
        DateTime dateTime = it == null ? DateTime.getDefaultInstance() : it;
        return dateTime;
    }

    public final PushSubscriptionData getSubscription() {
        PushSubscriptionData it = this.subscription_;
        PushSubscriptionData pushSubscriptionData = it == null ? PushSubscriptionData.getDefaultInstance() : it;
        return pushSubscriptionData;
    }

    public final void mergeFrom(PushSubscription from) {
        // A FullUpdate source replaces every field and mirrors each presence bit, clearing bits
        // the source lacks (the negative masks are the complements of 1, 2, 4 and 8); for example,
        // a target with bits 15 merged from a source with bits 11 ends with 11.
        if (from.getActionType() == ActionType.FullUpdate) {
            this.action_ = from.action_;
            if ((from.bitField0_ & 1) != 0) {
                this.bitField0_ |= 1;
            } else {
                this.bitField0_ &= -2;
            }
            this.id_ = from.id_;
            if ((from.bitField0_ & 2) != 0) {
                this.bitField0_ |= 2;
            } else {
                this.bitField0_ &= -3;
            }
            // Assigns the reference, so both messages then share one nested object; the same holds
            // for lastActivity_.
            this.subscription_ = from.subscription_;
            if ((from.bitField0_ & 4) != 0) {
                this.bitField0_ |= 4;
            } else {
                this.bitField0_ &= -5;
            }
            this.lastActivity_ = from.lastActivity_;
            if ((from.bitField0_ & 8) != 0) {
                this.bitField0_ |= 8;
                return;
            } else {
                this.bitField0_ &= -9;
                return;
            }
        }
        // An Updated source copies only the fields whose bits are set and leaves the other fields
        // and their bits as they were; any other action type changes nothing.
        if (from.getActionType() == ActionType.Updated) {
            if ((from.bitField0_ & 1) != 0) {
                this.action_ = from.action_;
                this.bitField0_ |= 1;
            }
            if ((from.bitField0_ & 2) != 0) {
                this.id_ = from.id_;
                this.bitField0_ |= 2;
            }
            if ((from.bitField0_ & 4) != 0) {
                this.subscription_ = from.subscription_;
                this.bitField0_ |= 4;
            }
            if ((from.bitField0_ & 8) != 0) {
                this.lastActivity_ = from.lastActivity_;
                this.bitField0_ |= 8;
            }
        }
    }
}
