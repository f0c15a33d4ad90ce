// Stand-in for the "not set yet" marker of the Kotlin runtime's lazy and holder internals (as the
// AndroidX DataStore code uses it, not served here), under the short name the code uses: a is the
// marker object a holder keeps until it gets a value.
package X7

object s_2 {
    @JvmField
    val a = Any()
}
