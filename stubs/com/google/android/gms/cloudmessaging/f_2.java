// Stand-in for com.google.android.gms.cloudmessaging's reply check (Play services cloud messaging,
// not served here), under the short name the push registration uses: X turns a reply bundle that
// holds "unsupported" into a failure and passes any other reply on.
package com.google.android.gms.cloudmessaging;

import android.os.Bundle;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;

public final class f_2 implements SuccessContinuation<Bundle, Bundle> {
    public static final f_2 X = new f_2();

    private f_2() {
    }

    @Override
    public Task<Bundle> then(Bundle reply) {
        if (reply != null && reply.containsKey("unsupported")) {
            return Tasks.forException(new IOException("SERVICE_NOT_AVAILABLE"));
        }
        return Tasks.forResult(reply);
    }
}
