package app.speeddial

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import app.desktop.AppComponent
import app.desktop.BaseApplication
import com.telvafen.syronor.DesktopFragmented

/**
 * Shared body of [FullSpeedDialWidget] and [MiniSpeedDialWidget]: draws each widget through
 * [SpeedDialWidgetUpdater], and turns a tap on a list row (the broadcast that the updater's
 * PendingIntent template sends, filled in with the row's number) into a call from the app.
 */
abstract class SpeedDialWidgetProvider(private val mini: Boolean) : AppWidgetProvider() {

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        val updater = widgetUpdater(context)
        val profile = updater.profileRegistry.activeProfile
        // Without an active profile every widget gets no style and asks for a profile; mini
        // widgets always use the Mini style otherwise.
        val style = when {
            profile == null -> null
            mini -> WidgetStyle.Mini
            else -> profile.speedDialStyle
        }
        // A broadcast sent to the app reaches both providers with the ids it names: each draws its own widgets
        val own = appWidgetManager.getAppWidgetIds(ComponentName(context, javaClass))
        for (id in appWidgetIds.filter { it in own }) {
            appWidgetManager.updateAppWidget(id, updater.buildRemoteViews(id, style))
        }
        updater.notifyDataChanged()
    }

    override fun onReceive(context: Context, intent: Intent) {
        val number = intent.getStringExtra(EXTRA_NUMBER)
        if (number.isNullOrEmpty()) {
            super.onReceive(context, intent)
            return
        }
        val call = Intent(context, DesktopFragmented::class.java).apply {
            action = Intent.ACTION_CALL
            data = Uri.fromParts("tel", number, null)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(call)
    }

    companion object {
        /** Fill-in extra of a speed dial row: the number to call. */
        const val EXTRA_NUMBER = "speeddial_number"

        fun widgetUpdater(context: Context): SpeedDialWidgetUpdater {
            val component = (context.applicationContext as BaseApplication).getComponent() as AppComponent
            return component.widgetDataUpdaterProvider.get() as SpeedDialWidgetUpdater
        }

        fun speedDialRegistry(context: Context): SpeedDialRegistryImpl {
            val component = (context.applicationContext as BaseApplication).getComponent() as AppComponent
            return component.widgetPhotoLoaderProvider.get() as SpeedDialRegistryImpl
        }
    }
}
