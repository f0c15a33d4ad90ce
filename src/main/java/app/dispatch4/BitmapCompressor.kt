/*
 * Shrinks a bitmap to JPEG bytes no larger than maxSize. It first binary-searches JPEG quality
 * between 15 and 100 on the full-size bitmap and keeps the highest quality whose output fits. If
 * nothing fits, it repeatedly scales the dimensions down and compresses at quality 15. The result
 * is a Pair of an Optional of the bytes and the Size those bytes have; when nothing fits, the
 * Optional is empty and the Size is the original one. Progress and failures go to the optimizer's
 * log at Debug, Warning and Error level.
 */
package app.dispatch4

import android.graphics.Bitmap
import android.util.Size
import app.desktop.LogLevel
import app.dialog.ContactFieldFactory
import app.shared.formatErrorMessage
import java.io.ByteArrayOutputStream
import java.util.Optional
import java.util.concurrent.Callable

class BitmapCompressor constructor(
    val optimizer: ImageOptimizer,
    val bitmap: Bitmap,
    val maxSize: Long,
    val name: String?
) : Callable<Any> {

    override fun call(): Any {
        val TAG = ImageOptimizer.TAG
        val log = optimizer.log
        // compressionFactor is the search step and is halved after each attempt; prevSize is the
        // quality used for the next attempt.
        var compressionFactor = 100
        var prevSize = 100
        val s = ByteArrayOutputStream()
        var os: ByteArrayOutputStream = s
        var returnIt: ByteArrayOutputStream? = null
        var bytes: Optional<ByteArray> =
            Optional.empty()
        // Search for the highest JPEG quality (not below 15%) whose output fits into maxSize.
        do {
            // The step falls through 50, 25, 12, 6, 3, 1 and then 0, so the quality search stops
            // after at most seven compressions.
            if (compressionFactor >= 1) {
                // os may still hold an earlier too-large attempt, so it is cleared before each
                // compress.
                os.reset()
                if (!bitmap.compress(
                        Bitmap.CompressFormat.JPEG,
                        prevSize,
                        os
                    )
                ) {
                    if (log.level <= LogLevel.Warning) {
                        log.sink.write(
                            LogLevel.Warning,
                            TAG,
                            "failed to compress `" + name + "` with " + prevSize + "%"
                        )
                    }
                    // On a compress failure the last fitting output is kept; with none, bytes
                    // stays empty and the resizing fallback runs.
                    bytes =
                        Optional.ofNullable(
                            returnIt?.toByteArray()
                        )
                    break
                }
                val currentSize = os.size().toLong()
                if (log.level <= LogLevel.Debug) {
                    log.sink.write(
                        LogLevel.Debug,
                        TAG,
                        "compressed \"" + name + "\" with " + prevSize + "% quality: " + ContactFieldFactory.formatSize(
                            currentSize
                        ) + " " + (if (currentSize > 1024) "(" + currentSize + "b)" else "")
                    )
                }
                compressionFactor /= 2
                // Example: quality 100 is too big, so the step becomes 50 and the next quality is
                // 50. If 50 fits, the step becomes 25 and the next quality is 75. If 75 is too
                // big, the step becomes 12 and the next quality is 63.
                if (currentSize > maxSize) {
                    // If quality 15 is still too large, the search ends and uses whatever returnIt
                    // holds, which may be nothing.
                    if (prevSize != 15) {
                        prevSize =
                            (prevSize - compressionFactor).coerceAtLeast(15)
                        continue
                    }
                } else {
                    // Keep the fitting output and write the next attempt into the other buffer.
                    val current = os
                    // The next attempt resets os, so os must never be the buffer held in returnIt;
                    // the older, superseded fitting buffer is reused instead.
                    os = returnIt ?: ByteArrayOutputStream(
                        current.size()
                    )
                    returnIt = current
                    // If quality 100 fits, no higher quality exists, so the search ends.
                    if (prevSize != 100) {
                        prevSize += compressionFactor
                        continue
                    }
                }
            }
            // This is reached when the step is 0, when quality 100 fits, or when quality 15 is too
            // large; bytes is empty only if no attempt fitted.
            bytes = Optional.ofNullable(
                returnIt?.toByteArray()
            )
            break
        } while (true)

        var width = bitmap.width
        var height = bitmap.height
        // If no quality level fits, shrink the dimensions to 70% per step and compress with 15% quality.
        if (!bytes.isPresent) {
            var additionalQuality = bitmap.width
            var scaledHeight = bitmap.height // the bitmap will get smaller with each iteration.
            var i = 0
            // Each pass shrinks both dimensions to 7/10 with integer division, for up to ten
            // passes; for example, 1000x800 becomes 700x560 and then 490x392.
            while (true) {
                i += 1
                if (i > 10) {
                    break
                }
                additionalQuality =
                    additionalQuality * 7 / 10
                scaledHeight =
                    scaledHeight * 7 / 10

                // when the height or width becomes zero the scaling will throw an error.
                if (additionalQuality != 0 && scaledHeight != 0) {
                    // The first buffer is reused here; bytes is empty only when no output fitted,
                    // so returnIt holds nothing to lose.
                    val _bytes: ByteArrayOutputStream = s
                    val mInputBitmap =
                        Bitmap.createScaledBitmap(bitmap, additionalQuality, scaledHeight, false)
                    val _bytesCompressed = try {
                        _bytes.reset()
                        mInputBitmap.compress(
                            Bitmap.CompressFormat.JPEG,
                            15,
                            _bytes
                        )
                    } finally {
                        // The scaled copy is recycled even if compress throws, and a recycle
                        // failure is logged rather than rethrown.
                        try {
                            mInputBitmap.recycle()
                        } catch (error: Throwable) {
                            if (log.level <= LogLevel.Error) {
                                log.sink.write(
                                    LogLevel.Error,
                                    TAG,
                                    formatErrorMessage(error, "failed to recycle bitmap", false)
                                )
                            }
                        }
                    }
                    val _currentSize = _bytes.size().toLong()
                    if (_bytesCompressed) {
                        if (log.level <= LogLevel.Debug) {
                            log.sink.write(
                                LogLevel.Debug,
                                TAG,
                                "resized \"" + name + "\" with 15% quality, dimensions [" + additionalQuality + "; " + scaledHeight + "]: " + ContactFieldFactory.formatSize(
                                    _currentSize
                                ) + (if (_currentSize > 1024) " (" + _currentSize + "b)" else "")
                            )
                        }
                        if (_currentSize <= maxSize) {
                            val result = _bytes.toByteArray()
                            bytes =
                                Optional.of(
                                    result
                                )
                            // The reported dimensions change only when a scaled result fits.
                            width = additionalQuality
                            height = scaledHeight
                            break
                        }
                        // The output is still too large, so the loop shrinks again.
                        continue
                    }
                }
                // This is reached when a dimension reaches 0 or compress returns false; bytes then
                // stays empty.
                if (log.level <= LogLevel.Warning) {
                    log.sink.write(
                        LogLevel.Warning,
                        TAG,
                        "failed to compress `" + name + "` with 15%, dimensions [" + additionalQuality + "; " + scaledHeight + "]"
                    )
                }
                break
            }
        }
        return Pair(bytes, Size(width.toInt(), height))
    }
}
