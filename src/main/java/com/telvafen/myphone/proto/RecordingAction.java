/*
 * Enumerates four recording actions numbered 0 to 3, each carrying its number, with a
 * number-to-constant lookup and a range check for parsing.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.Internal;


public enum RecordingAction implements Internal.EnumLite {
    Start(0),
    Stop(1),
    Pause(2),
    Resume(3);

    /**
     * Scans values() in order and returns the first constant with that number, or null for a
     * number such as 4.
     */
    private static final Internal.EnumLiteMap internalValueMap = new Internal.EnumLiteMap() {
        @Override
        public RecordingAction findValueByNumber(int number) {
            for (RecordingAction constant : values()) {
                if (constant.getNumber() == number) {
                    return constant;
                }
            }
            return null;
        }
    };
    private final int value;

    RecordingAction(int value) {
        this.value = value;
    }

    /**
     * Returns the same number as getNumber.
     */
    public final int a() {
        return value;
    }

    public static final class RecordingActionVerifier implements Internal.EnumVerifier {
        public static final Internal.EnumVerifier instance = new RecordingActionVerifier();

        // A number is valid when it maps to one of the constants.
        @Override
        public final boolean isInRange(int i) {
            // Decodes i through nested conditionals; for example, 2 gives Pause and so true, while
            // 7 falls through to null and so false.
            return (i != 0
                    ? i != 1 ? i != 2 ? i != 3 ? null : RecordingAction.Resume : RecordingAction.Pause
                    : RecordingAction.Stop : RecordingAction.Start) != null;
        }
    }

    @Override
    public final int getNumber() {
        return this.value;
    }
}
