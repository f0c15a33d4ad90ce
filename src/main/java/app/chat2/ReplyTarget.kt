/*
 * Holds the picture, the sender name and the text of the message that a reply answers.
 */
package app.chat2

import com.telvafen.syronor.util.images.DrawableEntityLite

data class ReplyTarget(
    val image: DrawableEntityLite,
    val name: String,
    val messageText: String
) {
    override fun toString(): String = "ReplyTo(image=$image, name=$name, messageText=$messageText)"
}
