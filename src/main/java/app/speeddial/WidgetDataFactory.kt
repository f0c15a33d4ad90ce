package app.speeddial

import app.desktop.LogLevel
import app.desktop.Profile
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import java.util.Optional

fun interface WidgetDataFactory<T : Any, R : Any> : Function<T, R> {
    companion object {
        /**
         * Loads the picture of every entry of the table and emits the table
         * together with the change that produced it.
         */
        fun withPictures(
            registry: SpeedDialRegistryImpl
        ): WidgetDataFactory<WidgetData, Single<WidgetDataWithPictures>> =
            WidgetDataFactory { (_, table, change) ->
                val pictures = table.entries.map { entry ->
                    val position = entry.key
                    val item = entry.value
                    // A failed picture load is only logged; the entry is still emitted with
                    // whatever picture comes back.
                    registry.profilePhotoService.loadPicture(item.pictureUrl, registry.pictureSize.value) { error ->
                        if (registry.log.level <= LogLevel.Debug) {
                            registry.log.log(LogLevel.Debug, SpeedDialRegistryImpl.TAG, "picture at $position failed: $error")
                        }
                    }
                        .map { picture -> position to SpeedDialItem(item.name, item.initials, item.number, picture) }
                }
                // concat loads pictures one at a time and keeps table order; an empty table yields
                // an empty map.
                Single.concat(pictures).toList()
                    .map(WidgetDataMapper.CHANGE_LIST)
                    .map(TableChangeMapper(change))
            }

        /**
         * Emits [WidgetData] for the given profile, or [WidgetData.EMPTY] when there is none.
         */
        fun forProfile(
            registry: SpeedDialRegistryImpl
        ): WidgetDataFactory<Optional<Profile>, Observable<WidgetData>> =
            WidgetDataFactory { p ->
                val profile = p.orElse(null)
                if (profile == null) {
                    Observable.just(WidgetData.EMPTY)
                } else {
                    // The table is read for the profile and read again on each later change,
                    // which tags the emission; the first emission is untagged.
                    Observable.fromCallable { profile.loadSpeedDials(registry.context) }
                        .switchMap { table ->
                            registry.subject
                                .map { WidgetData(p, profile.loadSpeedDials(registry.context), it) }
                                .startWithItem(WidgetData(p, table, null))
                        }
                }
            }
    }
}
