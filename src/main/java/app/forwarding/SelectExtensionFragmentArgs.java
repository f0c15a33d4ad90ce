/*
 * Reads the single required boolean navigation argument isSystem from a Bundle into a keyed map
 * and exposes it with value equality. fromBundle either returns an instance holding that key or
 * throws IllegalArgumentException.
 */
package app.forwarding;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import app.dispatch.MiscUtilsKt;

import java.util.HashMap;

public final class SelectExtensionFragmentArgs implements NavArgs {
    public final HashMap arguments = new HashMap();

    public static SelectExtensionFragmentArgs fromBundle(Bundle bundle) {
        SelectExtensionFragmentArgs selectExtensionFragmentArgs = new SelectExtensionFragmentArgs();
        if (MiscUtilsKt.hasBundleKey(bundle, "isSystem", SelectExtensionFragmentArgs.class)) {
            // Bundle.getBoolean returns false for a value that is not a boolean.
            selectExtensionFragmentArgs.arguments.put("isSystem", Boolean.valueOf(bundle.getBoolean("isSystem")));
            return selectExtensionFragmentArgs;
        }
        throw new IllegalArgumentException("Required argument \"isSystem\" is missing and does not have an android:defaultValue");
    }

    public boolean getIsSystem() {
        // Unboxing needs the entry that fromBundle stores; on an empty map it throws
        // NullPointerException.
        return ((Boolean) arguments.get("isSystem")).booleanValue();
    }

    /** Whether the pick is for the system-extension slot (a queue, ring group and the like). */
    public boolean isSystemExtensionSelection() {
        return getIsSystem();
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        SelectExtensionFragmentArgs selectExtensionFragmentArgs = (SelectExtensionFragmentArgs) obj;
        return arguments.containsKey("isSystem") == selectExtensionFragmentArgs.arguments.containsKey("isSystem") && getIsSystem() == selectExtensionFragmentArgs.getIsSystem();
    }

    public int hashCode() {
        // true hashes to 32 and false to 31, so equal arguments give equal hashes.
        return (1 * 31) + (getIsSystem() ? 1 : 0);
    }

    public String toString() {
        return "SelectExtensionFragmentArgs{isSystem=" + getIsSystem() + "}";
    }
}
