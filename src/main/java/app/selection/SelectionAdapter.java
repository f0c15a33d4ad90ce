/*
 * RecyclerView adapter base that starts with an empty item list, keeps stable ids on and reads
 * each item's id from the item itself.
 */
package app.selection;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.readonly.EmptyList;
import app.collections.ListUtils;

public abstract class SelectionAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

  public List items;
  public final FlagDefaults policy;

  public SelectionAdapter() {
    List items = EmptyList.INSTANCE;
    this.items = items;
    super.setHasStableIds(true);
    // Policy 0 refuses all selection.
    this.policy = new FlagDefaults(0);
  }

  @Override
  public final int getItemCount() {
    return this.items.size();
  }

  @Override
  public final long getItemId(int i) {
    // Items must be StableIdentifiable; getOrNull yields null for an index outside the list, so
    // such positions return -1 instead of throwing.
    Identifiable identifiable = (StableIdentifiable) kotlin.collections.CollectionsKt.getOrNull(this.items, i);
    if (identifiable != null) {
      return ((Number) identifiable.getId()).intValue();
    }
    return -1;
  }

  // Stable ids are always on.
  @Override
  public final void setHasStableIds(boolean z) {
    super.setHasStableIds(true);
  }
}
