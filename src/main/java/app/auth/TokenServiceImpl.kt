package app.auth

import android.content.Context
import app.http.ApiClient
import com.telvafen.syronor.Logger
import com.telvafen.syronor.SchedulerProvider
import kotlinx.serialization.json.Json
import tokens.TokenService
import app.desktop.ResourceStrings

class TokenServiceImpl(
    val context: Context,
    val preferences: ApiClient,
    val globalConstants: ResourceStrings,
    val schedulers: SchedulerProvider,
    val log: Logger,
) : TokenService {

    /**
     * The parser ignores unknown keys, so extra fields in server responses do not make decoding
     * fail.
     */
    val serviceFactory = Json { ignoreUnknownKeys = true }

    companion object {
        /**
         * Shared with SessionResultConsumer, which logs under the same tag.
         */
        val TAG = "SoftClient." + "TokenServiceImpl"
    }
}
