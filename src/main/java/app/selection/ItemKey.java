/*
 * Wraps a view holder as a key that is equal to another when both Y values and both b() results
 * match.
 */
package app.selection;

public final class ItemKey {
  public final UserViewHolder owner;

  public ItemKey(UserViewHolder viewHolder) {
    this.owner = viewHolder;
  }

  public final Long getSortKey() {
    return owner.Y;
  }

  @Override
  public final boolean equals(final Object obj) {
    if (!(obj instanceof ItemKey)) return false;
    final ItemKey key = (ItemKey) obj;
    return getSortKey().equals(key.getSortKey()) && owner.b() == key.owner.b();
  }

  @Override public final int hashCode() {
    // Depends only on b(), so equal keys always share a hash.
    return owner.b() >>> 8;
  }
}
