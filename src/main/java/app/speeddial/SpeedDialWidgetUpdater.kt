/*
 * Keeps the full and mini speed-dial home-screen widgets in step with the active profile. Profile
 * changes, debounced by one second on the main scheduler, and explicit setupAll calls both end in
 * notifyDataChanged, which tells every placed widget of either provider to reload its list.
 * buildRemoteViews builds one widget's layout for a style. With no style it shows a profile
 * prompt; otherwise it shows a list fed by SpeedDialService, with an optional profile name line
 * and call and chat buttons. Taps on list rows go through a shared broadcast template to the
 * widget provider.
 */
package app.speeddial

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.RemoteViews
import app.desktop.LogLevel
import app.desktop.ResourceStrings
import com.telvafen.syronor.DesktopFragmented
import com.telvafen.syronor.Logger
import com.telvafen.syronor.ProfileRegistry
import com.telvafen.syronor.R
import com.telvafen.syronor.SchedulerProvider
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.kotlin.subscribeBy
import java.util.concurrent.TimeUnit
import kotlin.NoWhenBranchMatchedException

class SpeedDialWidgetUpdater(
    val context: Context,
    val profileRegistry: ProfileRegistry,
    val log: Logger,
    val globalConstants: ResourceStrings,
    schedulers: SchedulerProvider
) : WidgetUpdater {
    companion object {
        val TAG = "VoipClient.".plus("speeddial.WidgetUpdater")
    }

    val appWidgetManager: AppWidgetManager = AppWidgetManager.getInstance(context)
    val fullWidgetComponent = ComponentName(context, FullSpeedDialWidget::class.java)
    val miniWidgetComponent = ComponentName(context, MiniSpeedDialWidget::class.java)

    // refresh speed dial on account change
    init {
        // Only the last change in a burst within one second triggers a refresh, and
        // switchMapCompletable abandons a refresh still running when the next one starts. An error
        // is only logged at debug level and ends this subscription.
        profileRegistry.profileChanges
            .debounce(1, TimeUnit.SECONDS, schedulers.main())
            .switchMapCompletable { setupAll() }
            .subscribeBy(
                onError = { if (log.level <= LogLevel.Debug) log.log(LogLevel.Debug, TAG, "setup failed: $it") },
                onComplete = { })
    }

    override fun setupAll(): Completable {
        if (log.level <= LogLevel.Debug) log.log(LogLevel.Debug, TAG, "setupAll...")
        // Waits for the first profile and then notifies the widgets; the profile value itself is
        // not used, and an empty stream makes the Completable fail.
        return profileRegistry.profileStream.firstOrError()
            .map { notifyDataChanged() }
            .ignoreElement()
    }

    /**
     * appWidgetId only goes into the service intent, which gives each widget its own list adapter.
     */
    fun buildRemoteViews(appWidgetId: Int, style: WidgetStyle?): RemoteViews {
        if (log.level <= LogLevel.Debug) log.log(LogLevel.Debug, TAG, "create UI $style")
        // With no style, the widget only asks the user to pick a profile, and tapping the card
        // opens the main activity.
        if (style == null) {
            val widgetView = RemoteViews(context.packageName, R.layout.widget_profile)
            widgetView.setTextViewText(
                R.id.appwidget_text,
                context.getString(R.string.speeddial_select_profile)
            )
            widgetView.setOnClickPendingIntent(
                R.id.profile_card,
                createActivityPendingIntent(Intent.ACTION_MAIN)
            )
            return widgetView
        }
        // Layouts follow the enum's declaration order, so moving a WidgetStyle constant changes
        // its layout; any ordinal above 3 throws.
        val layoutId = when (style.ordinal) {
            0 -> R.layout.widget_full_centered
            1 -> R.layout.widget_full_inline
            2 -> R.layout.widget_full_custom
            3 -> R.layout.widget_mini
            else -> throw NoWhenBranchMatchedException()
        }
        // This may be null, and the service then receives an empty profile_guid.
        val profile = profileRegistry.activeProfile

        // Set up the intent that starts the SpeedDialService, which will
        // provide the views for this collection.
        val intent = Intent(context, SpeedDialService::class.java).apply {
            putExtra("style", style.ordinal)
            putExtra("appWidgetId", appWidgetId)
            // The profile's subtitle is what is sent under profile_guid.
            putExtra("profile_guid", profile?.subtitle ?: "")
            // When intents are compared, the extras are ignored, so we need to embed the extras
            // into the data so that the extras will not be ignored.
            data = Uri.parse(toUri(Intent.URI_INTENT_SCHEME))
        }
        val widgetView = RemoteViews(context.packageName, layoutId)
        widgetView.setRemoteAdapter(R.id.speed_dial_list, intent)
        // R.id.empty is shown while the list has no rows.
        widgetView.setEmptyView(R.id.speed_dial_list, R.id.empty)
        widgetView.setTextViewText(R.id.appwidget_text, context.getString(R.string.app_name))
        if (style.displayProfileName) {
            // an empty display name falls back to the title
            val n = profile?.let { p -> p.profileName.ifEmpty { p.title } }
            // Prefers the account.serverExt preference, then account.server, then an empty string;
            // for example, serverExt "" and server "s1" give "s1".
            val serverName = profile?.let {
                val serverExt = it.prefs.getString("account.serverExt", "") ?: ""
                serverExt.ifEmpty { it.prefs.getString("account.server", "") ?: "" }
            }
            // Joins name and server with " - ", for example "Home - s1".
            widgetView.setTextViewText(
                R.id.profile_name,
                "$n - $serverName"
            )
        }
        // The button actions are read from globalConstants as strings, prefs for call and
        // fileCache for chat, and both open DesktopFragmented.
        if (style.displayButtons) {
            widgetView.setOnClickPendingIntent(
                R.id.call_button,
                createActivityPendingIntent(globalConstants.prefs.value as String)
            )
            widgetView.setOnClickPendingIntent(
                R.id.chat_button,
                createActivityPendingIntent(globalConstants.fileCache.value as String)
            )
        }

        // This sets up the template to launch an action for any
        // views in the collection. The PendingIntent template is applied to each
        // view in the list separately, each element adds its own fill-in intent.
        // A broadcast to the widget provider is used instead of an activity.
        val providerClass =
            if (style == WidgetStyle.Mini) MiniSpeedDialWidget::class.java else FullSpeedDialWidget::class.java
        // Request code 0 with the same provider intent yields one shared PendingIntent per
        // provider class; FLAG_MUTABLE lets each row's fill-in intent be merged into it.
        val pendingIntent =
            PendingIntent.getBroadcast(
                context,
                0,
                Intent(context, providerClass),
                PendingIntent.FLAG_UPDATE_CURRENT
                        or PendingIntent.FLAG_MUTABLE
            )
        widgetView.setPendingIntentTemplate(R.id.speed_dial_list, pendingIntent)
        return widgetView
    }

    /**
     * All activity intents use request code 0, but the action takes part in intent matching, so
     * intents with different actions stay separate PendingIntents; FLAG_UPDATE_CURRENT replaces
     * the extras of a matching one.
     */
    fun createActivityPendingIntent(action: String): PendingIntent {
        val intent = Intent(context, DesktopFragmented::class.java).apply { this.action = action }
        return PendingIntent.getActivity(
            context, 0,
            intent, PendingIntent.FLAG_UPDATE_CURRENT
                    or PendingIntent.FLAG_IMMUTABLE
        )
    }

    override fun notifyDataChanged() {
        if (log.level <= LogLevel.Info) log.log(LogLevel.Info, TAG, "notifyDataChanged")
        // Ids from both providers are combined so that full and mini widgets reload their
        // speed_dial_list adapters together.
        val widgetIds = appWidgetManager.getAppWidgetIds(fullWidgetComponent) + appWidgetManager.getAppWidgetIds(miniWidgetComponent)
        appWidgetManager.notifyAppWidgetViewDataChanged(widgetIds, R.id.speed_dial_list)
    }

}
