package app.util;

import androidx.recyclerview.selection.SelectionTracker;

/**
 * Decides which list items may be selected: by position, by stable key, and whether several may
 * be selected at once. The tracker's questions are passed on to these three answers.
 */
public abstract class SelectionPolicy extends SelectionTracker.SelectionPredicate<Long> {

    public abstract boolean canSelectAt(int position);

    public abstract boolean canSelectKey(Object id, boolean isInItemTouchHelperAction);

    @Override
    public boolean canSetStateAtPosition(int position, boolean nextState) {
        return canSelectAt(position);
    }

    @Override
    public boolean canSetStateForKey(Long key, boolean nextState) {
        return canSelectKey(key, nextState);
    }
}
