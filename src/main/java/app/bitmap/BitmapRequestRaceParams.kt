/*
 * Keys one profile photo download. Equality compares profile, relative URL, timeout and size, and
 * the hash mixes those same fields plus a fixed true, so equal keys hash alike.
 */
package app.bitmap

import app.shared.createUnsafeLazy

internal class BitmapRequestRaceParams(
    val profileKey: String,
    val timeoutSeconds: Int,
    val relativeUrl: String,
    val size: Int
) {
    /**
     * Built on first read and leaves out the timeout, so requests differing only in timeout share
     * one cache entry; profile p, url a.png and size 48 give p:a.png:48.
     */
    val cacheKey: String by createUnsafeLazy {
        "$profileKey:$relativeUrl:$size"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BitmapRequestRaceParams) return false
        if (profileKey != other.profileKey) return false
        if (relativeUrl != other.relativeUrl) return false
        if (timeoutSeconds != other.timeoutSeconds) return false
        if (size != other.size) return false

        return true
    }

    // The circle flag is always true and is hashed between timeoutSeconds and size.
    override fun hashCode(): Int {
        var result = profileKey.hashCode()
        result = 31 * result + relativeUrl.hashCode()
        result = 31 * result + timeoutSeconds
        result = 31 * result + true.hashCode()
        result = 31 * result + size
        return result
    }

    override fun toString(): String {
        return "BitmapRequestRaceParams(" +
                "profileKey=$profileKey, " +
                "relativeUrl=$relativeUrl, " +
                "timeoutSeconds=$timeoutSeconds, " +
                "circle=true, " +
                "size=$size)"
    }
}
