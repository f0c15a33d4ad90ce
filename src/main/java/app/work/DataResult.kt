package app.work

import androidx.work.Data

/**
 * A worker's input or output data as the PUSH subscription callbacks read it: flags absent from
 * the data count as false.
 */
class DataResult(val data: Data) {
    fun getBoolean(key: String): Boolean = data.getBoolean(key, false)
}
