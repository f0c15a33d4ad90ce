package app.auth

import io.reactivex.rxjava3.core.Single
import com.telvafen.myphone.connection.BlacklistedException
import com.telvafen.myphone.connection.HttpException
import com.telvafen.myphone.connection.InvalidCredentialsException
import io.reactivex.rxjava3.functions.Function

// Turns HTTP 401/403 failures into credential/blacklist errors; everything else passes through.
object ErrorMapper : Function<Throwable, Single<Any>> {
    /**
     * The result is always wrapped through Single.a, whether the error is mapped or passed through
     * unchanged.
     */
    override fun apply(error: Throwable): Single<Any> = Single.error(when (error) {
        is HttpException -> {
            when (error.statusCode) {
                // 401 means the credentials were rejected.
                401 -> InvalidCredentialsException()
                // 403 means the account is blacklisted.
                403 -> BlacklistedException()
                else -> error
            }
        }
        else -> error
    })
}
