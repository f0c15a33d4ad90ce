/*
 * Pairs a set of parties with a set of messages; equality compares both sets.
 */
package app.chat2

data class ForwardMessagesToExt(val parties: Set<Any>, val messages: Set<Any>) {
}
