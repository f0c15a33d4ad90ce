/*
 * Lists five contact sort orders numbered 1 to 5 for protobuf lite, offering a shared verifier
 * instance for raw numbers and a lookup map from number to constant.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.Internal;


public enum SortContactsBy implements Internal.EnumLite {
    FirstName(1),
    LastName(2),
    Number(3),
    ExtNumberThenFirst(4),
    ExtNumberThenLast(5);

    public static final class SortContactsByVerifier implements Internal.EnumVerifier {
        public static final Internal.EnumVerifier instance = new SortContactsByVerifier();

        @Override
        public boolean isInRange(int value) {
            SortContactsBy result = null;
            // Numbers 1 through 5 map to a constant; anything else, such as 0 or 6, leaves result
            // null, so the check returns false.
            switch (value) {
                case 1:
                    result = FirstName;
                    break;
                case 2:
                    result = LastName;
                    break;
                case 3:
                    result = Number;
                    break;
                case 4:
                    result = ExtNumberThenFirst;
                    break;
                case 5:
                    result = ExtNumberThenLast;
                    break;
            }
            return result != null;
        }
    }

    private static final Internal.EnumLiteMap internalValueMap = new Internal.EnumLiteMap() {
        @Override
        public SortContactsBy findValueByNumber(int number) {
            // Walks values() and returns the first constant whose number matches, e.g. 4 gives
            // ExtNumberThenFirst; no match returns null.
            for (SortContactsBy constant : values()) {
                if (constant.getNumber() == number) {
                    return constant;
                }
            }
            return null;
        }
    };
    private final int value;

    SortContactsBy(int i) {
        this.value = i;
    }

    /**
     * Returns the same stored number as getNumber.
     */
    public final int getValue() {
        return this.value;
    }

    @Override
    public final int getNumber() {
        return this.value;
    }
}
