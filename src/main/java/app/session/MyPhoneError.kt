package app.session

/**
 * A message of 0 means there is no string resource. Details carries the server's text for login
 * failures.
 */
data class MyPhoneError (val type: ErrorType, val message: Int = 0, val details: String = "")
