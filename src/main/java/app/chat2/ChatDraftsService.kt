/*
 * Keeps each chat's unsent draft in an in-memory map and writes the recent ones to the profile.
 * The constructor sets up two subscriptions. The first takes the first distinct profile-stream
 * item and passes it to ChatDraftsProfileCallback with case 0 to load drafts. The second passes
 * BACKGROUND app states, combined with the profile stream, to the callback with case 1 to save
 * them. setDraft changes the same map that saveDrafts reads.
 */
package app.chat2

import app.rx.RxSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import com.telvafen.syronor.app.AppStateObserver
import app.desktop.DraftsPrefsFilter
import app.desktop.Profile
import app.shared.CombineObservables
import com.telvafen.syronor.Logger
import com.telvafen.syronor.ProfileRegistry
import java.util.Optional

class ChatDraftsService(appStateObserver: AppStateObserver,
                        profileRegistry: ProfileRegistry,
                        private val log: Logger) : ChatDrafts {
    companion object {
        private val TAG = "AppLog.".plus(ChatDraftsService::class.java.simpleName)

        /**
         * Keeps only drafts younger than one week (604,800,000 ms) and writes each as
         * "chatId:timestamp:message" into the profile through DraftsPrefsFilter. For example, a
         * draft saved eight days ago is dropped from what is written but stays in the in-memory
         * map.
         */
        fun saveDrafts(drafts: ChatDraftsService, profile: Profile) {
            val now = System.currentTimeMillis()
            val recent = drafts.drafts
                .filter { (_, draft) -> now - draft.timestamp < 1000 * 3600 * 24 * 7 } // 1 week
            val recentEncoded = recent
                .map { (chatId, draft) ->
                    "${chatId}:${draft.timestamp}:${draft.message}"
                }
                .toSet()

            drafts.log.d(TAG) { "Saved ${recentEncoded.size} from ${drafts.drafts.size} drafts" }
            profile.edit { DraftsPrefsFilter(0, recentEncoded).invoke(this) }
        }
    }

    /**
     * Keyed by chat id. Replacing an existing key's value keeps that key's original position in
     * iteration order.
     */
    var drafts: LinkedHashMap<Int, ChatDraft> = LinkedHashMap()

    init {
        val disposables = CompositeDisposable()
        disposables.addAll(
            (profileRegistry
                .profileStream as io.reactivex.rxjava3.core.Observable<Any>)
                .onErrorReturnItem(Optional.empty<Any>() as Any)
                .distinctUntilChanged()
                .firstElement()
                .subscribe(
                    ChatDraftsProfileCallback(this, 0 /* load drafts */),
                    RxSchedulers.ON_ERROR_MISSING,
                    RxSchedulers.EMPTY_ACTION
                ),
            CombineObservables.withLatest(
                appStateObserver
                    .appStateView
                    .filter(MessagingFunctions.BACKGROUND_STATE_FILTER) as io.reactivex.rxjava3.core.Observable<Any>,
                profileRegistry
                    .profileStream as io.reactivex.rxjava3.core.Observable<Any>
            ).subscribe(
                ChatDraftsProfileCallback(this, 1 /* save drafts */),
                RxSchedulers.ON_ERROR_MISSING,
                RxSchedulers.EMPTY_ACTION
            )
        )
    }

    /**
     * An unchanged message returns early so the draft keeps its old timestamp and its one-week
     * age. A blank message such as "  " deletes the draft. Any other message stores the current
     * time.
     */
    override fun setDraft(chatId: Int, message: String) {
        val existingDraft = drafts[chatId]
        if (existingDraft != null && existingDraft.message == message)
            return

        if (message.isBlank())
            drafts.remove(chatId)
        else
            drafts[chatId] = ChatDraft(System.currentTimeMillis(), message)
    }
}
