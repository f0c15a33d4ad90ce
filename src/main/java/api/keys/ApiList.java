/*
 * Holds a non-empty list of APIs. The constructor rejects an empty list through
 * Preconditions.checkArgument, which throws IllegalArgumentException, and otherwise keeps the
 * caller's list as given.
 */
package api.keys;

import com.google.android.gms.common.internal.Preconditions;

import java.util.ArrayList;

public final class ApiList {
    public final ArrayList apis;

    public ApiList(ArrayList paramArrayList) {
        boolean bool;
        if (!paramArrayList.isEmpty()) {
            bool = true;
        } else {
            bool = false;
        }
        Preconditions.checkArgument(bool, "APIs must not be empty.");
        apis = paramArrayList;
    }
}
