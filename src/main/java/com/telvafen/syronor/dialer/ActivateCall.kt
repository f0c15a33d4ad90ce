/*
 * Wraps one call session as a call action carrying that session.
 */
package com.telvafen.syronor.dialer

import app.call2.SessionSource as CallSession

data class ActivateCall(val call: CallSession) : CallAction
