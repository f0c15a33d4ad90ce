package com.telvafen.syronor.util;

import androidx.annotation.Keep;

import kotlin.enums.EnumEntries;

import app.util.m_2;

@Keep
public enum DownloadableItemType {
    None,
    Recording;

    private static final EnumEntries<DownloadableItemType> $ENTRIES = m_2.a(values());

    public static EnumEntries<DownloadableItemType> getEntries() {
        return $ENTRIES;
    }
}
