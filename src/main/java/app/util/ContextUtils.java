package app.util;

import android.content.Context;

/**
 * The application context as the component hands it on: checked before each use, and kept once
 * initialised so that helpers built later find the same context.
 */
public final class ContextUtils {

    private static volatile Context appContext;

    private ContextUtils() {
    }

    /** The application context given to {@link #initialize}, or null before that. */
    public static Context getAppContext() {
        return appContext;
    }

    /** A provided context may not be null; this fails at the provider instead of later. */
    public static Context checkNotNull(Context context) {
        if (context == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return context;
    }

    /** Keeps the application context of the given context; the first one given stays. */
    public static void initialize(Context context) {
        Context checked = checkNotNull(context);
        if (appContext == null) {
            Context application = checked.getApplicationContext();
            appContext = application != null ? application : checked;
        }
    }

    public static void init(Context context) {
        initialize(context);
    }
}
