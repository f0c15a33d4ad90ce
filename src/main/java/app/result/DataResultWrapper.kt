package app.result

/** A worker's output as a step hands it on; [result] is null when the worker gave none. */
data class DataResultWrapper(val result: DataResult?) {
    val isPresent: Boolean get() = result != null

    /** The flag stored under [key], false when there is no output or no such flag. */
    fun getBoolean(key: String): Boolean = result?.getBoolean(key) ?: false
}
