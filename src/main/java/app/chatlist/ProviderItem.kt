/*
 * Plain value holder for a provider's name, number, bridge and user image data.
 */
package app.chatlist

import com.telvafen.widget.UserImageData

data class ProviderItem(
    val name: String,
    val number: String,
    val bridge: String,
    val imageData: UserImageData
)
