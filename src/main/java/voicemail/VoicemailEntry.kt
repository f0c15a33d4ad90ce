package voicemail

import app.voicemail.Voicemail

/** One row of the voicemail list: the voicemail it shows. The local search reads it back from here. */
data class VoicemailEntry(val voicemail: Voicemail)
