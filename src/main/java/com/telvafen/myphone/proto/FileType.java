/*
 * Maps wire numbers 0 to 3 to file kinds for protobuf lite. fromValue is the single lookup behind
 * both the value map and the verifier.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.Internal;


public enum FileType implements Internal.EnumLite {
    FT_Uknown(0),
    FT_Image(1),
    FT_Audio(2),
    FT_Video(3);
    
    private static final Internal.EnumLiteMap internalValueMap = new Internal.EnumLiteMap() {
        @Override
        public FileType findValueByNumber(int number) {
            return FileType.fromValue(number);
        }
    };
    private final int value;

    public static final class FileTypeVerifier implements Internal.EnumVerifier {
        public static final Internal.EnumVerifier INSTANCE = new FileTypeVerifier();

        @Override
        public final boolean isInRange(int number) {
            return fromValue(number) != null;
        }
    }

    private FileType(int i) {
        this.value = i;
    }

    /**
     * Numbers outside 0 to 3, negatives included, reach the last test and return null; for
     * example, fromValue(5) gives null and isInRange(5) gives false.
     */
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

    @Override
    public final int getNumber() {
        return this.value;
    }
}
