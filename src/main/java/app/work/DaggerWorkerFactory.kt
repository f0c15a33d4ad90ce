package app.work

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import app.desktop.IndexedFactory
import javax.inject.Provider

/**
 * Makes the workers the component knows, by class name: ChatReplyWorker, DownloadWorker,
 * FileUploadWorker and PushSubscriptionUpdateWorker. Each name maps to a provider of the
 * [IndexedFactory] that builds it; any other name gives null, so WorkManager falls back to the
 * worker's own (Context, WorkerParameters) constructor.
 */
class DaggerWorkerFactory(private val workerFactories: Map<String, Provider<*>>) : WorkerFactory() {

    override fun createWorker(
        appContext: Context,
        workerClassName: String,
        workerParameters: WorkerParameters
    ): ListenableWorker? {
        val provider = workerFactories[workerClassName] ?: return null
        return (provider.get() as IndexedFactory).create(appContext, workerParameters)
    }
}
