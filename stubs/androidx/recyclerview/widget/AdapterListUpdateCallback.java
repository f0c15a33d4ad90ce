// Stand-in for androidx.recyclerview.widget.AdapterListUpdateCallback (AndroidX recyclerview, served only
// from Google's repository): passes list-difference steps to an adapter's notify calls.
package androidx.recyclerview.widget;

public final class AdapterListUpdateCallback implements ListUpdateCallback {
    private final RecyclerView.Adapter<?> adapter;

    public AdapterListUpdateCallback(RecyclerView.Adapter<?> adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onInserted(int position, int count) {
        adapter.notifyItemRangeInserted(position, count);
    }

    @Override
    public void onRemoved(int position, int count) {
        adapter.notifyItemRangeRemoved(position, count);
    }

    @Override
    public void onMoved(int fromPosition, int toPosition) {
        adapter.notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public void onChanged(int position, int count, Object payload) {
        adapter.notifyItemRangeChanged(position, count, payload);
    }
}
