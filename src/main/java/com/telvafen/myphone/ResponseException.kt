/*
 * Exception carrying optional `ErrorCodes` alongside a translated and a plain message, with no
 * cause.
 */
package com.telvafen.myphone

import com.telvafen.myphone.proto.ErrorCodes
import com.telvafen.util.LocalizedException

class ResponseException(
    val errorCodes: ErrorCodes?,
    translatedMessage: String,
    message: String?
) : LocalizedException(translatedMessage, message, null)
