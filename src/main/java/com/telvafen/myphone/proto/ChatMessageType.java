/*
 * Lists the chat message kinds with the numbers they carry on the wire, and maps numbers back to
 * kinds. forNumber scans the constants in declaration order and returns the one whose number
 * matches, or null for a number no constant has, such as 24 or -1. The verifier counts a number as
 * in range exactly when forNumber finds a constant for it.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.Internal;

public enum ChatMessageType implements Internal.EnumLite {
    CMT_Normal(0),
    CMT_Closed(1),
    CMT_Dealt(2),
    CMT_Reserved(3),
    CMT_Taken(4),
    CMT_Transferred(5),
    CMT_Whisper(6),
    CMT_Emergency(7),
    CMT_License(8),
    CMT_WebMeeting(9),
    CMT_BlockedWebVisitor(10),
    CMT_AutoReply(11),
    CMT_ClosedByProvider(12),
    CMT_PersonInDnd(13),
    CMT_MessageTooLong(14),
    CMT_GenericError(15),
    CMT_AutoClosed(16),
    CMT_ParticipantAdded(17),
    CMT_ParticipantRemoved(18),
    CMT_Muted(19),
    CMT_CallInitiated(20),
    CMT_BlockedNumber(21),
    CMT_UnblockedNumber(22),
    CMT_MaxExtExceeded(23);

    private final int value;

    public static final class ChatMessageTypeVerifier implements Internal.EnumVerifier {

        public static final Internal.EnumVerifier INSTANCE = new ChatMessageTypeVerifier();
        /**
         * Both fields hold the same verifier object.
         */
        public static final Internal.EnumVerifier instance = INSTANCE;

        @Override
        public final boolean isInRange(int i) {
            return ChatMessageType.forNumber(i) != null;
        }
    }

    private ChatMessageType(int i) {
        this.value = i;
    }

    @Override
    public final int getNumber() {
        return this.value;
    }

    /**
     * values() builds a new array on each call, so each lookup scans up to 24 constants.
     */
    public static ChatMessageType forNumber(int i) {
        for (ChatMessageType v : values()) {
            if (v.value == i) {
                return v;
            }
        }
        return null;
    }
}
