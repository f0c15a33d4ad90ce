/*
 * Receives chat notification actions and takes the chat id from the data URI's last path segment
 * and the message id from its fragment. It then schedules a one-time ChatReplyWorker carrying both
 * ids with the action. The reply action also needs text from the remote-input results and is
 * dropped with a warning without it, while every other action is scheduled as a mark job.
 */
package com.telvafen.syronor

import android.app.RemoteInput
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.telvafen.myphone.ChatReplyWorker
import com.telvafen.myphone.MyPhoneWorker
import app.desktop.AppLog

/**
 * Handles the chat reply and mark actions.
 */
class ChatFastReplyReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val action = intent.action
        val uriSegment = intent.data?.lastPathSegment
        val uriFragment = intent.data?.fragment

        // A URI lacking either part is logged and dropped before any parsing.
        if (uriSegment == null || uriFragment == null) {
            AppLog.error(TAG) { "malformed uri for action `$action` - uriSegment=$uriSegment, uriFragment=$uriFragment" }
            return
        }

        // For data ending in "/42#7", chatId is 42 and msgId is 7. Non-numeric text makes toInt
        // throw NumberFormatException, which is not caught here.
        val chatId = uriSegment.toInt()
        val msgId = uriFragment.toInt()

        AppLog.info(TAG) { "$action triggered for $chatId#$msgId" }

        // Any other action, null included, goes to the mark branch under the work name
        // chat_mark_<chatId>, without reply_text.
        when (action) {
            "chat_action_reply" -> {
                // getCharSequence may return null, in which case replyText stays null and no reply
                // is scheduled.
                val replyText = RemoteInput.getResultsFromIntent(intent)?.let { it.getCharSequence("reply_text")?.toString() }
                when {
                    // The work name is keyed on the chat only, for example chat_reply_42, so every
                    // message of one chat shares it.
                    replyText != null -> MyPhoneWorker.scheduleOnce(
                        context,
                        ChatReplyWorker::class.java,
                        "chat_reply_$chatId",
                        "chat_action" to action,
                        "chat_id" to chatId,
                        "msg_id" to msgId,
                        "reply_text" to replyText
                    )

                    else -> AppLog.warn(TAG) { "remoteInput is empty, ignore the the REPLY action" }
                }
            }

            else -> MyPhoneWorker.scheduleOnce(
                context,
                ChatReplyWorker::class.java,
                "chat_mark_$chatId",
                "chat_action" to action,
                "chat_id" to chatId,
                "msg_id" to msgId
            )
        }
    }

    companion object {
        private val TAG = "3CXPhone.".plus(ChatFastReplyReceiver::class.java.simpleName)
    }
}
