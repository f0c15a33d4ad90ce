package app.callflow

import android.content.Context
import androidx.work.WorkManager

/**
 * The push refresh jobs are unique WorkManager work, named after the job.
 */
object PushJobs {
    fun cancel(context: Context, name: String) {
        WorkManager.getInstance(context).cancelUniqueWork(name)
    }
}
