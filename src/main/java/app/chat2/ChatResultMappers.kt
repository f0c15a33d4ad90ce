package app.chat2

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import java.util.Optional

/** What a chat set-up request gives when it fails: the error to show. */
object ChatResultMappers {
    /** A direct chat that could not be created shows its error. */
    @JvmField
    val directChatMapper = Function<Throwable, Any> { error -> ShowErrorAction(error) }

    /** A group chat that could not be created shows its error. */
    @JvmField
    val groupChatMapper = Function<Throwable, Any> { error -> ShowErrorAction(error) }
}

/**
 * The created chat's id as the chat to open, named by what [nameOf] gives for it (a name, or an
 * Optional name that may be empty).
 */
internal fun Single<Int>.transform(nameOf: Function<Any, Any>): Single<Any> =
    map { id ->
        val name = nameOf.apply(id)
        OpenChat(id, if (name is Optional<*>) (if (name.isPresent) name.get() as String else "") else name as String)
    }
