/*
 * Refreshes the home screen widgets that belong to SpeedDialWidgetUpdater. Kind 0 only checks that
 * its input is a Pair and then delegates to setupAll. Any other kind takes an Optional profile and
 * rebuilds the remote views of every full and mini widget id the app widget manager reports,
 * pushing each one with updateAppWidget. Whether a profile is present decides the styles used, and
 * the result is Unit.
 */
package app.speeddial

import app.desktop.LogLevel
import app.desktop.Profile
import io.reactivex.rxjava3.functions.Function
import java.util.Optional

/**
 * Widget setup steps of [SpeedDialWidgetUpdater], selected by [kind]:
 * 0 sets up all widgets, anything else sets them up for the given profile.
 */
internal class WidgetSetupMapper(private val owner: SpeedDialWidgetUpdater, private val kind: Int) :
        Function<Any, Any> {

    override fun apply(input: Any): Any {
        when (kind) {
            0 -> {
                input as Pair<*, *>
                return owner.setupAll()
            }
            else -> {
                // An empty Optional gives a null profile, and so a null style for the full
                // widgets.
                val optionalProfile = input as Optional<*>
                val profile = (if (optionalProfile.isPresent) optionalProfile.get() else null) as Profile?
                val style: WidgetStyle?
                if (profile != null) {
                    style = profile.speedDialStyle
                } else {
                    style = null
                }

                val manager = owner.appWidgetManager
                val appWidgetIds = manager.getAppWidgetIds(owner.fullWidgetComponent)
                val log = owner.log
                if (log.minLevel <= LogLevel.Info) {
                    log.output.write(LogLevel.Info, SpeedDialWidgetUpdater.TAG,
                            "setupAllRegular $style ${appWidgetIds.contentToString()}")
                }
                // Each full widget id gets views built with the same style.
                for (id in appWidgetIds!!) {
                    manager.updateAppWidget(id, owner.buildRemoteViews(id, style))
                }

                val present = optionalProfile.isPresent
                val miniWidget = owner.miniWidgetComponent
                val miniManager = owner.appWidgetManager
                val miniWidgetIds = miniManager.getAppWidgetIds(miniWidget)
                if (log.minLevel <= LogLevel.Info) {
                    log.output.write(LogLevel.Info, SpeedDialWidgetUpdater.TAG,
                            "setupAllMini ${miniWidgetIds.contentToString()}")
                }
                for (id in miniWidgetIds!!) {
                    // Mini widgets ignore the profile's own style: they get Mini when a profile is
                    // present and null otherwise.
                    var miniStyle: WidgetStyle? = WidgetStyle.Mini
                    if (!present) {
                        miniStyle = null
                    }
                    miniManager.updateAppWidget(id, owner.buildRemoteViews(id, miniStyle))
                }
                return Unit
            }
        }
    }
}
