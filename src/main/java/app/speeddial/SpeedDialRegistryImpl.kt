package app.speeddial

import android.content.Context
import app.bitmap.ProfilePhotoService
import app.desktop.LogLevel
import com.telvafen.syronor.Logger
import com.telvafen.syronor.ProfileRegistry
import com.telvafen.syronor.SchedulerProvider
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject

class SpeedDialRegistryImpl(
    val context: Context,
    profileRegistry: ProfileRegistry,
    val profilePhotoService: ProfilePhotoService,
    val schedulers: SchedulerProvider,
    val log: Logger
) : SpeedDialRegistry {
    companion object {
        val TAG = "VoipClient.".plus("SpeedDialRegistry")
    }

    /**
     * Read once on first use, since the icon size does not change while running.
     */
    val pictureSize: Lazy<Int> = lazy { context.resources.getDimensionPixelSize(android.R.dimen.app_icon_size) }

    val subject: PublishSubject<Change> = PublishSubject.create()

    /**
     * Shared by all subscribers; a new profile cancels work for the old one, and a new WidgetData
     * cancels unfinished picture loads.
     */
    val state: Observable<WidgetDataWithPictures> = profileRegistry.profileStream
        .switchMap((WidgetDataFactory.forProfile(this) as io.reactivex.rxjava3.functions.Function<Any, io.reactivex.rxjava3.core.ObservableSource<WidgetData>>))
        .switchMapSingle(WidgetDataFactory.withPictures(this))
        .publish()
        .refCount()

    val emptyState: Observable<Map<Int, SpeedDialItem>> = state.map(WidgetDataMapper.EMPTY_CHANGE)

    override fun publish(change: Change): Completable {
        if (log.level <= LogLevel.Verbose) log.log(LogLevel.Verbose, TAG, "emitting $change")
        val changes = state.filter(WidgetDataMapper.PROFILE_TO_TABLE).map(WidgetDataMapper.TABLE_TO_CHANGE)
        // emits the change and completes once the state carrying it arrives
        return Completable.defer {
            // Deferred so each subscription waits for its own change. The listener is merged in
            // before the change is emitted, so the matching state cannot arrive before anyone is
            // listening.
            changes.filter(TableChangeMapper(change))
                .firstElement()
                .ignoreElement()
                .mergeWith(Completable.fromAction { subject.onNext(change) })
        }
    }

    /** The logger under the name the clean-up arm reads. */
    val logger: Logger get() = log

    /**
     * The file name an entry's picture is stored under in the profile's speed-dial image folder:
     * the text after the last '/' of its picture URL (the whole URL when it has none); null when
     * the entry has no picture.
     */
    @Suppress("UNUSED_PARAMETER")
    fun pictureName(entry: Map.Entry<*, *>, profile: app.desktop.Profile): String? {
        val url = (entry.value as SpeedDialEntry).pictureUrl
        return if (url.isEmpty()) null else url.substringAfterLast('/', url)
    }
}
