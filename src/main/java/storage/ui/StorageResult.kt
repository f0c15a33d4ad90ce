/*
 * Holds a message resource id or an error for the fragment; EMPTY marks the idle state.
 */
package storage.ui

data class Result(val message: Int, val error: Throwable?) {
    companion object {
        @JvmField
        val EMPTY = Result(0, null)
    }
}
