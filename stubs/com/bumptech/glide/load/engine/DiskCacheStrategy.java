// Stand-in for com.bumptech.glide.load.engine.DiskCacheStrategy (Glide, not served here): whether a
// load may use the disk cache; this stand-in keeps no disk cache, so it is only carried along.
package com.bumptech.glide.load.engine;

public final class DiskCacheStrategy {
    public static final DiskCacheStrategy ALL = new DiskCacheStrategy("ALL");
    public static final DiskCacheStrategy NONE = new DiskCacheStrategy("NONE");
    public static final DiskCacheStrategy DATA = new DiskCacheStrategy("DATA");
    public static final DiskCacheStrategy RESOURCE = new DiskCacheStrategy("RESOURCE");
    public static final DiskCacheStrategy AUTOMATIC = new DiskCacheStrategy("AUTOMATIC");

    private final String name;

    private DiskCacheStrategy(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
