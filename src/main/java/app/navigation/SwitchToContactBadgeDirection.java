package app.navigation;

import app.callflow.FragmentHelpers;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.telvafen.syronor.contacts.ImmutableContact;
import com.telvafen.syronor.contacts.TemporaryContactType;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Navigation action that carries a contact and a TemporaryContactType. The constructor accepts the
 * contact as given, including null, and always stores null for the type. getArguments serializes
 * each value into a Bundle, choosing Parcelable or Serializable storage by checking the declared
 * class and throwing if the class supports neither. equals and hashCode compare and combine both
 * values, and hashCode also mixes in the action id.
 */
public final class SwitchToContactBadgeDirection implements NavDirections {
   public final HashMap arguments;

   public SwitchToContactBadgeDirection(ImmutableContact contact) {
	this.arguments = new HashMap();
	this.arguments.put("contact", contact);
	// The type is stored as null so that the key exists. This class offers no other way to set it
	// except through the public map.
	this.arguments.put("temporaryType", null);
   }

   @Override
   public Bundle getArguments() {
	Bundle result = new Bundle();
	ImmutableContact contact;
	String className;
	if (this.arguments.containsKey("contact")) {
	   contact = (ImmutableContact) this.arguments.get("contact");
	   // The choice depends on the ImmutableContact class, not on the value. A null contact goes
	   // through putParcelable and is stored as null.
	   if (Parcelable.class.isAssignableFrom(ImmutableContact.class) || contact == null) {
		result.putParcelable("contact", (Parcelable) Parcelable.class.cast(contact));
	   } else if (Serializable.class.isAssignableFrom(ImmutableContact.class)) {
		result.putSerializable("contact", (Serializable) Serializable.class.cast(contact));
	   } else {
		className = ImmutableContact.class.getName();
		throw new UnsupportedOperationException(className + " must implement Parcelable or Serializable or must be an Enum.");
	   }
	}

	TemporaryContactType temporaryType;
	if (this.arguments.containsKey("temporaryType")) {
	   temporaryType = (TemporaryContactType) this.arguments.get("temporaryType");
	   // The same rule applies to the type. The null set by the constructor is written through
	   // putParcelable as a null entry.
	   if (Parcelable.class.isAssignableFrom(TemporaryContactType.class) || temporaryType == null) {
		result.putParcelable("temporaryType", (Parcelable) Parcelable.class.cast(temporaryType));
	   } else if (Serializable.class.isAssignableFrom(TemporaryContactType.class)) {
		result.putSerializable("temporaryType", (Serializable) Serializable.class.cast(temporaryType));
	   } else {
		// This is reached only if TemporaryContactType is neither Parcelable nor Serializable, so
		// it would fail for every call and not only for certain values.
		className = TemporaryContactType.class.getName();
		throw new UnsupportedOperationException(className + " must implement Parcelable or Serializable or must be an Enum.");
	   }
	}

	return result;
   }

   @Override
   public int getActionId() {
	return 2131362935;
   }

   public ImmutableContact getContact() {
	return (ImmutableContact) this.arguments.get("contact");
   }

   public TemporaryContactType getTemporaryType() {
	return (TemporaryContactType) this.arguments.get("temporaryType");
   }

   public boolean equals(Object object) {
	boolean equal = true;
	if (this == object) {
	   return true;
	} else if (object != null && this.getClass() == object.getClass()) {
	   SwitchToContactBadgeDirection that = (SwitchToContactBadgeDirection) object;
	   // The contact is compared first, then the type, both null-safely. With the constructor's
	   // null type, only the contacts decide the result.
	   if (this.arguments.containsKey("contact") != that.arguments.containsKey("contact")) {
		return false;
	   } else {
		if (this.getContact() != null) {
		   if (!this.getContact().equals(that.getContact())) {
			return false;
		   }
		} else if (that.getContact() != null) {
		   return false;
		}

		if (this.arguments.containsKey("temporaryType") != that.arguments
			.containsKey("temporaryType")) {
		   return false;
		} else if (this.getTemporaryType() != null ? this.getTemporaryType()
			.equals(that.getTemporaryType()) : that.getTemporaryType() == null) {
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
	int temporaryTypeHash = 0;
	int contactHash;
	if (this.getContact() != null) {
	   contactHash = this.getContact().hashCode();
	} else {
	   contactHash = 0;
	}

	if (this.getTemporaryType() != null) {
	   temporaryTypeHash = this.getTemporaryType().hashCode();
	}

	// Example: a null contact and a null type give a first argument of (0 + 31) * 31 = 961 and a
	// second argument of 0.
	return FragmentHelpers.combineHash((contactHash + 31) * 31, temporaryTypeHash, 31, 2131362935);
   }

   public String toString() {
	StringBuilder builder = (new StringBuilder()).append("SwitchToContactBadge(actionId=").append(2131362935)
		.append("){").append("contact=").append(this.getContact()).append(", ").append("temporaryType=")
		.append(this.getTemporaryType());
	return builder.append("}").toString();
   }
}
