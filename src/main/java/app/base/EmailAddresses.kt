package app.base

import app.util.StringUtils

/** E-mail addresses as the contact lookups check them before asking the server. */
object EmailAddresses {
    /** A well-formed e-mail address (Android's address pattern). */
    @JvmStatic
    fun isValid(email: CharSequence?): Boolean = StringUtils.isEmail(email)
}
