package extensions

import app.forwarding2.ImmutableFwProfile

/** The status message, as the available profile editor's custom-message field shows it. */
val ImmutableFwProfile.customMessage: String get() = statusMessage
