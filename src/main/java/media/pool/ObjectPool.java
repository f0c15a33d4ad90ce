/*
 * Keeps released items in a deque. Mode 1 starts the deque with capacity 0, and any other mode
 * uses the default capacity.
 */
package media.pool;

import pooled.PoolItem;
import util.Pools;

import java.util.ArrayDeque;

public final class ObjectPool {
  public final ArrayDeque pool;

  public ObjectPool(int mode) {
    switch (mode) {
      case 1:
        {
          // reading the field makes sure the utility class is initialised
          char[] chars = Pools.CHAR_TABLE;
          pool = new ArrayDeque<>(0);
          return;
        }
      default:
        pool = new ArrayDeque<>();
        return;
    }
  }

  /**
   * Clears the owner and payload before queueing, so a pooled item keeps no references.
   * Synchronization guards the deque, which is not thread-safe by itself.
   */
  public final synchronized void release(PoolItem paramPoolItem) {
    paramPoolItem.owner = null;
    paramPoolItem.payload = null;
    pool.offer(paramPoolItem);
  }
}
