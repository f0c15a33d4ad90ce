// Stand-in for com.google.android.material.carousel.CarouselLayoutManager (Material Components,
// served only from Google's repository). Only the calls the code makes are here.
package com.google.android.material.carousel

/** Lays out a carousel's items by keylines worked out from the carousel's size. */
open class CarouselLayoutManager {
    /** How many times the keylines were worked out again. */
    var keylineRefreshes = 0
        private set

    /** Works the keylines out again after the carousel's bounds changed. */
    open fun refreshKeylineState() {
        keylineRefreshes++
    }
}
