package app.navigation;

import app.callflow.FragmentHelpers;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import java.util.HashMap;

/**
 * Navigation action that carries a required phone number and an optional name. The constructor
 * rejects a null number but stores the name as given, so both keys are always set. getArguments
 * writes both into a Bundle as strings. equals compares both values null-safely, and hashCode
 * passes them with the action id to FragmentHelpers.combineHash.
 */
public final class SwitchToChooseProviderDirection implements NavDirections {
   public final HashMap arguments;

   public SwitchToChooseProviderDirection(String number, String name) {
	this.arguments = new HashMap();
	// Only the number is checked. A null name is stored, so the "name" key exists even when there
	// is no name.
	if (number == null) {
	   throw new IllegalArgumentException("Argument \"number\" is marked as non-null but was passed a null value.");
	} else {
	   this.arguments.put("number", number);
	   this.arguments.put("name", name);
	}
   }

   @Override
   public Bundle getArguments() {
	Bundle result = new Bundle();
	if (this.arguments.containsKey("number")) {
	   String number = (String) this.arguments.get("number");
	   result.putString("number", number);
	}

	// A null name still reaches the Bundle as a null string under "name", not as a missing key.
	if (this.arguments.containsKey("name")) {
	   String name = (String) this.arguments.get("name");
	   result.putString("name", name);
	}

	return result;
   }

   @Override
   public int getActionId() {
	return 2131362917;
   }

   public String getNumber() {
	return (String) this.arguments.get("number");
   }

   public String getName() {
	return (String) this.arguments.get("name");
   }

   public boolean equals(Object object) {
	boolean equal = true;
	if (this == object) {
	   return true;
	} else if (object != null && this.getClass() == object.getClass()) {
	   SwitchToChooseProviderDirection that = (SwitchToChooseProviderDirection) object;
	   // The number is compared before the name. A missing key on one side only, or differing
	   // values, returns false.
	   if (this.arguments.containsKey("number") != that.arguments.containsKey("number")) {
		return false;
	   } else {
		if (this.getNumber() != null) {
		   if (!this.getNumber().equals(that.getNumber())) {
			return false;
		   }
		} else if (that.getNumber() != null) {
		   return false;
		}

		if (this.arguments.containsKey("name") != that.arguments.containsKey("name")) {
		   return false;
		} else if (this.getName() != null ? this.getName().equals(that.getName()) : that.getName() == null) {
		   return true;
		} else {
		   return false;
		}
	   }
	} else {
	   equal = false;
	}
	return equal;
   }

   public int hashCode() {
	int numberHash;
	if (this.getNumber() != null) {
	   numberHash = this.getNumber().hashCode();
	} else {
	   numberHash = 0;
	}

	int nameHash;
	if (this.getName() != null) {
	   nameHash = this.getName().hashCode();
	} else {
	   nameHash = 0;
	}

	// Example: number "" and a null name give a first argument of (0 + 31) * 31 = 961 and a name
	// hash of 0.
	return FragmentHelpers.combineHash((numberHash + 31) * 31, nameHash, 31, 2131362917);
   }

   public String toString() {
	StringBuilder builder = (new StringBuilder()).append("SwitchToChooseProvider(actionId=").append(2131362917)
		.append("){").append("number=").append(this.getNumber()).append(", ").append("name=")
		.append(this.getName());
	return builder.append("}").toString();
   }
}
