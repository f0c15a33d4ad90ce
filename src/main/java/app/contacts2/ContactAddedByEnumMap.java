/*
 * Builds a static lookup table sized to the number of ContactAddedByEnum constants, mapping
 * indices 0 through 3 to 1 through 4, so each entry is one more than its index. The table is
 * filled once, at class initialization.
 */
package app.contacts2;

import com.telvafen.myphone.proto.ContactAddedByEnum;
import com.telvafen.myphone.proto.ContactType;

public abstract class ContactAddedByEnumMap {
    public static final int[] $SwitchMap$com$tcx$myphone$proto$ContactAddedByEnum;

    static {
        // One slot per constant; any slot past index 3 keeps the default 0.
        int[] addedByMap = new int[ContactAddedByEnum.values().length];
        try {
            addedByMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            addedByMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            addedByMap[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            addedByMap[3] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$tcx$myphone$proto$ContactAddedByEnum = addedByMap;
        int[] contactTypeMap = new int[ContactType.values().length];
        try {
            contactTypeMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            contactTypeMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            contactTypeMap[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            contactTypeMap[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            contactTypeMap[4] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            contactTypeMap[5] = 6;
        } catch (NoSuchFieldError e) {}
    }
}
