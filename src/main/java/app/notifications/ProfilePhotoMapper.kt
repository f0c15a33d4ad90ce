/*
 * Two mapping steps over a pair whose second element is a local file. Kind 0 downloads a server
 * URL into that file, and any other kind runs a file task on an I/O scheduler.
 */
package app.notifications

import com.telvafen.syronor.SchedulerProvider
import observables.CompletionResult
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import app.net.ServerUrl
import app.tasks.DispatchRunnable2
import java.io.File

class ProfilePhotoMapper(
    val owner: NotificationDataProviderImpl,
    val kind: Int
) : (Pair<Any?, Any?>) -> Any {

    override fun invoke(pair: Pair<Any?, Any?>): Any {
        val provider = owner
        return when (kind) {
            0 -> {
                val (request, file) = pair
                val localFile = file as File
                val mainThread = AndroidSchedulers.mainThread()
                val download = provider.okHttpClient.download(
                    request as ServerUrl,
                    localFile,
                    "",
                    mainThread
                )
                // CompletionResult wraps the download with localFile as its value.
                CompletionResult(download).withValue(localFile)
            }
            else -> {
                val (_, file) = pair
                val localFile = file as File
                val tag = NotificationDataProviderImpl.TAG
                val action = DispatchRunnable2(localFile, 1, provider)
                val completable: Completable = Completable.fromAction(action)
                // subscribeOn moves the task off the caller's thread and onto io2.
                completable.subscribeOn(SchedulerProvider.io2)
            }
        }
    }
}
