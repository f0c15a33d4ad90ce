/*
 * Pairs a message text with a resource id, which defaults to a single fixed id.
 */
package app.dialog

class MessageResource(
    val message: String,
    val resId: Int = 2132018612
)
