// Stand-in for com.bumptech.glide.load.Option.CacheKeyUpdater (Glide, not served here) under the
// short name the code gives it: d adds an option's value to the cache key digest.
package u3;

import java.security.MessageDigest;

public interface g_2 {
    void d(byte[] keyBytes, Object value, MessageDigest digest);
}
