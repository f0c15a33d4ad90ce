/*
 * Worker that carries out a chat action, such as sending a reply. `buildWork` reads the action,
 * chat id, message id and reply text from the input data and wraps a `ChatActionCallable` in
 * `MaybeFrom`. The `MyPhoneWorker` base runs that work while holding a connection from
 * `MfConnectionControl`.
 */
package com.telvafen.myphone

import app.reactive.maybe.MaybeFrom
import android.content.Context
import androidx.work.Data
import androidx.work.WorkerParameters
import app.callflow.ChatActionCallable
import app.callflow.MyPhoneController
import app.chat2.ChatsService
import com.telvafen.syronor.ProfileRegistry
import com.telvafen.syronor.SchedulerProvider
import com.telvafen.util.asserts.Asserts
import dagger.Lazy
import app.desktop.AppLog
import app.notifications.NotificationCoordinator as RenotifyingNotificationManager
import io.reactivex.rxjava3.core.Maybe
class ChatReplyWorker(
    context: Context,
    params: WorkerParameters,
    val schedulers2: SchedulerProvider,
    mfConnectionControl: Lazy<MfConnectionControl>,
    val asserts: Lazy<Asserts>,
    val profileRegistry: Lazy<ProfileRegistry>,
    val chatsService: Lazy<ChatsService>,
    val notificationManager: Lazy<RenotifyingNotificationManager>,
    val myPhoneController: Lazy<MyPhoneController>

) : MyPhoneWorker(context, params, schedulers2, mfConnectionControl) {

    override fun buildWork(params: Data): Maybe<*> {
        val action = params.getString("chat_action")
        // Absent ids fall back to -1 and absent text to an empty string, so the callable always
        // receives non-null values.
        val chatId = params.getInt("chat_id", -1)
        val msgId = params.getInt("msg_id", -1)
        val replyText = params.getString("reply_text") ?: ""
        AppLog.i(TAG2) { "replying conversation $chatId" }

        // The callable gets this worker, whose public lazy members expose the chat, profile,
        // notification and controller services without resolving them.
        return MaybeFrom(2, ChatActionCallable(this, action, msgId, chatId, replyText))
    }

    companion object {
        private val TAG2 = "3CXPhone.${ChatReplyWorker::class.java.simpleName}"
    }

}
