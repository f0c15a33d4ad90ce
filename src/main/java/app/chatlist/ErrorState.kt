/*
 * Holds a list load's failure as a ListResult, printed as Error.
 */
package app.chatlist

data class ErrorState(val exception: Exception) : ListResult {
    override fun toString(): String = "Error(exception=$exception)"
}
