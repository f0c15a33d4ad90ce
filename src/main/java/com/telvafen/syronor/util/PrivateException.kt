/*
 * Wraps a failure so its message keeps the cause's type but masks the URI path.
 */
package com.telvafen.syronor.util

import android.net.Uri
import androidx.core.net.toUri

/**
 * Custom exception with removed private info from [uri]
 */
class PrivateException(
    uri: String,
    cause: Throwable
) : RuntimeException(cause) {
    private val uri: Uri = uri.toUri()

    /**
     * For path /a/b, "open /A/B failed" becomes "open *** failed". A blank path leaves the message
     * unmasked.
     */
    override val message: String
        get() = "${cause?.javaClass?.simpleName}: ${
            uri.path?.takeIf { it.isNotBlank() }?.let {
                cause?.message?.replace(it, "***", ignoreCase = true) ?: ""
            } ?: cause?.message ?: ""
        }"
}
