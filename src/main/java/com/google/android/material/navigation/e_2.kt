package com.google.android.material.navigation

import android.view.View
import androidx.drawerlayout.widget.DrawerLayout
import com.telvafen.syronor.DesktopFragmented

/**
 * The launcher's drawer listener, by kind: 1 publishes whether the drawer is open on the
 * activity's drawer state stream (landscapeState), which the back handling follows.
 */
class e_2(private val activity: DesktopFragmented, private val kind: Int) : DrawerLayout.SimpleDrawerListener() {

    override fun onDrawerOpened(drawerView: View) {
        if (kind == 1) activity.landscapeState.onNext(true)
    }

    override fun onDrawerClosed(drawerView: View) {
        if (kind == 1) activity.landscapeState.onNext(false)
    }
}
