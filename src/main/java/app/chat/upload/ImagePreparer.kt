/*
 * Decides, for one picked image given its dimensions and EXIF matrix, whether it must be
 * re-encoded or can be used as is. An image over sizeLimit in bytes, or with a side over 4096
 * while limitDimensions is set, goes through a deferred resize task on the background scheduler. A
 * ResizeResultMapper given the same limit then maps the result, and a PrepareResultMapper given
 * tmpFile maps it again on the default pool. Any other image goes to the file copier with its
 * dimensions wrapped in an Optional, subscribed through the worker's schedulers.
 */
package app.chat.upload

import android.graphics.Matrix
import android.util.Size
import com.telvafen.syronor.SchedulerProvider
import com.telvafen.syronor.chats.upload.FileUploadWorker
import app.functions.Function
// The copy of a file within the limits, as this step names it.
import app.chat.upload.FileCopier as PreparedFileCallable
import helpers.SubscribeHelper
import app.dispatch4.FileInfo
import imaging.ImageProcessorImpl
import imaging.ImageResizeTask
import mappers.PrepareResultMapper
import pools.BackgroundSchedulers
import io.reactivex.rxjava3.core.Single
import app.operators.MappedSingle
import kotlin.Pair
import uploads.ResizeResultMapper
import java.io.File
import java.util.Optional
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Supplier

class ImagePreparer(
        val fileInfo: FileInfo,
        val sizeLimit: Long,
        val limitDimensions: Boolean,
        val worker: FileUploadWorker,
        val tmpFile: File
) : Function<Any?, Any?> {

    override fun apply(o: Any?): Any? {
        // The input must be a Pair of Size then Matrix, in that order; anything else fails here
        // with a ClassCastException.
        val pair = o as Pair<*, *>
        val imageDimensions = pair.first as Size
        val exifMatrix = pair.second as Matrix

        val fileSize = fileInfo.size

        val isFileTooBig = fileSize > sizeLimit
        // Either side above 4096 counts only when limitDimensions is set: 5000x3000 trips it and
        // 4096x4096 does not. A file over sizeLimit takes the resize path whatever its dimensions.
        val isBitmapTooBig = limitDimensions && (
                imageDimensions.width > 4096 ||
                        imageDimensions.height > 4096
                )

        val tmpFile = tmpFile
        return if (isFileTooBig || isBitmapTooBig) {
            val context = worker.applicationContext
            // Within the dimension limit the longer side is passed as the target, so the resize keeps
            // the pixel size and only re-encodes, applying the EXIF matrix; otherwise the target is 4096.
            val outputImageSideSize = if (isBitmapTooBig) 4096
                    else Math.max(imageDimensions.width, imageDimensions.height)
            val processor = worker.imageOptimizer.get() as ImageProcessorImpl
            val resizeTask = ImageResizeTask(
                    context,
                    fileInfo.uri,
                    outputImageSideSize,
                    processor,
                    exifMatrix,
                    fileInfo.mimeType
            )
            // Deferring means the resize task's supplier runs at subscription, on the background
            // scheduler set below, not when apply is called.
            val resized: Single<*> = Single.defer(resizeTask as Supplier<SingleSource<Any>>)
            val b1 = ResizeResultMapper(worker, sizeLimit, fileInfo)
            MappedSingle(resized.subscribeOn(SchedulerProvider.background()), b1, 0)
                    .observeOn(BackgroundSchedulers.DEFAULT)
                    .map(PrepareResultMapper(context, tmpFile, worker, fileInfo, 24))
        } else {
            val dimensions = Optional.of(imageDimensions)
            val preparedFile = PreparedFileCallable(worker, fileInfo, tmpFile, dimensions)
            SubscribeHelper.subscribe(worker.schedulers, Single.fromCallable(preparedFile))
        }
    }
}
