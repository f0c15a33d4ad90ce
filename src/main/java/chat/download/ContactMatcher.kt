package chat.download

import app.dialog.FileDownloader

import com.telvafen.syronor.ProfileRegistry
import com.telvafen.syronor.SchedulerProvider

import app.chat2.ActionLookup

/**
 * Implements ChatDownloadWork; the four constructor services are only stored here.
 */
class ContactMatcher(
	private val profileRegistry: ProfileRegistry,
	val downloadManager: FileDownloader,
	private val chatService: ActionLookup,
	private val schedulers: SchedulerProvider
) : ChatDownloadWork {
	companion object {
		val TAG = "Dialer.ChatDownloadWorkManager"
	}

}
