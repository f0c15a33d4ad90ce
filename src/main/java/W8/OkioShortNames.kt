package W8

// The short name the request steps (TaskSupplier kind 4, ActionSupplier kind 19) give Okio's and
// OkHttp's shared helpers.

/** Okio's helpers: [a] the empty byte array, [c] the bounds check of a slice of an array. */
object b_2 {
    @JvmField
    val a: ByteArray = ByteArray(0)

    /** Throws when [offset] and [count] do not lie within an array of [size] bytes. */
    @JvmStatic
    fun c(size: Long, offset: Long, count: Long) {
        if (offset or count < 0 || offset > size || size - offset < count) {
            throw ArrayIndexOutOfBoundsException("size=$size offset=$offset byteCount=$count")
        }
    }
}
