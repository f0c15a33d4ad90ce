// Stand-in for Play services' telemetry logging client (a GoogleApi over the telemetry logging
// service, Play services, not served here), under the short name the code uses: i names the
// service's API, and the client is made from a context, that API, the logging options and the
// client settings. Nothing is sent from this machine.
package i4;

import android.content.Context;

public class c_2 {

    public static final Object i = new Object();

    public final Context a;

    public final Object b;

    public final Object c;

    public final Object d;

    public c_2(Context context, Object api, Object options, Object settings) {
        this.a = context;
        this.b = api;
        this.c = options;
        this.d = settings;
    }
}
