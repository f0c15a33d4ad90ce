/*
 * Orders strings by their characters from index 4 on, where the first differing character decides.
 * If those all match, the shorter string sorts first.
 */
package app.http2

class CipherSuiteComparator : Comparator<String> {
    override fun compare(first: String, second: String): Int {
        // The first four characters are not compared
        var i = 4
        val minLength = minOf(first.length, second.length)

        while (i < minLength) {
            val c1 = first[i]
            val c2 = second[i]
            if (c1 != c2) {
                return if (c1.compareTo(c2) >= 0) 1 else -1
            }
            i++
        }

        val len1 = first.length
        val len2 = second.length
        // For example, "TLS_AB" against "SSL_AB" gives 0, and "TLS_A" against "TLS_AB" gives -1.
        return if (len1 == len2) {
            0
        } else if (len1 >= len2) {
            1
        } else {
            -1
        }
    }
}
