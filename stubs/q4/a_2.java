// Stand-in for Play services' dynamic-module version source (DynamiteModule's versions interface,
// served only from Google's repository), under the short name the callers use: h gives the version
// of a module bundled with the app, q the version the installed services offer.
package q4;

import android.content.Context;

public interface a_2 {

    int h(Context context, String moduleId);

    int q(Context context, String moduleId, boolean forceStaging);
}
