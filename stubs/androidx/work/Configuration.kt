// Stand-in for androidx.work.Configuration (AndroidX work-runtime, served only from Google's
// repository): the WorkerFactory and executor WorkManager runs work with; the Application
// supplies it as a Configuration.Provider.
package androidx.work

import java.util.concurrent.Executor
import java.util.concurrent.Executors

class Configuration private constructor(builder: Builder) {
    val workerFactory: WorkerFactory = builder.workerFactory ?: WorkerFactory.getDefaultWorkerFactory()
    val executor: Executor = builder.executor ?: Executors.newFixedThreadPool(2) { r ->
        Thread(r, "WorkManager-worker").apply { isDaemon = true }
    }
    val minimumLoggingLevel: Int = builder.loggingLevel

    interface Provider {
        val workManagerConfiguration: Configuration
    }

    class Builder {
        internal var workerFactory: WorkerFactory? = null
        internal var executor: Executor? = null
        internal var loggingLevel: Int = android.util.Log.INFO

        fun setWorkerFactory(workerFactory: WorkerFactory): Builder = apply { this.workerFactory = workerFactory }

        fun setExecutor(executor: Executor): Builder = apply { this.executor = executor }

        fun setMinimumLoggingLevel(loggingLevel: Int): Builder = apply { this.loggingLevel = loggingLevel }

        fun build(): Configuration = Configuration(this)
    }
}
