// Stand-in for com.google.android.gms.common.e_2 (Play services, not served here): the module
// instance the application component is built with (AppComponent keeps it as googleApi); it
// carries no state and no binding reads it.
package com.google.android.gms.common;

public final class e_2 {
    public e_2() {
    }
}
