/*
 * Data class whose generated equals and hashCode make it the page cache key.
 */
package app.chats.data

import app.contacts2.SearchParams

data class PhonebookRequestKey
(
    val params: SearchParams,
    val offset: Int
) : Any() {

}
