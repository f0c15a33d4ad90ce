/*
 * Rebuilds the share screen's arguments from a Bundle. fromBundle requires a non-null text string
 * and a non-null parcelable array of URIs, throwing IllegalArgumentException for any missing or
 * null entry. It stores both in the map that the getters, equality, the hash and the text form
 * read. Text is checked and stored before the URIs, so a Bundle lacking both fails on text.
 */
package app.chat2;

import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;

import app.dispatch.MiscUtilsKt;
import androidx.navigation.NavArgs;

import java.util.Arrays;
import java.util.HashMap;

public final class ShareFragmentArgs
        implements NavArgs {
    public final HashMap arguments = new HashMap();

    public static ShareFragmentArgs fromBundle(Bundle bundle) {
        ShareFragmentArgs result = new ShareFragmentArgs();
        // Whether text is present is decided by the helper, while uris below is checked with
        // Bundle.containsKey directly.
        if (!MiscUtilsKt.containsArgument(bundle, "text", ShareFragmentArgs.class)) {
            throw new IllegalArgumentException("Required argument \"text\" is missing and does not have an android:defaultValue");
        }
        String text = bundle.getString("text");
        if (text == null) {
            throw new IllegalArgumentException("Argument \"text\" is marked as non-null but was passed a null value.");
        }
        result.arguments.put("text", text);
        if (!bundle.containsKey("uris")) {
            throw new IllegalArgumentException("Required argument \"uris\" is missing and does not have an android:defaultValue");
        }
        // The array comes back typed as Parcelable[], so it is copied into a Uri[].
        // System.arraycopy throws ArrayStoreException if any element is not a Uri.
        Parcelable[] parcelableArray = bundle.getParcelableArray("uris");
        Uri[] uris;
        if (parcelableArray != null) {
            uris = new Uri[parcelableArray.length];
            System.arraycopy(parcelableArray, 0, uris, 0, parcelableArray.length);
        } else {
            uris = null;
        }
        // A key mapped to null yields a null array here, which is rejected the same way as a null
        // text.
        if (uris == null) {
            throw new IllegalArgumentException("Argument \"uris\" is marked as non-null but was passed a null value.");
        }
        result.arguments.put("uris", uris);
        return result;
    }

    public final String getText() {
        return (String) arguments.get("text");
    }

    public final Uri[] getUris() {
        return (Uri[]) arguments.get("uris");
    }

    public final boolean equals(Object paramObject) {
        if (this == paramObject) {
            return true;
        }
        if (paramObject == null) {
            return false;
        }
        if (ShareFragmentArgs.class != paramObject.getClass()) {
            return false;
        }
        ShareFragmentArgs other = (ShareFragmentArgs) paramObject;
        // Each argument is compared first by key presence and then by value, and a null value
        // equals only another null.
        if (arguments.containsKey("text") != other.arguments.containsKey("text")) {
            return false;
        }
        if (getText() != null) {
            if (!getText().equals(other.getText())) {
                return false;
            }
        } else if (other.getText() != null) {
            return false;
        }
        if (arguments.containsKey("uris") != other.arguments.containsKey("uris")) {
            return false;
        }
        if (getUris() != null) {
            if (!getUris().equals(other.getUris())) {
                return false;
            }
        } else if (other.getUris() != null) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        int i;
        if (getText() != null) {
            i = getText().hashCode();
        } else {
            i = 0;
        }
        // The text hash and the array's content hash are combined with 31. With no text and an
        // empty array, this gives (0 + 31) * 31 + 1 = 962.
        return (i + 31) * 31 + Arrays.hashCode(getUris());
    }

    public final String toString() {
        return "ShareFragmentArgs{text=" + getText() + ", uris=" + getUris() + "}";
    }
}
