package com.telvafen.myphone.proto;

import C5.v_2;
import C5.w;
import C5.x_2;

public enum SearchByMask implements v_2 {
    SBM_FirstName(1),
    SBM_LastName(2),
    SBM_Company(4),
    SBM_Email(8),
    SBM_ExtNumber(16),
    SBM_OtherNumber(32);

    public static final class SearchByMaskVerifier implements x_2 {
        @Override
        public boolean a(int value) {
            final SearchByMask result;
            switch (value) {
                case 1:
                    result = SBM_FirstName;
                    break;
                case 2:
                    result = SBM_LastName;
                    break;
                case 4:
                    result = SBM_Company;
                    break;
                case 8:
                    result = SBM_Email;
                    break;
                case 16:
                    result = SBM_ExtNumber;
                    break;
                case 32:
                    result = SBM_OtherNumber;
                    break;
                default:
                    result = null;
                    break;
            }
            return result != null;
        }
    }

    private static final w internalValueMap = new w() {};
    private final int value;

    private SearchByMask(int i) {
        this.value = i;
    }
}
