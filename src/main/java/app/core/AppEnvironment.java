package app.core;

import android.content.Context;

/**
 * The application's context, handed to the component when it is built; every binding that needs a
 * Context reads this one, so no binding holds an Activity.
 */
public final class AppEnvironment {
    public final Context applicationContext;

    public AppEnvironment(Context applicationContext) {
        this.applicationContext = applicationContext;
    }
}
