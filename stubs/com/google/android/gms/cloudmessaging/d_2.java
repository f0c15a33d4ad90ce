// Stand-in for com.google.android.gms.cloudmessaging's Rpc (Play services cloud messaging, not
// served here), under the short name the push registration uses: a sends a request bundle to the
// messaging service and gives its reply. No messaging service runs here, so the reply fails as
// the library's does when the service is missing.
package com.google.android.gms.cloudmessaging;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;

public class d_2 {
    public final Context context;

    public d_2(Context context) {
        this.context = context;
    }

    public Task<Bundle> a(Bundle request) {
        return Tasks.forException(new IOException("MISSING_INSTANCEID_SERVICE"));
    }
}
