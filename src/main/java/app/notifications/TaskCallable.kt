/*
 * Provides a Callable whose call runs one of six tasks picked by switchingValue, reading up to
 * three untyped arguments whose meaning depends on the task. The public constructors only reorder
 * their parameters into arg1 to arg3. The tasks are: building and saving a notification channel,
 * loading work tags and a work spec, and locating a voicemail file. The others read an image's
 * size and EXIF orientation into a transform, rewrite chat list items, and build share data for a
 * file.
 */
package app.notifications

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import android.util.Log
import android.util.Size
import androidx.core.app.NotificationChannelCompat
import androidx.core.content.FileProvider
import androidx.exifinterface.media.ExifInterface
import androidx.work.impl.Processor
import app.chat2.ChatPresenter
import app.chatlist.ItemReplaceOperator
import app.chats.data.LambdaDispatch
import app.dispatch4.BatteryOptimizationHelper
import app.dispatch4.ShareData
import app.shared.getVoicemailDir
import app.util.ensureDirectory
import app.voicemail.VoicemailService
import app.data.ChatListHolder
import java.io.File
import java.io.IOException
import java.io.Serializable
import java.util.ArrayList
import java.util.Optional
import java.util.concurrent.Callable
import kotlin.jvm.internal.Ref
import app.desktop.AppLog
import app.desktop.LogLevel

class TaskCallable private constructor(
    private val switchingValue: Int,
    private val arg1: Any?,
    private val arg2: Any?,
    private val arg3: Any?
) : Callable<Any?> {

    /**
     * The parameters are stored as arg1 = context, arg2 = callId and arg3 = database, so database
     * lands last despite coming first here.
     */
    constructor(switchingValue: Int, database: Serializable, context: Any, callId: String) : this(switchingValue, context, callId, database)

    /**
     * tag becomes switchingValue, and the other three parameters keep their order as arg1 to arg3.
     */
    constructor(context: Any, byteArray: Any, uploadDao: Any, tag: Int) : this(tag, context, byteArray, uploadDao)

    /**
     * Always selects task 0: factory, channel id and the channel holder.
     */
    constructor(factory: Function1<*, *>, channelId: String, channels: NotificationChannels) : this(0, factory, channelId, channels)

    @Throws(IOException::class)
    override fun call(): Any? {
        when (switchingValue) {
            0 -> {
                val str = arg2 as String
                val notificationChannels = arg3 as NotificationChannels
                // The factory makes a builder for the given id, and the built spec is saved to
                // channelStore before the debug log and return.
                val builder2 = (arg1 as Function1<String, NotificationChannelCompat.Builder>).invoke(str)
                val channelSpec = builder2.build()
                notificationChannels.channelStore.save(channelSpec)
                val tag = NotificationChannels.logTag
                if (AppLog.minLevel <= LogLevel.Debug) {
                    val message = "modify - channel `" + str + "` constructed"
                    val logger = AppLog.logger
                    if (logger != null) {
                        if (logger.level <= LogLevel.Debug) {
                            logger.sink.write(LogLevel.Debug, tag, message)
                        }
                    } else {
                        Log.println(Log.DEBUG, tag, message)
                    }
                }
                return channelSpec
            }
            1 -> {
                val db = (arg1 as Processor).mWorkDatabase
                val tagDao = db.workTagDao()
                val str2 = arg2 as String
                val loadQueuedUploads = tagDao.getTagsForWorkSpecId(str2)
                // Tags are appended in place to the caller's list, so the caller reads them there;
                // only the work spec is returned.
                val list = arg3 as ArrayList<Any?>
                list.addAll(loadQueuedUploads)
                return db.workSpecDao().getWorkSpec(str2)
            }
            2 -> {
                val service = arg1 as VoicemailService
                val str3 = arg2 as String
                val str4 = arg3 as String
                val dir = getVoicemailDir(service.context, str3)
                // Only the directory is created; the returned File is not created on disk.
                ensureDirectory(dir)
                return File(dir, str4)
            }
            3 -> {
                val context = arg2 as Context
                val uri = arg3 as Uri
                val options = BitmapFactory.Options()
                // Only the header is decoded, filling outWidth and outHeight without a bitmap. The
                // stream is opened again below because this one has been read.
                options.inJustDecodeBounds = true
                var size = BatteryOptimizationHelper.openStream(context, uri).use { inputStreamForUri ->
                    BitmapFactory.decodeStream(inputStreamForUri, null, options)
                    Size(options.outWidth, options.outHeight)
                }
                val rotationValue = BatteryOptimizationHelper.openStream(context, uri).use { inputStreamForUri2 ->
                    ExifInterface(inputStreamForUri2)
                        .getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED)
                }
                val i = rotationValue
                // orientations 5 to 8 are turned by 90 degrees, so width and height swap
                if (i == 5 || i == 6 || i == 7 || i == 8) {
                    // For example, orientation 6 on a 4000x3000 header gives a size of 3000x4000.
                    size = Size(size.height, size.width)
                }
                val matrix = Matrix()
                // Orientation 1, undefined (0) and unknown values leave the identity matrix. For 5
                // and 7, the preScale is applied to points before the preRotate, so the image is
                // mirrored first and then turned.
                when (i) {
                    2 -> matrix.preScale(-1.0f, 1.0f)
                    3 -> matrix.postRotate(180.0f)
                    4 -> matrix.preScale(1.0f, -1.0f)
                    5 -> {
                        matrix.preRotate(-90.0f)
                        matrix.preScale(-1.0f, 1.0f)
                    }
                    6 -> matrix.postRotate(90.0f)
                    7 -> {
                        matrix.preRotate(90.0f)
                        matrix.preScale(-1.0f, 1.0f)
                    }
                    8 -> matrix.postRotate(270.0f)
                }
                // The Pair is never null, so the Optional is always present.
                return Optional.ofNullable(Pair(size, matrix))
            }
            4 -> {
                val list2 = arg2 as ChatListHolder
                val map = arg3 as Map<*, *>
                val lambda = LambdaDispatch(21, map)
                val result = Ref.ObjectRef<Any?>()
                (list2.items as ArrayList<Any?>).replaceAll(ItemReplaceOperator(lambda, result))
                return result.element
            }
            else -> {
                val chatPresenter = arg1 as ChatPresenter
                val file = arg3 as File
                val str4b = arg2 as String
                val appContext = chatPresenter.context
                // The authority is the package name, so it must match a declared FileProvider. The
                // display name travels as a query parameter on the URI.
                val uri2 = FileProvider.getUriForFile(appContext, appContext.packageName, file)
                    .buildUpon()
                    .appendQueryParameter("displayName", str4b)
                    .build()
                // An unknown type becomes an empty string rather than null.
                val mimeType = appContext.contentResolver.getType(uri2) ?: ""
                return ShareData(uri2, mimeType, str4b)
            }
        }
    }
}
