/*
 * Hides the call info view's userImage, as INVISIBLE so it keeps its space, whenever the observed
 * view's new width or height is below minSize, and shows it otherwise.
 */
package com.telvafen.syronor.dialer

import android.view.View

 class UserImageVisibilityListener(
     val view: CallInfoView,
     val minSize: Int
 ) : View.OnLayoutChangeListener {

    override fun onLayoutChange(
        v: View, left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
    ) {
        view.binding.userImage.visibility =
            (if (right - left < minSize || bottom - top < minSize) View.INVISIBLE else View.VISIBLE)
    }
}
