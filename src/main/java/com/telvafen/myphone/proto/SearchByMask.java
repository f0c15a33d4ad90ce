/*
 * Lists six search-field constants whose numbers are distinct powers of two, 1 through 32,
 * together with a verifier for raw numbers and a number-to-constant lookup map.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.Internal;


public enum SearchByMask implements Internal.EnumLite {
    SBM_FirstName(1),
    SBM_LastName(2),
    SBM_Company(4),
    SBM_Email(8),
    SBM_ExtNumber(16),
    SBM_OtherNumber(32);

    /**
     * Unlike the sibling verifiers, this one declares no static instance field, so each use needs
     * its own new SearchByMaskVerifier.
     */
    public static final class SearchByMaskVerifier implements Internal.EnumVerifier {
        @Override
        public boolean isInRange(int value) {
            final SearchByMask result;
            // Only the six exact numbers are accepted; a sum of two of them, such as 3 (1 + 2) or
            // 48 (16 + 32), hits default and returns false.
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

    private static final Internal.EnumLiteMap internalValueMap = new Internal.EnumLiteMap() {
        @Override
        public SearchByMask findValueByNumber(int number) {
            // Linear search over values(); 16 returns SBM_ExtNumber, while unmatched numbers such
            // as 0 return null.
            for (SearchByMask constant : values()) {
                if (constant.getNumber() == number) {
                    return constant;
                }
            }
            return null;
        }
    };
    private final int value;

    private SearchByMask(int i) {
        this.value = i;
    }

    @Override
    public final int getNumber() {
        return this.value;
    }
}
