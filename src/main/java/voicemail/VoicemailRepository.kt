package voicemail

import app.voicemail.VoicemailService

/**
 * Where the voicemail screens get their mailbox from (the component's voicemailRepository, built as
 * a [VoicemailListModel]).
 */
interface VoicemailRepository {
    val voicemailService: VoicemailService
}
