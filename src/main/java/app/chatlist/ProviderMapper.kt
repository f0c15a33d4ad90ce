/*
 * Turns the provider list into display items, giving each an avatar built from its logo or from a
 * default drawable, plus a one-letter caption.
 */
package app.chatlist

import app.R
import app.chat2.Provider
import com.telvafen.syronor.util.images.DrawableEntity
import com.telvafen.syronor.util.images.DrawableEntityLite
import com.telvafen.widget.UserImageData
import io.reactivex.rxjava3.functions.Function

/**
 * Maps each Provider to a ProviderItem in the same order, one for one.
 */
object ProviderMapper : Function<List<Provider>, List<ProviderItem>> {

    override fun apply(items: List<Provider>): List<ProviderItem> = items.map {
        // An empty logo URL falls back to the bundled avatar drawable.
        val image: DrawableEntityLite =
            if (it.logoURL.isNotEmpty()) DrawableEntity.Uri(it.logoURL)
            else DrawableEntity.Resource(R.drawable.avatar_fill)
        // The caption is the name's first character, so "Nova" gives "N"; an empty name gives an
        // empty caption.
        val text = it.name.getOrNull(0)?.toString().orEmpty()
        ProviderItem(it.name, it.number, it.bridge, UserImageData(image, text))
    }
}
