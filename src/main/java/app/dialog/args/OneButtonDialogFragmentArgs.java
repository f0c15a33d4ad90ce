/*
 * Carries a one-button dialog's arguments as a map of named values and converts them between a
 * Bundle and typed getters. fromBundle requires requestKey and fills fixed defaults for title,
 * message, rawText and btn when they are absent. toBundle writes the map back with the same
 * defaults, so the result of fromBundle round-trips to an equal instance. equals, hashCode and
 * toString all read through the getters.
 */
package app.dialog.args;

import android.os.Bundle;

import app.dispatch.MiscUtilsKt;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public final
class OneButtonDialogFragmentArgs implements NavArgs {

	/**
	 * Holds the five argument values keyed by bundle name. The map is public and mutable, and each
	 * getter reads it at call time.
	 */
	public final HashMap values = new HashMap();

	public
	OneButtonDialogFragmentArgs() {
	}

	public
	OneButtonDialogFragmentArgs(HashMap argumentsMap) {
		this.values.putAll(argumentsMap);
	}

	public static
	OneButtonDialogFragmentArgs fromBundle(Bundle bundle) {
		OneButtonDialogFragmentArgs __result = new OneButtonDialogFragmentArgs();
		// requestKey has no default; if hasBundleKey does not report it, or getString yields null,
		// the build ends with IllegalArgumentException.
		if (MiscUtilsKt.hasBundleKey(bundle, "requestKey", OneButtonDialogFragmentArgs.class)) {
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
			title = bundle.getInt("title");
			__result.values.put("title", title);
		}
		else {
			__result.values.put("title", 2132018612);
		}
		if (bundle.containsKey("message")) {
			int message;
			message = bundle.getInt("message");
			__result.values.put("message", message);
		}
		else {
			__result.values.put("message", 2132017670);
		}
		if (bundle.containsKey("rawText")) {
			String rawText;
			// getString gives null for a present key whose value is null or not a String, so both
			// cases throw here.
			rawText = bundle.getString("rawText");
			if (rawText == null) {
				throw new IllegalArgumentException(
					"Argument \"rawText\" is marked as non-null but was passed a null value.");
			}
			__result.values.put("rawText", rawText);
		}
		else {
			__result.values.put("rawText", "");
		}
		if (bundle.containsKey("btn")) {
			int btn;
			btn = bundle.getInt("btn");
			__result.values.put("btn", btn);
		}
		else {
			__result.values.put("btn", 2132018124);
		}
		return __result;
	}

	@SuppressWarnings("unchecked")
	public
	String getRequestKey() {
		return (String) values.get("requestKey");
	}

	/**
	 * Unboxing throws NullPointerException when title is absent or null. For example, hashCode on
	 * an instance built from an empty map fails at this point.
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
	String getRawText() {
		return (String) values.get("rawText");
	}

	@SuppressWarnings("unchecked")
	public
	int getBtn() {
		return (int) values.get("btn");
	}

	/**
	 * Absent optional keys are written with fromBundle's defaults, but requestKey is skipped when
	 * missing, and fromBundle rejects the resulting bundle.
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
			__result.putInt("title", 2132018612);
		}
		if (values.containsKey("message")) {
			int message = (int) values.get("message");
			__result.putInt("message", message);
		} else {
			__result.putInt("message", 2132017670);
		}
		if (values.containsKey("rawText")) {
			String rawText = (String) values.get("rawText");
			__result.putString("rawText", rawText);
		} else {
			__result.putString("rawText", "");
		}
		if (values.containsKey("btn")) {
			int btn = (int) values.get("btn");
			__result.putInt("btn", btn);
		} else {
			__result.putInt("btn", 2132018124);
		}
		return __result;
	}

	/**
	 * Each key must be present in both or in neither before its values are compared, so a key
	 * mapped to null and a missing key never match.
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
		OneButtonDialogFragmentArgs that = (OneButtonDialogFragmentArgs) object;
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
		if (values.containsKey("rawText") != that.values.containsKey("rawText")) {
			return false;
		}
		if (getRawText() != null ? !getRawText().equals(that.getRawText()) : that.getRawText() != null) {
			return false;
		}
		if (values.containsKey("btn") != that.values.containsKey("btn")) {
			return false;
		}
		if (getBtn() != that.getBtn()) {
			return false;
		}
		return true;
	}

	/**
	 * Folds the five values with the multiplier 31, counting a null requestKey or rawText as 0.
	 */
	@Override
	public
	int hashCode() {
		int result = 1;
		result = 31 * result + (getRequestKey() != null ? getRequestKey().hashCode() : 0);
		result = 31 * result + getTitle();
		result = 31 * result + getMessage();
		result = 31 * result + (getRawText() != null ? getRawText().hashCode() : 0);
		result = 31 * result + getBtn();
		return result;
	}

	@Override
	public
	String toString() {
		return "OneButtonDialogFragmentArgs{"
			+"requestKey="
			+getRequestKey()
			+", title="
			+getTitle()
			+", message="
			+getMessage()
			+", rawText="
			+getRawText()
			+", btn="
			+getBtn()
			+"}";
	}
}
