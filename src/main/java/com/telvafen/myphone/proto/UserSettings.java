/*
 * Defines a protobuf lite message whose only field is the repeated chatBlockedUsers_ list. The
 * static block creates and registers its default instance, which getDefaultInstance also returns.
 * dynamicMethod dispatches on a case number to hand out new messages, builders bound to that
 * instance, a message info naming the list, or a parser built once.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtobufArrayList;
import com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser;


import util.StringFormatter;

public final class UserSettings extends GeneratedMessageLite implements UserSettingsOrBuilder {
    private static final UserSettings DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    /**
     * Begins as the shared ProtobufArrayList.EMPTY_LIST, so a new message holds no entries and
     * shares that one empty list object.
     */
    private Internal.ProtobufList chatBlockedUsers_ = ProtobufArrayList.EMPTY_LIST;

    public static final class Builder extends GeneratedMessageLite.Builder implements UserSettingsOrBuilder {
        public Builder(GeneratedMessageLite instance) {
            super(instance);
        }
    }

    static {
        Class UserSettings = UserSettings.class;
        UserSettings userSettings = new UserSettings();
        DEFAULT_INSTANCE = userSettings;
        GeneratedMessageLite.registerDefaultInstance(UserSettings, userSettings);
    }

    public static UserSettings getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int i) {
        switch (StringFormatter.ordinal(i)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                Object[] objArr = new Object[]{"chatBlockedUsers_"};
                return new RawMessageInfo(DEFAULT_INSTANCE, "", objArr);
            case 3:
                return new UserSettings();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Reads the volatile PARSER once outside the lock so most calls skip locking, and
                // again inside it so only one parser is ever stored.
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (UserSettings.class) {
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
}
