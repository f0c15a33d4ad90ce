// Stand-in for com.google.android.gms.cloudmessaging's executors (Play services cloud messaging,
// not served here), under the short name the push registration uses: W runs continuations on the
// calling thread.
package com.google.android.gms.cloudmessaging;

import java.util.concurrent.Executor;

public final class i {
    public static final Executor W = Runnable::run;

    private i() {
    }
}
