package app.navigation;

import app.callflow.FragmentHelpers;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import java.util.HashMap;

/**
 * Navigation action that carries an isDualAction flag and a required search text. The constructor
 * stores the flag and rejects a null text, so both keys are set. getArguments copies them into a
 * Bundle. equals compares the flag and then the text, and hashCode folds the flag into its seed
 * before passing the text hash and action id to FragmentHelpers.combineHash.
 */
public final class SwitchToContactsDirection implements NavDirections {
   public final HashMap arguments;

   public SwitchToContactsDirection(boolean isDualAction, String searchText) {
	this.arguments = new HashMap();
	this.arguments.put("isDualAction", isDualAction);
	// Null is rejected, but an empty string is accepted and stored as it is.
	if (searchText == null) {
	   throw new IllegalArgumentException("Argument \"searchText\" is marked as non-null but was passed a null value.");
	} else {
	   this.arguments.put("searchText", searchText);
	}
   }

   @Override
   public Bundle getArguments() {
	Bundle result = new Bundle();
	if (this.arguments.containsKey("isDualAction")) {
	   boolean isDualAction = (Boolean) this.arguments.get("isDualAction");
	   result.putBoolean("isDualAction", isDualAction);
	}

	if (this.arguments.containsKey("searchText")) {
	   String searchText = (String) this.arguments.get("searchText");
	   result.putString("searchText", searchText);
	}

	return result;
   }

   @Override
   public int getActionId() {
	return 2131362918;
   }

   public boolean isDualAction() {
	// Unboxing throws NullPointerException if the flag entry has been removed from the public map.
	return (Boolean) this.arguments.get("isDualAction");
   }

   public String getSearchText() {
	return (String) this.arguments.get("searchText");
   }

   public boolean equals(Object object) {
	boolean equal = true;
	if (this == object) {
	   return true;
	} else if (object != null && this.getClass() == object.getClass()) {
	   SwitchToContactsDirection that = (SwitchToContactsDirection) object;
	   // The cheap boolean is compared before the string. A mismatch in key presence or in value
	   // returns false.
	   if (this.arguments.containsKey("isDualAction") != that.arguments.containsKey("isDualAction")) {
		return false;
	   } else if (this.isDualAction() != that.isDualAction()) {
		return false;
	   } else {
		if (this.arguments.containsKey("searchText") != that.arguments.containsKey("searchText")) {
		   return false;
		} else if (this.getSearchText() != null ? this.getSearchText().equals(that.getSearchText())
			: that.getSearchText() == null) {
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
	int searchTextHash = 0;
	// Example: true gives (1 + 31) * 31 = 992, and false gives 31 * 31 = 961.
	int result = ((this.isDualAction() ? 1 : 0) + 31) * 31;
	if (this.getSearchText() != null) {
	   searchTextHash = this.getSearchText().hashCode();
	}

	return FragmentHelpers.combineHash(result, searchTextHash, 31, 2131362918);
   }

   public String toString() {
	StringBuilder builder = (new StringBuilder()).append("SwitchToContacts(actionId=").append(2131362918)
		.append("){").append("isDualAction=").append(this.isDualAction()).append(", ").append("searchText=")
		.append(this.getSearchText());
	return builder.append("}").toString();
   }
}
