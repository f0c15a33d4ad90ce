/*
 * Holds a list of DID rules with an action and applies incoming lists onto the current one. On a
 * full update, mergeFrom replaces the whole list. On an update, it indexes the current rules by
 * id, then adds, merges in place or removes each incoming rule by that rule's own action. The list
 * is rebuilt only when a rule was added or removed.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtobufArrayList;
import com.google.protobuf.AbstractProtobufList;
import com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser;


import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import util.StringFormatter;

public final class DIDRuleInfos extends GeneratedMessageLite implements DIDRuleInfosOrBuilder {
    private static final DIDRuleInfos DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    private int action_;
    private int bitField0_;
    /**
     * Starts as the immutable empty list; mergeFrom swaps in a mutable copy before it clears or
     * adds.
     */
    private Internal.ProtobufList items_ = ProtobufArrayList.EMPTY_LIST;

    public static final class Builder extends GeneratedMessageLite.Builder implements DIDRuleInfosOrBuilder {
        public Builder(GeneratedMessageLite defaultInstance) {
            super(defaultInstance);
        }
    }

    public static DIDRuleInfos getDefaultInstance() {
        return DEFAULT_INSTANCE;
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
                // Pairing items_ with DIDRuleInfo.class makes the runtime parse each list entry as
                // a rule.
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"bitField0_", "action_", ActionType.ActionTypeVerifier.instance, "items_", DIDRuleInfo.class});
            case 3:
                return new DIDRuleInfos();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (DIDRuleInfos.class) {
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

    public final Internal.ProtobufList getItems() {
        return this.items_;
    }

    /** The rules, typed (getItems). */
    @SuppressWarnings("unchecked")
    public final Internal.ProtobufList<DIDRuleInfo> getItemsList() {
        return (Internal.ProtobufList<DIDRuleInfo>) this.items_;
    }

    static {
        DIDRuleInfos instance = new DIDRuleInfos();
        DEFAULT_INSTANCE = instance;
        GeneratedMessageLite.registerDefaultInstance(DIDRuleInfos.class, instance);
    }

    public final void mergeFrom(DIDRuleInfos didRuleInfos) {
        // An unknown action number counts as NoUpdates, so such a list leaves this one untouched.
        ActionType forNumber = ActionType.forNumber(didRuleInfos.action_);
        if (forNumber == null) {
            forNumber = ActionType.NoUpdates;
        }
        if (forNumber == ActionType.FullUpdate) {
            this.action_ = didRuleInfos.action_;
            if ((didRuleInfos.bitField0_ & 1) != 0) {
                this.bitField0_ = 1 | this.bitField0_;
            } else {
                this.bitField0_ &= -2;
            }
            // Takes the incoming list object itself, not a copy. The mutability check further down
            // copies it before any later change.
            this.items_ = didRuleInfos.items_;
            return;
        }
        ActionType forNumber2 = ActionType.forNumber(didRuleInfos.action_);
        if (forNumber2 == null) {
            forNumber2 = ActionType.NoUpdates;
        }
        if (forNumber2 == ActionType.Updated) {
            boolean rebuild = false;
            if ((didRuleInfos.bitField0_ & 1) != 0) {
                this.action_ = didRuleInfos.action_;
                this.bitField0_ |= 1;
            }
            // An empty incoming list changes nothing beyond the action.
            if (didRuleInfos.items_.size() > 0) {
                // Keys existing rules by id. If two current rules share an id, the later one wins,
                // and the earlier one drops out on a rebuild.
                Map byId = new HashMap();
                for (DIDRuleInfo didRuleInfo : (Iterable<DIDRuleInfo>) this.items_) {
                    byId.put(Integer.valueOf(didRuleInfo.getId()), didRuleInfo);
                }
                Iterator<DIDRuleInfo> it = didRuleInfos.getItems().iterator();
                boolean unchanged = true;
                while (it.hasNext()) {
                    DIDRuleInfo next = it.next();
                    int id = next.getId();
                    DIDRuleInfo didRuleInfo2 = (DIDRuleInfo) byId.get(Integer.valueOf(id));
                    // Dispatches on ActionType's ordinal: 1, 2 and 3 add or merge, 4 removes, and
                    // any other ordinal skips the rule.
                    int ordinal = next.getAction().ordinal();
                    if (ordinal == 1 || ordinal == 2 || ordinal == 3) {
                        // DIDRuleInfo.mergeFrom acts only on FullUpdate or Updated, so an existing
                        // rule given any other action here stays as it is.
                        if (didRuleInfo2 != null) {
                            // Merged in place, so the list itself does not change
                            didRuleInfo2.mergeFrom(next);
                            continue;
                        }
                        // An id not yet present is added. For example, current ids {5, 7} plus
                        // incoming id 9 with ordinal 1 give {5, 7, 9} after the rebuild.
                        byId.put(Integer.valueOf(id), next);
                    } else if (ordinal == 4) {
                        // Removing an id that is not present still marks the list as changed and
                        // forces a rebuild.
                        byId.remove(Integer.valueOf(id));
                    } else {
                        continue;
                    }
                    unchanged = false;
                }
                if (!unchanged) {
                    rebuild = true;
                }
                if (rebuild) {
                    Internal.ProtobufList items2 = this.items_;
                    // A list that is not mutable, such as the initial empty list, is replaced by a
                    // mutable copy before clearing.
                    if (!((AbstractProtobufList) items2).isMutable) {
                        this.items_ = GeneratedMessageLite.mutableCopy(items2);
                    }
                    this.items_.clear();
                    // The rebuilt list follows HashMap iteration order, not the previous order of
                    // the rules.
                    this.items_.addAll(byId.values());
                }
            }
        }
    }
}
