/*
 * Navigation action with a fixed action id that carries one boolean argument,
 * isActionTargetPicker, which the constructor sets to true. getArguments copies the flag into a
 * Bundle for the navigation library. equals, hashCode and toString are built from the same flag
 * and id.
 */
package app.navigation;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import java.util.HashMap;

public final class SwitchToBlfDirection implements NavDirections {
   public final HashMap arguments;

   public SwitchToBlfDirection() {
	this.arguments = new HashMap();
	// The constructor hard-codes true. Instances compare equal unless someone changes the public
	// map.
	this.arguments.put("isActionTargetPicker", true);
   }

   @Override
   public Bundle getArguments() {
	Bundle result = new Bundle();
	if (this.arguments.containsKey("isActionTargetPicker")) {
	   boolean isActionTargetPicker = (Boolean) this.arguments.get("isActionTargetPicker");
	   result.putBoolean("isActionTargetPicker", isActionTargetPicker);
	}

	return result;
   }

   @Override
   public int getActionId() {
	return 2131362912;
   }

   public boolean isActionTargetPicker() {
	// Unboxing throws NullPointerException if the key has been removed from the public map or set
	// to null.
	return (Boolean) this.arguments.get("isActionTargetPicker");
   }

   public boolean equals(Object object) {
	if (this == object) {
	   return true;
	} else if (object != null && this.getClass() == object.getClass()) {
	   SwitchToBlfDirection that = (SwitchToBlfDirection) object;
	   if (this.arguments.containsKey("isActionTargetPicker") != that.arguments
		   .containsKey("isActionTargetPicker")) {
		return false;
	   } else {
		return this.isActionTargetPicker() == that.isActionTargetPicker();
	   }
	} else {
	   return false;
	}
   }

   public int hashCode() {
	byte result = 31;
	// Example: with true, (31 + 1) * 31 + 2131362912 = 2131363904, which stays within int range.
	return (result + (this.isActionTargetPicker() ? 1 : 0)) * result + 2131362912;
   }

   public String toString() {
	StringBuilder builder = (new StringBuilder()).append("SwitchToBlf(actionId=").append(2131362912)
		.append("){").append("isActionTargetPicker=").append(this.isActionTargetPicker());
	return builder.append("}").toString();
   }
}
