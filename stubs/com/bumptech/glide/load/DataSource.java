// Stand-in for com.bumptech.glide.load.DataSource (Glide, not served here): where a loaded resource
// came from.
package com.bumptech.glide.load;

public enum DataSource {
    LOCAL, REMOTE, DATA_DISK_CACHE, RESOURCE_DISK_CACHE, MEMORY_CACHE
}
