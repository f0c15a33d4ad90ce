package com.telvafen.syronor.storage

import android.os.Build
import android.os.Bundle
import android.os.Parcelable

/** The parcelable under [key], read the typed way where the platform has it (API 33 and later). */
inline fun <reified T : Parcelable> Bundle.getParcelableCompat(key: String): T? =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) getParcelable(key, T::class.java)
    else @Suppress("DEPRECATION") getParcelable(key) as T?
