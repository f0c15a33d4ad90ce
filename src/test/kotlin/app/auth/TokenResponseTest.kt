/*
 * Checks how TokenResponseSerializer decodes and re-encodes a token answer, and how JwtToken masks
 * its value in toString.
 */
package app.auth

import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test

class TokenResponseTest {
    /**
     * With ignoreUnknownKeys, the decoder skips any field the serializer does not declare instead
     * of failing.
     */
    private val json = Json { ignoreUnknownKeys = true }

    @Test
    fun tokenAnswerNeedsRefreshTokenKeyButNotVersion() {
        val full = json.decodeFromString(TokenResponseSerializer,
            """{"token_type":"Bearer","expires_in":60,"access_token":"a.b","refresh_token":null,"pbx_version":"20.0.1.5"}""")
        assertEquals("a.b", full.accessToken.value)
        assertNull(full.refreshToken)
        assertEquals("20.0.1.5", full.pbxVersion)
        val noVersion = json.decodeFromString(TokenResponseSerializer,
            """{"token_type":"Bearer","expires_in":60,"access_token":"a.b","refresh_token":"r"}""")
        // A missing pbx_version decodes as an empty string. A missing refresh_token key throws
        // MissingFieldException, even though a null value for it is accepted.
        assertEquals("", noVersion.pbxVersion)
        // Encoding and then decoding gives an equal value, so the empty version survives the round
        // trip.
        assertEquals(noVersion, json.decodeFromString(TokenResponseSerializer, json.encodeToString(TokenResponseSerializer, noVersion)))
        assertThrows(MissingFieldException::class.java) {
            json.decodeFromString(TokenResponseSerializer, """{"token_type":"Bearer","expires_in":60,"access_token":"a.b"}""")
        }
    }

    @Test
    fun jwtTokenShowsOnlyWhatPrecedesTheFirstDot() {
        // Text up to and including the first dot is kept and the rest is masked. A value with no
        // dot, or with nothing after its first dot, shows only the mask.
        assertEquals("header.***", JwtToken("header.payload.sig").toString())
        assertEquals("***", JwtToken("nodots").toString())
        assertEquals("***", JwtToken("header.").toString())
    }
}
