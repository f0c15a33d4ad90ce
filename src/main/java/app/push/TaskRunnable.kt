/*
 * Runs one of several deferred side effects when called as an RxJava Action. The untyped slots
 * target, param and data are cast to whatever the chosen branch expects. The branches log debug
 * timing, set ringtone preference visibility, move a downloaded temp file, write a profile bitmap
 * as WebP, dispose a call connection that is no longer stored, open a file in an outside viewer,
 * recycle a rotated bitmap and show a chat file preview. A slot of the wrong type fails its cast
 * with ClassCastException only when run is called, not when the object is built, so callers must
 * match each branch's slot order. Branch 5 reports failure by throwing LocalizedException out of
 * run.
 */
package app.push

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Bitmap
import android.os.Build
import android.util.Log
import android.view.View
import android.webkit.MimeTypeMap
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.preference.Preference

import app.bitmap.ProfilePhotoService
import app.call.CallData
import app.call2.CallConnection
import app.call2.CallManager
import app.chat2.PickedFile
import app.desktop.AppLog
import app.desktop.LogLevel
import app.di.ScopedProvider
import app.dialog.ContactFieldFactory
import app.dispatch.getFormattedString
import app.dispatch.localizedResources
import app.dispatch4.BatteryOptimizationHelper
import app.dispatch4.ImageOptimizer
import app.dispatch4.FileInfo
import app.filetree.FileMover
import app.media.FrameTimer
import app.ringtone.RingtoneType
import app.util.describeElapsedTime
import com.bumptech.glide.Glide
import com.bumptech.glide.signature.ObjectKey
import com.telvafen.syronor.Logger
import com.telvafen.syronor.R
import com.telvafen.syronor.chats.ChatFragment
import com.telvafen.syronor.settings.AdvancedSettingsFragment
import com.telvafen.syronor.util.DownloadWorker
import com.telvafen.util.LocalizedException
import app.files.FileProviderBase

import java.io.File
import java.io.FileOutputStream
import java.util.Locale
import io.reactivex.rxjava3.functions.Action

// kind selects which deferred action run() performs
class TaskRunnable(
    val target: Any?,
    val param: Any?,
    val data: Any?,
    val kind: Int,
) : Action {

    /**
     * Puts the file in target, the context in param and the display name in data, and fixes kind
     * 5, matching the casts that branch 5 makes.
     */
    constructor(context: Context, file: File, filename: String) : this(file, context, filename, 5)

    override fun run() {
        when (kind) {
            0 -> {
                val t = target as FrameTimer
                val o = param as PushService
                val s = data as String
                // The timestamp is updated before the level check, so it changes even when debug
                // logging is filtered out.
                t.lastFrameTime = System.currentTimeMillis()
                val level = LogLevel.Debug
                val l = o.log
                if (l.level <= level) {
                    val s2 = describeElapsedTime(t, s)
                    l.sink.write(level, PushService.TAG, s2)
                }
            }
            1 -> {
                val fragment = target as AdvancedSettingsFragment
                val type = param as RingtoneType
                val pref = data as Preference
                AdvancedSettingsFragment.setRingtonePrefVisibility(fragment, type, pref)
            }
            2 -> {
                val TAG = DownloadWorker.TAG4
                val w = target as DownloadWorker
                val tempFile = param as File
                val targetFile = data as File
                val level5 = LogLevel.Verbose
                val l = w.log.get() as Logger
                if (l.level <= level5) {
                    l.sink.write(level5, TAG, "move file - started")
                }
                // If the move throws, the temp file is not deleted and the exception leaves run.
                // If the move succeeds, the temp file is removed afterwards.
                FileMover.move(tempFile, targetFile)
                tempFile.delete()
            }
            3 -> {
                // Target is a function that is called at run time to produce the destination, and
                // its result must be a File.
                val u = target as () -> Any?
                val p = param as ProfilePhotoService
                val bitmap = data as Bitmap
                val imageFile = u() as File
                val level3 = LogLevel.Debug
                val l3 = p.log
                if (l3.level <= level3) {
                    l3.sink.write(level3, ProfilePhotoService.TAG, "storeImage on disk - $imageFile")
                }
                // use closes the stream even if compress throws, and it rethrows the error.
                val stream3 = FileOutputStream(imageFile)
                stream3.use {
                    // WEBP_LOSSLESS exists only from API 30. Older devices use the plain WEBP
                    // format at quality 100.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        bitmap.compress(Bitmap.CompressFormat.WEBP_LOSSLESS, 100, it)
                    } else {
                        bitmap.compress(Bitmap.CompressFormat.WEBP, 100, it)
                    }
                }
            }
            4 -> {
                val m = target as CallManager
                val i = param as CallData
                val c = data as CallConnection
                val level2 = LogLevel.Warning
                val l2 = m.logger
                if (l2.level <= level2) {
                    l2.sink.write(level2, CallManager.LOG_TAG, "makeCallRx - remove call connection on dispose, id=" + i.uuid)
                }
                val id = i.uuid
                // The connection is disposed only when storage no longer holds this call's uuid. A
                // call that is still stored keeps its connection.
                if (!m.storage.contains(id)) {
                    c.dispose()
                }
            }
            5 -> {
                val f = target as File
                val t = data as String
                val c = param as Context
                val name = f.name
                val ext = ContactFieldFactory.extensionOf(name)
                // An unknown or missing extension gives a null type, which sends control to the
                // final else and throws.
                val type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext)
                val intent = Intent(Intent.ACTION_VIEW)
                if (!type.isNullOrEmpty()) {
                    val level2 = LogLevel.Info
                    if (AppLog.logLevel <= level2) {
                        val l2 = AppLog.logger
                        val tag2 = BatteryOptimizationHelper.TAG
                        if (l2 != null) {
                            if (l2.level <= level2) {
                                l2.sink.write(level2, tag2, "Viewing file of type $type")
                            }
                        } else {
                            Log.println(Log.INFO, tag2, "Viewing file of type $type")
                        }
                    }
                    // The provider authority is the application's package name.
                    var uri = FileProviderBase.getUriForFile(c, f, c.applicationContext.packageName)
                    // A non-empty name is appended as a query parameter, for example "report.pdf"
                    // gives ...?displayName=report.pdf. An empty name leaves the URI unchanged.
                    if (t.isNotEmpty()) {
                        val b = uri.buildUpon()
                        uri = b.appendQueryParameter("displayName", t).build()
                    }
                    intent.setDataAndType(uri, type)
                    // Assigning flags replaces every earlier flag, so the read grant must be added
                    // after this line or it would be lost.
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    val pm = c.packageManager
                    // API 33 and later need the ResolveInfoFlags overload. Older versions take a
                    // plain int flag.
                    val list: List<ResolveInfo> = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        pm.queryIntentActivities(intent, PackageManager.ResolveInfoFlags.of(0L))
                    } else {
                        pm.queryIntentActivities(intent, 0)
                    }
                    // When no activity can handle the intent, the error is thrown before
                    // startActivity is tried.
                    if (list.size <= 0) {
                        // The message is built twice from the same string resource: once in the
                        // device's locale and once with the locale forced to US as a fallback.
                        val locPattern = getFormattedString(arrayOf(), c, R.string.file_share_exception_no_file)
                        val configuration = Configuration(c.resources.configuration)
                        val resources: Resources = localizedResources(configuration, Locale.US, c, configuration)
                        val locFallback = resources.getString(R.string.file_share_exception_no_file)
                        throw LocalizedException(locPattern, locFallback, null)
                    }
                    // Any failure to start the viewer is replaced by the same localized "no file"
                    // error, and the original exception is not passed on.
                    try {
                        c.startActivity(intent)
                    } catch (e: Exception) {
                        val locPattern2 = getFormattedString(arrayOf(), c, R.string.file_share_exception_no_file)
                        val configuration2 = Configuration(c.resources.configuration)
                        val resources2: Resources = localizedResources(configuration2, Locale.US, c, configuration2)
                        val locFallback2 = resources2.getString(R.string.file_share_exception_no_file)
                        throw LocalizedException(locPattern2, locFallback2, null)
                    }
                } else {
                    val locPattern3 = getFormattedString(arrayOf(), c, R.string.file_share_exception_no_file)
                    val configuration3 = Configuration(c.resources.configuration)
                    val resources3: Resources = localizedResources(configuration3, Locale.US, c, configuration3)
                    val locFallback3 = resources3.getString(R.string.file_share_exception_no_file)
                    throw LocalizedException(locPattern3, locFallback3, null)
                }
            }
            6 -> {
                val j = target as ImageOptimizer
                val bitmap = param as Bitmap
                val path = data as String
                val level4 = LogLevel.Debug
                val l4 = j.logger
                if (l4.level <= level4) {
                    l4.sink.write(level4, ImageOptimizer.TAG, "rotated \"" + path + "\"")
                }
                // The bitmap is recycled after the log line and must not be used again by anyone
                // who still holds it.
                bitmap.recycle()
            }
            else -> {
                // Any kind other than 0 to 6 is treated as the chat file preview.
                val fragment = target as ChatFragment
                val fileInfo = param as FileInfo
                val pickedFile = data as PickedFile
                // The preview is prepared before its container is made visible and filled in.
                fragment.prepareFilePreview()
                (fragment.binding!!.filePreview.container as ConstraintLayout).visibility = View.VISIBLE
                (fragment.binding!!.filePreview.name as TextView).text = fileInfo.name
                val numberView = fragment.binding!!.filePreview.number as TextView
                numberView.text = ContactFieldFactory.formatNumber(fileInfo.number)
                val uri = fileInfo.uri
                val builder = Glide.with(fragment.binding!!.filePreview.image as ImageView)
                    .asDrawable()
                    .load(uri)
                    .signature(ObjectKey(pickedFile.pickingTimestamp))
                builder.into(fragment.binding!!.filePreview.image as ImageView)
            }
        }
    }
}
