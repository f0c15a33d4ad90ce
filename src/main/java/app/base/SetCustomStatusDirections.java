/*
 * Carries the four arguments of one navigation action. The constructor stores them in a map,
 * getArguments copies them into a Bundle for the navigation library, and getActionId names the
 * action by a fixed resource id. The typed getters, equals, hashCode and toString all read that
 * same map, so they agree with what is sent.
 */
package app.base;

import android.os.Bundle;

import java.util.HashMap;

import androidx.navigation.NavDirections;

public final class SetCustomStatusDirections implements NavDirections {
    /**
     * The constructor fills this with all four keys. It is public and mutable, and the typed
     * getters unbox without checks, so they need every key still present.
     */
    public final HashMap arguments;

    public SetCustomStatusDirections(String profileKey, int fpId, boolean isCustom, boolean canEdit) {
        this.arguments = new HashMap();
        // Only profileKey is checked, because fpId and the two flags are primitives and cannot be
        // null.
        if (profileKey == null) {
            throw new IllegalArgumentException("Argument \"profileKey\" is marked as non-null but was passed a null value.");
        }
        this.arguments.put("profileKey", profileKey);
        this.arguments.put("fpId", fpId);
        this.arguments.put("isCustom", isCustom);
        this.arguments.put("canEdit", canEdit);
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        // Each key is copied only if present; for an unmodified map all four are, so the Bundle
        // gets four entries.
        if (this.arguments.containsKey("profileKey")) {
            bundle.putString("profileKey", (String) this.arguments.get("profileKey"));
        }
        if (this.arguments.containsKey("fpId")) {
            bundle.putInt("fpId", ((Integer) this.arguments.get("fpId")).intValue());
        }
        if (this.arguments.containsKey("isCustom")) {
            bundle.putBoolean("isCustom", ((Boolean) this.arguments.get("isCustom")).booleanValue());
        }
        if (this.arguments.containsKey("canEdit")) {
            bundle.putBoolean("canEdit", ((Boolean) this.arguments.get("canEdit")).booleanValue());
        }
        return bundle;
    }

    @Override
    public final int getActionId() {
        return 2131362992;
    }

    public final boolean getCanEdit() {
        return ((Boolean) this.arguments.get("canEdit")).booleanValue();
    }

    public final int getFpId() {
        return ((Integer) this.arguments.get("fpId")).intValue();
    }

    public final boolean isCustom() {
        return ((Boolean) this.arguments.get("isCustom")).booleanValue();
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object)
            return true;
        if (object == null)
            return false;
        if (SetCustomStatusDirections.class != object.getClass())
            return false;
        SetCustomStatusDirections setCustomStatusDirections = (SetCustomStatusDirections) object;
        // Equality needs exactly this class, the same set of keys present, and equal values;
        // profileKey is compared with equals, the rest by value.
        if (this.arguments.containsKey("profileKey") != setCustomStatusDirections.arguments.containsKey("profileKey"))
            return false;
        if (getProfileKey() != null ? !getProfileKey().equals(setCustomStatusDirections.getProfileKey()) : setCustomStatusDirections.getProfileKey() != null)
            return false;
        if (this.arguments.containsKey("fpId") != setCustomStatusDirections.arguments.containsKey("fpId"))
            return false;
        if (getFpId() != setCustomStatusDirections.getFpId())
            return false;
        if (this.arguments.containsKey("isCustom") != setCustomStatusDirections.arguments.containsKey("isCustom"))
            return false;
        if (isCustom() != setCustomStatusDirections.isCustom())
            return false;
        if (this.arguments.containsKey("canEdit") != setCustomStatusDirections.arguments.containsKey("canEdit"))
            return false;
        if (getCanEdit() != setCustomStatusDirections.getCanEdit())
            return false;
        return true;
    }

    public final String getProfileKey() {
        return (String) this.arguments.get("profileKey");
    }

    @Override
    public final int hashCode() {
        // Folds in the four values with the multiply-by-31 scheme and adds the action id last.
        // With a null key, fpId 0 and both flags false, this is 31^5 + 2131362992 = 28629151 +
        // 2131362992 = 2159992143, which wraps in int arithmetic to -2134975153.
        return ((((((((getProfileKey() != null ? getProfileKey().hashCode() : 0) + 31)
                * 31)
                + getFpId()) * 31)
                + (isCustom() ? 1 : 0)) * 31)
                + (getCanEdit() ? 1 : 0)) * 31
                + 2131362992;
    }

    @Override
    public final String toString() {
        // The printed label differs from the class name; the action id appears in parentheses and
        // the four values follow.
        return "ToEditAwayFwProfileFragment(actionId=" + 2131362992 + "){"
                + "profileKey=" + getProfileKey()
                + ", fpId=" + getFpId()
                + ", isCustom=" + isCustom()
                + ", canEdit=" + getCanEdit()
                + "}";
    }
}
