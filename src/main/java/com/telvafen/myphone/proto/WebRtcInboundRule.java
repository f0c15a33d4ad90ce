/*
 * Defines a protobuf-lite message for one inbound rule: an action, an id, an enabled flag and two
 * strings, with presence bits in bitField0_. Besides the runtime hooks in dynamicMethod,
 * mergeFields applies an incoming rule onto this one. The incoming rule's action decides whether
 * every field is copied along with its presence bit, or only the fields the incoming rule marks
 * present. WebRtcInboundRules calls mergeFields to update list entries in place.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser;


import util.StringFormatter;

public final class WebRtcInboundRule extends GeneratedMessageLite implements WebRtcInboundRuleOrBuilder {
    private static final WebRtcInboundRule DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    private int action_;
    /**
     * Presence bits as mergeFields reads them: 1 action, 2 id, 4 isEnabled, 8 dID, 16 callUrl.
     */
    private int bitField0_;
    private String dID_ = "";
    private String callUrl_ = "";
    private int id_;
    private boolean isEnabled_;

    public static final class Builder extends GeneratedMessageLite.Builder implements WebRtcInboundRuleOrBuilder {
        public Builder(GeneratedMessageLite defaultInstance) {
            super(defaultInstance);
        }
    }

    static {
        WebRtcInboundRule webRtcInboundRule = new WebRtcInboundRule();
        DEFAULT_INSTANCE = webRtcInboundRule;
        GeneratedMessageLite.registerDefaultInstance(WebRtcInboundRule.class, webRtcInboundRule);
    }

    @Override
    public final Object dynamicMethod(int i) {
        switch (StringFormatter.ordinal(i)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                // Schema entries for the runtime, including a verifier that checks action_ numbers
                // against ActionType.
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"bitField0_", "action_", ActionType.ActionTypeVerifier.instance, "", "isEnabled_", "", "callUrl_"});
            case 3:
                return new WebRtcInboundRule();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Same double-checked lazy creation: the second read inside the lock stops two
                // threads from each installing a parser.
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (WebRtcInboundRule.class) {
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

    public final ActionType getAction() {
        // Numbers that match no ActionType map to NoUpdates, so an unknown action makes
        // mergeFields do nothing.
        ActionType actionTypeForNumber = ActionType.forNumber(this.action_);
        return actionTypeForNumber == null ? ActionType.NoUpdates : actionTypeForNumber;
    }

    public final int getId() {
        return this.id_;
    }

    public final void mergeFields(WebRtcInboundRule webRtcInboundRule) {
        // Full update: every field is copied and each presence bit is set or cleared to match the
        // source, so fields absent in the source end up absent here too. The masks -2, -3, -5, -9
        // and -17 clear bits 1, 2, 4, 8 and 16. Afterwards this rule's action_ equals the
        // source's.
        if (webRtcInboundRule.getAction() == ActionType.FullUpdate) {
            this.action_ = webRtcInboundRule.action_;
            if ((webRtcInboundRule.bitField0_ & 1) != 0) {
                this.bitField0_ |= 1;
            } else {
                this.bitField0_ &= -2;
            }
            this.id_ = webRtcInboundRule.id_;
            if ((webRtcInboundRule.bitField0_ & 2) != 0) {
                this.bitField0_ |= 2;
            } else {
                this.bitField0_ &= -3;
            }
            this.isEnabled_ = webRtcInboundRule.isEnabled_;
            if ((webRtcInboundRule.bitField0_ & 4) != 0) {
                this.bitField0_ |= 4;
            } else {
                this.bitField0_ &= -5;
            }
            this.dID_ = webRtcInboundRule.dID_;
            if ((webRtcInboundRule.bitField0_ & 8) != 0) {
                this.bitField0_ |= 8;
            } else {
                this.bitField0_ &= -9;
            }
            this.callUrl_ = webRtcInboundRule.callUrl_;
            if ((webRtcInboundRule.bitField0_ & 16) != 0) {
                this.bitField0_ |= 16;
                return;
            } else {
                this.bitField0_ &= -17;
                return;
            }
        }
        // Partial update: only fields whose bit is set in the source are copied, and bits are only
        // ever set, never cleared. Example: a source bitField0_ of 5 copies action_ and isEnabled_
        // and leaves id_, dID_ and callUrl_ as they were. Any other action skips both branches.
        if (webRtcInboundRule.getAction() == ActionType.Updated) {
            if ((webRtcInboundRule.bitField0_ & 1) != 0) {
                this.action_ = webRtcInboundRule.action_;
                this.bitField0_ |= 1;
            }
            if ((webRtcInboundRule.bitField0_ & 2) != 0) {
                this.id_ = webRtcInboundRule.id_;
                this.bitField0_ |= 2;
            }
            if ((webRtcInboundRule.bitField0_ & 4) != 0) {
                this.isEnabled_ = webRtcInboundRule.isEnabled_;
                this.bitField0_ |= 4;
            }
            if ((webRtcInboundRule.bitField0_ & 8) != 0) {
                this.dID_ = webRtcInboundRule.dID_;
                this.bitField0_ |= 8;
            }
            if ((webRtcInboundRule.bitField0_ & 16) != 0) {
                this.callUrl_ = webRtcInboundRule.callUrl_;
                this.bitField0_ |= 16;
            }
        }
    }
}
