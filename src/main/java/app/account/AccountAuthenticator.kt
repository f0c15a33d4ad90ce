/*
 * Supplies the account authenticator that Android's account framework calls, with the logger
 * passed in by the caller. Every callback first writes a Debug entry through the logger's sink,
 * gated on the logger's minimum level, and then ends without doing any account work. addAccount
 * returns null, and every other callback throws UnsupportedOperationException. No state is kept
 * between calls except the logger.
 */
package app.account

import android.accounts.AbstractAccountAuthenticator
import android.accounts.Account
import android.accounts.AccountAuthenticatorResponse
import android.content.Context
import android.os.Bundle
import app.desktop.LogLevel
import com.telvafen.syronor.Logger

class AccountAuthenticator(
    context: Context,
    @JvmField val logger: Logger
) : AbstractAccountAuthenticator(context) {
    companion object {
        /**
         * Shared tag, which evaluates to "Softdial.AccountAuthenticator"; every log entry from
         * this class uses it.
         */
        @JvmField
        val TAG: String = "Softdial.".plus("AccountAuthenticator")
    }

    /**
     * Logs once per instance, at construction time.
     */
    init {
        val level = LogLevel.Debug
        // An entry is written only when Debug is at or above minLevel, so with a higher threshold
        // the message is never built or sent to the sink.
        if (logger.minLevel <= level) {
            logger.sink.write(level, TAG, "created")
        }
    }

    override fun editProperties(
        response: AccountAuthenticatorResponse,
        accountType: String
    ): Bundle? {
        val level = LogLevel.Debug
        if (logger.minLevel <= level) {
            logger.sink.write(level, TAG, "editProperties s=${accountType}")
        }
        throw UnsupportedOperationException()
    }

    override fun addAccount(
        response: AccountAuthenticatorResponse,
        accountType: String,
        authTokenType: String,
        requiredFeatures: Array<out String>,
        options: Bundle
    ): Bundle? {
        val level = LogLevel.Debug
        if (logger.minLevel <= level) {
            logger.sink.write(level, TAG, "addAccount accountType=$accountType, authTokenType=$authTokenType")
        }
        // This is the only callback that does not throw: it returns no result Bundle and never
        // calls response, so no account is created here.
        return null
    }

    override fun confirmCredentials(
        response: AccountAuthenticatorResponse,
        account: Account,
        options: Bundle
    ): Bundle? {
        val level = LogLevel.Debug
        if (logger.minLevel <= level) {
            logger.sink.write(level, TAG, "confirmCredentials")
        }
        throw UnsupportedOperationException()
    }

    override fun getAuthToken(
        response: AccountAuthenticatorResponse,
        account: Account,
        authTokenType: String,
        options: Bundle
    ): Bundle? {
        val level = LogLevel.Debug
        if (logger.minLevel <= level) {
            logger.sink.write(level, TAG, "getAuthToken authTokenType=$authTokenType")
        }
        // Token requests fail here for every account and token type, so this class never issues a
        // token.
        throw UnsupportedOperationException()
    }

    override fun getAuthTokenLabel(authTokenType: String): String? {
        val level = LogLevel.Debug
        if (logger.minLevel <= level) {
            logger.sink.write(level, TAG, "getAuthTokenLabel authTokenType=$authTokenType")
        }
        throw UnsupportedOperationException()
    }

    override fun updateCredentials(
        response: AccountAuthenticatorResponse,
        account: Account,
        authTokenType: String,
        options: Bundle
    ): Bundle? {
        val level = LogLevel.Debug
        if (logger.minLevel <= level) {
            logger.sink.write(level, TAG, "updateCredentials")
        }
        throw UnsupportedOperationException()
    }

    override fun hasFeatures(
        response: AccountAuthenticatorResponse,
        account: Account,
        features: Array<out String>
    ): Bundle? {
        val level = LogLevel.Debug
        if (logger.minLevel <= level) {
            logger.sink.write(level, TAG, "hasFeatures")
        }
        throw UnsupportedOperationException()
    }
}
