/*
 * Reads the three navigation arguments of the forwarding-destination screen from a Bundle into a
 * keyed map and exposes them through typed getters with value equality. fromBundle checks
 * fwProfileId, then fwDestType, then fwDestState, and throws on the first one that is missing or
 * null, so a returned instance holds all three keys. The getters, equals, hashCode and toString
 * all read that map and rely on fromBundle having filled it.
 */
package app.forwarding;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import app.dispatch.MiscUtilsKt;

import com.telvafen.syronor.forwarding.destcontrol.ForwardDestinationState;
import com.telvafen.syronor.forwarding.destcontrol.ForwardDestinationType;

import java.io.Serializable;
import java.util.HashMap;

public final class ForwardDestinationFragmentArgs implements NavArgs {
    /**
     * Keyed by argument name. It is public and mutable, so whatever is put here later is what the
     * getters return.
     */
    public final HashMap arguments = new HashMap();

    public static ForwardDestinationFragmentArgs fromBundle(Bundle bundle) {
        ForwardDestinationFragmentArgs forwardDestinationFragmentArgs = new ForwardDestinationFragmentArgs();
        if (MiscUtilsKt.hasBundleKey(bundle, "fwProfileId", ForwardDestinationFragmentArgs.class)) {
            // Bundle.getInt returns 0 for a value that is not an int, so such a value yields
            // profile 0 rather than an error.
            forwardDestinationFragmentArgs.arguments.put("fwProfileId", Integer.valueOf(bundle.getInt("fwProfileId")));
            if (!bundle.containsKey("fwDestType")) {
                throw new IllegalArgumentException("Required argument \"fwDestType\" is missing and does not have an android:defaultValue");
            } else if (Parcelable.class.isAssignableFrom(ForwardDestinationType.class) || Serializable.class.isAssignableFrom(ForwardDestinationType.class)) {
                // A stored value of another class makes this cast throw ClassCastException instead
                // of one of the argument errors.
                ForwardDestinationType forwardDestinationType = (ForwardDestinationType) bundle.get("fwDestType");
                if (forwardDestinationType != null) {
                    forwardDestinationFragmentArgs.arguments.put("fwDestType", forwardDestinationType);
                    if (!bundle.containsKey("fwDestState")) {
                        throw new IllegalArgumentException("Required argument \"fwDestState\" is missing and does not have an android:defaultValue");
                    } else if (Parcelable.class.isAssignableFrom(ForwardDestinationState.class) || Serializable.class.isAssignableFrom(ForwardDestinationState.class)) {
                        ForwardDestinationState forwardDestinationState = (ForwardDestinationState) bundle.get("fwDestState");
                        if (forwardDestinationState != null) {
                            forwardDestinationFragmentArgs.arguments.put("fwDestState", forwardDestinationState);
                            // The only return, reached once all three keys are stored.
                            return forwardDestinationFragmentArgs;
                        }
                        throw new IllegalArgumentException("Argument \"fwDestState\" is marked as non-null but was passed a null value.");
                    } else {
                        throw new UnsupportedOperationException(ForwardDestinationState.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                    }
                } else {
                    throw new IllegalArgumentException("Argument \"fwDestType\" is marked as non-null but was passed a null value.");
                }
            } else {
                throw new UnsupportedOperationException(ForwardDestinationType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            throw new IllegalArgumentException("Required argument \"fwProfileId\" is missing and does not have an android:defaultValue");
        }
    }

    public int getFwProfileId() {
        // Unboxes the stored Integer. On an instance made with the bare constructor the entry is
        // absent, so this throws NullPointerException.
        return ((Integer) arguments.get("fwProfileId")).intValue();
    }

    public ForwardDestinationType getFwDestType() {
        return (ForwardDestinationType) arguments.get("fwDestType");
    }

    public ForwardDestinationState getFwDestState() {
        return (ForwardDestinationState) arguments.get("fwDestState");
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        ForwardDestinationFragmentArgs forwardDestinationFragmentArgs = (ForwardDestinationFragmentArgs) obj;
        // Each argument is compared by key presence first and then by value, and the first
        // difference returns false.
        if (this.arguments.containsKey("fwProfileId") != forwardDestinationFragmentArgs.arguments.containsKey("fwProfileId") || getFwProfileId() != forwardDestinationFragmentArgs.getFwProfileId() || this.arguments.containsKey("fwDestType") != forwardDestinationFragmentArgs.arguments.containsKey("fwDestType")) {
            return false;
        }
        if (getFwDestType() == null ? forwardDestinationFragmentArgs.getFwDestType() != null : !getFwDestType().equals(forwardDestinationFragmentArgs.getFwDestType())) {
            return false;
        }
        if (this.arguments.containsKey("fwDestState") != forwardDestinationFragmentArgs.arguments.containsKey("fwDestState")) {
            return false;
        }
        return getFwDestState() == null ? forwardDestinationFragmentArgs.getFwDestState() == null : getFwDestState().equals(forwardDestinationFragmentArgs.getFwDestState());
    }

    public int hashCode() {
        // Combines the three values with multiplier 31, with null counting as 0: profile 5 with
        // both objects null gives ((31 + 5) * 31) * 31 = 34596.
        return (((((1 * 31) + getFwProfileId()) * 31) + (getFwDestType() != null ? getFwDestType().hashCode() : 0)) * 31) + (getFwDestState() != null ? getFwDestState().hashCode() : 0);
    }

    public String toString() {
        return "ForwardDestinationFragmentArgs{fwProfileId=" + getFwProfileId() + ", fwDestType=" + getFwDestType() + ", fwDestState=" + getFwDestState() + "}";
    }
}
