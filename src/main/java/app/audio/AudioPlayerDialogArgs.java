/*
 * Holds the six navigation arguments of the audio player dialog in one map keyed by argument name.
 * fromBundle reads each key from a Bundle in a fixed order and throws on the first one that is
 * missing, so an instance it builds has every key. The typed getters cast straight from the map,
 * and equals, hashCode and toString all go through those getters.
 */
package app.audio;

import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import com.telvafen.syronor.util.DownloadableItemType;

import java.io.Serializable;
import java.util.HashMap;

import app.dispatch.MiscUtilsKt;

@SuppressWarnings("unchecked")
public final class AudioPlayerDialogArgs implements NavArgs {
	/**
	 * Raw map read by the getters, equals and hashCode. The map constructor copies entries in with
	 * putAll, so later changes to the passed map do not show here.
	 */
	public final HashMap arguments = new HashMap<>();

	/**
	 * Leaves the map empty, so the int getters, hashCode and toString then throw when unboxing a
	 * missing value.
	 */
	public AudioPlayerDialogArgs() {
	}

	public AudioPlayerDialogArgs(HashMap argumentsMap) {
		arguments.putAll(argumentsMap);
	}

	public static AudioPlayerDialogArgs fromBundle(Bundle bundle) {
		var __result = new AudioPlayerDialogArgs();
		// Title is probed through hasBundleKey rather than containsKey. A title that is present
		// but null is refused just like a missing one.
		if (MiscUtilsKt.hasBundleKey(bundle, "title", AudioPlayerDialogArgs.class)) {
			String title;
			title = bundle.getString("title");
			if (title == null) {
				throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
			}
			__result.arguments.put("title", title);
		} else {
			throw new IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue");
		}
		// A missing details key and a null details value both throw IllegalArgumentException, with
		// different messages.
		if (bundle.containsKey("details")) {
			String details;
			details = bundle.getString("details");
			if (details == null) {
				throw new IllegalArgumentException("Argument \"details\" is marked as non-null but was passed a null value.");
			}
			__result.arguments.put("details", details);
		} else {
			throw new IllegalArgumentException("Required argument \"details\" is missing and does not have an android:defaultValue");
		}
		if (bundle.containsKey("contentUri")) {
			Uri contentUri;
			// The test is on the classes, not the value, so it has the same result on every call;
			// Uri is Parcelable, so the cast branch is taken.
			if (Parcelable.class.isAssignableFrom(Uri.class) || Serializable.class.isAssignableFrom(Uri.class)) {
				contentUri = (Uri) bundle.get("contentUri");
			} else {
				throw new UnsupportedOperationException(Uri.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
			}
			// contentUri has no null check, so a key mapped to null is stored as null.
			__result.arguments.put("contentUri", contentUri);
		} else {
			throw new IllegalArgumentException("Required argument \"contentUri\" is missing and does not have an android:defaultValue");
		}
		if (bundle.containsKey("pictureResId")) {
			// Bundle.getInt gives 0 when the stored value is not an int.
			var pictureResId = bundle.getInt("pictureResId");
			__result.arguments.put("pictureResId", pictureResId);
		} else {
			throw new IllegalArgumentException("Required argument \"pictureResId\" is missing and does not have an android:defaultValue");
		}
		if (bundle.containsKey("downloadType")) {
			DownloadableItemType downloadType;
			if (Parcelable.class.isAssignableFrom(DownloadableItemType.class) || Serializable.class.isAssignableFrom(DownloadableItemType.class)) {
				downloadType = (DownloadableItemType) bundle.get("downloadType");
			} else {
				throw new UnsupportedOperationException(DownloadableItemType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
			}
			// Unlike contentUri, a null downloadType is refused.
			if (downloadType == null) {
				throw new IllegalArgumentException("Argument \"downloadType\" is marked as non-null but was passed a null value.");
			}
			__result.arguments.put("downloadType", downloadType);
		} else {
			throw new IllegalArgumentException("Required argument \"downloadType\" is missing and does not have an android:defaultValue");
		}
		if (bundle.containsKey("downloadId")) {
			var downloadId = bundle.getInt("downloadId");
			__result.arguments.put("downloadId", downloadId);
		} else {
			throw new IllegalArgumentException("Required argument \"downloadId\" is missing and does not have an android:defaultValue");
		}
		return __result;
	}

	public final Uri getContentUri() {
		return (Uri) arguments.get("contentUri");
	}

	public final String getDetails() {
		return (String) arguments.get("details");
	}

	public final int getDownloadId() {
		// Unboxes the stored Integer, so it throws NullPointerException when the key is absent.
		return (int) arguments.get("downloadId");
	}

	public final DownloadableItemType getDownloadType() {
		return (DownloadableItemType) arguments.get("downloadType");
	}

	public final int getPictureResId() {
		return (int) arguments.get("pictureResId");
	}

	public final String getTitle() {
		return (String) arguments.get("title");
	}

	@Override
	public final boolean equals(Object object) {
		if (this == object) {
			return true;
		}
		if (object == null || getClass() != object.getClass()) {
			return false;
		}
		var that = (AudioPlayerDialogArgs) object;
		// Each argument is compared in two steps: first whether both maps hold the key, then the
		// value itself, null-safe for object arguments.
		if (arguments.containsKey("title") != that.arguments.containsKey("title")) {
			return false;
		}
		if (getTitle() != null ? !getTitle().equals(that.getTitle()) : that.getTitle() != null) {
			return false;
		}
		if (arguments.containsKey("details") != that.arguments.containsKey("details")) {
			return false;
		}
		if (getDetails() != null ? !getDetails().equals(that.getDetails()) : that.getDetails() != null) {
			return false;
		}
		if (arguments.containsKey("contentUri") != that.arguments.containsKey("contentUri")) {
			return false;
		}
		if (getContentUri() != null ? !getContentUri().equals(that.getContentUri()) : that.getContentUri() != null) {
			return false;
		}
		if (arguments.containsKey("pictureResId") != that.arguments.containsKey("pictureResId")) {
			return false;
		}
		if (getPictureResId() != that.getPictureResId()) {
			return false;
		}
		if (arguments.containsKey("downloadType") != that.arguments.containsKey("downloadType")) {
			return false;
		}
		if (getDownloadType() != null ? !getDownloadType().equals(that.getDownloadType()) : that.getDownloadType() != null) {
			return false;
		}
		if (arguments.containsKey("downloadId") != that.arguments.containsKey("downloadId")) {
			return false;
		}
		return getDownloadId() == that.getDownloadId();
	}

	@Override
	public final int hashCode() {
		// Standard 31-multiplier hash over the getters in declaration order. With every object
		// null and both ints 0, the result is 31^6 = 887503681.
		var __result = 1;
		__result = 31 * __result + (getTitle() != null ? getTitle().hashCode() : 0);
		__result = 31 * __result + (getDetails() != null ? getDetails().hashCode() : 0);
		__result = 31 * __result + (getContentUri() != null ? getContentUri().hashCode() : 0);
		__result = 31 * __result + getPictureResId();
		__result = 31 * __result + (getDownloadType() != null ? getDownloadType().hashCode() : 0);
		__result = 31 * __result + getDownloadId();
		return __result;
	}

	@Override
	public final String toString() {
		// Calls the int getters too, so it throws on an instance that lacks those keys.
		return "AudioPlayerDialogArgs{" +
			"title=" + getTitle() +
			", details=" + getDetails() +
			", contentUri=" + getContentUri() +
			", pictureResId=" + getPictureResId() +
			", downloadType=" + getDownloadType() +
			", downloadId=" + getDownloadId() +
			"}";
	}
}
