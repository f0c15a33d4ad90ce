package com.telvafen.myphone.proto;

import C5.v_2;
import C5.w;
import C5.x_2;

public enum UsersFolder implements v_2 {
    VoiceMailFolder(0),
    RecordingFolder(1),
    ConfigurationFolder(2),
    GreetingsFolder(3),
    NotificationsFolder(4),
    GroupPrompts(5);

    public static final class UsersFolderVerifier implements x_2 {
        public static final x_2 instance = new UsersFolderVerifier();

        @Override
        public boolean a(int value) {
            UsersFolder result = null;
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

    private static final w internalValueMap = new w() {};
    private final int value;

    UsersFolder(int i) {
        this.value = i;
    }

    public final int getValue() {
        return this.value;
    }
}
