/*
 * Two constants, None and Recording. getEntries returns an EnumEntries list built once from
 * values(), in declaration order.
 */
package com.telvafen.syronor.util;

import androidx.annotation.Keep;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

@Keep
public enum DownloadableItemType {
    None,
    Recording;

    private static final EnumEntries<DownloadableItemType> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<DownloadableItemType> getEntries() {
        return $ENTRIES;
    }
}
