// Stand-in for androidx.recyclerview.widget.ListAdapter (AndroidX recyclerview, served only from Google's
// repository): an adapter over a list that diffs each submitted list against the current one.
package androidx.recyclerview.widget;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class ListAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    private final DiffUtil.ItemCallback<T> diffCallback;
    private List<T> currentList = Collections.emptyList();

    protected ListAdapter(DiffUtil.ItemCallback<T> diffCallback) {
        this.diffCallback = diffCallback;
    }

    public void submitList(List<T> list) {
        submitList(list, null);
    }

    public void submitList(List<T> list, Runnable commitCallback) {
        List<T> oldList = currentList;
        List<T> newList = list == null ? Collections.<T>emptyList() : Collections.unmodifiableList(new ArrayList<>(list));
        if (list != oldList) {
            // The difference is worked out and dispatched at once on the calling thread in this
            // stub; the library computes it on a background thread and applies it later on the
            // main thread, running commitCallback after that.
            DiffUtil.DiffResult result = DiffUtil.calculateDiff(new DiffUtil.Callback() {
                @Override
                public int getOldListSize() {
                    return oldList.size();
                }

                @Override
                public int getNewListSize() {
                    return newList.size();
                }

                @Override
                public boolean areItemsTheSame(int o, int n) {
                    T a = oldList.get(o);
                    T b = newList.get(n);
                    return a == null || b == null ? a == b : diffCallback.areItemsTheSame(a, b);
                }

                @Override
                public boolean areContentsTheSame(int o, int n) {
                    T a = oldList.get(o);
                    T b = newList.get(n);
                    return a == null || b == null ? a == b : diffCallback.areContentsTheSame(a, b);
                }

                @Override
                public Object getChangePayload(int o, int n) {
                    return diffCallback.getChangePayload(oldList.get(o), newList.get(n));
                }
            });
            currentList = newList;
            result.dispatchUpdatesTo(this);
            onCurrentListChanged(oldList, newList);
        }
        if (commitCallback != null) commitCallback.run();
    }

    public List<T> getCurrentList() {
        return currentList;
    }

    protected T getItem(int position) {
        return currentList.get(position);
    }

    @Override
    public int getItemCount() {
        return currentList.size();
    }

    public void onCurrentListChanged(List<T> previousList, List<T> currentList) {
    }
}
