package imagewriting

import android.media.ImageWriter

/**
 * Passes camera images on to an [ImageWriter]: under [lock], nothing is forwarded once [closed];
 * with [overrideTimestamp] on, each image takes [timestamp] unless that is -1 (none set).
 */
class ImageForwarder(val writer: ImageWriter) {
    val lock = Any()

    @Volatile
    var closed = false

    var overrideTimestamp = false

    var timestamp = -1L
}
