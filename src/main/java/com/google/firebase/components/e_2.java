/*
 * Runnable that defers one of three static calls, holding its two arguments until run(); the
 * constructor's int picks the call.
 */
package com.google.firebase.components;

import com.google.firebase.events.Event;
import com.google.firebase.inject.Provider;

import java.util.Map;

public final class e_2 implements Runnable {
    public final int i;
    public final Object W;
    public final Object V;

    public e_2(Object first, int kind, Object second) {
        i = kind;
        W = first;
        V = second;
    }

    // i selects which of the bundled tasks runs with the two stored arguments
    @Override
    public final void run() {
        switch (i) {
            case 0:
                ComponentRuntime.b((OptionalProvider) W, (Provider) V);
                return;
            case 1:
                ComponentRuntime.d((LazySet) W, (Provider) V);
                return;
            // Every kind other than 0 and 1 lands here; in all cases, arguments of the wrong type
            // throw ClassCastException only when run() executes.
            default:
                EventBus.a((Map.Entry) W, (Event) V);
                return;
        }
    }
}
