package app.chat2

import com.telvafen.syronor.Logger

/** Logs an error with its cause and a fixed message, as the chat screen's handlers write it. */
fun Logger.e(tag: String, error: Throwable?, message: String) = e(tag, error) { message }
