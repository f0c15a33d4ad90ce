/*
 * Text and icon for the keypad's status line, as setStatus reads them; EMPTY has blank text.
 */
package com.telvafen.syronor.dialer.keypad

import com.telvafen.syronor.util.images.DrawableEntity
import com.telvafen.syronor.util.images.DrawableEntityLite

data class ExtensionStatus(
    val text: String,
    val icon: DrawableEntityLite
) {
    companion object {
        val EMPTY = ExtensionStatus("", DrawableEntity.Empty)
    }
}
