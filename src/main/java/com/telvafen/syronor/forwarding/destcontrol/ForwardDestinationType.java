/*
 * Six constants forming three External/Internal pairs. getEntries returns an EnumEntries list
 * built once from values(), in declaration order.
 */
package com.telvafen.syronor.forwarding.destcontrol;

import androidx.annotation.Keep;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

@Keep
public enum ForwardDestinationType {
    AvailableNoAnswerExternal,
    AvailableNoAnswerInternal,
    AvailableBusyOrUnregisteredExternal,
    AvailableBusyOrUnregisteredInternal,
    AwayExternal,
    AwayInternal;

    private static final EnumEntries<ForwardDestinationType> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<ForwardDestinationType> getEntries() {
        return $ENTRIES;
    }
}
