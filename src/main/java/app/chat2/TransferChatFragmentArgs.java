/*
 * Rebuilds the transfer screen's arguments from a Bundle. fromBundle requires an int conversation
 * id and a boolean showQueues flag and boxes them into the map. The getters unbox those values for
 * equality, hashing and text. A missing key throws IllegalArgumentException, and conversation is
 * checked first.
 */
package app.chat2;

import android.os.Bundle;

import app.dispatch.MiscUtilsKt;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public final class TransferChatFragmentArgs
        implements NavArgs {
    public final HashMap arguments = new HashMap();

    public static TransferChatFragmentArgs fromBundle(Bundle bundle) {
        TransferChatFragmentArgs result = new TransferChatFragmentArgs();
        if (!MiscUtilsKt.containsArgument(bundle, "conversation", TransferChatFragmentArgs.class)) {
            throw new IllegalArgumentException("Required argument \"conversation\" is missing and does not have an android:defaultValue");
        }
        // Only the key's presence was checked, so if no int is stored under it, getInt returns
        // Bundle's default of 0.
        result.arguments.put("conversation", Integer.valueOf(bundle.getInt("conversation")));
        if (!bundle.containsKey("showQueues")) {
            throw new IllegalArgumentException("Required argument \"showQueues\" is missing and does not have an android:defaultValue");
        }
        // Likewise, getBoolean falls back to false when no boolean is stored under the key.
        result.arguments.put("showQueues", Boolean.valueOf(bundle.getBoolean("showQueues")));
        return result;
    }

    public final int getConversation() {
        return ((Integer) arguments.get("conversation")).intValue();
    }

    public final boolean getShowQueues() {
        return ((Boolean) arguments.get("showQueues")).booleanValue();
    }

    public final boolean equals(Object paramObject) {
        if (this == paramObject) {
            return true;
        }
        if (paramObject == null) {
            return false;
        }
        if (TransferChatFragmentArgs.class != paramObject.getClass()) {
            return false;
        }
        TransferChatFragmentArgs other = (TransferChatFragmentArgs) paramObject;
        // Key presence is compared first, then the unboxed values.
        if (arguments.containsKey("conversation") != other.arguments.containsKey("conversation")) {
            return false;
        }
        if (getConversation() != other.getConversation()) {
            return false;
        }
        if (arguments.containsKey("showQueues") != other.arguments.containsKey("showQueues")) {
            return false;
        }
        return getShowQueues() == other.getShowQueues();
    }

    public final int hashCode() {
        int i = getConversation();
        int j;
        if (getShowQueues()) {
            j = 1;
        } else {
            j = 0;
        }
        // For conversation 7 with queues shown, the result is (7 + 31) * 31 + 1 = 1179.
        return (i + 31) * 31 + j;
    }

    public final String toString() {
        return "TransferChatFragmentArgs{conversation=" + getConversation() + ", showQueues=" + getShowQueues() + "}";
    }
}
