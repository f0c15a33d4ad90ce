/*
 * Builds a lookup table from ContactType index to a case number once, at class initialization, and
 * keeps it in the static field. It also fills a second table over CommunicationType indices in the
 * same way. Slots that are not assigned hold 0.
 */
package app.contacts2;

import com.telvafen.myphone.proto.ContactType;

public abstract class ContactTypeEnumMap {
    public static final int[] $SwitchMap$com$tcx$myphone$proto$ContactType;

    static {
        // The six indices 0 to 5 each get a distinct value from 1 to 6, but not in index order:
        // index 1 gives 1, 2 gives 2, 5 gives 3, 0 gives 4, 3 gives 5 and 4 gives 6, so a lookup
        // of index 5 reads 3.
        int[] contactTypeMap = new int[ContactType.values().length];
        try {
            contactTypeMap[1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            contactTypeMap[2] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            contactTypeMap[5] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            contactTypeMap[0] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            contactTypeMap[3] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            contactTypeMap[4] = 6;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$tcx$myphone$proto$ContactType = contactTypeMap;
        // Twelve indices get the values 1 to 12 once each: indices 0 to 3 give 1 to 4, then 5
        // gives 5, 6 gives 6, 11 gives 7, 7 gives 8, 8 gives 9, 10 gives 10, 4 gives 11 and 9
        // gives 12.
        int[] communicationTypeMap = new int[CommunicationType.values().length];
        try {
            communicationTypeMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            CommunicationType type = CommunicationType.EXTENSION;
            communicationTypeMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            CommunicationType type = CommunicationType.EXTENSION;
            communicationTypeMap[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            CommunicationType type = CommunicationType.EXTENSION;
            communicationTypeMap[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            CommunicationType type = CommunicationType.EXTENSION;
            communicationTypeMap[5] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            CommunicationType type = CommunicationType.EXTENSION;
            communicationTypeMap[6] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            CommunicationType type = CommunicationType.EXTENSION;
            communicationTypeMap[11] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            CommunicationType type = CommunicationType.EXTENSION;
            communicationTypeMap[7] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            CommunicationType type = CommunicationType.EXTENSION;
            communicationTypeMap[8] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            CommunicationType type = CommunicationType.EXTENSION;
            communicationTypeMap[10] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            CommunicationType type = CommunicationType.EXTENSION;
            communicationTypeMap[4] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            CommunicationType type = CommunicationType.EXTENSION;
            communicationTypeMap[9] = 12;
        } catch (NoSuchFieldError e) {}
    }
}
