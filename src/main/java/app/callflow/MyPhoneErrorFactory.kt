package app.callflow

import android.content.Context
import android.content.res.Configuration
import com.telvafen.myphone.ResponseException
import com.telvafen.myphone.proto.ErrorCodes
import java.util.Locale

/**
 * Turns a failed server acknowledge into the error the screens show: the string resource of the
 * error type, filled with the acknowledge's parameters, in the user's language and in US English
 * (for the logs). [messages] holds the error types that have their own text; the others use the
 * generic one.
 */
class MyPhoneErrorFactory(val context: Context) {

    val messages: Map<ErrorCodes, Int> = emptyMap()

    fun create(type: ErrorCodes, resId: Int, parameters: List<String>): ResponseException {
        val args = parameters.toTypedArray<Any>()
        val localized = context.getString(resId, *args)
        val configuration = Configuration(context.resources.configuration)
        configuration.setLocale(Locale.US)
        val english = context.createConfigurationContext(configuration).resources.getString(resId, *args)
        return ResponseException(type, localized, english)
    }
}
