// Stand-in for the state classes of AndroidX DataStore's single-process store (androidx.datastore,
// AndroidX, not served here): State is a store's state, Data holds the read data in value,
// ReadException the exception of a failed read in readException, Final the throwable that ended
// the store in finalException, UnInitialized a store not read yet.
package androidx.datastore.core

sealed class State

class Data(@JvmField val value: Any?) : State()

class ReadException(@JvmField val readException: Throwable) : State()

class Final(@JvmField val finalException: Throwable) : State()

object UnInitialized : State()
