package V8

// The pieces of OkHttp's URL handling that the server probe (ActionSupplier kind 19) uses and that
// OkHttp keeps to itself: the percent-encoding of a path segment and the ".." test.

object UrlPathEncoding {
    /**
     * Encodes [input] from [pos] to [limit] (the whole text when [limit] is 0): the characters of
     * [encodeSet], control characters and non-ASCII text become %XX escapes of their UTF-8 bytes.
     * [flags] are the call site's options; the defaults are taken.
     */
    @JvmStatic
    fun canonicalize(input: String, pos: Int, limit: Int, encodeSet: String, flags: Int): String {
        val end = if (limit <= 0 || limit > input.length) input.length else limit
        val out = StringBuilder()
        var index = pos
        while (index < end) {
            val codePoint = input.codePointAt(index)
            val text = String(Character.toChars(codePoint))
            if (codePoint < 0x20 || codePoint >= 0x7f || encodeSet.indexOf(codePoint.toChar()) >= 0) {
                for (byte in text.toByteArray(Charsets.UTF_8)) {
                    out.append('%').append("%02X".format(byte.toInt() and 0xff))
                }
            } else {
                out.append(text)
            }
            index += Character.charCount(codePoint)
        }
        return out.toString()
    }

    /** Whether [segment] stands for the parent directory (".." written plainly or encoded). */
    @JvmStatic
    fun isDotDot(segment: String): Boolean =
        segment == ".." || segment.equals("%2e.", ignoreCase = true) ||
            segment.equals(".%2e", ignoreCase = true) || segment.equals("%2e%2e", ignoreCase = true)
}
