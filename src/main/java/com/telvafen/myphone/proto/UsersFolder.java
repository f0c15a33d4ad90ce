/*
 * Lists six user folder constants numbered 0 to 5 for protobuf lite, with a shared verifier for
 * raw numbers and a map that resolves a number to its constant.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.Internal;


public enum UsersFolder implements Internal.EnumLite {
    VoiceMailFolder(0),
    RecordingFolder(1),
    ConfigurationFolder(2),
    GreetingsFolder(3),
    NotificationsFolder(4),
    GroupPrompts(5);

    public static final class UsersFolderVerifier implements Internal.EnumVerifier {
        public static final Internal.EnumVerifier instance = new UsersFolderVerifier();

        @Override
        public boolean isInRange(int value) {
            UsersFolder result = null;
            // Unlike the other enums here, 0 is valid and maps to VoiceMailFolder; only numbers
            // outside 0 to 5, such as -1 or 6, leave result null and fail.
            switch (value) {
                case 0:
                    result = VoiceMailFolder;
                    break;
                case 1:
                    result = RecordingFolder;
                    break;
                case 2:
                    result = ConfigurationFolder;
                    break;
                case 3:
                    result = GreetingsFolder;
                    break;
                case 4:
                    result = NotificationsFolder;
                    break;
                case 5:
                    result = GroupPrompts;
                    break;
            }
            return result != null;
        }
    }

    private static final Internal.EnumLiteMap internalValueMap = new Internal.EnumLiteMap() {
        @Override
        public UsersFolder findValueByNumber(int number) {
            // Scans values() in declaration order; 5 gives GroupPrompts and anything unmatched
            // gives null.
            for (UsersFolder constant : values()) {
                if (constant.getNumber() == number) {
                    return constant;
                }
            }
            return null;
        }
    };
    private final int value;

    UsersFolder(int i) {
        this.value = i;
    }

    /**
     * Returns the same stored number as getNumber does.
     */
    public final int getValue() {
        return this.value;
    }

    @Override
    public final int getNumber() {
        return this.value;
    }
}
