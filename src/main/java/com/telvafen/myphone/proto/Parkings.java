/*
 * Message holding an update action and a list of ParkingInfo items. Besides the usual protobuf
 * lite plumbing, mergeFrom folds an incoming Parkings into this one, either by replacing the whole
 * list or by applying per-item changes keyed by id. The static mutators are what the Builder calls
 * after copyOnWrite. Every item-list write goes through ensureItemsIsMutable, which replaces an
 * unmodifiable list with a mutable copy.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.Internal;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import util.StringFormatter;

/**
 * The parking places the server reports.
 */
public final class Parkings extends GeneratedMessageLite implements ParkingsOrBuilder {
    private static final Parkings DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    /**
     * Stored as the raw wire number, so a number this build does not know survives intact.
     * getAction maps it to an enum value.
     */
    private int action_;
    /**
     * Bit 1 records whether action_ was set. Only action_ has a presence bit; items_ has none.
     */
    private int bitField0_;
    /**
     * Starts as the shared empty list, so the first write always goes through
     * ensureItemsIsMutable.
     */
    private Internal.ProtobufList items_ = GeneratedMessageLite.emptyProtobufList();

    static {
        DEFAULT_INSTANCE = new Parkings();
        registerDefaultInstance(Parkings.class, DEFAULT_INSTANCE);
    }

    public static Parkings getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    public final Object dynamicMethod(int i) {
        switch (StringFormatter.k(i)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                // Passes ActionType's verifier alongside action_ so the runtime can check parsed
                // numbers. ParkingInfo.class gives the element type of items_.
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"bitField0_", "action_", ActionType.ActionTypeVerifier.instance, "items_", ParkingInfo.class});
            case 3:
                return new Parkings();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser;
                // Lazy, one-time parser creation: the lock is taken only while PARSER is null, and
                // a second null check inside the lock prevents a duplicate parser.
                if ((parser = PARSER) == null) {
                    synchronized (Parkings.class) {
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

    /**
     * Resolves the stored number through ActionType.forNumber.
     */
    public final ActionType getAction() {
        ActionType forNumber = ActionType.forNumber(this.action_);
        // A number forNumber does not recognise reads as NoUpdates rather than null, so callers
        // never have to handle null here.
        return forNumber == null ? ActionType.NoUpdates : forNumber;
    }

    public final boolean hasAction() {
        // Reports presence only. An action explicitly set to its zero-numbered value still makes
        // this true.
        return (this.bitField0_ & 1) != 0;
    }

    private final void setAction(ActionType actionType) {
        // Stores the number and sets the bit together, so hasAction and getAction stay consistent.
        this.action_ = actionType.getNumber();
        this.bitField0_ |= 1;
    }

    public static void setAction(Parkings message, ActionType value) {
        // Static entry point through which the Builder reaches the private setter.
        message.setAction(value);
    }

    // A full update replaces the list; a partial one inserts, merges or deletes the places by id.
    public final void mergeFrom(Parkings parkings) {
        // The source's action decides the branch. Any other action, such as NoUpdates, leaves this
        // message unchanged.
        if (parkings.getAction() == ActionType.FullUpdate) {
            this.action_ = parkings.action_;
            // Copies the source's presence bit exactly: set when the source has it, and cleared
            // with &= -2, which keeps every bit except the lowest, when it does not.
            if ((parkings.bitField0_ & 1) != 0) {
                this.bitField0_ |= 1;
            } else {
                this.bitField0_ &= -2;
            }
            // Adopts the source's list object in place of this message's own items.
            this.items_ = parkings.items_;
        } else if (parkings.getAction() == ActionType.Updated) {
            // Unlike the full branch, the action is taken over only if the source marks it
            // present, and the bit is never cleared here.
            if ((parkings.bitField0_ & 1) != 0) {
                this.action_ = parkings.action_;
                this.bitField0_ |= 1;
            }
            // Nothing to apply when the update has no items, so the list is left as it was.
            if (parkings.items_.size() <= 0) {
                return;
            }
            // LinkedHashMap keeps the current order. Existing ids keep their positions, and new
            // ids are appended at the end.
            LinkedHashMap<Integer, ParkingInfo> byId = new LinkedHashMap<>();
            for (ParkingInfo info : (Iterable<ParkingInfo>) this.items_) {
                byId.put(info.getId(), info);
            }
            Iterator<ParkingInfo> iterator = (Iterator<ParkingInfo>) parkings.items_.iterator();
            // Becomes false only when an item is inserted or removed. In-place merges change
            // objects the list already holds, so no rebuild is needed for them.
            boolean unchanged = true;
            while (iterator.hasNext()) {
                ParkingInfo update = iterator.next();
                int id = update.getId();
                ParkingInfo existing = byId.get(id);
                // Branches on the item action's declaration position, not its wire number.
                int ordinal = update.getAction().ordinal();
                // Positions 1 to 3 insert or merge, position 4 deletes, and any other position,
                // including 0, skips the item.
                if (ordinal != 1 && ordinal != 2 && ordinal != 3) {
                    if (ordinal != 4) {
                        continue;
                    }
                    // Removing an id that is not present is a no-op, but it still marks the list
                    // as changed.
                    byId.remove(id);
                } else {
                    if (existing != null) {
                        // Merges into the existing ParkingInfo object itself, so the change is
                        // visible through items_ without a rebuild.
                        existing.mergeFrom(update);
                        continue;
                    }
                    // Unknown id: the update object itself is stored and ends up at the end of the
                    // order.
                    byId.put(id, update);
                }
                unchanged = false;
            }
            // Example: items with ids 5 and 7, plus updates deleting 7 and adding 9 at position 1,
            // give a rebuilt list of 5 and 9. A rebuild also collapses duplicate old ids into one
            // entry holding the later item.
            if (!unchanged) {
                // Must come before clear, because a list that is not modifiable cannot be cleared
                // or filled in place.
                ensureItemsIsMutable();
                this.items_.clear();
                this.items_.addAll(byId.values());
            }
        }
    }

    /**
     * Returns the internal list, not a copy.
     */
    public final List<ParkingInfo> getItemsList() {
        return items_;
    }

    public final int getItemsCount() {
        return items_.size();
    }

    public final ParkingInfo getItems(int index) {
        // Throws IndexOutOfBoundsException for an index outside 0 to getItemsCount() - 1.
        return (ParkingInfo) items_.get(index);
    }

    private void ensureItemsIsMutable() {
        // Replaces the shared empty list, or any list not marked modifiable, with a mutable copy
        // before a write.
        if (!items_.isModifiable()) {
            items_ = GeneratedMessageLite.mutableCopy(items_);
        }
    }

    public static void addItems(Parkings message, ParkingInfo value) {
        // Throws NullPointerException for a null item before the list is touched.
        value.getClass();
        message.ensureItemsIsMutable();
        message.items_.add(value);
    }

    public static void addAllItems(Parkings message, Iterable values) {
        message.ensureItemsIsMutable();
        // Appends every element of values after making sure the list can be written.
        AbstractMessageLite.addAll(values, message.items_);
    }

    public static void clearItems(Parkings message) {
        // Goes back to the shared empty list rather than clearing in place, so the next add makes
        // a fresh mutable copy.
        message.items_ = GeneratedMessageLite.emptyProtobufList();
    }

    public static final class Builder extends GeneratedMessageLite.Builder implements ParkingsOrBuilder {

        public Builder(GeneratedMessageLite defaultInstance) {
            super(defaultInstance);
        }

        public final Builder setAction(ActionType value) {
            // copyOnWrite runs first so that messages already built from this builder keep their
            // action.
            copyOnWrite();
            Parkings.setAction((Parkings) instance, value);
            return this;
        }

        public final Builder addItems(ParkingInfo value) {
            // Copies the instance before adding, so previously built messages keep their old
            // items.
            copyOnWrite();
            Parkings.addItems((Parkings) instance, value);
            return this;
        }

        public final Builder addAllItems(Iterable value) {
            copyOnWrite();
            Parkings.addAllItems((Parkings) instance, value);
            return this;
        }

        @Override
        public final Parkings build() {
            // Returns the built message narrowed to Parkings.
            return (Parkings) super.build();
        }
    }
}
