// Stand-in for com.bumptech.glide.request.BaseRequestOptions (Glide, not served here): the settings
// shared by RequestOptions and RequestBuilder (placeholder, error and fallback drawables, size,
// circle or center crop, options such as the URL timeout).
package com.bumptech.glide.request;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.HashMap;
import java.util.Map;

@SuppressWarnings("unchecked")
public abstract class BaseRequestOptions<T extends BaseRequestOptions<T>> implements Cloneable {
    protected int placeholderId;
    protected Drawable placeholderDrawable;
    protected int errorId;
    protected Drawable errorDrawable;
    protected int fallbackId;
    protected Drawable fallbackDrawable;
    protected int overrideWidth = -1;
    protected int overrideHeight = -1;
    protected boolean circleCrop;
    protected boolean centerCrop;
    protected boolean skipMemoryCache;
    protected DiskCacheStrategy diskCacheStrategy = DiskCacheStrategy.AUTOMATIC;
    protected Map<Option<?>, Object> options = new HashMap<>();
    protected Key signature;

    private T self() {
        return (T) this;
    }

    public T placeholder(int resourceId) {
        placeholderId = resourceId;
        placeholderDrawable = null;
        return self();
    }

    public T placeholder(Drawable drawable) {
        placeholderDrawable = drawable;
        placeholderId = 0;
        return self();
    }

    public T error(int resourceId) {
        errorId = resourceId;
        errorDrawable = null;
        return self();
    }

    public T error(Drawable drawable) {
        errorDrawable = drawable;
        errorId = 0;
        return self();
    }

    public T fallback(int resourceId) {
        fallbackId = resourceId;
        fallbackDrawable = null;
        return self();
    }

    public T fallback(Drawable drawable) {
        fallbackDrawable = drawable;
        fallbackId = 0;
        return self();
    }

    public T override(int width, int height) {
        overrideWidth = width;
        overrideHeight = height;
        return self();
    }

    public T override(int size) {
        return override(size, size);
    }

    /**
     * Kept as separate flags, so a later centerCrop does not undo circleCrop as it does in Glide,
     * where each transform replaces the earlier one.
     */
    public T circleCrop() {
        circleCrop = true;
        return self();
    }

    public T centerCrop() {
        centerCrop = true;
        return self();
    }

    public T skipMemoryCache(boolean skip) {
        skipMemoryCache = skip;
        return self();
    }

    /**
     * A null strategy is stored here, unlike Glide, which throws.
     */
    public T diskCacheStrategy(DiskCacheStrategy strategy) {
        diskCacheStrategy = strategy;
        return self();
    }

    /** Marks the load with a key that tells it from other loads of the same model. */
    public T signature(Key key) {
        signature = key;
        return self();
    }

    public T timeout(int timeoutMs) {
        return set(com.bumptech.glide.load.model.stream.HttpGlideUrlLoader.TIMEOUT, timeoutMs);
    }

    public <Y> T set(Option<Y> option, Y value) {
        options.put(option, value);
        return self();
    }

    public <Y> Y get(Option<Y> option) {
        return options.containsKey(option) ? (Y) options.get(option) : option.getDefaultValue();
    }

    /** Takes over every setting the other options have changed from its default. */
    public T apply(BaseRequestOptions<?> o) {
        if (o.placeholderId != 0 || o.placeholderDrawable != null) {
            placeholderId = o.placeholderId;
            placeholderDrawable = o.placeholderDrawable;
        }
        if (o.errorId != 0 || o.errorDrawable != null) {
            errorId = o.errorId;
            errorDrawable = o.errorDrawable;
        }
        if (o.fallbackId != 0 || o.fallbackDrawable != null) {
            fallbackId = o.fallbackId;
            fallbackDrawable = o.fallbackDrawable;
        }
        if (o.overrideWidth != -1 || o.overrideHeight != -1) {
            overrideWidth = o.overrideWidth;
            overrideHeight = o.overrideHeight;
        }
        circleCrop |= o.circleCrop;
        centerCrop |= o.centerCrop;
        // This only ever turns skipping on, while Glide copies any value that was set, so
        // skipMemoryCache(false) in o wins there.
        skipMemoryCache |= o.skipMemoryCache;
        // An AUTOMATIC strategy set explicitly in o is not copied, unlike Glide, which copies any
        // strategy that was set.
        if (o.diskCacheStrategy != DiskCacheStrategy.AUTOMATIC) diskCacheStrategy = o.diskCacheStrategy;
        options.putAll(o.options);
        if (o.signature != null) signature = o.signature;
        return self();
    }

    @Override
    public T clone() {
        try {
            BaseRequestOptions<T> copy = (BaseRequestOptions<T>) super.clone();
            copy.options = new HashMap<>(options);
            return (T) copy;
        } catch (CloneNotSupportedException e) {
            throw new RuntimeException(e);
        }
    }
}
