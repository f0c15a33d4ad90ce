/*
 * Holds a fragment's two arguments, a boolean isDualAction and a non-null searchText, in a
 * string-keyed map, and rebuilds them from a Bundle through fromBundle. Both are required:
 * fromBundle rejects, with IllegalArgumentException, a Bundle that lacks either one or carries a
 * null searchText. equals, hashCode and toString read through the getters.
 */
package app.contacts2;

import android.os.Bundle;

import app.dispatch.MiscUtilsKt;

import androidx.navigation.NavArgs;

import java.util.HashMap;

public final class ContactsFragmentArgs implements NavArgs {
    public final HashMap values;

    public ContactsFragmentArgs() {
        this.values = new HashMap();
    }

    public static ContactsFragmentArgs fromBundle(Bundle bundle) {
        ContactsFragmentArgs args = new ContactsFragmentArgs();
        // isDualAction is checked first, so a Bundle lacking both keys reports isDualAction as the
        // missing one; this check goes through MiscUtilsKt.hasBundleKey while searchText uses
        // containsKey.
        if(!MiscUtilsKt.hasBundleKey(bundle, "isDualAction", ContactsFragmentArgs.class)) {
            throw new IllegalArgumentException("Required argument \"isDualAction\" is missing and does not have an android:defaultValue");
        }

        args.values.put("isDualAction", Boolean.valueOf(bundle.getBoolean("isDualAction")));
        if(!bundle.containsKey("searchText")) {
            throw new IllegalArgumentException("Required argument \"searchText\" is missing and does not have an android:defaultValue");
        }

        String searchText = bundle.getString("searchText");
        if(searchText == null) {
            throw new IllegalArgumentException("Argument \"searchText\" is marked as non-null but was passed a null value.");
        }

        args.values.put("searchText", searchText);
        return args;
    }

    @Override
    public final boolean equals(Object other) {
        if(this == other) {
            return true;
        }

        if(other != null && this.getClass() == other.getClass()) {
            ContactsFragmentArgs that = (ContactsFragmentArgs)other;
            // When only one side has the key, this returns false before isDualAction() would unbox
            // a missing value.
            if(this.values.containsKey("isDualAction") != that.values.containsKey("isDualAction")) {
                return false;
            }

            if(this.isDualAction() != that.isDualAction()) {
                return false;
            }

            if(this.values.containsKey("searchText") != that.values.containsKey("searchText")) {
                return false;
            }

            if(this.getSearchText() != null ? !this.getSearchText().equals(that.getSearchText()) : that.getSearchText() != null) {
                return false;
            }

            return true;
        }

        return false;
    }

    public final String getSearchText() {
        return (String)this.values.get("searchText");
    }

    @Override
    public final int hashCode() {
        int dualActionHash = this.isDualAction() ? 1 : 0;
        String searchText = this.getSearchText();
        // Example: true with no search text gives (1 + 31) * 31 + 0 = 992.
        int combined = dualActionHash + 0x1F;
        int searchTextHash;
        if(searchText != null) {
            searchTextHash = this.getSearchText().hashCode();
        }
        else {
            searchTextHash = 0;
        }

        return combined * 0x1F + searchTextHash;
    }

    public final boolean isDualAction() {
        // Unboxes the stored Boolean, so on an instance without the key, such as a fresh no-arg
        // one, this throws NullPointerException; equals, hashCode and toString call it too.
        return ((boolean)(((Boolean)this.values.get("isDualAction"))));
    }

    @Override
    public final String toString() {
        return "ContactsFragmentArgs{isDualAction=" + this.isDualAction() + ", searchText=" + this.getSearchText() + "}";
    }
}
