/*
 * Pairs an access token with the active server addresses.
 */
package app.session

import app.auth.AccessToken
import app.http.UrlSet

data class AuthenticationData(val accessToken: AccessToken, val activeUrls: UrlSet)
