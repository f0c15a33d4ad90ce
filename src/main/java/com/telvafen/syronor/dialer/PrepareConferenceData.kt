/*
 * Conference setup input: current call state, optional conference and paired calls, and extra
 * phone numbers.
 */
package com.telvafen.syronor.dialer

import app.call2.CallConnection as Call
import app.call2.CallState2
import java.util.ArrayList

data class PrepareConferenceData(
        val currentCallState: CallState2,
        val conferenceCall: Call?,
        val attConferencePairedCall: Call?,
        val additionalPhones: ArrayList<String>,
)
