package com.telvafen.syronor.forwarding.destcontrol;

import androidx.annotation.Keep;

import kotlin.enums.EnumEntries;

import app.util.m_2;

@Keep
public enum ForwardDestinationType {
    AvailableNoAnswerExternal,
    AvailableNoAnswerInternal,
    AvailableBusyOrUnregisteredExternal,
    AvailableBusyOrUnregisteredInternal,
    AwayExternal,
    AwayInternal;

    /**
     * Built once from values() and returned on every call, so callers do not need a fresh array
     * each time.
     */
    private static final EnumEntries<ForwardDestinationType> $ENTRIES = m_2.a(values());

    public static EnumEntries<ForwardDestinationType> getEntries() {
        return $ENTRIES;
    }
}
