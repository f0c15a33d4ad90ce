/*
 * Bundles a number, a display name and a transfer preference for a commit action.
 */
package app.tasks

data class CommitActionParams(
    val number: String,
    val name: String,
    val preferTransfer: Boolean
)
