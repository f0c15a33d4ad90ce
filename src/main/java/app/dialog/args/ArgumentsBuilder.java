/*
 * Carries a two-button dialog's arguments as a map of named values and converts them between an
 * Android Bundle and typed getters. fromBundle requires "requestKey" and fills fixed defaults for
 * every other key the bundle lacks. toBundle writes the map back with the same defaults, so the
 * two round-trip each other when requestKey is present. The getters cast or unbox straight from
 * the shared map, and equals, hashCode and toString are built on those getters.
 */
package app.dialog.args;

import android.os.Bundle;
import android.os.Parcelable;

import app.dispatch.MiscUtilsKt;
import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

public final
class ArgumentsBuilder implements NavArgs {

	/**
	 * Holds every argument value, keyed by its bundle name. The map is public and mutable, so the
	 * getters return whatever is in it at the time of the call.
	 */
	public final HashMap values = new HashMap();

	public
	ArgumentsBuilder() {
	}

	/**
	 * Copies the entries of argumentsMap into values, so later changes to that map do not reach
	 * this instance; a null map throws NullPointerException.
	 */
	public
	ArgumentsBuilder(HashMap argumentsMap) {
		this.values.putAll(argumentsMap);
	}

	/**
	 * Presence of each optional key is tested with containsKey. Example: a bundle holding only
	 * requestKey "k" yields the title, message and button defaults, "" for text and html, and null
	 * data. Because every branch either stores its key or throws, a returned instance always holds
	 * all eight keys.
	 */
	public static
	ArgumentsBuilder fromBundle(Bundle bundle) {
		ArgumentsBuilder __result = new ArgumentsBuilder();
		// Only requestKey is checked through MiscUtilsKt.hasBundleKey, and it has no default, so
		// its absence ends the build with IllegalArgumentException.
		if (MiscUtilsKt.hasBundleKey(bundle, "requestKey", ArgumentsBuilder.class)) {
			String requestKey;
			requestKey = bundle.getString("requestKey");
			if (requestKey == null) {
				throw new IllegalArgumentException(
					"Argument \"requestKey\" is marked as non-null but was passed a null value.");
			}
			__result.values.put("requestKey", requestKey);
		}
		else {
			throw new IllegalArgumentException(
				"Required argument \"requestKey\" is missing and does not have an android:defaultValue");
		}
		if (bundle.containsKey("title")) {
			int title;
			// Bundle.getInt returns 0 when the stored value is not an int, so a mistyped title
			// reads as 0 rather than failing.
			title = bundle.getInt("title");
			__result.values.put("title", title);
		}
		else {
			__result.values.put("title", 2132017554);
		}
		if (bundle.containsKey("message")) {
			int message;
			message = bundle.getInt("message");
			__result.values.put("message", message);
		}
		else {
			__result.values.put("message", 2132017670);
		}
		if (bundle.containsKey("text")) {
			String text;
			// getString returns null both for an explicit null and for a value that is not a
			// String, and either case throws here.
			text = bundle.getString("text");
			if (text == null) {
				throw new IllegalArgumentException(
					"Argument \"text\" is marked as non-null but was passed a null value.");
			}
			__result.values.put("text", text);
		}
		else {
			__result.values.put("text", "");
		}
		if (bundle.containsKey("html")) {
			String html;
			html = bundle.getString("html");
			if (html == null) {
				throw new IllegalArgumentException("Argument \"html\" is marked as non-null but was passed a null value.");
			}
			__result.values.put("html", html);
		}
		else {
			__result.values.put("html", "");
		}
		if (bundle.containsKey("positiveBtn")) {
			int positiveBtn;
			positiveBtn = bundle.getInt("positiveBtn");
			__result.values.put("positiveBtn", positiveBtn);
		}
		else {
			__result.values.put("positiveBtn", 2132018665);
		}
		if (bundle.containsKey("negativeBtn")) {
			int negativeBtn;
			negativeBtn = bundle.getInt("negativeBtn");
			__result.values.put("negativeBtn", negativeBtn);
		}
		else {
			__result.values.put("negativeBtn", 2132018059);
		}
		if (bundle.containsKey("data")) {
			if (!Parcelable.class.isAssignableFrom(Parcelable.class) && !Serializable.class.isAssignableFrom(Parcelable.class)) {
				throw new UnsupportedOperationException(Parcelable.class.getName()+" must implement Parcelable or Serializable or must be an Enum.");
			}
			// The raw value is cast to Parcelable, so a stored object of another type fails here
			// with ClassCastException.
			__result.values.put("data", (Parcelable) bundle.get("data"));
		}
		else {
			// A missing data key is stored as null rather than left out, which keeps the key
			// present for equals.
			__result.values.put("data", null);
		}
		return __result;
	}

	@SuppressWarnings("unchecked")
	public
	String getRequestKey() {
		return (String) values.get("requestKey");
	}

	/**
	 * Unboxes the stored Integer. If the key is absent or null, as on a no-argument instance, this
	 * throws NullPointerException, and so do hashCode, toString and equals, which call it.
	 */
	@SuppressWarnings("unchecked")
	public
	int getTitle() {
		return (int) values.get("title");
	}

	@SuppressWarnings("unchecked")
	public
	int getMessage() {
		return (int) values.get("message");
	}

	@SuppressWarnings("unchecked")
	public
	String getText() {
		return (String) values.get("text");
	}

	@SuppressWarnings("unchecked")
	public
	String getHtml() {
		return (String) values.get("html");
	}

	@SuppressWarnings("unchecked")
	public
	int getPositiveBtn() {
		return (int) values.get("positiveBtn");
	}

	@SuppressWarnings("unchecked")
	public
	int getNegativeBtn() {
		return (int) values.get("negativeBtn");
	}

	/** The title resource, as the two-button dialogs read it. */
	public
	int getTitleRes() {
		return getTitle();
	}

	/** The message resource, as the two-button dialogs read it. */
	public
	int getMessageRes() {
		return getMessage();
	}

	/** The positive button's label resource, as the two-button dialogs read it. */
	public
	int getPositive() {
		return getPositiveBtn();
	}

	/** The negative button's label resource, as the two-button dialogs read it. */
	public
	int getNegative() {
		return getNegativeBtn();
	}

	/** The positive button's label resource, as the older two-button dialog reads it. */
	public
	int getPositiveText() {
		return getPositiveBtn();
	}

	/** The negative button's label resource, as the older two-button dialog reads it. */
	public
	int getNegativeText() {
		return getNegativeBtn();
	}

	@SuppressWarnings("unchecked")
	public
	Parcelable getData() {
		return (Parcelable) values.get("data");
	}

	/**
	 * Writes each key to a new bundle, using fromBundle's defaults for absent optional keys.
	 * requestKey is written only when present, so a bundle made from an instance without it makes
	 * fromBundle throw.
	 */
	public
	Bundle toBundle() {
		Bundle __result = new Bundle();
		if (values.containsKey("requestKey")) {
			String requestKey = (String) values.get("requestKey");
			__result.putString("requestKey", requestKey);
		}
		if (values.containsKey("title")) {
			int title = (int) values.get("title");
			__result.putInt("title", title);
		} else {
			__result.putInt("title", 2132017554);
		}
		if (values.containsKey("message")) {
			int message = (int) values.get("message");
			__result.putInt("message", message);
		} else {
			__result.putInt("message", 2132017670);
		}
		if (values.containsKey("text")) {
			String text = (String) values.get("text");
			__result.putString("text", text);
		} else {
			__result.putString("text", "");
		}
		if (values.containsKey("html")) {
			String html = (String) values.get("html");
			__result.putString("html", html);
		} else {
			__result.putString("html", "");
		}
		if (values.containsKey("positiveBtn")) {
			int positiveBtn = (int) values.get("positiveBtn");
			__result.putInt("positiveBtn", positiveBtn);
		} else {
			__result.putInt("positiveBtn", 2132018665);
		}
		if (values.containsKey("negativeBtn")) {
			int negativeBtn = (int) values.get("negativeBtn");
			__result.putInt("negativeBtn", negativeBtn);
		} else {
			__result.putInt("negativeBtn", 2132018059);
		}
		if (values.containsKey("data")) {
			Parcelable data = (Parcelable) values.get("data");
			if (Parcelable.class.isAssignableFrom(Parcelable.class) || data == null) {
				__result.putParcelable("data", Parcelable.class.cast(data));
			} else {
				if (Serializable.class.isAssignableFrom(Parcelable.class)) {
					__result.putSerializable("data", Serializable.class.cast(data));
				} else {
					throw new UnsupportedOperationException(Parcelable.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
				}
			}
		} else {
			// When data is absent, the key is still written with a null value, so fromBundle reads
			// it back as null data.
			__result.putSerializable("data", null);
		}
		return __result;
	}

	/**
	 * Two instances match when each key is present in both or in neither, and their values are
	 * equal. A key mapped to null therefore differs from a missing key.
	 */
	@Override
	public
	boolean equals(Object object) {
		if (this == object) {
			return true;
		}
		if (object == null || getClass() != object.getClass()) {
			return false;
		}
		ArgumentsBuilder that = (ArgumentsBuilder) object;
		if (values.containsKey("requestKey") != that.values.containsKey("requestKey")) {
			return false;
		}
		if (getRequestKey() != null ? !getRequestKey().equals(that.getRequestKey()) : that.getRequestKey() != null) {
			return false;
		}
		if (values.containsKey("title") != that.values.containsKey("title")) {
			return false;
		}
		if (getTitle() != that.getTitle()) {
			return false;
		}
		if (values.containsKey("message") != that.values.containsKey("message")) {
			return false;
		}
		if (getMessage() != that.getMessage()) {
			return false;
		}
		if (values.containsKey("text") != that.values.containsKey("text")) {
			return false;
		}
		if (getText() != null ? !getText().equals(that.getText()) : that.getText() != null) {
			return false;
		}
		if (values.containsKey("html") != that.values.containsKey("html")) {
			return false;
		}
		if (getHtml() != null ? !getHtml().equals(that.getHtml()) : that.getHtml() != null) {
			return false;
		}
		if (values.containsKey("positiveBtn") != that.values.containsKey("positiveBtn")) {
			return false;
		}
		if (getPositiveBtn() != that.getPositiveBtn()) {
			return false;
		}
		if (values.containsKey("negativeBtn") != that.values.containsKey("negativeBtn")) {
			return false;
		}
		if (getNegativeBtn() != that.getNegativeBtn()) {
			return false;
		}
		if (values.containsKey("data") != that.values.containsKey("data")) {
			return false;
		}
		if (getData() != null ? !getData().equals(that.getData()) : that.getData() != null) {
			return false;
		}
		return true;
	}

	/**
	 * Combines the eight values with the multiplier 31, counting null strings and null data as 0;
	 * key presence is not hashed.
	 */
	@Override
	public
	int hashCode() {
		int result = 1;
		result = 31 * result + (getRequestKey() != null ? getRequestKey().hashCode() : 0);
		result = 31 * result + getTitle();
		result = 31 * result + getMessage();
		result = 31 * result + (getText() != null ? getText().hashCode() : 0);
		result = 31 * result + (getHtml() != null ? getHtml().hashCode() : 0);
		result = 31 * result + getPositiveBtn();
		result = 31 * result + getNegativeBtn();
		result = 31 * result + (getData() != null ? getData().hashCode() : 0);
		return result;
	}

	@Override
	public
	String toString() {
		return "TwoButtonsDialogFragmentArgs{"
			+"requestKey="
			+getRequestKey()
			+", title="
			+getTitle()
			+", message="
			+getMessage()
			+", text="
			+getText()
			+", html="
			+getHtml()
			+", positiveBtn="
			+getPositiveBtn()
			+", negativeBtn="
			+getNegativeBtn()
			+", data="
			+getData()
			+"}";
	}
}
