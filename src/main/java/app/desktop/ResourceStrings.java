package app.desktop;

import android.content.Context;

import functional.Lazy;
import app.shared.LazyKt;

/**
 * Holds lazily created helpers for a Context. The number given to each ServiceStringProvider
 * selects what it creates, and the numbers are not in field order.
 */
public final class ResourceStrings {
    public final Context context;
    public final Lazy prefs;
    public final Lazy fileCache;
    public final Lazy mainExecutor;
    public final String appName;
    public final Lazy dispatcher;
    public final Lazy networkLoader;

    public ResourceStrings(Context context) {
        this.context = context;
        // The lazies are unsynchronized, so they must be read from a single thread or a value may
        // be created twice.
        this.prefs = LazyKt.createUnsafeLazy(new ServiceStringProvider(this, 0));
        this.fileCache = LazyKt.createUnsafeLazy(new ServiceStringProvider(this, 1));
        this.mainExecutor = LazyKt.createUnsafeLazy(new ServiceStringProvider(this, 4));
        this.appName = "Dialpoint for Android";
        this.dispatcher = LazyKt.createUnsafeLazy(new ServiceStringProvider(this, 2));
        this.networkLoader = LazyKt.createUnsafeLazy(new ServiceStringProvider(this, 3));
    }
}
