/*
 * Holds the provider chooser's two required, non-null string arguments, "number" and "name", in
 * the arguments map. fromBundle checks "number" first and then "name", and it throws
 * IllegalArgumentException at the first one that is missing or null, so it never returns a partly
 * filled instance. The getters read the map, and equals, hashCode and toString use both entries.
 */
package app.chatlist;

import android.os.Bundle;

import java.util.HashMap;

import app.dispatch.MiscUtilsKt;

import androidx.navigation.NavArgs;

public final class ChooseProviderFragmentArgs implements NavArgs {
    public final HashMap arguments = new HashMap();

    public static ChooseProviderFragmentArgs fromBundle(Bundle bundle) {
        ChooseProviderFragmentArgs chooseProviderFragmentArgs = new ChooseProviderFragmentArgs();
        // "number" is checked through hasBundleKey, while "name" below is checked with a plain
        // containsKey.
        if (MiscUtilsKt.hasBundleKey(bundle, "number", ChooseProviderFragmentArgs.class)) {
            // Bundle.getString returns null when the stored value is not a String, so a value of
            // the wrong type ends in the non-null error below.
            String string = bundle.getString("number");
            if (string == null) {
                throw new IllegalArgumentException("Argument \"number\" is marked as non-null but was passed a null value.");
            }
            chooseProviderFragmentArgs.arguments.put("number", string);
            if (bundle.containsKey("name")) {
                String string2 = bundle.getString("name");
                if (string2 != null) {
                    chooseProviderFragmentArgs.arguments.put("name", string2);
                    return chooseProviderFragmentArgs;
                }
                throw new IllegalArgumentException("Argument \"name\" is marked as non-null but was passed a null value.");
            }
            throw new IllegalArgumentException("Required argument \"name\" is missing and does not have an android:defaultValue");
        }
        throw new IllegalArgumentException("Required argument \"number\" is missing and does not have an android:defaultValue");
    }

    public String getName() {
        return (String) this.arguments.get("name");
    }

    public String getNumber() {
        return (String) this.arguments.get("number");
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        ChooseProviderFragmentArgs chooseProviderFragmentArgs = (ChooseProviderFragmentArgs) obj;
        if (this.arguments.containsKey("number") != chooseProviderFragmentArgs.arguments.containsKey("number")) {
            return false;
        }
        // The number is compared before the name, and each comparison first checks whether both
        // maps hold the key and then compares the values.
        if (getNumber() == null ? chooseProviderFragmentArgs.getNumber() != null : !getNumber().equals(chooseProviderFragmentArgs.getNumber())) {
            return false;
        }
        if (this.arguments.containsKey("name") != chooseProviderFragmentArgs.arguments.containsKey("name")) {
            return false;
        }
        return getName() == null ? chooseProviderFragmentArgs.getName() == null : getName().equals(chooseProviderFragmentArgs.getName());
    }

    public int hashCode() {
        // With number hash n and name hash m, the result is (31 + n) * 31 + m, and a missing value
        // counts as 0; when both are absent it is 31 * 31 = 961.
        return (((getNumber() != null ? getNumber().hashCode() : 0) + 31) * 31) + (getName() != null ? getName().hashCode() : 0);
    }

    public String toString() {
        return "ChooseProviderFragmentArgs{number=" + getNumber() + ", name=" + getName() + "}";
    }
}
