package app.callflow

import com.telvafen.myphone.ResponseException
import com.telvafen.myphone.proto.ErrorCodes

/** The server's error code of a failed request, under the name the conference flow reads it by. */
val ResponseException.errorCode: ErrorCodes? get() = errorCodes
