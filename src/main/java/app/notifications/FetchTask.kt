package app.notifications

import java.io.File
import java.util.concurrent.Callable

/**
 * The blocking first step of an attachment fetch, picked by kind: 0 gives the folder that
 * notification attachments are downloaded into (under the app's cache, made when missing).
 */
class FetchTask(val kind: Int, val provider: NotificationDataProviderImpl) : Callable<Any> {

    override fun call(): Any = when (kind) {
        0 -> {
            val dir = File(provider.context.cacheDir, DIR_NAME)
            if (!dir.isDirectory && !dir.mkdirs()) {
                throw java.io.IOException("cannot create $dir")
            }
            dir
        }
        else -> throw IllegalArgumentException("unknown fetch kind $kind")
    }

    companion object {
        /** The cache sub-folder the notification attachments go to. */
        const val DIR_NAME = "notification_attachments"
    }
}
