/*
 * Reads the single activeOnly navigation argument from a Bundle into a map, defaulting it to
 * false. It exposes the value through a getter that equals, hashCode and toString all rely on.
 */
package app.conference.schedule;

import android.os.Bundle;

import app.dispatch.MiscUtilsKt;
import java.util.HashMap;
import androidx.navigation.NavArgs;

public final class ScheduleListFragmentArgs implements NavArgs {
    public final HashMap values;

    /**
     * Leaves the map empty; getActiveOnly unboxes the stored value, so it needs an instance built
     * by fromBundle or one with the key put.
     */
    public ScheduleListFragmentArgs() {
        super();
        this.values = new HashMap();
    }

    public static ScheduleListFragmentArgs fromBundle(Bundle bundle) {
        ScheduleListFragmentArgs args = new ScheduleListFragmentArgs();
        // Falls back to false when MiscUtilsKt.hasBundleKey reports the key absent, so the getter
        // always finds a value after fromBundle.
        if(MiscUtilsKt.hasBundleKey(bundle, "activeOnly", ScheduleListFragmentArgs.class)) {
            args.values.put("activeOnly", Boolean.valueOf(bundle.getBoolean("activeOnly")));
        }
        else {
            args.values.put("activeOnly", Boolean.FALSE);
        }

        return args;
    }

    public boolean getActiveOnly() {
        return ((Boolean)this.values.get("activeOnly")).booleanValue();
    }

    @Override
    public boolean equals(Object o) {
        if(this == o) {
            return true;
        }

        if(o != null && ScheduleListFragmentArgs.class == o.getClass()) {
            ScheduleListFragmentArgs other = (ScheduleListFragmentArgs)o;
            return this.values.containsKey("activeOnly") == other.values.containsKey("activeOnly") ? this.getActiveOnly() == other.getActiveOnly() : false;
        }

        return false;
    }

    @Override
    public int hashCode() {
        int flag = 0;
        if(this.getActiveOnly()) {
            flag = 1;
        }

        // Gives 32 when activeOnly is true and 31 when it is false.
        return flag + 31;
    }

    @Override
    public String toString() {
        return "ScheduleListFragmentArgs{activeOnly=" + this.getActiveOnly() + "}";
    }
}
