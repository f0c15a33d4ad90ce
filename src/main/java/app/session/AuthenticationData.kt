package app.session

import Y5.AccessToken
import app.http.UrlSet

data class AuthenticationData(val accessToken: AccessToken, val activeUrls: UrlSet)
