package app.callflow

import android.content.Context
import com.google.firebase.analytics.FirebaseAnalytics

/** The push scheduling's analytics events (push_subscribe_once, push_refresh_periodic). */
object Analytics {

    /** Logs the named event, without parameters. */
    @JvmStatic
    fun logEvent(context: Context, name: String) {
        FirebaseAnalytics.getInstance(context).logEvent(name, null)
    }
}
