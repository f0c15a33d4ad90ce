// Stand-in for the state classes of AndroidX DataStore's single-process store (androidx.datastore,
// AndroidX, not served here), under the short names the code uses: Y_2 is a store's state, c_2 holds
// the read data in b, Q_2 the exception of a failed read in b, O_2 the throwable that ended the
// store in b, Z_2 a store not read yet.
package P0

sealed class Y_2

class c_2(@JvmField val b: Any?) : Y_2()

class Q_2(@JvmField val b: Throwable) : Y_2()

class O_2(@JvmField val b: Throwable) : Y_2()

object Z_2 : Y_2()
