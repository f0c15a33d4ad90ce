package com.telvafen.syronor.dialer

import app.call.CallData
import app.call2.CallState2
import com.telvafen.widget.UserImageData

/**
 * What the in-call screen's call info shows of the current call: who it is with (number, name,
 * whether the contact is known), its state, and the picture reference loaded for it ([image], null
 * when the call has no picture).
 */
data class DialerCallInfo(
    val data: CallData,
    val state: CallState2,
) {
    val number: String get() = data.number
    val name: String get() = data.name
    val isResolvedContact: Boolean get() = data.isResolvedContact
    val image: UserImageData? get() = data.imageData
}
