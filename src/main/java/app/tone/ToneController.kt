package app.tone

/** The keypad's tone feedback under the name the tone task gives it. */
typealias ToneController = support.ToneSettings
