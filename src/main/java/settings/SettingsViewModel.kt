package settings

import app.dialog.BasePresenter
import com.telvafen.util.asserts.Asserts

/** The settings screen's view model (provider 48) over its [settingsSource]; its callers only hold it and call no member. */
class SettingsViewModel(val settingsSource: SettingsSource, asserts: Asserts) : BasePresenter(asserts)
