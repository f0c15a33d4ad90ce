/*
 * Navigation directions for the share-to-chat action. The constructor fills a string-keyed map
 * with the conversation id, title and image data, and getArguments copies that map into a Bundle
 * for the navigation library. Equality, the hash and the text form all read the same map through
 * the typed getters, so each key name must match across the constructor, the getters and
 * getArguments. The constructor always puts all three keys, so the containsKey checks only matter
 * if the map is changed later through the public field.
 */
package app.chat2;

import android.os.Bundle;
import android.os.Parcelable;

import app.callflow.FragmentHelpers;
import com.telvafen.widget.UserImageData;
import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

public final class ActionShareFragmentToChatFragment
        implements NavDirections {
    public final HashMap arguments = new HashMap();

    /**
     * The id is boxed as an Integer so the getter can unbox it. The title is checked before the
     * image data, so when both are null the exception names defaultTitle.
     */
    public ActionShareFragmentToChatFragment(int paramInt, String paramString, UserImageData paramUserImageData) {
        arguments.put("idConversation", Integer.valueOf(paramInt));
        if (paramString != null) {
            arguments.put("defaultTitle", paramString);
            if (paramUserImageData != null) {
                arguments.put("defaultImageData", paramUserImageData);
                return;
            }
            throw new IllegalArgumentException("Argument \"defaultImageData\" is marked as non-null but was passed a null value.");
        }
        throw new IllegalArgumentException("Argument \"defaultTitle\" is marked as non-null but was passed a null value.");
    }

    @Override
    public final Bundle getArguments() {
        Bundle localBundle = new Bundle();
        // Each key is copied only when present, so a missing entry leaves the Bundle without that
        // key rather than writing a default.
        if (arguments.containsKey("idConversation")) {
            localBundle.putInt("idConversation", ((Integer) arguments.get("idConversation")).intValue());
        }
        if (arguments.containsKey("defaultTitle")) {
            localBundle.putString("defaultTitle", (String) arguments.get("defaultTitle"));
        }
        if (arguments.containsKey("defaultImageData")) {
            UserImageData localUserImageData = (UserImageData) arguments.get("defaultImageData");
            // A null image value takes the Parcelable branch even if the type is not Parcelable,
            // since casting null always succeeds and a null parcelable is stored.
            if ((Parcelable.class.isAssignableFrom(UserImageData.class)) || (localUserImageData == null)) {
                localBundle.putParcelable("defaultImageData", (Parcelable) Parcelable.class.cast(localUserImageData));
                return localBundle;
            }
            // Reached only for a non-null value whose type is not Parcelable, so Serializable is
            // the fallback path.
            if (Serializable.class.isAssignableFrom(UserImageData.class)) {
                localBundle.putSerializable("defaultImageData", (Serializable) Serializable.class.cast(localUserImageData));
                return localBundle;
            }
            // When neither interface is implemented, the value cannot go into a Bundle, so the
            // call fails instead of silently dropping the argument.
            throw new UnsupportedOperationException(UserImageData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
        return localBundle;
    }

    @Override
    public final int getActionId() {
        // The same constant is mixed into hashCode and printed by toString, so changing it means
        // changing all three places.
        return 2131361894;
    }

    public final UserImageData getDefaultImageData() {
        return (UserImageData) arguments.get("defaultImageData");
    }

    public final String getDefaultTitle() {
        return (String) arguments.get("defaultTitle");
    }

    /**
     * Unboxing needs the key to be present, and the constructor always sets it.
     */
    public final int getIdConversation() {
        return ((Integer) arguments.get("idConversation")).intValue();
    }

    public final boolean equals(Object paramObject) {
        if (this == paramObject) {
            return true;
        }
        if (paramObject == null) {
            return false;
        }
        if (ActionShareFragmentToChatFragment.class != paramObject.getClass()) {
            return false;
        }
        ActionShareFragmentToChatFragment other = (ActionShareFragmentToChatFragment) paramObject;
        // Each argument is compared first by key presence and then by value, and a null title or
        // image equals only another null.
        if (arguments.containsKey("idConversation") != other.arguments.containsKey("idConversation")) {
            return false;
        }
        if (getIdConversation() != other.getIdConversation()) {
            return false;
        }
        if (arguments.containsKey("defaultTitle") != other.arguments.containsKey("defaultTitle")) {
            return false;
        }
        if (getDefaultTitle() != null) {
            if (!getDefaultTitle().equals(other.getDefaultTitle())) {
                return false;
            }
        } else if (other.getDefaultTitle() != null) {
            return false;
        }
        if (arguments.containsKey("defaultImageData") != other.arguments.containsKey("defaultImageData")) {
            return false;
        }
        if (getDefaultImageData() != null) {
            if (!getDefaultImageData().equals(other.getDefaultImageData())) {
                return false;
            }
        } else if (other.getDefaultImageData() != null) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        int i;
        if (getDefaultTitle() != null) {
            i = getDefaultTitle().hashCode();
        } else {
            i = 0;
        }
        int j;
        if (getDefaultImageData() != null) {
            j = getDefaultImageData().hashCode();
        } else {
            j = 0;
        }
        // Id and title are folded with the usual multiplier of 31 before combineHash receives the
        // image hash and the action id. For id 2 and no title, the first argument is ((2 + 31) *
        // 31 + 0) * 31 = 31713.
        return FragmentHelpers.combineHash(((getIdConversation() + 31) * 31 + i) * 31, j, 31, 2131361894);
    }

    public final String toString() {
        return "ActionShareFragmentToChatFragment(actionId=2131361894){idConversation=" + getIdConversation() + ", defaultTitle=" + getDefaultTitle() + ", defaultImageData=" + getDefaultImageData() + "}";
    }
}
