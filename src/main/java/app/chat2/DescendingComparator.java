/*
 * Orders MentionSpan objects by sortKey, largest first; arguments of any other type fail with
 * ClassCastException.
 */
package app.chat2;

import java.util.Comparator;

import app.shared.ComparisonHelper;

/**
 * Compares its two arguments in reversed order.
 */
public final class DescendingComparator implements Comparator {

    @Override
    public int compare(Object o1, Object o2) {

        // Swapping o1 and o2 here is what reverses the order.
        MentionSpan m1 = (MentionSpan)o2;
        MentionSpan m2 = (MentionSpan)o1;

        return ComparisonHelper.compareValues(m1.sortKey, m2.sortKey);
    }
}
