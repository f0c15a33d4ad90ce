/*
 * Defines a parcelable call state, a restore flag plus call id, storable in Bundles.
 */
package com.telvafen.syronor.dialer

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

interface IDialerPresenter {

    @Parcelize
    data class CallState(
        val restore: Boolean,
        val callId: String
    ) : Parcelable
}
