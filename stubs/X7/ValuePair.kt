// Stand-in for kotlin.Pair under the short name the code gives it (the Kotlin runtime's pair,
// reached here through a short package): two values made into one.
package X7

typealias ValuePair<A, B> = Pair<A, B>
