/*
 * Pairs a queue's numeric id with its number; equality compares both.
 */
package app.agentlist

data class QueueIdentity(val id: Int, val number: String)
