/*
 * Holds one queue agent's identity, name, login state and management right.
 */
package app.agentlist

internal data class Agent(
    val id: Int,
    val number: String,
    val firstName: String,
    val lastName: String,
    val isMe: Boolean,
    val isLoggedIn: Boolean,
    val canManage: Boolean
)
