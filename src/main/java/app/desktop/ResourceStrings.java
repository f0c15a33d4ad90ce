/*
 * Holds the context, a fixed app name, the installed version name and five lazy values, each
 * backed by a ServiceStringProvider of a given kind over this object.
 */
package app.desktop;

import android.content.Context;

import android.content.pm.PackageManager;

import app.functional.LazyValue;
import app.shared.LazyKt;

public final class ResourceStrings {
    public final Context context;
    public final LazyValue prefs;
    public final LazyValue fileCache;
    public final LazyValue mainExecutor;
    public final String appName;
    public final LazyValue dispatcher;
    public final LazyValue networkLoader;
    public final String versionName;

    public ResourceStrings(Context context) {
        this.context = context;
        // Kinds 0, 1 and 4 are set up before versionName is assigned; each provider captures this
        // object.
        this.prefs = LazyKt.createUnsafeLazy(new ServiceStringProvider(this, 0));
        this.fileCache = LazyKt.createUnsafeLazy(new ServiceStringProvider(this, 1));
        this.mainExecutor = LazyKt.createUnsafeLazy(new ServiceStringProvider(this, 4));
        this.appName = "Dialpoint for Android";
        // The installed version, read in by the app name and user-agent strings (kinds 2 and 3).
        String version;
        try {
            // Asks the package manager about this app's own package; a missing package gives null,
            // and so does a package with no version name.
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            version = null;
        }
        // Null becomes the empty string, so versionName is never null.
        this.versionName = version != null ? version : "";
        this.dispatcher = LazyKt.createUnsafeLazy(new ServiceStringProvider(this, 2));
        this.networkLoader = LazyKt.createUnsafeLazy(new ServiceStringProvider(this, 3));
    }

    /** The user-agent string (kind 3), read under this name by the HTTP clients. */
    public String getUserAgent() {
        return (String) networkLoader.getValue();
    }
}
