package app.navigation;

import app.callflow.FragmentHelpers;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import java.util.HashMap;

/**
 * Navigation action to a preference screen that carries a required profile_key and the
 * PreferenceFragmentCompat root-preference key. The root is always stored as null. getArguments
 * writes both entries as strings, so the Bundle carries the root key with a null value. equals
 * compares both values null-safely, and hashCode passes them with the action id to
 * FragmentHelpers.combineHash.
 */
public final class SwitchToProfileSettingsDirection implements NavDirections {
   public final HashMap arguments;

   public SwitchToProfileSettingsDirection(String profileKey) {
	this.arguments = new HashMap();
	// Storing null keeps the key present, so getArguments writes it and equals sees it on both
	// sides. The key string matches the one PreferenceFragmentCompat reads for its root screen,
	// and it must stay exact.
	this.arguments
		.put("androidx.preference.PreferenceFragmentCompat.PREFERENCE_ROOT", (Object) null);
	// The message uses the bundle key "profile_key" rather than the Java parameter name. An empty
	// key is accepted.
	if (profileKey == null) {
	   throw new IllegalArgumentException("Argument \"profile_key\" is marked as non-null but was passed a null value.");
	} else {
	   this.arguments.put("profile_key", profileKey);
	}
   }

   @Override
   public Bundle getArguments() {
	Bundle result = new Bundle();
	if (this.arguments.containsKey("androidx.preference.PreferenceFragmentCompat.PREFERENCE_ROOT")) {
	   String androidxPreferencePreferenceFragmentCompatPREFERENCEROOT = (String) this.arguments
		   .get("androidx.preference.PreferenceFragmentCompat.PREFERENCE_ROOT");
	   // Because the constructor always stores null, this puts a null string under the root key.
	   result.putString("androidx.preference.PreferenceFragmentCompat.PREFERENCE_ROOT",
		   androidxPreferencePreferenceFragmentCompatPREFERENCEROOT);
	}

	if (this.arguments.containsKey("profile_key")) {
	   String profileKey = (String) this.arguments.get("profile_key");
	   result.putString("profile_key", profileKey);
	}

	return result;
   }

   @Override
   public int getActionId() {
	return 2131362923;
   }

   public String getPreferenceRoot() {
	return (String) this.arguments.get("androidx.preference.PreferenceFragmentCompat.PREFERENCE_ROOT");
   }

   public String getProfileKey() {
	return (String) this.arguments.get("profile_key");
   }

   public boolean equals(Object object) {
	boolean equal = true;
	if (this == object) {
	   return true;
	} else if (object != null && this.getClass() == object.getClass()) {
	   SwitchToProfileSettingsDirection that = (SwitchToProfileSettingsDirection) object;
	   // The root is compared first, then the profile key. A missing key on one side only, or
	   // differing values, returns false.
	   if (this.arguments
		   .containsKey("androidx.preference.PreferenceFragmentCompat.PREFERENCE_ROOT")
		   != that.arguments
		   .containsKey("androidx.preference.PreferenceFragmentCompat.PREFERENCE_ROOT")) {
		return false;
	   } else {
		if (this.getPreferenceRoot() != null) {
		   if (!this.getPreferenceRoot().equals(that.getPreferenceRoot())) {
			return false;
		   }
		} else if (that.getPreferenceRoot() != null) {
		   return false;
		}

		if (this.arguments.containsKey("profile_key") != that.arguments
			.containsKey("profile_key")) {
		   return false;
		} else if (this.getProfileKey() != null ? this.getProfileKey()
			.equals(that.getProfileKey()) : that.getProfileKey() == null) {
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
	int rootHash;
	if (this.getPreferenceRoot() != null) {
	   rootHash = this.getPreferenceRoot().hashCode();
	} else {
	   rootHash = 0;
	}

	int profileKeyHash;
	if (this.getProfileKey() != null) {
	   profileKeyHash = this.getProfileKey().hashCode();
	} else {
	   profileKeyHash = 0;
	}

	// Example: a null root and the profile key "" give a first argument of (0 + 31) * 31 = 961 and
	// a second argument of 0.
	return FragmentHelpers.combineHash((rootHash + 31) * 31, profileKeyHash, 31, 2131362923);
   }

   public String toString() {
	// The label keeps the long flattened name of the root key rather than a short one.
	StringBuilder builder = (new StringBuilder()).append("SwitchToProfileSettings(actionId=").append(2131362923)
		.append("){").append("androidxPreferencePreferenceFragmentCompatPREFERENCEROOT=")
		.append(this.getPreferenceRoot()).append(", ").append("profileKey=").append(this.getProfileKey());
	return builder.append("}").toString();
   }
}
