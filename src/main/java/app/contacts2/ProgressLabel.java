/*
 * Provides one shared label object whose text is read from a LazyValue made from
 * ProgressItemName.PROGRESS_INSTANCE and cast to String. Any two ProgressLabel objects are equal,
 * and all of them share one constant hash, so the pair stays consistent.
 */
package app.contacts2;

import shared.LazyHelpers;

import app.functional.LazyValue;

public final class ProgressLabel implements LabelProvider {
    public static final ProgressLabel INSTANCE;
    public static final LazyValue label;

    static {
        INSTANCE = new ProgressLabel();
        label = LazyHelpers.createUnsafeLazy(ProgressItemName.PROGRESS_INSTANCE);
    }

    @Override
    public final boolean equals(Object other) {
        if(this == other) {
            return true;
        }

        return other instanceof ProgressLabel;
    }

    @Override
    public final String getLabel() {
        return ((String)ProgressLabel.label.getValue());
    }

    @Override
    public final int hashCode() {
        return 867811453;
    }

    @Override
    public final String toString() {
        return "Progress";
    }
}
