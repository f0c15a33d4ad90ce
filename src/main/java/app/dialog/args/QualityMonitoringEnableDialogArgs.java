/*
 * Carries one required string argument, "extension", between a Bundle and a typed getter.
 * fromBundle throws IllegalArgumentException unless hasBundleKey reports the key and getString
 * yields a non-null value. getArguments hands out the map itself, and equals, hashCode and
 * toString rest on getExtension.
 */
package app.dialog.args;

import android.os.Bundle;

import app.dispatch.MiscUtilsKt;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public final
class QualityMonitoringEnableDialogArgs implements NavArgs {

	public final HashMap values = new HashMap();

	public
	QualityMonitoringEnableDialogArgs() {
	}

	public
	QualityMonitoringEnableDialogArgs(HashMap argumentsMap) {
		this.values.putAll(argumentsMap);
	}

	/** The argument values, under the name the team screen's quality-monitoring step reads. */
	public HashMap getArguments() {
		// Returns the live map, not a copy, so changes made through it alter this instance's
		// equality and hash.
		return values;
	}

	public static
	QualityMonitoringEnableDialogArgs fromBundle(Bundle bundle) {
		QualityMonitoringEnableDialogArgs __result = new QualityMonitoringEnableDialogArgs();
		if (MiscUtilsKt.hasBundleKey(bundle, "extension", QualityMonitoringEnableDialogArgs.class)) {
			String extension;
			extension = bundle.getString("extension");
			if (extension == null) {
				throw new IllegalArgumentException(
					"Argument \"extension\" is marked as non-null but was passed a null value.");
			}
			__result.values.put("extension", extension);
		}
		else {
			throw new IllegalArgumentException(
				"Required argument \"extension\" is missing and does not have an android:defaultValue");
		}
		return __result;
	}

	@SuppressWarnings("unchecked")
	public
	String getExtension() {
		return (String) values.get("extension");
	}

	@Override
	public
	boolean equals(Object object) {
		if (this == object) {
			return true;
		}
		if (object == null || getClass() != object.getClass()) {
			return false;
		}
		QualityMonitoringEnableDialogArgs that = (QualityMonitoringEnableDialogArgs) object;
		// A missing key and a key mapped to null compare unequal here, even though getExtension
		// returns null for both.
		if (values.containsKey("extension") != that.values.containsKey("extension")) {
			return false;
		}
		if (getExtension() != null ? !getExtension().equals(that.getExtension()) : that.getExtension() != null) {
			return false;
		}
		return true;
	}

	@Override
	public
	int hashCode() {
		int result = 1;
		// Example: extension "a" gives 31 * 1 + 97 = 128, while a null or missing extension gives
		// 31.
		result = 31 * result + (getExtension() != null ? getExtension().hashCode() : 0);
		return result;
	}

	@Override
	public
	String toString() {
		return "QualityMonitoringEnableDialogArgs{"
			+"extension="
			+getExtension()
			+"}";
	}
}
