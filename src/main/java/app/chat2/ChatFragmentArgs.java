/*
 * Builds the chat screen's arguments from a navigation Bundle: a conversation id, a fallback title
 * and fallback image data, each required and each stored in a raw map under its Bundle key.
 * fromBundle checks them in that order and throws on the first one that is missing or null, so a
 * returned instance holds all three. The getters cast from the map, and getChatId forwards to
 * getIdConversation. equals, hashCode and toString are built on those getters.
 */
package app.chat2;

import android.os.Bundle;
import android.os.Parcelable;

import com.telvafen.widget.UserImageData;

import java.io.Serializable;
import java.util.HashMap;

import androidx.navigation.NavArgs;
import app.dispatch.MiscUtilsKt;

public final class ChatFragmentArgs implements NavArgs {
    /**
     * Filled only by fromBundle. An instance from the no-argument constructor has an empty map,
     * and getIdConversation then throws NullPointerException on unboxing.
     */
    public final HashMap arguments = new HashMap();

    public ChatFragmentArgs() {
    }

    public static ChatFragmentArgs fromBundle(Bundle bundle) {
        String defaultTitle = null;
        ChatFragmentArgs __result = new ChatFragmentArgs();
        if (MiscUtilsKt.hasBundleKey(bundle, "idConversation", ChatFragmentArgs.class)) {
            int idConversation = bundle.getInt("idConversation");
            __result.arguments.put("idConversation", idConversation);
        } else {
            throw new IllegalArgumentException("Required argument \"idConversation\" is missing and does not have an android:defaultValue");
        }

        if (bundle.containsKey("defaultTitle")) {
            defaultTitle = bundle.getString("defaultTitle");
            if (defaultTitle == null) {
                throw new IllegalArgumentException("Argument \"defaultTitle\" is marked as non-null but was passed a null value.");
            }

            __result.arguments.put("defaultTitle", defaultTitle);
        } else {
            throw new IllegalArgumentException("Required argument \"defaultTitle\" is missing and does not have an android:defaultValue");
        }

        if (bundle.containsKey("defaultImageData")) {
            // The type test runs at run time against the class, not the value. When UserImageData
            // is neither Parcelable nor Serializable, any bundle holding the key fails with
            // UnsupportedOperationException before its value is read.
            if (Parcelable.class.isAssignableFrom(UserImageData.class) || Serializable.class.isAssignableFrom(UserImageData.class)) {
                // Bundle.get returns the raw stored object, so a value of another type fails here
                // with ClassCastException rather than with the IllegalArgumentException used for a
                // missing key.
                UserImageData defaultImageData = (UserImageData) bundle.get("defaultImageData");
                if (defaultImageData == null) {
                    throw new IllegalArgumentException("Argument \"defaultImageData\" is marked as non-null but was passed a null value.");
                }

                __result.arguments.put("defaultImageData", defaultImageData);
            } else {
                String className = UserImageData.class.getName();
                throw new UnsupportedOperationException(className + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            throw new IllegalArgumentException("Required argument \"defaultImageData\" is missing and does not have an android:defaultValue");
        }

        return __result;
    }

    public int getIdConversation() {
        return (int) arguments.get("idConversation");
    }

    /** The conversation's id, under the name the chat screen reads it by. */
    public int getChatId() {
        return getIdConversation();
    }

    public String getDefaultTitle() {
        return (String) arguments.get("defaultTitle");
    }

    public UserImageData getDefaultImageData() {
        return (UserImageData) arguments.get("defaultImageData");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (object != null && this.getClass() == object.getClass()) {
            ChatFragmentArgs that = (ChatFragmentArgs) object;
            if (this.arguments.containsKey("idConversation") != that.arguments.containsKey("idConversation")) {
                return false;
            } else if (this.getIdConversation() != that.getIdConversation()) {
                return false;
            } else if (this.arguments.containsKey("defaultTitle") != that.arguments.containsKey("defaultTitle")) {
                return false;
            } else if (this.getDefaultTitle() != null ? !this.getDefaultTitle().equals(that.getDefaultTitle()) : that.getDefaultTitle() != null) {
                return false;
            } else if (this.arguments.containsKey("defaultImageData") != that.arguments.containsKey("defaultImageData")) {
                return false;
            } else {
                return this.getDefaultImageData() != null ? this.getDefaultImageData().equals(that.getDefaultImageData()) : that.getDefaultImageData() == null;
            }
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        int result = 1;
        result = 31 * result + this.getIdConversation();
        // A null field adds 0. Example: id 7 and title "A" (hash 65) give 31+7 = 38, then 38*31+65
        // = 1243, which is multiplied by 31 again before the image hash is added.
        result = 31 * result + (this.getDefaultTitle() != null ? this.getDefaultTitle().hashCode() : 0);
        result = 31 * result + (this.getDefaultImageData() != null ? this.getDefaultImageData().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "ChatFragmentArgs{idConversation=" + this.getIdConversation() + ", defaultTitle=" + this.getDefaultTitle() + ", defaultImageData=" + this.getDefaultImageData() + "}";
    }
}
