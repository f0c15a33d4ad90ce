// Stand-in for androidx.datastore.core.StorageConnection (AndroidX DataStore's storage layer, not
// served here): a closeable resource; close releases it.
package androidx.datastore.core

interface StorageConnection<T> : AutoCloseable {
    override fun close()
}
