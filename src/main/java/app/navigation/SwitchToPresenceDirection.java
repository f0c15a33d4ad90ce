package app.navigation;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import java.util.HashMap;

/**
 * Navigation action with a fixed action id that carries one caller-chosen boolean,
 * isActionTargetPicker. getArguments puts the flag into a Bundle for the navigation library.
 * equals compares key presence and then the flag, and hashCode and toString combine the flag with
 * the action id.
 */
public final class SwitchToPresenceDirection implements NavDirections {
   public final HashMap arguments;

   public SwitchToPresenceDirection(boolean isActionTargetPicker) {
	this.arguments = new HashMap();
	this.arguments.put("isActionTargetPicker", isActionTargetPicker);
   }

   @Override
   public Bundle getArguments() {
	Bundle result = new Bundle();
	// The constructor always stores the key, so the flag is left out of the Bundle only if the
	// public map has been changed.
	if (this.arguments.containsKey("isActionTargetPicker")) {
	   boolean isActionTargetPicker = (Boolean) this.arguments.get("isActionTargetPicker");
	   result.putBoolean("isActionTargetPicker", isActionTargetPicker);
	}

	return result;
   }

   @Override
   public int getActionId() {
	return 2131362922;
   }

   public boolean isActionTargetPicker() {
	// Unboxing throws NullPointerException if the entry has been removed or set to null.
	return (Boolean) this.arguments.get("isActionTargetPicker");
   }

   public boolean equals(Object object) {
	if (this == object) {
	   return true;
	} else if (object != null && this.getClass() == object.getClass()) {
	   SwitchToPresenceDirection that = (SwitchToPresenceDirection) object;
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
	// Example: false gives 961 + 2131362922 = 2131363883, and true gives 992 + 2131362922 =
	// 2131363914.
	return (result + (this.isActionTargetPicker() ? 1 : 0)) * result + 2131362922;
   }

   public String toString() {
	StringBuilder builder = (new StringBuilder()).append("SwitchToPresence(actionId=").append(2131362922)
		.append("){").append("isActionTargetPicker=").append(this.isActionTargetPicker());
	return builder.append("}").toString();
   }
}
