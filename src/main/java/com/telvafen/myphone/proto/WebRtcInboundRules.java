/*
 * Defines a protobuf-lite message holding an action and a repeated list of WebRtcInboundRule
 * items. mergeFields applies an incoming message onto this one, and a full update replaces the
 * whole list. An updated list is merged entry by entry, keyed on rule id: matches are merged in
 * place through WebRtcInboundRule.mergeFields, new ids are added and removed ids dropped. Any
 * other action leaves the list unchanged.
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

import util.StringFormatter;

public final class WebRtcInboundRules extends GeneratedMessageLite implements WebRtcInboundRulesOrBuilder {
    private static final WebRtcInboundRules DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    private int action_;
    private int bitField0_;
    /**
     * Starts as the shared immutable empty list, so it must be copied into a mutable list before
     * any in-place change.
     */
    private Internal.ProtobufList items_ = ProtobufArrayList.EMPTY_LIST;

    public static final class Builder extends GeneratedMessageLite.Builder implements WebRtcInboundRulesOrBuilder {
        public Builder(GeneratedMessageLite defaultInstance) {
            super(defaultInstance);
        }
    }

    static {
        WebRtcInboundRules webRtcInboundRules = new WebRtcInboundRules();
        DEFAULT_INSTANCE = webRtcInboundRules;
        GeneratedMessageLite.registerDefaultInstance(WebRtcInboundRules.class, webRtcInboundRules);
    }

    @Override
    public final Object dynamicMethod(int i) {
        switch (StringFormatter.ordinal(i)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"bitField0_", "action_", ActionType.ActionTypeVerifier.instance, "items_", WebRtcInboundRule.class});
            case 3:
                return new WebRtcInboundRules();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (WebRtcInboundRules.class) {
                        parser = PARSER;
                        if (parser == null) {
                            DefaultInstanceBasedParser newParser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = newParser;
                            parser = newParser;
                        }
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public final void mergeFields(WebRtcInboundRules webRtcInboundRules) {
        // Unknown action numbers count as NoUpdates, matching WebRtcInboundRule.getAction.
        ActionType actionTypeForNumber = ActionType.forNumber(webRtcInboundRules.action_);
        if (actionTypeForNumber == null) {
            actionTypeForNumber = ActionType.NoUpdates;
        }
        if (actionTypeForNumber == ActionType.FullUpdate) {
            this.action_ = webRtcInboundRules.action_;
            if ((webRtcInboundRules.bitField0_ & 1) != 0) {
                this.bitField0_ |= 1;
            } else {
                this.bitField0_ &= -2;
            }
            // The list reference itself is assigned, so afterwards both messages hold the same
            // list object.
            this.items_ = webRtcInboundRules.items_;
            return;
        }
        ActionType actionTypeForNumber2 = ActionType.forNumber(webRtcInboundRules.action_);
        if (actionTypeForNumber2 == null) {
            actionTypeForNumber2 = ActionType.NoUpdates;
        }
        if (actionTypeForNumber2 == ActionType.Updated) {
            if ((webRtcInboundRules.bitField0_ & 1) != 0) {
                this.action_ = webRtcInboundRules.action_;
                this.bitField0_ |= 1;
            }
            // An empty incoming list skips the item merge entirely and leaves items_ untouched.
            if (webRtcInboundRules.items_.size() > 0) {
                HashMap map = new HashMap();
                for (WebRtcInboundRule webRtcInboundRule : (Iterable<WebRtcInboundRule>) this.items_) {
                    // Keyed by id, so if items_ holds two rules with the same id only the later
                    // one stays in the map, and a rebuild keeps only that one.
                    map.put(Integer.valueOf(webRtcInboundRule.getId()), webRtcInboundRule);
                }
                // Rules merged in place leave the list as it is; only added or removed rules force a rebuild.
                boolean unchanged = true;
                for (WebRtcInboundRule update : (Iterable<WebRtcInboundRule>) webRtcInboundRules.items_) {
                    Integer id = Integer.valueOf(update.getId());
                    WebRtcInboundRule existing = (WebRtcInboundRule) map.get(id);
                    int ordinal = update.getAction().ordinal();
                    // Item actions are chosen by ordinal: 1, 2 and 3 merge or add, 4 removes, and
                    // any other ordinal leaves the entry alone. A merge mutates the rule object
                    // already held in items_, while an added rule is the incoming object itself.
                    if (ordinal == 1 || ordinal == 2 || ordinal == 3) {
                        if (existing != null) {
                            existing.mergeFields(update);
                        } else {
                            map.put(id, update);
                            unchanged = false;
                        }
                    } else if (ordinal == 4) {
                        // Removing sets unchanged to false even when the id was absent, so such an
                        // update still forces a rebuild.
                        map.remove(id);
                        unchanged = false;
                    }
                }
                if (unchanged) {
                    return;
                }
                Internal.ProtobufList items = this.items_;
                // An immutable list, such as the initial empty one, is replaced by a mutable copy
                // before clear and addAll write to it.
                if (!((AbstractProtobufList) items).isMutable) {
                    this.items_ = GeneratedMessageLite.mutableCopy(items);
                }
                this.items_.clear();
                // HashMap iteration order sets the new order, so the rebuilt list need not keep
                // the earlier item order. Example: existing ids 3 and 7 plus an update for id 9
                // with ordinal 1 leave the map holding 3, 7 and 9, and the list is refilled from
                // those values.
                this.items_.addAll(map.values());
            }
        }
    }
}
