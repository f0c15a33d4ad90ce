/*
 * Carries a transfer dialog's arguments as a map from argument name to value: a String request
 * key, plus int icon, title and description values for the direct and consultative options.
 * fromBundle builds an instance from a Bundle and rejects any missing argument, while toBundle
 * writes back only the keys held in the map. The getters read the map by the same names. equals,
 * hashCode and toString all go through the getters, so they expect all seven keys to be present.
 */
package com.telvafen.syronor.dialer;

import android.os.Bundle;

import app.dispatch.MiscUtilsKt;

import java.util.HashMap;

import androidx.navigation.NavArgs;

public final class TransferDialogArgs implements NavArgs {
    /**
     * Keyed by argument name: the request key maps to a String, and the other six names map to
     * Integer values.
     */
    public final HashMap args;

    /**
     * Starts empty. An int getter called before its key is put throws NullPointerException when
     * unboxing.
     */
    public TransferDialogArgs() {
        this.args = new HashMap();
    }

    /**
     * Copies the given entries into a new map, so later changes to the passed map do not reach
     * this object.
     */
    public TransferDialogArgs(HashMap map) {
        HashMap hashMap = new HashMap();
        this.args = hashMap;
        hashMap.putAll(map);
    }

    /**
     * Reads the seven arguments in order and throws IllegalArgumentException at the first one
     * missing. A returned object therefore holds every key.
     */
    public static TransferDialogArgs fromBundle(Bundle bundle) {
        TransferDialogArgs transferDialogArgs = new TransferDialogArgs();
        // The request key's presence is checked through MiscUtilsKt.hasArgument, while the six int
        // keys use containsKey. A present but null request key is rejected just below.
        if (!MiscUtilsKt.hasArgument(bundle, "requestKey", TransferDialogArgs.class)) {
            throw new IllegalArgumentException("Required argument \"requestKey\" is missing and does not have an android:defaultValue");
        }
        String string = bundle.getString("requestKey");
        if (string == null) {
            throw new IllegalArgumentException("Argument \"requestKey\" is marked as non-null but was passed a null value.");
        }
        transferDialogArgs.args.put("requestKey", string);
        if (!bundle.containsKey("directIcon")) {
            throw new IllegalArgumentException("Required argument \"directIcon\" is missing and does not have an android:defaultValue");
        }
        // Only presence is checked here: Bundle.getInt gives 0 when the stored value is not an
        // int, and that 0 is kept.
        transferDialogArgs.args.put("directIcon", Integer.valueOf(bundle.getInt("directIcon")));
        if (!bundle.containsKey("directTitle")) {
            throw new IllegalArgumentException("Required argument \"directTitle\" is missing and does not have an android:defaultValue");
        }
        transferDialogArgs.args.put("directTitle", Integer.valueOf(bundle.getInt("directTitle")));
        if (!bundle.containsKey("directDescription")) {
            throw new IllegalArgumentException("Required argument \"directDescription\" is missing and does not have an android:defaultValue");
        }
        transferDialogArgs.args.put("directDescription", Integer.valueOf(bundle.getInt("directDescription")));
        if (!bundle.containsKey("consultativeIcon")) {
            throw new IllegalArgumentException("Required argument \"consultativeIcon\" is missing and does not have an android:defaultValue");
        }
        transferDialogArgs.args.put("consultativeIcon", Integer.valueOf(bundle.getInt("consultativeIcon")));
        if (!bundle.containsKey("consultativeTitle")) {
            throw new IllegalArgumentException("Required argument \"consultativeTitle\" is missing and does not have an android:defaultValue");
        }
        transferDialogArgs.args.put("consultativeTitle", Integer.valueOf(bundle.getInt("consultativeTitle")));
        if (!bundle.containsKey("consultativeDescription")) {
            throw new IllegalArgumentException("Required argument \"consultativeDescription\" is missing and does not have an android:defaultValue");
        }
        transferDialogArgs.args.put("consultativeDescription", Integer.valueOf(bundle.getInt("consultativeDescription")));
        return transferDialogArgs;
    }

    /**
     * Each int getter unboxes the stored Integer, so it throws NullPointerException when the key
     * is absent, as in an object made by the no-arg constructor.
     */
    public final int getConsultativeDescription() {
        return ((Integer) this.args.get("consultativeDescription")).intValue();
    }

    public final int getConsultativeIcon() {
        return ((Integer) this.args.get("consultativeIcon")).intValue();
    }

    public final int getConsultativeTitle() {
        return ((Integer) this.args.get("consultativeTitle")).intValue();
    }

    public final int getDirectDescription() {
        return ((Integer) this.args.get("directDescription")).intValue();
    }

    public final int getDirectIcon() {
        return ((Integer) this.args.get("directIcon")).intValue();
    }

    public final int getDirectTitle() {
        return ((Integer) this.args.get("directTitle")).intValue();
    }

    /**
     * Returns null when the key is absent instead of throwing, unlike the int getters.
     */
    public final String getRequestKey() {
        return (String) this.args.get("requestKey");
    }

    /**
     * Writes only the keys present in the map, so an object built by fromBundle writes all seven
     * back.
     */
    public final Bundle toBundle() {
        Bundle bundle = new Bundle();
        if (this.args.containsKey("requestKey")) {
            bundle.putString("requestKey", (String) this.args.get("requestKey"));
        }
        if (this.args.containsKey("directIcon")) {
            bundle.putInt("directIcon", ((Integer) this.args.get("directIcon")).intValue());
        }
        if (this.args.containsKey("directTitle")) {
            bundle.putInt("directTitle", ((Integer) this.args.get("directTitle")).intValue());
        }
        if (this.args.containsKey("directDescription")) {
            bundle.putInt("directDescription", ((Integer) this.args.get("directDescription")).intValue());
        }
        if (this.args.containsKey("consultativeIcon")) {
            bundle.putInt("consultativeIcon", ((Integer) this.args.get("consultativeIcon")).intValue());
        }
        if (this.args.containsKey("consultativeTitle")) {
            bundle.putInt("consultativeTitle", ((Integer) this.args.get("consultativeTitle")).intValue());
        }
        if (this.args.containsKey("consultativeDescription")) {
            bundle.putInt("consultativeDescription", ((Integer) this.args.get("consultativeDescription")).intValue());
        }
        return bundle;
    }

    @Override
    public final int hashCode() {
        String requestKey = getRequestKey();
        // Folds the fields in declaration order, multiplying the running value by 31 before adding
        // the next one. With a null request key the seed is (0 + 31) * 31 = 961, then directIcon
        // is added. Overflow wraps silently.
        return getConsultativeDescription() + ((getConsultativeTitle() + ((getConsultativeIcon() + ((getDirectDescription() + ((getDirectTitle() + ((getDirectIcon() + (((requestKey != null ? requestKey.hashCode() : 0) + 31) * 31)) * 31)) * 31)) * 31)) * 31)) * 31);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Requires the exact class, so no subclass instance can compare equal.
        if (obj == null || TransferDialogArgs.class != obj.getClass()) {
            return false;
        }
        TransferDialogArgs transferDialogArgs = (TransferDialogArgs) obj;
        // For each name, presence must match on both sides and the values must be equal. The
        // request key is compared null-safely with equals, and the ints with ==.
        if (this.args.containsKey("requestKey") == transferDialogArgs.args.containsKey("requestKey")) {
            if ((getRequestKey() == null ? transferDialogArgs.getRequestKey() == null : getRequestKey().equals(transferDialogArgs.getRequestKey())) && this.args.containsKey("directIcon") == transferDialogArgs.args.containsKey("directIcon") && getDirectIcon() == transferDialogArgs.getDirectIcon() && this.args.containsKey("directTitle") == transferDialogArgs.args.containsKey("directTitle") && getDirectTitle() == transferDialogArgs.getDirectTitle() && this.args.containsKey("directDescription") == transferDialogArgs.args.containsKey("directDescription") && getDirectDescription() == transferDialogArgs.getDirectDescription() && this.args.containsKey("consultativeIcon") == transferDialogArgs.args.containsKey("consultativeIcon") && getConsultativeIcon() == transferDialogArgs.getConsultativeIcon() && this.args.containsKey("consultativeTitle") == transferDialogArgs.args.containsKey("consultativeTitle") && getConsultativeTitle() == transferDialogArgs.getConsultativeTitle() && this.args.containsKey("consultativeDescription") == transferDialogArgs.args.containsKey("consultativeDescription") && getConsultativeDescription() == transferDialogArgs.getConsultativeDescription()) {
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public final String toString() {
        // Calls every getter, so printing an object that lacks an int key throws
        // NullPointerException.
        return "TransferDialogArgs{requestKey=" + getRequestKey() + ", directIcon=" + getDirectIcon() + ", directTitle=" + getDirectTitle() + ", directDescription=" + getDirectDescription() + ", consultativeIcon=" + getConsultativeIcon() + ", consultativeTitle=" + getConsultativeTitle() + ", consultativeDescription=" + getConsultativeDescription() + "}";
    }
}
