package com.telvafen.syronor.forwarding.editfwprofile

import app.callflow.ForwardState

/** Whether the session offers voicemail, as the profile editors show or hide its options. */
val ForwardState.hasVoiceMail: Boolean get() = voicemailEnabled
