package chat.download

import app.dialog.FileDownloader
import io.reactivex.rxjava3.core.Observable

import com.telvafen.syronor.ProfileRegistry
import com.telvafen.syronor.SchedulerProvider

import app.chat2.ActionLookup

/**
 * Implements ChatDownloadWork; the four constructor services are only stored here.
 */
class ChatDownloadWorkManager(
	private val profileRegistry: ProfileRegistry,
	val downloadManager: FileDownloader,
	private val chatService: ActionLookup,
	private val schedulers: SchedulerProvider
) : ChatDownloadWork {
	/** Where a download gets the session it fetches through: [Downloader.handle] gives the active profile. */
	val downloader: Downloader get() = Downloader(profileRegistry.currentProfile)

	/** The active profile as a stream, resolved first when a download starts. */
	class Downloader(val handle: Observable<*>)

	companion object {
		val TAG = "Dialer.ChatDownloadWorkManager"
	}

}
