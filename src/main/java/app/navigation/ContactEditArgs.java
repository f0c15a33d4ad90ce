/*
 * Turns the "contact" and "number" navigation arguments in a Bundle into a HashMap and exposes
 * them through typed getters, value equality, a hash and a text form. fromBundle is the way shown
 * to fill the map; the no-argument constructor leaves it empty. A missing key gets a default
 * rather than being left out: a null contact, or an empty number. Because both keys are then
 * present, equals and hashCode compare only the values for objects built by fromBundle.
 */
package app.navigation;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import com.telvafen.syronor.contacts.ImmutableContact;

import java.io.Serializable;
import java.util.HashMap;

import app.dispatch.MiscUtilsKt;

public final class ContactEditArgs implements NavArgs {
   public final HashMap arguments;

   public ContactEditArgs() {
	this.arguments = new HashMap();
   }

   public static ContactEditArgs fromBundle(Bundle bundle) {
	ContactEditArgs __result = new ContactEditArgs();
	String value;
	// If there is no contact, null is stored under the key instead of leaving the key out, so
	// getContact returns null and equals sees the key on both sides.
	if (MiscUtilsKt.hasBundleKey(bundle, "contact", ContactEditArgs.class)) {
	   ImmutableContact contact;
	   // The test is made on the ImmutableContact class, not on the value. If that class were
	   // neither Parcelable nor Serializable, every bundle carrying a contact would throw here.
	   if (Parcelable.class.isAssignableFrom(ImmutableContact.class)
		   || Serializable.class.isAssignableFrom(ImmutableContact.class)) {
		contact = (ImmutableContact) bundle.get("contact");
	   } else {
		value = ImmutableContact.class.getName();
		throw new UnsupportedOperationException(value + " must implement Parcelable or Serializable or must be an Enum.");
	   }

	   __result.arguments.put("contact", contact);
	} else {
	   __result.arguments.put("contact", null);
	}

	// The number is optional in the bundle but must not be null when it is present. An absent key
	// yields "", while a key that is present with a null value throws.
	if (bundle.containsKey("number")) {
	   String number = bundle.getString("number");
	   value = number;
	   if (number == null) {
		throw new IllegalArgumentException("Argument \"number\" is marked as non-null but was passed a null value.");
	   }

	   __result.arguments.put("number", value);
	} else {
	   __result.arguments.put("number", "");
	}

	return __result;
   }

   public ImmutableContact getContact() {
	return (ImmutableContact) this.arguments.get("contact");
   }

   public String getNumber() {
	return (String) this.arguments.get("number");
   }

   /**
    * Checks that the key is present on both sides before comparing each value with a null-safe
    * equals. The contact is checked first, and any mismatch returns false at once.
    */
   public boolean equals(Object object) {
	boolean equal = true;
	if (this == object) {
	   return true;
	} else if (object != null && this.getClass() == object.getClass()) {
	   ContactEditArgs that = (ContactEditArgs) object;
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

		if (this.arguments.containsKey("number") != that.arguments.containsKey("number")) {
		   return false;
		} else if (this.getNumber() != null ? this.getNumber().equals(that.getNumber()) : that.getNumber() == null) {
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
	int numberHash = 0;
	int contactHash;
	if (this.getContact() != null) {
	   contactHash = this.getContact().hashCode();
	} else {
	   contactHash = 0;
	}

	if (this.getNumber() != null) {
	   numberHash = this.getNumber().hashCode();
	}

	// Example: a null contact and the number "" give (0 + 31) * 31 + 0 = 961, because
	// "".hashCode() is 0.
	return (contactHash + 31) * 31 + numberHash;
   }

   public String toString() {
	StringBuilder builder = (new StringBuilder()).append("NavContactEditArgs{contact=").append(this.getContact())
		.append(", number=").append(this.getNumber());
	return builder.append("}").toString();
   }
}
