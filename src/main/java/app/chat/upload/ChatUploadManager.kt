/*
 * Turns a chat file share into a background WorkManager job instead of uploading directly.
 * scheduleUpload takes the active profile's subtitle as the profile id and packs it into
 * WorkManager Data with the conversation id, the file URI strings and the send options. It then
 * enqueues a one-time FileUploadWorker request that does the real work later. uploadFiles forwards
 * its arguments unchanged. Without an active profile, nothing is enqueued.
 */
package app.chat.upload

import android.content.Context
import android.net.Uri
import android.util.Log
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.desktop.AppLog
import app.desktop.LogLevel
import com.telvafen.myphone.MyPhoneWorker
import com.telvafen.syronor.ProfileRegistry
import com.telvafen.syronor.SchedulerProvider
import com.telvafen.syronor.chats.upload.FileUploadWorker

class ChatUploadManager(private val context: Context, private val profileRegistry: ProfileRegistry, schedulers: SchedulerProvider) {
    /** The same upload under the name the share screen's result handler (DispatchConsumer kind 10) calls. */
    fun uploadFiles(conversationId: Int, fileUris: Array<Uri>, isCopyFileFromProvider: Boolean, forceResolutionLimit: Boolean, caption: String, replyMsgId: Int) =
        scheduleUpload(conversationId, fileUris, isCopyFileFromProvider, forceResolutionLimit, caption, replyMsgId)

    fun scheduleUpload(conversationId: Int, fileUris: Array<Uri>, isCopyFileFromProvider: Boolean, forceResolutionLimit: Boolean, caption: String, replyMsgId: Int) {
        // A null active profile or a null subtitle both end here, so the worker is never started
        // without a profile id.
        val guid = profileRegistry.activeProfile?.subtitle
        if (guid == null) {
            // AppLog's logger is used when one is set and otherwise android.util.Log; both paths
            // are gated by the level.
            if (AppLog.level <= LogLevel.Error) {
                val logger = AppLog.logger
                if (logger != null) {
                    if (logger.level <= LogLevel.Error) logger.output.write(LogLevel.Error, TAG, "no active profile")
                } else {
                    Log.println(Log.ERROR, TAG, "no active profile")
                }
            }
            return
        }
        // For example, conversation 42 gives "chat_upload_42". The name is used only in a tag and
        // a log line, and plain enqueue does not deduplicate, so two calls for one chat enqueue
        // two jobs.
        val workName = "chat_upload_$conversationId"
        // Data cannot hold Uri objects, only primitives, strings and their arrays, so each URI
        // travels as its string form.
        val uriStrings = fileUris.map { obj: Uri -> obj.toString() }.toTypedArray()
        val inputData = Data.Builder()
            .put("chat_id", conversationId)
            .put("file_uri_strings", uriStrings)
            .put("profile_guid", guid)
            .put("is_external_provider", isCopyFileFromProvider)
            .put("force_resolution_limit", forceResolutionLimit)
            .put("caption", caption)
            .put("reply_msg_id", replyMsgId)
            .build()
        if (AppLog.level <= LogLevel.Info) {
            val logger = AppLog.logger
            if (logger != null) {
                if (logger.level <= LogLevel.Info) logger.output.write(LogLevel.Info, MyPhoneWorker.TAG, "schedule once $workName")
            } else {
                Log.println(Log.INFO, MyPhoneWorker.TAG, "schedule once $workName")
            }
        }
        // The tags let these jobs be looked up or cancelled by tag through WorkManager.
        val request = OneTimeWorkRequest.Builder(FileUploadWorker::class.java)
            .setInputData(inputData)
            .addTag("3cx_worker")
            .addTag("job_name:$workName")
            .build()
        val manager = WorkManager.getInstance(context)
        manager.enqueue(request)
    }

    companion object {
        val TAG: String = "ExampleApp." + "ChatUploadManager"
    }
}
