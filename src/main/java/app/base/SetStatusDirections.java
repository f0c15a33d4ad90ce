/*
 * Builds the arguments for another navigation action with the same four values as
 * SetCustomStatusDirections; the two differ only in the action id they return and hash and in
 * their toString label. Values go into a map in the constructor and are copied into a Bundle when
 * the navigation library asks for them.
 */
package app.base;

import android.os.Bundle;

import java.util.HashMap;

import androidx.navigation.NavDirections;

public final class SetStatusDirections implements NavDirections {
    /**
     * The keys are the literal names written into the Bundle, so a destination reading these
     * arguments must use the same four strings.
     */
    public final HashMap arguments;

    public SetStatusDirections(String profileKey, int fpId, boolean isCustom, boolean canEdit) {
        this.arguments = new HashMap();
        // A null profile key throws IllegalArgumentException before any entry is stored.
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
        // Boxed values are unboxed while copying, so a key mapped to null in the public map would
        // throw NullPointerException here.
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
        // The same constant is added at the end of hashCode and printed by toString.
        return 2131362991;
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
        if (SetStatusDirections.class != object.getClass())
            return false;
        SetStatusDirections setStatusDirections = (SetStatusDirections) object;
        // Presence checks come before value checks for every key; since the constructor stores all
        // four, both sides normally pass them and the values decide.
        if (this.arguments.containsKey("profileKey") != setStatusDirections.arguments.containsKey("profileKey"))
            return false;
        if (getProfileKey() != null ? !getProfileKey().equals(setStatusDirections.getProfileKey()) : setStatusDirections.getProfileKey() != null)
            return false;
        if (this.arguments.containsKey("fpId") != setStatusDirections.arguments.containsKey("fpId"))
            return false;
        if (getFpId() != setStatusDirections.getFpId())
            return false;
        if (this.arguments.containsKey("isCustom") != setStatusDirections.arguments.containsKey("isCustom"))
            return false;
        if (isCustom() != setStatusDirections.isCustom())
            return false;
        if (this.arguments.containsKey("canEdit") != setStatusDirections.arguments.containsKey("canEdit"))
            return false;
        if (getCanEdit() != setStatusDirections.getCanEdit())
            return false;
        return true;
    }

    public final String getProfileKey() {
        return (String) this.arguments.get("profileKey");
    }

    @Override
    public final int hashCode() {
        // Example: a null key, fpId 1, isCustom true and canEdit false give
        // (((31·31+1)·31+1)·31+0)·31 + 2131362991 = 28659903 + 2131362991 = 2160022894, which
        // wraps to -2134944402.
        return ((((((((getProfileKey() != null ? getProfileKey().hashCode() : 0) + 31)
                * 31)
                + getFpId()) * 31)
                + (isCustom() ? 1 : 0)) * 31)
                + (getCanEdit() ? 1 : 0)) * 31
                + 2131362991;
    }

    @Override
    public final String toString() {
        return "ToEditAvailableFwProfileFragment(actionId=" + 2131362991 + "){"
                + "profileKey=" + getProfileKey()
                + ", fpId=" + getFpId()
                + ", isCustom=" + isCustom()
                + ", canEdit=" + getCanEdit()
                + "}";
    }
}
