package app.rx2;

import java.util.WeakHashMap;

/**
 * The view helpers' shared state under the short name the insets code reads: a per-view cache
 * kept weakly so that views can be collected once detached.
 */
public final class ViewCompat {
    public static final WeakHashMap<Object, Object> viewCache = new WeakHashMap<>();

    private ViewCompat() {
    }
}
