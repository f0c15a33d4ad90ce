package com.telvafen.myphone.proto;

import C5.U_2;
import C5.Y_2;
import C5.r_2;
import C5.s_2;
import C5.t_2;

import app.call4.StringFormatter;

public final class ResponseWebMeetingPrivateRoom extends t_2 implements ResponseWebMeetingPrivateRoomOrBuilder {
    private static final ResponseWebMeetingPrivateRoom DEFAULT_INSTANCE;
    private static volatile U_2 PARSER;
    private int bitField0_;
    private String openLink_ = "";

    public static final class Builder extends r_2 implements ResponseWebMeetingPrivateRoomOrBuilder {
        public Builder(t_2 instance) {
            super(instance);
        }
    }

    static {
        Class ResponseWebMeetingPrivateRoom = ResponseWebMeetingPrivateRoom.class;
        ResponseWebMeetingPrivateRoom responseWebMeetingPrivateRoom = new ResponseWebMeetingPrivateRoom();
        DEFAULT_INSTANCE = responseWebMeetingPrivateRoom;
        t_2.m(ResponseWebMeetingPrivateRoom, responseWebMeetingPrivateRoom);
    }

    @Override
    public final Object d(int i) {
        switch (StringFormatter.ordinal(i)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                Object[] objArr = new Object[]{"bitField0_", "openLink_"};
                return new Y_2(DEFAULT_INSTANCE, "", objArr);
            case 3:
                return new ResponseWebMeetingPrivateRoom();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                U_2 parser = PARSER;
                if (parser == null) {
                    synchronized (ResponseWebMeetingPrivateRoom.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new s_2();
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
