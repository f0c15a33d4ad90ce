package app.http

import app.desktop.Profile
import app.net.ServerUrl
import io.reactivex.rxjava3.core.Single
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

/**
 * Picks the server addresses a profile's session uses: the first of the profile's MyPhone
 * addresses (public before local, see Profile.myPhoneUrls) as the base, and beside it the
 * endpoints for GenericMessage requests and for the event stream. [apiClient] is the HTTP client
 * of the token and session requests.
 */
class UrlSelector(val apiClient: ApiClient) {

    fun getActiveUrls(profile: Profile): Single<UrlSet> = Single.fromCallable {
        val address = profile.myPhoneUrls.firstOrNull()
            ?: throw IllegalStateException("The profile has no server address")
        val base = address.toString().toHttpUrlOrNull()?.resolve("/")
            ?: throw IllegalStateException("Invalid server address $address")
        UrlSet(ServerUrl(base), ServerUrl(base.resolve(MYPHONE_PATH)!!), ServerUrl(base.resolve(STREAM_PATH)!!))
    }

    companion object {
        /** Where GenericMessage requests are posted (the address the profile's MyPhone URL names). */
        const val MYPHONE_PATH = "/MyPhone/MPWebService.asmx"

        /** The long-lived GET of the server's event stream: the MyPhone URL's last segment replaced by the handler. */
        const val STREAM_PATH = "/MyPhone/a.MyPhoneAsyncHandler"
    }
}
