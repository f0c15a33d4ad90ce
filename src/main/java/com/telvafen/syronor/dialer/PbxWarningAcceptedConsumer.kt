package com.telvafen.syronor.dialer

import app.desktop.Profile
import app.desktop.pbxUpdateWarningAccepted
import io.reactivex.rxjava3.functions.Consumer
import java.util.Optional

/**
 * Once the user has seen the outdated-PBX warning, the current profile, if any, records it so the
 * warning is not shown again.
 */
class PbxWarningAcceptedConsumer : Consumer<Any> {
    override fun accept(value: Any) {
        val profile = (value as Optional<*>).orElse(null) as Profile? ?: return
        profile.edit { pbxUpdateWarningAccepted = true }
    }
}
