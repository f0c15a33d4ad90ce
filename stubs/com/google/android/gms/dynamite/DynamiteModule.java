// Stand-in for com.google.android.gms.dynamite.DynamiteModule (Play services, served only from
// Google's repository): only its VersionPolicy.IVersions, the source of dynamic-module versions:
// getLocalVersion gives the version of a module bundled with the app, getRemoteVersion the version
// the installed services offer.
package com.google.android.gms.dynamite;

import android.content.Context;

public final class DynamiteModule {
    private DynamiteModule() {
    }

    public interface VersionPolicy {
        interface IVersions {
            int getLocalVersion(Context context, String moduleId);

            int getRemoteVersion(Context context, String moduleId, boolean forceStaging);
        }
    }
}
