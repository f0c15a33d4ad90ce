package app.push

import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.Key

/** The code's short name for Glide's RequestBuilder.signature (TaskRunnable's file preview). */
internal fun <T> RequestBuilder<T>.p(key: Key): RequestBuilder<T> = signature(key)
