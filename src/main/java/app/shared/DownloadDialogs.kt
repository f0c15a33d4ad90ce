/*
 * Opens the audio player dialog for a downloadable item. show gathers the arguments into a map,
 * wraps it in AudioPlayerDialogArgs, copies each present key into a Bundle with a typed put call,
 * then attaches the Bundle to a new AudioPlayerDialog and shows it under a fixed tag.
 */
package app.shared

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.FragmentManager
import app.audio.AudioPlayerDialogArgs
import com.telvafen.audio.AudioPlayerDialog
import com.telvafen.syronor.util.DownloadableItemType
import java.io.Serializable
import java.util.HashMap

fun show(
  fragmentManager: FragmentManager,
  title: String,
  details: String,
  contentUri: Uri?,
  pictureResId: Int,
  downloadObjType: DownloadableItemType,
  downloadId: Int
) {
  // Each key set here is looked up by the same name in args.arguments below, so the names must
  // stay in step.
  val map = HashMap<String, Any?>()
  map["title"] = title
  map["details"] = details
  map["contentUri"] = contentUri
  map["pictureResId"] = pictureResId
  map["downloadType"] = downloadObjType
  map["downloadId"] = downloadId
  val args = AudioPlayerDialogArgs(map)
  val bundle = Bundle()
  val arguments = args.arguments
  if (arguments.containsKey("title")) {
    bundle.putString("title", arguments["title"] as String?)
  }
  if (arguments.containsKey("details")) {
    bundle.putString("details", arguments["details"] as String?)
  }
  if (arguments.containsKey("contentUri")) {
    val uri = arguments["contentUri"] as Uri?
    // Stored as Parcelable when possible, otherwise as Serializable
    if (!Parcelable::class.java.isAssignableFrom(Uri::class.java) && uri != null) {
      if (!Serializable::class.java.isAssignableFrom(Uri::class.java)) {
        throw UnsupportedOperationException(
          Uri::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
        )
      }
      bundle.putSerializable("contentUri", Serializable::class.java.cast(uri))
    } else {
      bundle.putParcelable("contentUri", Parcelable::class.java.cast(uri))
    }
  }
  if (arguments.containsKey("pictureResId")) {
    // The cast to Int throws if the value under this key is missing or of another type.
    bundle.putInt("pictureResId", arguments["pictureResId"] as Int)
  }
  if (arguments.containsKey("downloadType")) {
    val type = arguments["downloadType"] as DownloadableItemType?
    if (!Parcelable::class.java.isAssignableFrom(DownloadableItemType::class.java) && type != null) {
      if (!Serializable::class.java.isAssignableFrom(DownloadableItemType::class.java)) {
        throw UnsupportedOperationException(
          DownloadableItemType::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
        )
      }
      bundle.putSerializable("downloadType", Serializable::class.java.cast(type))
    } else {
      bundle.putParcelable("downloadType", Parcelable::class.java.cast(type))
    }
  }
  if (arguments.containsKey("downloadId")) {
    bundle.putInt("downloadId", arguments["downloadId"] as Int)
  }
  val dialog = AudioPlayerDialog()
  dialog.arguments = bundle
  // Arguments are set before show, since a fragment's arguments can't be replaced once its state
  // is saved.
  dialog.show(fragmentManager, "AudioPlayerDialog")
}
