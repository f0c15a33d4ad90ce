package app.functional

/**
 * The failed outcome of an operation whose result is otherwise the plain value (see
 * app.shared.failure and throwOnFailure).
 */
class Failure(@JvmField val exception: Throwable) : java.io.Serializable {
    override fun equals(other: Any?): Boolean = other is Failure && exception == other.exception

    override fun hashCode(): Int = exception.hashCode()

    override fun toString(): String = "Failure($exception)"
}

/**
 * Reads an outcome that is either a value or a [Failure].
 */
object Result {
    @JvmStatic
    fun isFailure(result: Any?): Boolean = result is Failure

    @JvmStatic
    fun exceptionOrNull(result: Any?): Throwable? = (result as? Failure)?.exception
}
