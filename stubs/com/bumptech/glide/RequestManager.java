// Stand-in for com.bumptech.glide.RequestManager (Glide, not served here): starts loads for one
// context and keeps which load each view or target is showing, so a new load or clear() replaces it.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.request.target.Target;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Glide's manager pauses and clears loads along with its activity or fragment; pending loads here
 * are cancelled only by clear or by a new load for the same view or target.
 */
public class RequestManager {
    private static final Map<Object, Target<?>> TARGETS = new WeakHashMap<>();
    private static final Map<Target<?>, RequestBuilder.Request> REQUESTS = new WeakHashMap<>();

    private final Context context;

    RequestManager(Context context) {
        this.context = context;
    }

    public RequestBuilder<Bitmap> asBitmap() {
        return new RequestBuilder<>(this, context, Bitmap.class);
    }

    public RequestBuilder<Drawable> asDrawable() {
        return new RequestBuilder<>(this, context, Drawable.class);
    }

    public RequestBuilder<Drawable> load(Object model) {
        return asDrawable().load(model);
    }

    public RequestBuilder<Drawable> load(String string) {
        return asDrawable().load(string);
    }

    public RequestBuilder<Drawable> load(Integer resourceId) {
        return asDrawable().load(resourceId);
    }

    public RequestBuilder<Drawable> load(android.net.Uri uri) {
        return asDrawable().load(uri);
    }

    public RequestBuilder<Drawable> load(java.io.File file) {
        return asDrawable().load(file);
    }

    public RequestBuilder<Drawable> load(Bitmap bitmap) {
        return asDrawable().load(bitmap);
    }

    /** Cancels the view's load and empties it. */
    public void clear(View view) {
        Target<?> target;
        synchronized (TARGETS) {
            target = TARGETS.remove(view);
        }
        if (target != null) clear(target);
        else if (view instanceof ImageView) ((ImageView) view).setImageDrawable(null);
    }

    public void clear(Target<?> target) {
        if (target == null) return;
        RequestBuilder.Request request;
        synchronized (TARGETS) {
            request = REQUESTS.remove(target);
        }
        if (request != null) request.cancel();
        // Glide calls onLoadCleared only when the target has a request, and it passes that
        // request's placeholder; here it always runs, with null.
        target.onLoadCleared(null);
    }

    void track(Object key, Target<?> target) {
        Target<?> old;
        synchronized (TARGETS) {
            old = TARGETS.put(key, target);
        }
        if (old != null && old != target) {
            RequestBuilder.Request request;
            synchronized (TARGETS) {
                request = REQUESTS.remove(old);
            }
            if (request != null) request.cancel();
        }
    }

    void register(Target<?> target, RequestBuilder.Request request) {
        RequestBuilder.Request old;
        synchronized (TARGETS) {
            old = REQUESTS.put(target, request);
        }
        if (old != null && old != request) old.cancel();
    }

    boolean isCurrent(Target<?> target, RequestBuilder.Request request) {
        synchronized (TARGETS) {
            return REQUESTS.get(target) == request;
        }
    }
}
