/*
 * Holds the video screen's navigation arguments: one non-null String callId, read from a Bundle by
 * fromBundle and kept in a HashMap. equals, hashCode and toString all go through getCallId, so two
 * instances with the same callId are equal.
 */
package app.desktop;

import android.os.Bundle;

import app.dispatch.MiscUtilsKt;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public final class VideoFragmentArgs implements NavArgs {
    public final HashMap arguments = new HashMap();

    public static VideoFragmentArgs fromBundle(Bundle bundle) {
        VideoFragmentArgs videoFragmentArgs = new VideoFragmentArgs();
        // The key must be present, and its value is then checked for null separately.
        if (!MiscUtilsKt.hasBundleKey(bundle, "callId", VideoFragmentArgs.class)) {
            throw new IllegalArgumentException("Required argument \"callId\" is missing and does not have an android:defaultValue");
        }
        // getString returns null both for a stored null and for a non-String value, and either
        // case throws below.
        String string = bundle.getString("callId");
        if (string == null) {
            throw new IllegalArgumentException("Argument \"callId\" is marked as non-null but was passed a null value.");
        }
        videoFragmentArgs.arguments.put("callId", string);
        return videoFragmentArgs;
    }

    public final String getCallId() {
        return (String) this.arguments.get("callId");
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        VideoFragmentArgs that = (VideoFragmentArgs) object;
        // Instances differ when only one holds the callId key, even though getCallId returns null
        // for an absent key and a stored null alike.
        if (this.arguments.containsKey("callId") != that.arguments.containsKey("callId")) {
            return false;
        }
        // For example, callId "a" against "a" gives true and against "b" gives false, while null
        // against null gives true.
        if (getCallId() != null) {
            if (getCallId().equals(that.getCallId())) {
                return true;
            }
        } else if (that.getCallId() == null) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // For example, a null callId hashes to 31, and callId "a" hashes to 31 + 97 = 128.
        int i = 1 * 31;
        String callId = getCallId();
        return i + (callId != null ? callId.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // For example, callId "a" prints as VideoFragmentArgs{callId=a}, and a null one prints as
        // callId=null.
        return "VideoFragmentArgs{callId=" + getCallId() + "}";
    }
}
