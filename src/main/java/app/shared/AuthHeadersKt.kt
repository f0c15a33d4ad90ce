/*
 * Builds an Authorization header pair whose value is the token type, a space, then the token
 * string.
 */
@file:JvmName("AuthHeadersKt")

package app.shared

import app.auth.AccessToken
import kotlin.Pair

fun AccessToken.toAuthorizationHeader() = Pair("Authorization", "$type ${value.token}")
