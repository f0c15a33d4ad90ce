/*
 * Holds the single requestKey argument of a dialog destination. fromBundle reads and validates it
 * from the Bundle the navigation library passes in, and getRequestKey returns it from the backing
 * map that equals, hashCode and toString also read.
 */
package app.base;

import android.os.Bundle;

import java.util.HashMap;

import app.dispatch.MiscUtilsKt;
import androidx.navigation.NavArgs;

public final class TemporaryStatusArgs implements NavArgs {
    public final HashMap arguments;

    public TemporaryStatusArgs() {
        // This form leaves the map empty, so getRequestKey returns null and hashCode is 31 until
        // requestKey is put.
        this.arguments = new HashMap();
    }

    public TemporaryStatusArgs(HashMap argumentsMap) {
        HashMap hashMap = new HashMap();
        this.arguments = hashMap;
        // putAll copies the entries into a fresh map, so later changes to argumentsMap do not show
        // through, though the values themselves are shared.
        hashMap.putAll(argumentsMap);
    }

    public static TemporaryStatusArgs fromBundle(Bundle bundle) {
        TemporaryStatusArgs temporaryStatusArgs = new TemporaryStatusArgs();
        // Two cases throw IllegalArgumentException: hasBundleKey reporting the key absent, and the
        // key holding a null string.
        if (!MiscUtilsKt.hasBundleKey(bundle, "requestKey", TemporaryStatusArgs.class))
            throw new IllegalArgumentException("Required argument \"requestKey\" is missing and does not have an android:defaultValue");
        String string = bundle.getString("requestKey");
        if (string == null)
            throw new IllegalArgumentException("Argument \"requestKey\" is marked as non-null but was passed a null value.");
        temporaryStatusArgs.arguments.put("requestKey", string);
        return temporaryStatusArgs;
    }

    public final String getRequestKey() {
        return (String) this.arguments.get("requestKey");
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object)
            return true;
        if (object == null)
            return false;
        if (TemporaryStatusArgs.class != object.getClass())
            return false;
        TemporaryStatusArgs temporaryStatusArgs = (TemporaryStatusArgs) object;
        if (this.arguments.containsKey("requestKey") != temporaryStatusArgs.arguments.containsKey("requestKey"))
            return false;
        if (getRequestKey() != null ? getRequestKey().equals(temporaryStatusArgs.getRequestKey()) : temporaryStatusArgs.getRequestKey() == null)
            return true;
        return false;
    }

    @Override
    public final int hashCode() {
        // A request key "a" hashes to 31 + 97 = 128.
        return 31 + (getRequestKey() != null ? getRequestKey().hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "TemporaryStatusDialogArgs{requestKey=" + getRequestKey() + "}";
    }
}
