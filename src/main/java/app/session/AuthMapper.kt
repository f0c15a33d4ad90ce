/*
 * Converts values for the auth flow and builds OkHttp clients. Kind 0 turns a non-empty string
 * into a RefreshToken wrapping a JwtToken. Any other kind reads the error list collected by an
 * OkHttpClient's hostname verifier. TOKEN_FACTORY and VERIFIER_EXTRACTOR are shared instances of
 * the two kinds, and createHttpClient installs the FakeHostnameVerifier that VERIFIER_EXTRACTOR
 * expects.
 */
package app.session

import app.auth.JwtToken
import app.auth.RefreshToken
import okhttp3.ConnectionSpec
import okhttp3.OkHttpClient
import java.security.SecureRandom
import javax.net.ssl.SSLContext
import javax.net.ssl.X509TrustManager
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

class AuthMapper(private val kind: Int) : io.reactivex.rxjava3.functions.Function<Any, Any> {
    override fun apply(t: Any): Any {
        return when (kind) {
            0 -> {
                val string = t as String
                // An empty string fails here with IllegalStateException, so no RefreshToken is
                // ever built from it.
                check(string.isNotEmpty()) { "No refresh token" }
                RefreshToken(JwtToken(string))
            }
            else -> {
                val httpClient = t as OkHttpClient
                // A client whose verifier is of another type, such as one not built by
                // createHttpClient, throws ClassCastException here.
                val hostnameVerifier = httpClient.hostnameVerifier as FakeHostnameVerifier
                hostnameVerifier.errors
            }
        }
    }
    companion object {

        fun createHttpClient(
            connectTimeout: Duration = 0.seconds,
            userAgent: String,
            tag: String,
            readTimeout: Duration = 0.seconds,
            allowInvalidCert: Boolean = true
        ): OkHttpClient {
            return try {
                val trustManagers = arrayOf<X509TrustManager>(CertTrustManager(tag))
                val sslContext: SSLContext = SSLContext.getInstance("TLS")
                sslContext.init(null, trustManagers, SecureRandom())
                val sslSocketFactory = sslContext.socketFactory
                val trustManger = trustManagers[0]
                val builder = OkHttpClient.Builder()
                builder.sslSocketFactory(sslSocketFactory, trustManger)
                val hostnameVerifier = FakeHostnameVerifier(tag)
                builder.hostnameVerifier(hostnameVerifier)
                builder.connectionSpecs(listOf(ConnectionSpec.MODERN_TLS))
                // The interceptor is left out only when the user agent is empty and
                // allowInvalidCert is false.
                if (userAgent.isNotEmpty() || allowInvalidCert) {
                    builder.addNetworkInterceptor(HttpNetworkInterceptor(userAgent, allowInvalidCert))
                }
                // only timeouts that were actually given override the client defaults
                if (readTimeout.isPositive()) {
                    // Example: 1.5 seconds splits into 1 second and 500000000 nanoseconds, giving
                    // java.time.Duration.ofSeconds(1, 500000000).
                    val javaDuration = readTimeout.toComponents { seconds, nanoseconds ->
                        java.time.Duration.ofSeconds(seconds, nanoseconds.toLong())
                    }
                    builder.readTimeout(javaDuration)
                }
                if (connectTimeout.isPositive()) {
                    val javaDuration = connectTimeout.toComponents { seconds, nanoseconds ->
                        java.time.Duration.ofSeconds(seconds, nanoseconds.toLong())
                    }
                    builder.connectTimeout(javaDuration)
                }
                builder.build()
            } catch (e: Exception) {
                throw RuntimeException("cannot create okhttp client", e)
            }
        }

        val TOKEN_FACTORY = AuthMapper(0)

        val VERIFIER_EXTRACTOR = AuthMapper(1)
    }
}
