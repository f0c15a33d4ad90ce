// Stand-in for com.google.android.gms.cloudmessaging.Rpc (Play services cloud messaging, not
// served here), as the push registration uses it: send sends a request bundle to the messaging
// service and gives its reply. No messaging service runs here, so the reply fails as
// the library's does when the service is missing.
package com.google.android.gms.cloudmessaging;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;

public class Rpc {
    public final Context context;

    public Rpc(Context context) {
        this.context = context;
    }

    public Task<Bundle> send(Bundle request) {
        return Tasks.forException(new IOException("MISSING_INSTANCEID_SERVICE"));
    }
}
