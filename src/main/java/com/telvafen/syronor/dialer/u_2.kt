package com.telvafen.syronor.dialer

import app.desktop.Profile
import app.desktop.pbxUpdateWarningAccepted
import io.reactivex.rxjava3.functions.Consumer
import java.util.Optional

/**
 * A consumer picked by kind. Kind 8: once the user has seen the outdated-PBX warning (the
 * launcher's main screen model is the target), the current profile, if any, records it so the
 * warning is not shown again.
 */
class u_2(val kind: Int, val target: Any?) : Consumer<Any> {
    override fun accept(value: Any) {
        val profile = (value as Optional<*>).orElse(null) as Profile? ?: return
        profile.edit { pbxUpdateWarningAccepted = true }
    }
}
