package com.telvafen.myphone.proto;

import C5.v_2;
import C5.w;
import C5.x_2;

public enum SortContactsBy implements v_2 {
    FirstName(1),
    LastName(2),
    Number(3),
    ExtNumberThenFirst(4),
    ExtNumberThenLast(5);

    public static final class SortContactsByVerifier implements x_2 {
        public static final x_2 instance = new SortContactsByVerifier();

        @Override
        public boolean a(int value) {
            SortContactsBy result = null;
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

    private static final w internalValueMap = new w() {};
    private final int value;

    SortContactsBy(int i) {
        this.value = i;
    }

    public final int getValue() {
        return this.value;
    }
}
