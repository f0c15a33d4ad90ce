package com.telvafen.syronor.dialer

import telephony.CallSession

/**
 * Marker that asks the dialer to make the given call the active one.
 */
data class ActivateCall(val call: CallSession) : DialerMarker
