package app.provisioning

import app.desktop.ResourceStrings as GlobalConstants
import app.net.ServerUrl as ProvisioningUrl
import app.session.AuthMapper
import app.http.executeAsSingle as rxCall
import okhttp3.Headers.Companion.toHeaders
import okhttp3.Request
import kotlin.time.Duration.Companion.seconds

/**
 * A provisioning client implementation using OkHttp.
 */
class ProvisioningClient(
    globalConstants: GlobalConstants,
) {
    /**
     * The long timeout is passed first and the short one last, in createHttpClient's parameter
     * order.
     */
    private val client = AuthMapper.createHttpClient(
        LONG_TIMEOUT,
        globalConstants.userAgent,
        "VoipApp.".plus("OkHttpProvisioningClient"),
        SHORT_TIMEOUT,
    )

    /**
     * Builds an HTTP GET request for the given URL with the given headers and hands it to the client.
     */
    fun send(url: ProvisioningUrl, headers: Map<String, String>) = client.rxCall(
        Request.Builder()
            .url(url.httpUrl)
            .apply {
                // headers() replaces every header on the builder, so it is called only when the
                // map has entries.
                if (headers.isNotEmpty()) {
                    headers(headers.toHeaders())
                }
            }
            .build(),
    )

    /** The name PushTokenScheduler sends its requests under. */
    fun request(url: ProvisioningUrl, headers: Map<String, String>) = send(url, headers)

    companion object {
        private val SHORT_TIMEOUT = 5.seconds
        private val LONG_TIMEOUT = 15.seconds
    }
}
