package voicemail

import app.dialog.BasePresenter
import com.telvafen.util.asserts.Asserts

/**
 * The view model of the voicemail settings screen over the component's [VoicemailSettingsStore].
 */
class VoicemailSettingsViewModel(
    asserts: Asserts,
    val store: VoicemailSettingsStore
) : BasePresenter(asserts)
