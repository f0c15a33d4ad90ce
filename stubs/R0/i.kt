// Stand-in for a closeable resource of AndroidX DataStore's storage layer (its StorageConnection,
// androidx.datastore, AndroidX, not served here), under the short name the code uses: close
// releases it.
package R0

interface i<T> : AutoCloseable {
    override fun close()
}
