/*
 * Keeps a list of voicemails with an action code and applies update messages to it. mergeFrom
 * reads the incoming action: FullUpdate replaces the action and the whole list, and Updated
 * applies each incoming item by id by inserting it, merging it into the stored item or removing
 * that item. Other actions leave the message alone. Merges go through VoiceMail.mergeFrom on the
 * stored elements, and the list is rebuilt only when its membership changes. dynamicMethod gives
 * the protobuf runtime the layout, instances, a builder and the parser.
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

import util.StringFormatter;

public final class VoiceMails extends GeneratedMessageLite implements VoiceMailsOrBuilder {
    private int action_;
    private int bitField0_;
    /**
     * Starts as the shared empty list; mergeFrom swaps in a mutable copy before it clears and
     * refills it.
     */
    private Internal.ProtobufList items_ = ProtobufArrayList.EMPTY_LIST;

    private static final VoiceMails DEFAULT_INSTANCE = new VoiceMails();
    private static volatile Parser PARSER;

    static {
        GeneratedMessageLite.registerDefaultInstance(VoiceMails.class, DEFAULT_INSTANCE);
    }

    public static VoiceMails getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int i) {
        switch (StringFormatter.getMethodToInvoke(i)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                // The layout pairs items_ with VoiceMail.class as its element type and follows
                // action_ with its enum verifier.
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"bitField0_", "action_", ActionType.ActionTypeVerifier.instance, "items_", VoiceMail.class});
            case 3:
                return new VoiceMails();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (VoiceMails.class) {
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
     * Returns the stored list itself. mergeFrom may replace it with another list object, so a
     * reference taken before a merge can be stale afterwards.
     */
    public final Internal.ProtobufList getItems() {
        return items_;
    }

    public final void mergeFrom(VoiceMails voiceMails) {
        int i;
        // Decodes the action inline the way VoiceMail.getAction does, treating unknown numbers as
        // NoUpdates.
        ActionType forNumber = ActionType.forNumber(voiceMails.action_);
        ActionType actionType = ActionType.NoUpdates;
        if ((forNumber == null ? actionType : forNumber) == ActionType.FullUpdate) {
            action_ = voiceMails.action_;
            if ((voiceMails.bitField0_ & 1) != 0) {
                bitField0_ |= 1;
            } else {
                bitField0_ &= -2;
            }
            // Takes the source's list reference, so both messages share one list object
            // afterwards.
            items_ = voiceMails.items_;
            return;
        }
        ActionType forNumber2 = ActionType.forNumber(voiceMails.action_);
        if ((forNumber2 != null ? forNumber2 : actionType) == ActionType.Updated) {
            if ((voiceMails.bitField0_ & 1) != 0) {
                action_ = voiceMails.action_;
                bitField0_ |= 1;
            }
            // An Updated message with no items changes at most the action.
            if (voiceMails.items_.size() > 0) {
                // Indexes the current items by id. With duplicate ids the later element wins, so a
                // rebuild drops the earlier ones.
                HashMap hashMap = new HashMap();
                Iterator it = items_.iterator();
                while (true) {
                    // Reset to 1 on every pass, so i enters the second loop as 1 even when items_
                    // is empty.
                    i = 1;
                    if (!it.hasNext()) {
                        break;
                    }
                    VoiceMail voiceMail = (VoiceMail) it.next();
                    hashMap.put(Integer.valueOf(voiceMail.getId()), voiceMail);
                }
                // i drops to 0 only when an entry is added or removed; merges into existing entries happen in place
                Iterator it2 = voiceMails.items_.iterator();
                while (it2.hasNext()) {
                    VoiceMail voiceMail2 = (VoiceMail) it2.next();
                    int id = voiceMail2.getId();
                    VoiceMail voiceMail3 = (VoiceMail) hashMap.get(Integer.valueOf(id));
                    // Ordinals 1 to 3 insert or merge, 4 removes, and any other ordinal skips the
                    // item. Example: with stored ids {5, 7}, an incoming id 7 with ordinal 2
                    // merges into the stored 7 and leaves i at 1, while an incoming id 9 with
                    // ordinal 1 is added and sets i to 0.
                    int ordinal = voiceMail2.getAction().ordinal();
                    if (ordinal == 1 || ordinal == 2 || ordinal == 3) {
                        if (voiceMail3 != null) {
                            // VoiceMail.mergeFrom acts only when this incoming item's own action
                            // is FullUpdate or Updated.
                            voiceMail3.mergeFrom(voiceMail2);
                            continue;
                        }
                        hashMap.put(Integer.valueOf(id), voiceMail2);
                        i = 0;
                    } else if (ordinal == 4) {
                        // Removing an id that is not present still sets i to 0 and forces a
                        // rebuild.
                        hashMap.remove(Integer.valueOf(id));
                        i = 0;
                    }
                }
                // Rebuilds from the map. The list is copied first when isMutable is false, because
                // clearing such a list throws. The new order follows HashMap iteration, not the
                // previous order.
                if (i == 0) {
                    if (!((AbstractProtobufList) items_).isMutable) {
                        items_ = GeneratedMessageLite.mutableCopy(items_);
                    }
                    items_.clear();
                    items_.addAll(hashMap.values());
                }
            }
        }
    }

    public static final class Builder extends GeneratedMessageLite.Builder implements VoiceMailsOrBuilder {
        public Builder(GeneratedMessageLite defaultInstance) {
            super(defaultInstance);
        }
    }
}
