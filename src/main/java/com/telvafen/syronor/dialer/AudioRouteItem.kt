/*
 * One audio route row: its route, label, icon, and active and requested flags.
 */
package com.telvafen.syronor.dialer

import androidx.annotation.DrawableRes
import telecom.AudioRoute

data class AudioRouteItem(
    val device: AudioRoute,
    val name: String,
    @DrawableRes val icon: Int,
    val active: Boolean,
    val desired: Boolean
)
