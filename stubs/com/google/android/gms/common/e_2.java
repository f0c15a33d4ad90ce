// Stand-in for com.google.android.gms.common.e_2 (Play services, not served here): the module
// instance the application component is built with (AppComponent keeps it as googleApi); it
// carries no state and no binding reads it.
package com.google.android.gms.common;

public final class e_2 {
    public e_2() {
    }

    /**
     * The same short name also stands for androidx.navigation.NavBackStackEntry's factory (AndroidX
     * navigation, not served here): s builds the back-stack entry for a destination opened with
     * arguments (context, host lifecycle state and view-model store are not kept).
     */
    public static s2.m_2 s(android.content.Context context, s2.z_2 destination, android.os.Bundle arguments,
            androidx.lifecycle.Lifecycle.State hostState, Object viewModelStore) {
        return new s2.m_2(destination, arguments);
    }
}
