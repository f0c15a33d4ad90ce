/*
 * Maps stream values to ringtone work for the advanced settings screen, and kind chooses the job.
 * Kind 0 turns a Unit trigger into a chain that looks up the ringtone for each applied ringer mode
 * and hands its string to SettingsResultHandler kind 0. Any other kind stores a picked Uri in both
 * the notification channels and the settings storage.
 */
package app.settings

import app.reactive.completable.CompletableFrom
import android.net.Uri
import app.chain.ChainStep
import app.dispatch.createWrapper
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.core.SingleSource
import app.chain.ChainStep as ChainedLookup
import app.notifications.ActionSupplier
import app.ringtone.RingerManagerImpl
import app.ringtone.RingtoneMapper
import app.ringtone.RingtoneServiceImpl
import com.telvafen.syronor.settings.AdvancedSettingsFragment

class RingtoneUriMapper(
    val fragment: AdvancedSettingsFragment,
    val kind: Int,
) : Function<Any, Any> {

    override fun apply(value: Any): Any {
        when (kind) {
            0 -> {
                value as Unit
                val ringerManagerImpl = fragment.getPresenter().ringerManager as RingerManagerImpl

                val ringerModes = ringerManagerImpl.appliedRingerModes

                // switchMapSingle drops a lookup still running when a newer ringer mode arrives,
                // so only the latest mode's ringtone reaches the handler, which launches the
                // result launcher with it.
                return ChainStep(
                    ringerModes.createWrapper().switchMapSingle(
                        // Each ringer mode is switch-mapped to its ringtone lookup (a Single).
                        RingtoneMapper(
                            ringerManagerImpl,
                            3,
                        ) as Function<Any, SingleSource<Any>>,
                    ).map(OptionalMapper.URI_TO_STRING),
                    SettingsResultHandler(
                        fragment,
                        0,
                    ),
                    3,
                )
            }
            else -> {
                val uri = value as Uri

                val ringerManagerImpl = fragment.getPresenter().ringerManager as RingerManagerImpl

                val channelsUpdate = CompletableFrom(
                    1,
                    ActionSupplier(ringerManagerImpl.channels, 0, uri),
                )
                val ringtoneService = ringerManagerImpl.ringtoneService as RingtoneServiceImpl
                // The URI is stored as its string form under settings.ringtone.
                val settingUpdate = ringtoneService.storage.setRaw("settings.ringtone", uri.toString())
                val chained = ChainedLookup(
                    channelsUpdate,
                    0,
                    settingUpdate,
                ).doOnError(
                    SettingsResultHandler(fragment, 1),
                )
                // Errors are logged by SettingsResultHandler kind 1 and then turned into
                // completion, so a failed save does not end the outer stream.
                return chained.onErrorComplete()
            }
        }
    }
}
