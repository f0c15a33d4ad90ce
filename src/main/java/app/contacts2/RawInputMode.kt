package app.contacts2

/**
 * Whether the contact list offers the text typed into its search as a row of its own (a number
 * to call or pick as it is): Disabled shows contacts only, Enabled adds that row.
 */
enum class RawInputMode { Disabled, Enabled }
