package dorvatro

import com.telvafen.syronor.dev.DevFragment

// The dev screen's members under the getter names that its handlers in this package call.

/** The settings store the dev switches write to. */
internal fun DevFragment.getSettingsService() = settingsService

/** The dev screen's view binding. */
internal fun DevFragment.getBinding() = binding

/** The audio parameters the audio presets and sliders change. */
internal fun DevFragment.getAudioParametersService() = audioParametersService

/** The text field of the dev screen's edit layout, when it is an auto-complete view. */
internal fun DevFragment.getEditTextAutoComplete() = editTextAutoComplete
