/*
 * Seven modes, each storing the int given in its declaration, which getStringId returns.
 * getEntries hands out an EnumEntries list built once from values(), so positions follow the
 * declaration order above.
 */
package com.telvafen.syronor.forwarding.destcontrol;

import androidx.annotation.Keep;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

@Keep
public enum FwdMode {
    IDX_DEFAULT(2132017813),
    IDX_MY_VOICE_MAIL(2132017798),
    IDX_EXTENSION(2132017794),
    IDX_MY_MOBILE(2132017797),
    IDX_EXTERNAL_NUMBER(2132017752),
    IDX_SYSTEM_EXTENSION(2132017802),

    IDX_SEND_BUSY(2132017801);
    private static final EnumEntries<FwdMode> $ENTRIES = EnumEntriesKt.enumEntries(values());


    private final int stringId;

    public static EnumEntries<FwdMode> getEntries() {
        return $ENTRIES;
    }

    FwdMode(int i) {
        this.stringId = i;
    }

    public final int getStringId() {
        return this.stringId;
    }

}
