// Stand-in for androidx.recyclerview.widget.DiffUtil (AndroidX recyclerview, served only from Google's
// repository): works out the inserts, removals and changes between an old and a new list (a longest
// common subsequence of "same item" pairs) and hands them to an adapter or ListUpdateCallback.
package androidx.recyclerview.widget;

import java.util.ArrayList;
import java.util.List;

public final class DiffUtil {
    private DiffUtil() {
    }

    public abstract static class Callback {
        public abstract int getOldListSize();

        public abstract int getNewListSize();

        public abstract boolean areItemsTheSame(int oldItemPosition, int newItemPosition);

        public abstract boolean areContentsTheSame(int oldItemPosition, int newItemPosition);

        public Object getChangePayload(int oldItemPosition, int newItemPosition) {
            return null;
        }
    }

    public abstract static class ItemCallback<T> {
        public abstract boolean areItemsTheSame(T oldItem, T newItem);

        public abstract boolean areContentsTheSame(T oldItem, T newItem);

        public Object getChangePayload(T oldItem, T newItem) {
            return null;
        }
    }

    public static DiffResult calculateDiff(Callback callback) {
        return calculateDiff(callback, true);
    }

    /**
     * detectMoves is ignored in this stub, so a moved item comes out as a removal plus an
     * insertion and onMoved is never called; the library reports moves through onMoved when
     * detectMoves is true.
     */
    public static DiffResult calculateDiff(Callback callback, boolean detectMoves) {
        int n = callback.getOldListSize();
        int m = callback.getNewListSize();
        // lcs[i][j]: length of the longest run of same items in old[i..] and new[j..]
        int[][] lcs = new int[n + 1][m + 1];
        for (int i = n - 1; i >= 0; i--) {
            for (int j = m - 1; j >= 0; j--) {
                lcs[i][j] = callback.areItemsTheSame(i, j) ? lcs[i + 1][j + 1] + 1 : Math.max(lcs[i + 1][j], lcs[i][j + 1]);
            }
        }
        List<int[]> pairs = new ArrayList<>();
        int i = 0;
        int j = 0;
        while (i < n && j < m) {
            if (callback.areItemsTheSame(i, j) && lcs[i][j] == lcs[i + 1][j + 1] + 1) {
                pairs.add(new int[]{i, j});
                i++;
                j++;
            } else if (lcs[i + 1][j] >= lcs[i][j + 1]) {
                i++;
            } else {
                j++;
            }
        }
        return new DiffResult(callback, pairs, n, m);
    }

    public static class DiffResult {
        public static final int NO_POSITION = -1;

        private final Callback callback;
        private final List<int[]> pairs;
        private final int oldSize;
        private final int newSize;

        DiffResult(Callback callback, List<int[]> pairs, int oldSize, int newSize) {
            this.callback = callback;
            this.pairs = pairs;
            this.oldSize = oldSize;
            this.newSize = newSize;
        }

        /**
         * A position outside the list gives NO_POSITION here, in this method and in
         * convertNewPositionToOld; the library throws IndexOutOfBoundsException for it.
         */
        public int convertOldPositionToNew(int oldListPosition) {
            for (int[] p : pairs) {
                if (p[0] == oldListPosition) return p[1];
            }
            return NO_POSITION;
        }

        public int convertNewPositionToOld(int newListPosition) {
            for (int[] p : pairs) {
                if (p[1] == newListPosition) return p[0];
            }
            return NO_POSITION;
        }

        public void dispatchUpdatesTo(RecyclerView.Adapter<?> adapter) {
            dispatchUpdatesTo(new AdapterListUpdateCallback(adapter));
        }

        /** Walks from the end so earlier positions stay valid while steps are given out. */
        public void dispatchUpdatesTo(ListUpdateCallback updateCallback) {
            int oldPos = oldSize;
            int newPos = newSize;
            for (int k = pairs.size(); k >= 0; k--) {
                int oldMatch = k == 0 ? -1 : pairs.get(k - 1)[0];
                int newMatch = k == 0 ? -1 : pairs.get(k - 1)[1];
                int removed = oldPos - oldMatch - 1;
                int inserted = newPos - newMatch - 1;
                if (removed > 0) updateCallback.onRemoved(oldMatch + 1, removed);
                if (inserted > 0) updateCallback.onInserted(oldMatch + 1, inserted);
                if (k > 0 && !callback.areContentsTheSame(oldMatch, newMatch)) {
                    updateCallback.onChanged(oldMatch, 1, callback.getChangePayload(oldMatch, newMatch));
                }
                oldPos = oldMatch;
                newPos = newMatch;
            }
        }
    }
}
