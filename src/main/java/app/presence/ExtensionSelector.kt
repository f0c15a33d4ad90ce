package app.presence

/** One extension's presence picked from each MyPhone state (kind 0 of the member state mapper). */
typealias ExtensionSelector = MfStateMapper
