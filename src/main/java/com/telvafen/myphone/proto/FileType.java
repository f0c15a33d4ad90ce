package com.telvafen.myphone.proto;

import protobuf.ProtoEnum;
import protobuf.EnumValueMap;
import protobuf.ChatListPresenter;

public enum FileType implements ProtoEnum {
    FT_Uknown(0),
    FT_Image(1),
    FT_Audio(2),
    FT_Video(3);
    
    private static final EnumValueMap internalValueMap = new EnumValueMap() {};
    private final int value;

    public static final class FileTypeVerifier implements ChatListPresenter {
        public static final ChatListPresenter INSTANCE = new FileTypeVerifier();

        @Override
        public final boolean isValid(int number) {
            return fromValue(number) != null;
        }
    }

    private FileType(int i) {
        this.value = i;
    }

    public static FileType fromValue(int value) {
        if (value == 0) {
            return FT_Uknown;
        }
        if (value == 1) {
            return FT_Image;
        }
        if (value == 2) {
            return FT_Audio;
        }
        if (value != 3) {
            return null;
        }
        return FT_Video;
    }
}
