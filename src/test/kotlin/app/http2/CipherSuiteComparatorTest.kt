package app.http2

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class CipherSuiteComparatorTest {
    private val comparator = CipherSuiteComparator()

    @Test
    fun theTlsOrSslPrefixIsIgnoredAndTheRestComparesByCharacter() {
        // "TLS_" and "SSL_" name the same suite, so the four-character prefix does not count.
        assertEquals(0, comparator.compare("TLS_RSA_WITH_RC4_128_MD5", "SSL_RSA_WITH_RC4_128_MD5"))
        assertTrue(comparator.compare("TLS_AES_128_GCM_SHA256", "TLS_AES_256_GCM_SHA384") < 0)
        assertTrue(comparator.compare("TLS_ECDHE_RSA", "SSL_DHE_RSA") > 0)
    }

    @Test
    fun aSuiteThatIsAPrefixOfAnotherSortsFirst() {
        assertTrue(comparator.compare("TLS_RSA", "TLS_RSA_WITH") < 0)
        assertTrue(comparator.compare("SSL_RSA_WITH", "TLS_RSA") > 0)
        // Names of four characters or fewer are ordered by length alone.
        assertTrue(comparator.compare("TLS_", "TLS") > 0)
        assertEquals(0, comparator.compare("ABCD", "WXYZ"))
    }
}
