package voicemail

import android.content.Context
import app.voicemail.VoicemailService

/**
 * The voicemail settings of the component, read and written through the [VoicemailService].
 */
class VoicemailSettingsStore(
    val context: Context,
    val voicemailService: VoicemailService
)
