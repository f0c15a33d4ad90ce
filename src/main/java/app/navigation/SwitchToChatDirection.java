/*
 * Navigation action that carries a conversation id, a default title and default image data. The
 * constructor rejects a null title or image. getArguments writes each key it finds into a Bundle
 * with the matching put method; for the image it chooses Parcelable or Serializable storage by
 * checking the UserImageData class. equals and hashCode use all three values, and hashCode also
 * mixes in the action id through FragmentHelpers.combineHash.
 */
package app.navigation;

import app.callflow.FragmentHelpers;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.telvafen.widget.UserImageData;

import java.io.Serializable;
import java.util.HashMap;

public final class SwitchToChatDirection implements NavDirections {
   public final HashMap arguments;

   public SwitchToChatDirection(int idConversation, String defaultTitle, UserImageData defaultImageData) {
	this.arguments = new HashMap();
	this.arguments.put("idConversation", idConversation);
	// The title and image are required. The checks run after idConversation has been stored, but a
	// throw aborts construction, so no partly filled object is returned.
	if (defaultTitle == null) {
	   throw new IllegalArgumentException("Argument \"defaultTitle\" is marked as non-null but was passed a null value.");
	} else {
	   this.arguments.put("defaultTitle", defaultTitle);
	   if (defaultImageData == null) {
		throw new IllegalArgumentException("Argument \"defaultImageData\" is marked as non-null but was passed a null value.");
	   } else {
		this.arguments.put("defaultImageData", defaultImageData);
	   }
	}
   }

   @Override
   public Bundle getArguments() {
	Bundle result = new Bundle();
	String className;
	if (this.arguments.containsKey("idConversation")) {
	   int idConversation = (Integer) this.arguments.get("idConversation");
	   result.putInt("idConversation", idConversation);
	}

	if (this.arguments.containsKey("defaultTitle")) {
	   String defaultTitle = (String) this.arguments.get("defaultTitle");
	   result.putString("defaultTitle", defaultTitle);
	}

	if (this.arguments.containsKey("defaultImageData")) {
	   UserImageData defaultImageData = (UserImageData) this.arguments.get("defaultImageData");
	   // The branch is chosen from the declared class, not the runtime value. A null image takes
	   // the Parcelable branch and stores null; since the constructor rejects null, that can
	   // happen only if the public map has been changed.
	   if (Parcelable.class.isAssignableFrom(UserImageData.class) || defaultImageData == null) {
		result.putParcelable("defaultImageData", (Parcelable) Parcelable.class
			.cast(defaultImageData));
	   } else if (Serializable.class.isAssignableFrom(UserImageData.class)) {
		result.putSerializable("defaultImageData", (Serializable) Serializable.class
			.cast(defaultImageData));
	   } else {
		className = UserImageData.class.getName();
		throw new UnsupportedOperationException(className + " must implement Parcelable or Serializable or must be an Enum.");
	   }
	}

	return result;
   }

   @Override
   public int getActionId() {
	return 2131362915;
   }

   public int getIdConversation() {
	// Unboxing to int throws NullPointerException if the entry is missing.
	return (Integer) this.arguments.get("idConversation");
   }

   public String getDefaultTitle() {
	return (String) this.arguments.get("defaultTitle");
   }

   public UserImageData getDefaultImageData() {
	return (UserImageData) this.arguments.get("defaultImageData");
   }

   public boolean equals(Object object) {
	boolean equal = true;
	if (this == object) {
	   return true;
	} else if (object != null && this.getClass() == object.getClass()) {
	   SwitchToChatDirection that = (SwitchToChatDirection) object;
	   // The int id is compared first, then the title and then the image, each with a null-safe
	   // equals; the first mismatch returns false.
	   if (this.arguments.containsKey("idConversation") != that.arguments.containsKey("idConversation")) {
		return false;
	   } else if (this.getIdConversation() != that.getIdConversation()) {
		return false;
	   } else if (this.arguments.containsKey("defaultTitle") != that.arguments.containsKey("defaultTitle")) {
		return false;
	   } else {
		if (this.getDefaultTitle() != null) {
		   if (!this.getDefaultTitle().equals(that.getDefaultTitle())) {
			return false;
		   }
		} else if (that.getDefaultTitle() != null) {
		   return false;
		}

		if (this.arguments.containsKey("defaultImageData") != that.arguments
			.containsKey("defaultImageData")) {
		   return false;
		} else if (this.getDefaultImageData() != null ? this.getDefaultImageData()
			.equals(that.getDefaultImageData()) : that.getDefaultImageData() == null) {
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
	int imageDataHash = 0;
	int titleHash;
	if (this.getDefaultTitle() != null) {
	   titleHash = this.getDefaultTitle().hashCode();
	} else {
	   titleHash = 0;
	}

	if (this.getDefaultImageData() != null) {
	   imageDataHash = this.getDefaultImageData().hashCode();
	}

	// The first argument folds in the id and the title. Example: id 5 and title "" give ((5 + 31)
	// * 31 + 0) * 31 = 34596, and that value is passed with the image hash, 31 and the action id.
	return FragmentHelpers.combineHash(((this.getIdConversation() + 31) * 31 + titleHash) * 31, imageDataHash, 31,
		2131362915);
   }

   public String toString() {
	StringBuilder builder = (new StringBuilder()).append("SwitchToChat(actionId=").append(2131362915).append("){")
		.append("idConversation=").append(this.getIdConversation()).append(", ").append("defaultTitle=")
		.append(this.getDefaultTitle()).append(", ").append("defaultImageData=")
		.append(this.getDefaultImageData());
	return builder.append("}").toString();
   }
}
