/*
 * Navigation action with a fixed action id that carries one caller-chosen boolean,
 * isActionTargetPicker. getArguments copies the flag into a Bundle. equals compares key presence
 * and then the flag, and hashCode and toString combine the flag with the action id.
 */
package app.navigation;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import java.util.HashMap;

public final class SwitchToCallHistoryDirection implements NavDirections {
   public final HashMap arguments;

   public SwitchToCallHistoryDirection(boolean isActionTargetPicker) {
	this.arguments = new HashMap();
	this.arguments.put("isActionTargetPicker", isActionTargetPicker);
   }

   @Override
   public Bundle getArguments() {
	Bundle result = new Bundle();
	// The constructor always stores the key, so this branch is skipped only if the public map has
	// been changed.
	if (this.arguments.containsKey("isActionTargetPicker")) {
	   boolean isActionTargetPicker = (Boolean) this.arguments.get("isActionTargetPicker");
	   result.putBoolean("isActionTargetPicker", isActionTargetPicker);
	}

	return result;
   }

   @Override
   public int getActionId() {
	return 2131362913;
   }

   public boolean isActionTargetPicker() {
	// Unboxing throws NullPointerException if the entry has been removed or set to null.
	return (Boolean) this.arguments.get("isActionTargetPicker");
   }

   public boolean equals(Object object) {
	if (this == object) {
	   return true;
	} else if (object != null && this.getClass() == object.getClass()) {
	   SwitchToCallHistoryDirection that = (SwitchToCallHistoryDirection) object;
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
	// Example: false gives 31 * 31 + 2131362913 = 2131363874, and true gives 32 * 31 + 2131362913
	// = 2131363905.
	return (result + (this.isActionTargetPicker() ? 1 : 0)) * result + 2131362913;
   }

   public String toString() {
	StringBuilder builder = (new StringBuilder()).append("SwitchToCallHistory(actionId=").append(2131362913)
		.append("){").append("isActionTargetPicker=").append(this.isActionTargetPicker());
	return builder.append("}").toString();
   }
}
