package app.support

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import java.util.Locale

/**
 * The resource helpers of app.dispatch (MiscUtilsKt) under the object name the chat and contact
 * callbacks call them by: resources in another locale, and a string resource formatted with the
 * first count arguments.
 */
object ResourceHelpers {

    @JvmStatic
    fun localizedResources(
        configuration: Configuration,
        locale: Locale,
        context: Context,
        localizedConfiguration: Configuration
    ): Resources = app.dispatch.localizedResources(configuration, locale, context, localizedConfiguration)

    @JvmStatic
    fun formatString(args: Array<out Any?>, count: Int, resources: Resources, resId: Int, message: String): String =
        app.dispatch.getString(args, count, resources, resId, message)
}
