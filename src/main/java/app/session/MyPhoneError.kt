package app.session

/**
 * A message of 0 means there is no string resource. Details carries the server's text for login
 * failures.
 */
data class MyPhoneError (val type: ErrorType, val message: Int = 0, val details: String = "")
{
    /** The string resource of the message (0: none), under the name the launcher's error dialog reads. */
    val messageResId: Int get() = message
}
