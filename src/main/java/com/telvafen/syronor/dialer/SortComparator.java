/*
 * Sorts call records by time in descending order. The mode fixed at construction picks the record
 * type and time field: mode 0 reads CallConnection start times, and any other mode reads CallRef
 * timestamps.
 */
package com.telvafen.syronor.dialer;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

import app.call2.CallConnection;
import app.call2.SessionSource;

import app.calls.CallRef;

public final class SortComparator implements Comparator {
    public final int mode;

    public SortComparator(int i) {
        this.mode = i;
    }

    // Both modes sort in descending order
    @Override
    public final int compare(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                // The arguments go to compareValues swapped: start times 5 and 9 give
                // compareValues(9, 5) > 0, so the entry with 9 sorts first. Both elements must be
                // CallConnection objects.
                return ComparisonsKt.compareValues(((CallConnection) ((SessionSource) obj2)).startTime, ((CallConnection) ((SessionSource) obj)).startTime);
            default:
                return ComparisonsKt.compareValues(((CallRef) obj2).timestamp, ((CallRef) obj).timestamp);
        }
    }
}
