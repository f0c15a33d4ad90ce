/*
 * LRU cache whose entries are weighed by their Resource size. When an entry is evicted, it is
 * handed back through the engine status's resources, provided that field has been set.
 */
package media.pool;

import cache.CacheKey;
import engine.EngineStatus;
import engine.Resource;
import util.BaseLruCache;

public final class SizedLruCache
        extends BaseLruCache {
    public EngineStatus cache;

    public SizedLruCache(long paramLong) {
        super(paramLong);
    }

    @Override
    public final int getSize(Object paramObject) {
        // A null value still counts as size 1.
        paramObject = (Resource) paramObject;
        if (paramObject == null) {
            return 1;
        }
        return ((Resource) paramObject).getSize();
    }

    @Override
    public final void onItemEvicted(Object paramObject1, Object paramObject2) {
        paramObject1 = (CacheKey) paramObject1;
        paramObject2 = (Resource) paramObject2;
        paramObject1 = cache;
        // Release happens only when both the engine status field and the evicted value are
        // non-null. Otherwise eviction just drops the entry.
        if ((paramObject1 != null) && (paramObject2 != null)) {
            ((EngineStatus) paramObject1).resources.release((Resource) paramObject2, true);
        }
    }
}
