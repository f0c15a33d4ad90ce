/*
 * Holds the BLF screen's one navigation argument, a boolean, in a map keyed by its name, filled
 * from a Bundle by fromBundle, which rejects a bundle that lacks the key. The boolean getters,
 * toString, hashCode and equals all read back through isActionTargetPicker, so they expect the key
 * to be present.
 */
package app.blf;

import android.os.Bundle;

import app.dispatch.MiscUtilsKt;
import androidx.navigation.NavArgs;

import java.util.HashMap;

final public class BlfFragmentArgs
implements NavArgs
{
    public final HashMap values;

    public BlfFragmentArgs()
    {
        this.values = new HashMap();
    }

    public final boolean isActionTargetPicker()
    {
        // Unboxes the stored Boolean, so the key must already have been put, as fromBundle does.
        boolean isActionTargetPicker = (Boolean) values.get("isActionTargetPicker");
        return isActionTargetPicker;
    }

    /**
     * Whether the panel is opened to pick an action target: the BLF screen then follows the
     * keypad's events rather than its typed input.
     */
    public final boolean getUseAlternateKeypad()
    {
        return isActionTargetPicker();
    }

    public static BlfFragmentArgs fromBundle(Bundle bundle)
    {
        BlfFragmentArgs args = new BlfFragmentArgs();
        // The argument has no default value, so a bundle without the key ends in
        // IllegalArgumentException rather than a silent false.
        if (MiscUtilsKt.hasBundleKey(bundle, "isActionTargetPicker", BlfFragmentArgs.class)) {
            boolean isActionTargetPicker = bundle.getBoolean("isActionTargetPicker");
            args.values.put("isActionTargetPicker", isActionTargetPicker);
        } else
        {
            throw new IllegalArgumentException("Required argument \"isActionTargetPicker\" is missing and does not have an android:defaultValue");
        }

        return args;
    }

    public String toString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append("BlfFragmentArgs{isActionTargetPicker=");
        sb.append(this.isActionTargetPicker());
        sb.append("}");

        return sb.toString();
    }

    public int hashCode()
    {
        // Yields 31 plus 1 or 0: 32 when the flag is true, 31 when it is false.
        byte result = 1;
        int result1 = result * 31;
        result = this.isActionTargetPicker() ? (byte)1 : (byte)0;
        return result1 + result;
    }

    public boolean equals(Object that)
    {
        if (this == that)
            return true;
        if (that == null || this.getClass() != that.getClass())
            return false;
        final BlfFragmentArgs blffragmentargs = (BlfFragmentArgs)that;
        if (this.values.containsKey("isActionTargetPicker") != blffragmentargs.values.containsKey("isActionTargetPicker"))
            return false;
        if (this.isActionTargetPicker() != blffragmentargs.isActionTargetPicker())
            return false;
        return true;
    }

}
